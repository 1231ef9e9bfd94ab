package com.alnerio.idstagent.model.bean;

import android.graphics.Bitmap;

/**
 * A picked picture: its preview bitmap and its file path.
 */
public class PicPreviewBean {
    private Bitmap pic;
    private String path;

    /**
     * path is stored but has no getter; only the bitmap is exposed.
     */
    public PicPreviewBean(Bitmap pic, String path) {
        this.pic = pic;
        this.path = path;
    }

    public Bitmap getPic() {
        return pic;
    }
}
