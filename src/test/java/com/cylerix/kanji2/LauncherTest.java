/*
 * Checks the launch path from a fresh install. The manifest's launch intent targets
 * SplashActivity, which puts the bundled database in place and then hands over to the language
 * picker, or to MainActivity when a language and a level are stored. launch() waits until the
 * splash finishes, so the screen it started can be taken with next().
 */
package com.cylerix.kanji2;

import android.app.Activity;
import android.content.Intent;

import com.cylerix.kanji2.activity.LanguageActivity;
import com.cylerix.kanji2.activity.MainActivity;
import com.cylerix.kanji2.activity.SplashActivity;
import com.cylerix.kanji2.entry.LevelEntry;
import com.cylerix.kanji2.util.DatabaseFileUtils;
import com.cylerix.kanji2.util.FileManager;
import com.cylerix.kanji2.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherTest extends Screens {
    private Activity launch() throws Exception {
        Intent main = app().getPackageManager()
                .getLaunchIntentForPackage("com.cylerix.kanji2");
        // The launcher entry has to be the splash screen, or the database step is skipped.
        assertEquals(SplashActivity.class.getName(), main.getComponent().getClassName());
        final Activity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        // The splash finishes only after starting its next screen, so finishing marks the
        // hand-over.
        Screens.waitFor(() -> splash.isFinishing());
        return splash;
    }

    @Test
    public void freshInstallExtractsTheDatabaseAndAsksTheLanguage() throws Exception {
        assertFalse(DatabaseFileUtils.isDBFileExist(app()));
        Activity splash = launch();
        assertTrue(DatabaseFileUtils.isDBFileExist(splash));
        Screens.next(splash, LanguageActivity.class);
        // A second launch finds the extracted database and goes on without extracting it again.
        File db = new File(FileManager.getApplicationDir(app()), "data_v1.db");
        // Setting the file time to 0 marks the first extraction: a second extraction would rewrite
        // the file and change its time, failing the check below.
        assertTrue(db.setLastModified(0));
        Screens.next(launch(), LanguageActivity.class);
        assertEquals(0, db.lastModified());
    }

    @Test
    public void storedLanguageAndLevelOpenTheMainScreen() throws Exception {
        // With a language and a level saved, the splash skips the language picker.
        PrefUtil.save(app(), "PORO_KANJI_N2_PREF_NAME_LANGUAGE_", "vi");
        new LevelEntry(1, "N2 - Phần 1", "N2 - Part 1").save(app());
        MainActivity main = Screens.next(launch(), MainActivity.class);
        // The stored "vi" applies to the app's resources, so a string comes back in Vietnamese.
        assertEquals("Danh sách kanji", main.getString(R.string.text_kanji_list));
    }
}
