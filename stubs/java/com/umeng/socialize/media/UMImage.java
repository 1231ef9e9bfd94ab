/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which can't be had here: an image to
 * share, given as a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    /**
     * Keeps no image, unlike Umeng's, which holds the image to share.
     */
    public UMImage(Context context, int resId) {
    }
}
