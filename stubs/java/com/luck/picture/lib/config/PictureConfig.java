// Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib): the selection-mode constant
// this app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
