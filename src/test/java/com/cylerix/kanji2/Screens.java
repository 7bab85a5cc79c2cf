package com.cylerix.kanji2;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers that drive the screens as the app joins them. */
public class Screens {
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

    /** Opens the screen that from asked for last, checking its class, and sets it up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
