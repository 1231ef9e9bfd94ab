package com.alnerio.idstagent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A button of the bottom navigation: a clickable, centred TextView. The layout gives it
 * android:text, android:drawableTop (a selector with state_selected) and android:textColor (a
 * colour state list with state_selected), so setSelected(true) shows it as the current tab.
 */
public class TabButton extends TextView {

    public TabButton(Context context) {
        // Passes null attrs, so the clickable and centred setup stays in one constructor.
        this(context, null);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A TextView is not clickable by default; this makes it take taps and show the pressed
        // state.
        setClickable(true);
        setGravity(Gravity.CENTER);
    }
}
