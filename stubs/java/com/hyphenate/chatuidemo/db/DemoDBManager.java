/*
 * Stand-in for the Hyphenate (Easemob) chat demo database, which can't be had here: there is no
 * local chat database to close.
 */
package com.hyphenate.chatuidemo.db;

public class DemoDBManager {

    private static final DemoDBManager sInstance = new DemoDBManager();

    public static DemoDBManager getInstance() {
        return sInstance;
    }

    public void closeDB() {
    }
}
