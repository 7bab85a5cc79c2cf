package com.cylerix.kanji2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cylerix.kanji2.util.PrefUtil;
import com.cylerix.kanji2.util.suggest.ApplicationIntroController;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: each starts as a fresh install, and these helpers drive the screens as the
 * app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    /** The app's static caches outlive a test in Robolectric's class loader; a new install has none. */
    @Before
    public void freshInstall() throws Exception {
        Field prefs = PrefUtil.class.getDeclaredField("sharedpreferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
        ApplicationIntroController.isShowRated = false;
        ApplicationIntroController.lastTimeShowed = 0;
        Field suggestion = ApplicationIntroController.class.getDeclaredField("suggestionEntry");
        suggestion.setAccessible(true);
        suggestion.set(null, null);
        // ButterKnife blocks its taps until the looper runs after one; a test may end in between.
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.set(null, true);
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until done holds, letting AsyncTask and Realm worker threads answer;
     * fails after about tries * 10 ms.
     */
    public static void waitFor(Callable<Boolean> done, int tries) throws Exception {
        for (int i = 0; i < tries; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        waitFor(done, 500);
    }

    /** Lets that much time pass on the main looper: delayed posts and countdowns. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap, then the main looper runs as between a user's taps (ButterKnife takes taps again). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A reading or meaning as the screens show it: before "/", without parenthesised parts. */
    public static String format(String s) {
        return s == null ? "" : s.split("/")[0].replaceAll("\\(.*?\\)", "").trim();
    }

    /** Opens the screen that from asked for last, checking its class, and sets it up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
