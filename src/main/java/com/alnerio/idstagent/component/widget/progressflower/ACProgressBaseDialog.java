/*
 * Base for progress dialogs. It applies the ACPLDialog style with a transparent window background,
 * and offers subclasses the shorter screen side in pixels so they can size themselves against it.
 */
package com.alnerio.idstagent.component.widget.progressflower;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.alnerio.idstagent.R;

public abstract class ACProgressBaseDialog extends Dialog {

    protected ACProgressBaseDialog(final Context context) {

        super(context, R.style.ACPLDialog);
        // A color int of 0 is fully transparent, so only the dialog's own content is drawn and the
        // window frame's background is not.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

    }

    /**
     * get minimum side of your screen
     *
     * @return minimum side of your screen
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    protected int getMinimumSideOfScreen(Context context) {

        final WindowManager manager = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
        final Display display = manager.getDefaultDisplay();

        int minimumSide;

        // Point-based getSize exists from API 13; older releases fall back to the deprecated
        // getWidth and getHeight, which the suppress annotations above cover.
        if (Build.VERSION.SDK_INT >= 13) {

            Point size = new Point();
            display.getSize(size);
            // For example, a 1080 by 1920 display gives min(1080, 1920) = 1080, whatever the
            // orientation.
            minimumSide = Math.min(size.x, size.y);

        } else {

            minimumSide = Math.min(display.getWidth(), display.getHeight());
        }

        return minimumSide;

    }

}
