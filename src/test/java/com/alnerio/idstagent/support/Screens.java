/*
 * Drives Robolectric activities the way a user would, then idles the main looper after each action
 * that can post work, so that clicks, started screens and toasts have settled before the test
 * reads them. next takes the intent that the current screen started and builds the next activity
 * from it. This lets a test chain screens without any real navigation.
 */
package com.alnerio.idstagent.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Drives screens as a user does: start, type, tap, follow to the next screen. */
public final class Screens {

    private Screens() {
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Points the intent at this app's package and the given class, so a caller can pass a bare
        // Intent holding only extras. setup() then runs the activity through create, start and
        // resume.
        intent.setClassName("com.alnerio.idstagent", screen.getName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that `from` opened last, asserting which one it is. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Idling first runs any startActivity that a click posted to the main looper, so the
        // intent exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric removes the intent it returns, so a second call gives the screen started
        // after it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view to tap", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Lays the list out, as Robolectric never draws, so that its rows can be read and tapped. */
    public static void layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // Exact sizes of 1080 by 8000 pixels lay out as many rows as fit in that height. row()
        // depends on this, because findViewHolderForAdapterPosition gives null for a position that
        // was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /** The row at the position, laid out. */
    public static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        // The text of the most recent toast since the test began, or null when none was shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
