package com.alnerio.idstagent.utils.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that reaches its callback through a weak reference, so pending messages don't keep the
 * owner alive; the owner keeps this object, and this object keeps the callback.
 */
public class WeakHandler {

    /**
     * This strong reference keeps the callback alive as long as this object. Queued messages reach
     * only the weak one.
     */
    private final Handler.Callback mCallback;
    private final Handler mHandler;

    public WeakHandler(Handler.Callback callback) {
        mCallback = callback;
        mHandler = new InnerHandler(new WeakReference<>(callback));
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * A static class, so pending messages hold no reference to the outer object.
     */
    private static class InnerHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallbackRef;

        InnerHandler(WeakReference<Handler.Callback> callbackRef) {
            // The main looper runs callbacks on the main thread, whichever thread sends the
            // message.
            super(Looper.getMainLooper());
            mCallbackRef = callbackRef;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback = mCallbackRef.get();
            // If the callback has been collected, the message is dropped.
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
