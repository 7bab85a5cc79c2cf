/*
 * Robolectric tests for the language screen, the level list, the main screen and the lesson
 * screen, each run on the database that data() sets up first. A test stores the language
 * preference and often a LevelEntry, builds a screen, taps views by id and then checks the shown
 * texts and images and the intents of the screens started. Each intent is taken off Robolectric's
 * queue of started activities, so every tap that starts a screen must be matched by one opens,
 * menu or next call, in the same order. titles and main lay out the list, or wait for loading to
 * end, before any child row is read or tapped.
 */
package com.cylerix.kanji2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cylerix.kanji2.activity.*;
import com.cylerix.kanji2.entry.LevelEntry;
import com.cylerix.kanji2.util.DatabaseFileUtils;
import com.cylerix.kanji2.util.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the language and level, the main screen and the lesson screen. */
public class StudyScreensTest extends Screens {
    /**
     * Preference key holding the chosen language code; the other screen tests write "en" under the
     * same key before building a screen.
     */
    private static final String LANG = "PORO_KANJI_N2_PREF_NAME_LANGUAGE_";

    @Before
    public void data() {
        // startUpDB reports success as a boolean, so a database that cannot be set up fails every
        // test here before any screen reads levels or lessons from it.
        assertTrue(DatabaseFileUtils.startUpDB(app()));
    }

    @Test
    public void languageIsStoredAppliedAndOpensTheNextScreen() {
        LanguageActivity screen = Robolectric.setupActivity(LanguageActivity.class);
        // On the first tap no level has been stored yet, so choosing Vietnamese leads to the level
        // list.
        click(screen, R.id.cdv_vi);
        assertEquals("vi", PrefUtil.getString(app(), LANG));
        assertEquals("vi", screen.getResources().getConfiguration().locale.getLanguage());
        opens(screen, LevelListActivity.class);
        // Once level 1 is stored, the second tap skips the level list and goes straight to the
        // main screen.
        new LevelEntry(1, "N2 - Phần 1", "N2 - Part 1").save(app());
        click(screen, R.id.cdv_en);
        assertEquals("en", PrefUtil.getString(app(), LANG));
        assertEquals("en", screen.getResources().getConfiguration().locale.getLanguage());
        opens(screen, MainActivity.class);
    }

    @Test
    public void levelListShowsTheLevelsAndATapStoresOne() throws Exception {
        PrefUtil.save(app(), LANG, "vi");
        LevelListActivity screen = Robolectric.setupActivity(LevelListActivity.class);
        final RecyclerView rcv = screen.findViewById(R.id.rcv);
        // The adapter is only set once the screen's loading ends, so titles are read after it
        // appears.
        waitFor(() -> rcv.getAdapter() != null);
        // With "vi" stored, each level shows its Vietnamese title, and the database holds two
        // levels.
        assertEquals(Arrays.asList("N2 - Phần 1", "N2 - Phần 2"), titles(rcv));
        // Row 1 is the second level, so id 2 becomes the stored level.
        rcv.getChildAt(1).performClick();
        assertEquals(2, LevelEntry.get(app()).id);
        // Both flags must be set, so the main screen starts a fresh task and Back from it cannot
        // return to the level list.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                opens(screen, MainActivity.class).getFlags());
    }

