/*
 * Maps a string flag to a new fragment instance, so each call returns a fresh fragment.
 * FLAG_FRAGMENT_NONE and any unknown flag return null, and a null flag throws NullPointerException
 * from the string switch.
 */
package com.alnerio.idstagent.component.fragment;

import android.support.v4.app.Fragment;

public class FragmentFactory {

    /**
     * No case matches this flag, so getFragment returns null for it.
     */
    public static final String FLAG_FRAGMENT_NONE = "fragment_none";
    public static final String FLAG_FRAGMENT_HOME = "fragment_home";
    public static final String FLAG_FRAGMENT_TALK = "fragment_talk";
    public static final String FLAG_FRAGMENT_FUNCTION = "fragment_function";
    public static final String FLAG_FRAGMENT_MINE = "fragment_mine";

    public static final String FLAG_FRAGMENT_BUILD_PROJECT = "fragment_build_project";
    public static final String FLAG_FRAGMENT_BID_PROJECT = "fragment_bid_project";

    public static Fragment getFragment(String fragmentFlag) {
        Fragment fragment = null;
        // A switch on a String compares by equals; passing null throws before any case is tried.
        switch (fragmentFlag) {
            case FLAG_FRAGMENT_HOME: {
                fragment = new HomeFragment();
                break;
            }
            case FLAG_FRAGMENT_TALK: {
                fragment = new TalkFragment();
                break;
            }
            case FLAG_FRAGMENT_FUNCTION: {
                fragment = new FunctionFragment();
                break;
            }
            case FLAG_FRAGMENT_MINE: {
                fragment = new MineFragment();
                break;
            }
            case FLAG_FRAGMENT_BUILD_PROJECT: {
                fragment = new BuildProjectFragment();
                break;
            }

            case FLAG_FRAGMENT_BID_PROJECT: {
                fragment = new BidProjectFragment();
                break;
            }

        }
        // Callers must handle null when no case matched.
        return fragment;
    }
}
