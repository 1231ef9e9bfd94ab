/*
 * Runs the app from the launcher its manifest names, through the welcome, guide and main screens,
 * under Robolectric with the Backend rule answering its requests. launch keeps the controller and
 * first activity in two fields that afterWelcome and the welcome test read later, so launch must
 * come first, and a second launch replaces both. Timed screen changes are driven by idling the
 * main looper in five-second steps instead of real waiting. show prints a screen's visible texts
 * and screenshot renders the main screen into a PNG file.
 */
package com.alnerio.idstagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnerio.idstagent.component.activity.GuideActivity;
import com.alnerio.idstagent.component.activity.MainActivity;
import com.alnerio.idstagent.support.Backend;
import com.alnerio.idstagent.support.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start as its host runs it: the launcher the manifest names, the start flow to the main
 * screen with the Home tab filled from the backend stand-in. Prints what each screen shows and
 * writes the main screen to target/main-screen.png (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void firstRunGoesFromWelcomeThroughTheGuideToTheHomeTab() throws IOException {
        Activity welcome = launch();
        show(welcome);
        GuideActivity guide = Screens.next(afterWelcome(), GuideActivity.class);
        show(guide);
        ViewPager pages = find((ViewGroup) guide.findViewById(R.id.guide_banner), ViewPager.class);
        // Selects the last guide page, index count - 1 (2 for three pages), before tapping the
        // start text, as a user who swiped to the end.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        Screens.tap(guide, R.id.guide_start_txt);
        MainActivity main = Screens.next(guide, MainActivity.class);
        // Waits for the sixth Home tab to get its name, the sign that the categories arrived, so
        // the printout and screenshot show a filled tab bar.
        Backend.waitUntil(() -> !tab(main, R.id.index_six).isEmpty());
        show(main);
        screenshot(main, new File("target/main-screen.png"));

        assertEquals("智能安防", tab(main, R.id.index_one));
        assertEquals("消防设备", tab(main, R.id.index_six));
    }

    @Test
    public void laterRunsGoFromWelcomeStraightToTheMainScreen() {
        launch();
        Activity first = afterWelcome();
        // getNextStartedActivity removes the intent it returns, so the first launch's guide start
        // is checked once and not seen again.
        assertEquals(GuideActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // A second launch in the same test skips the guide, so the first run's completion is kept
        // across launches.
        launch();
        Screens.next(afterWelcome(), MainActivity.class);
    }

    @Test
    public void theWelcomeScreenMovesOnOnceAndNotAfterItIsClosed() {
        Activity welcome = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // back to the first page and on to the last again, as a user swipes
        ViewPager pages = find((ViewGroup) welcome.findViewById(R.id.welcome_banner), ViewPager.class);
        pages.setCurrentItem(0);
        pages.setCurrentItem(1);
        // Ten more seconds give any duplicate move a chance to fire; the guide must be started
        // once and the second read must find nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(GuideActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // closed before its wait ends, the welcome screen opens nothing
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // mController and mWelcome now belong to the second launch, which is torn down before its
        // wait can end.
        mController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(mWelcome).getNextStartedActivity());
    }

    private ActivityController<? extends Activity> mController;
    private Activity mWelcome;

    /** Starts the activity the manifest names as launcher. */
    private Activity launch() {
        // Class.forName turns the launcher component's name into a class; a name with no class
        // fails the test through the AssertionError below.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        try {
            Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            mController = Robolectric.buildActivity(launcher, intent).setup();
            mWelcome = mController.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return mWelcome;
    }

    /** Lets the welcome pages turn and the welcome screen move on, as a user waits. */
    private Activity afterWelcome() {
        // Idles at most three five-second steps, 15 seconds of looper time, stopping as soon as
        // the welcome screen is finishing; the assert then fails if it never moved on.
        for (int i = 0; i < 3 && !mWelcome.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertTrue(mWelcome.isFinishing());
        return mWelcome;
    }

    private static void show(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        // Prints one line such as "[MainActivity] | first text | second text", in view-tree order.
        System.out.println("[" + screen.getClass().getSimpleName() + "]" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view ends the walk, so texts inside hidden groups are left out too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The name on a Home category tab. */
    private static String tab(Activity main, int id) {
        // Each category tab is a layout whose tab_text child holds its name.
        return ((TextView) main.findViewById(id).findViewById(R.id.tab_text)).getText().toString();
    }

    /**
     * Looks only at the direct children of the group, not deeper, and returns the first match.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return type.cast(group.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void screenshot(Activity screen, File file) throws IOException {
        View root = screen.getWindow().getDecorView();
        // The decor view fills the configured screen, 360 by 640 dp at xhdpi's 2 pixels per dp, so
        // the bitmap is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // try-with-resources closes the stream even if compress throws; PNG is lossless, so the
        // quality value 100 has no effect.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("main screen written to " + file.getAbsolutePath());
    }
}
