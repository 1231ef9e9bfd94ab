/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which can't be had here. The real share
 * board lets the user pick a platform and hands the content to that platform's app; this one
 * shares to the first platform of the display list and answers, on the main thread, with its
 * result.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private String mText;
    private UMImage mImage;
    private SHARE_MEDIA[] mPlatforms = new SHARE_MEDIA[0];
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mPlatforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        // With no callback or no platform nothing happens, whereas Umeng still opens its share
        // board.
        if (mListener == null || mPlatforms.length == 0) {
            return;
        }
        final SHARE_MEDIA platform = mPlatforms[0];
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onStart(platform);
                if (mText == null && mImage == null) {
                    mListener.onError(platform, new IllegalArgumentException("nothing to share"));
                } else {
                    mListener.onResult(platform);
                }
            }
        });
    }
}
