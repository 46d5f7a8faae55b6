// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib): one picked file, with the
// getters this app reads. The stand-in picker neither crops nor compresses, so only the path is set.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String cutPath;
    private String compressPath;
    private boolean cut;
    private boolean compressed;
    private int mimeType;

    public LocalMedia(String path, int mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public int getMimeType() {
        return mimeType;
    }
}
