/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, which can't be had here; there is no chat server.
 * Login succeeds for a non-empty user and password and makes that user the current one; the push
 * nickname is kept. Callbacks arrive on the main thread.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {

    /** Error code of a login with an empty user name or password. */
    public static final int INVALID_USER_NAME_OR_PASSWORD = 101;

    private static final EMClient sInstance = new EMClient();

    private final EMGroupManager mGroupManager = new EMGroupManager();
    private final EMChatManager mChatManager = new EMChatManager();
    private final EMPushManager mPushManager = new EMPushManager();
    private String mCurrentUser;

    public static EMClient getInstance() {
        return sInstance;
    }

    public void login(final String user, final String password, final EMCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
                    callBack.onError(INVALID_USER_NAME_OR_PASSWORD, "empty user name or password");
                } else {
                    mCurrentUser = user;
                    callBack.onSuccess();
                }
            }
        });
    }

    public String getCurrentUser() {
        return mCurrentUser;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMPushManager pushManager() {
        return mPushManager;
    }

    public static class EMGroupManager {
        /**
         * Does nothing here; Hyphenate loads the groups from its local database into memory.
         */
        public void loadAllGroups() {
        }
    }

    public static class EMChatManager {
        /**
         * Does nothing; Hyphenate loads conversations from its local database.
         */
        public void loadAllConversations() {
        }
    }

    public static class EMPushManager {
        private String mNickname = "";

        /** Keeps the nickname shown in pushes; an empty one is refused. */
        public boolean updatePushNickname(String nickname) {
            if (TextUtils.isEmpty(nickname)) {
                return false;
            }
            mNickname = nickname;
            return true;
        }

        public String getPushNickname() {
            return mNickname;
        }
    }
}