    @Test
    public void mainScreenShowsTheLevelItsLessonsAndLinks() throws Exception {
        PrefUtil.save(app(), LANG, "vi");
        MainActivity screen = main(1);
        assertEquals("N2 - Phần 1", text(screen, R.id.tv_level));
        // The flag image follows the stored language: "vi" gives ic_vi here and "en" gives ic_en
        // below.
        assertEquals(R.drawable.ic_vi, flag(screen));
        RecyclerView rcv = screen.findViewById(R.id.rcv);
        assertEquals(Arrays.asList("Bài 1", "Bài 2", "Bài 3"), titles(rcv));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty).getVisibility());
        // Tapping row 1 opens the lesson screen for the second lesson, whose title is checked on
        // the started screen.
        rcv.getChildAt(1).performClick();
        assertEquals("Bài 2", text(next(screen, LessonDetailActivity.class), R.id.tv_title));
        click(screen, R.id.tv_level);
        opens(screen, LevelListActivity.class);
        click(screen, R.id.iv_language);
        opens(screen, LanguageActivity.class);

        PrefUtil.save(app(), LANG, "en");
        // No lessons come up for level id 99, so the empty text is shown instead of hiding.
        screen = main(99);
        assertEquals(R.drawable.ic_en, flag(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void lessonScreenShowsItsProgressAndOpensItsExercises() throws Exception {
        PrefUtil.save(app(), LANG, "en");
        MainActivity main = main(1);
        RecyclerView rcv = main.findViewById(R.id.rcv);
        // Called only to lay the list out so its rows exist; the titles it returns are not used.
        titles(rcv);
        rcv.getChildAt(0).performClick();
        final LessonDetailActivity screen = next(main, LessonDetailActivity.class);
        assertEquals("Lesson 1", text(screen, R.id.tv_title));
        final RoundCornerProgressBar bar = screen.findViewById(R.id.progress);
        // The bar's maximum becomes 7, the kanji count of lesson 1, only after the lesson loads,
        // and no kanji is learnt yet, so 0% shows.
        waitFor(() -> bar.getMax() == 7);
        assertEquals("0%", text(screen, R.id.tv_percent));
        click(screen, R.id.ln_list);
        opens(screen, KanjiListActivity.class);
        click(screen, R.id.ln_flashcard);
        opens(screen, FlashCardActivity.class);
        click(screen, R.id.ln_test);
        // The plain test button starts the test with no "num" extra, while menu item 2 below asks
        // for 50 questions.
        assertFalse(opens(screen, TestActivity.class).hasExtra("num"));

        // Each tap on the option icon opens the popup menu again, so the two menu picks need two
        // taps.
        click(screen, R.id.iv_option_test);
        assertEquals(50, menu(screen, 2, TestActivity.class).getIntExtra("num", 0));
        click(screen, R.id.iv_option_test);
        assertFalse(menu(screen, 0, TestActivity.class).hasExtra("num"));
        click(screen, R.id.btn_challenge_onyomi);
        // Item 1 of the onyomi menu starts that challenge with extra 2000 and mission 3.
        Intent challenge = menu(screen, 1, MissonOnyomiActivity.class);
        assertEquals(2000, challenge.getIntExtra("extra", 0));
        assertEquals(3, challenge.getIntExtra("mission", 0));

        click(screen, R.id.btn_challenge_kanji);
        // With the kanji challenge menu open, the first Back only closes the popup and the second
        // Back ends the screen.
        screen.onBackPressed();
        assertFalse(shadowOf((Application) app()).getLatestPopupWindow().isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // The main list still holds its laid-out rows; the third lesson has too few kanji for a
        // test, so a toast shows and nothing starts.
        rcv.getChildAt(2).performClick();
        LessonDetailActivity small = next(main, LessonDetailActivity.class);
        click(small, R.id.ln_test);
        assertEquals(app().getString(R.string.alert_list_no_enough_for_test), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(small).getNextStartedActivity());
    }

    /**
     * Stores the level with fixed titles and only the id varied, then waits for the progress view
     * to hide, which marks the end of loading.
     */
    private static MainActivity main(int level) throws Exception {
        new LevelEntry(level, "N2 - Phần 1", "N2 - Part 1").save(app());
        final MainActivity screen = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> screen.findViewById(R.id.pb).getVisibility() == View.GONE);
        return screen;
    }

    /** A tap, then the main looper runs as between a user's taps. */
    private static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    private static Intent opens(Activity from, Class<?> type) {
        // The oldest unread start is taken off the queue; when none is left the intent is null and
        // getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps item i of the open popup menu and gives the screen it opens. */
    private static Intent menu(Activity from, int i, Class<?> type) {
        // The newest popup window of the application is the open menu; its content view holds one
        // child per item, in order.
        View list = shadowOf((Application) app()).getLatestPopupWindow().getContentView();
        ((ViewGroup) list).getChildAt(i).performClick();
        return opens(from, type);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int flag(Activity screen) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) screen.findViewById(R.id.iv_language)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> titles(RecyclerView rcv) {
        // These raw ints act as unspecified-mode measure specs; layout then fixes the 1080 by 1920
        // bounds, so rows are bound only as far as they fit.
        rcv.measure(1080, 1920);
        rcv.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        // Only the children laid out are read, so rows that do not fit on the screen are missing
        // from the result.
        for (int i = 0; i < rcv.getChildCount(); i++) {
            titles.add(((TextView) rcv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }
}
