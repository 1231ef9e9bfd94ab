package com.alnerio.idstagent.component.fragment;

import android.support.v4.app.Fragment;

/** Placeholder until the screen is written. */
public class TalkFragment extends Fragment {
}
