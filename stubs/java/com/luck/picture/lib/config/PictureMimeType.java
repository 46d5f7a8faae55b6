// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib): the int media-type codes
// that this app passes to openGallery/openCamera and compares with LocalMedia.getMimeType().
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofAudio() {
        return 3;
    }
}
