/*
 * Stand-in for the Hyphenate (Easemob) chat demo helper, which can't be had here: keeps the current
 * user name; there is no profile server, so fetching the current user's profile does nothing.
 */
package com.hyphenate.chatuidemo;

public class DemoHelper {

    private static final DemoHelper sInstance = new DemoHelper();

    private final UserProfileManager mUserProfileManager = new UserProfileManager();
    private String mCurrentUserName;

    public static DemoHelper getInstance() {
        return sInstance;
    }

    public void setCurrentUserName(String userName) {
        mCurrentUserName = userName;
    }

    public UserProfileManager getUserProfileManager() {
        return mUserProfileManager;
    }

    public static class UserProfileManager {
        public void asyncGetCurrentUserInfo() {
        }
    }
}
