/*
 * Robolectric tests of the kanji screens, run against the first lesson of level 1 in the bundled
 * database: the kanji grid, the kanji detail with its readings and examples, the favorites lesson
 * built from Realm, the flashcards and the tutorial steps. Each test starts as a fresh install,
 * puts the database in place and stores English and level 1. It then opens screens by intent and
 * drives them with tap, idle and waitFor. Realm work runs off the main thread, so realmDone comes
 * before any check of what it changes.
 */
package com.cylerix.kanji2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.kanji2.activity.FlashCardActivity;
import com.cylerix.kanji2.activity.KanjiDetailActivity;
import com.cylerix.kanji2.activity.KanjiListActivity;
import com.cylerix.kanji2.activity.LessonDetailActivity;
import com.cylerix.kanji2.activity.MainActivity;
import com.cylerix.kanji2.entry.KanjiEntry;
import com.cylerix.kanji2.entry.LessonEntry;
import com.cylerix.kanji2.entry.LevelEntry;
import com.cylerix.kanji2.realm.KanjiRealmEntry;
import com.cylerix.kanji2.sqllite.DefaultDatabase;
import com.cylerix.kanji2.util.DatabaseFileUtils;
import com.cylerix.kanji2.util.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class KanjiScreensTest extends Screens {
    private LessonEntry lesson1;

    @Before
    public void installed() throws Exception {
        // Puts the bundled database in place; every lesson and kanji query below reads it.
        assertTrue(DatabaseFileUtils.startUpDB(app()));
        // English makes the meanings and titles asserted below the English ones.
        PrefUtil.save(app(), "PORO_KANJI_N2_PREF_NAME_LANGUAGE_", "en");
        // A stored level lets MainActivity open on it without asking for one.
        new LevelEntry(1, "N2 - Phần 1", "N2 - Part 1").save(app());
        // Lesson 1 of level 1; its seven kanji are the ones asserted in the grid, favorites and
        // flashcard checks.
        lesson1 = new DefaultDatabase(app()).getLessons(1).get(0);
    }

    /** Waits for Realm's answers to all asked before: its one worker runs in order. */
    private static void realmDone() throws Exception {
        // An array, so that the lambda can set the flag; countFavorite is called only for its
        // reply, which the handler gets on the main looper that waitFor runs.
        final boolean[] done = {false};
        KanjiRealmEntry.countFavorite(new Handler(m -> done[0] = true));
        waitFor(() -> done[0]);
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and first queries
     * exist on return.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> type, String key, Serializable value) {
        return Robolectric.buildActivity(type, new Intent(app(), type).putExtra(key, value)).setup();
    }

    private static void loaded(Activity a) throws Exception {
        // The progress bar pb is hidden once the screen's background load has ended.
        waitFor(() -> a.findViewById(R.id.pb).getVisibility() == View.GONE);
    }

    /** The texts shown in v, each followed by a space. */
    private static String text(View v) {
        // A TextView ends the descent; groups are walked depth first with children in order. For
        // example, a row holding "効" and "康" gives "効 康 ".
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        String s = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += text(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /** The texts of the tutorial step over the screen, or null. */
    private static String tutorial(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // Only the decor's last child is checked, since a step shown over the screen sits on top
        // of its content.
        View top = decor.getChildAt(decor.getChildCount() - 1);
        return top instanceof MaterialShowcaseView ? text(top) : null;
    }

    /**
     * A step shows its text and then its dismiss button, so through text() it reads as those two
     * strings, each followed by a space.
     */
    private static String step(int text) {
        return app().getString(text) + " " + app().getString(R.string.text_got_it) + " ";
    }

    private static View cell(RecyclerView rcv, int i) {
        // Lets the RecyclerView bind its rows first; findViewHolderForAdapterPosition gives null
        // for a position not yet bound.
        idle(20);
        return rcv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static int icon(Activity a, int id) {
        // The resource id the ImageView's drawable was loaded from, which tells which icon state
        // is shown.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void kanjiListShowsTheLessonInThreeColumnsMarksRememberedAndOpensDetail() throws Exception {
        // Kanji 2 of lesson 1 is remembered before the grid opens, so its cell, the second, is the
        // marked one.
        KanjiRealmEntry.remembered(2, 1, true);
        KanjiListActivity list = open(KanjiListActivity.class, "lesson", lesson1).get();
        RecyclerView rcv = list.findViewById(R.id.rcv);
        // Three columns.
        assertEquals(3, ((GridLayoutManager) rcv.getLayoutManager()).getSpanCount());
        // The remembered marks come from Realm after the grid first draws.
        realmDone();
        CardView plain = (CardView) cell(rcv, 0), marked = (CardView) cell(rcv, 1);
        // All seven kanji of lesson 1, in lesson order.
        assertEquals("効 康 構 製 整 精 招 ", text(rcv));
        // The two cells differ only by the Realm mark, so any difference in style comes from it.
        assertNotEquals(plain.getCardBackgroundColor(), marked.getCardBackgroundColor());
        assertNotEquals(((TextView) plain.getChildAt(0)).getCurrentTextColor(), ((TextView) marked.getChildAt(0)).getCurrentTextColor());
        // The tutorial step appears after a delay, so the looper is run 1 s ahead.
        idle(1000);
        assertEquals(step(R.string.text_tutorial_3), tutorial(list));

        // Tapping the marked cell opens its kanji, with the lesson id passed along as "lesson".
        tap(marked);
        KanjiDetailActivity detail = next(list, KanjiDetailActivity.class);
        assertEquals("康 ", text(detail.findViewById(R.id.tv_kanji)));
        assertEquals(1, detail.getIntent().getIntExtra("lesson", 0));

        // The step was already shown once, so even 2 s after reopening nothing is on top.
        list = open(KanjiListActivity.class, "lesson", lesson1).get();
        idle(2000);
        assertNull(tutorial(list));
    }

    @Test
    public void kanjiDetailShowsReadingsExamplesAndKeepsFavoriteAndRemembered() throws Exception {
        // Kept open behind the detail so that its progress can be checked after changes made
        // there.
        ActivityController<LessonDetailActivity> lesson = open(LessonDetailActivity.class, "lesson", lesson1);
        // The third kanji of lesson 1, passed as a Serializable extra.
        KanjiDetailActivity detail = open(KanjiDetailActivity.class, "kanji", lesson1.kanjis.get(2)).get();
        loaded(detail);
        realmDone();
        assertEquals("構 ", text(detail.findViewById(R.id.tv_kanji)));
        assertEquals("build, set up ", text(detail.findViewById(R.id.tv_mean)));
        // Each reading is its own chip, with its parenthesised okurigana kept.
        assertEquals("コウ ", text(detail.findViewById(R.id.ln_onyomi)));
        assertEquals("かま(える) かま(う) ", text(detail.findViewById(R.id.ln_kunyomi)));
        RecyclerView examples = detail.findViewById(R.id.rcv);
        // Three examples; only the first is checked in full: word, reading, meaning.
        assertEquals(3, examples.getAdapter().getItemCount());
        assertEquals("構造 こうぞう structure ", text(cell(examples, 0)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cdv_example).getVisibility());
        idle(600);
        assertEquals(step(R.string.text_tutorial_4), tutorial(detail));

        // The icons change at once on tap, but the Realm writes behind them finish later, so
        // realmDone comes before reopening.
        tap(detail.findViewById(R.id.iv_favorite));
        tap(detail.findViewById(R.id.iv_remember));
        assertEquals(R.drawable.ic_favorite_active, icon(detail, R.id.iv_favorite));
        assertEquals(R.drawable.ic_remembered_active, icon(detail, R.id.iv_remember));
        realmDone();
        // A new screen for the same kanji reads both marks back from Realm.
        KanjiDetailActivity again = open(KanjiDetailActivity.class, "kanji", lesson1.kanjis.get(2)).get();
        realmDone();
        assertEquals(R.drawable.ic_favorite_active, icon(again, R.id.iv_favorite));
        assertEquals(R.drawable.ic_remembered_active, icon(again, R.id.iv_remember));
        // The lesson screen re-queries its progress on resume.
        lesson.pause().resume();
        realmDone();
        // One remembered kanji out of seven is 1/7 = 14.28%, shown as 14%.
        assertEquals("14% ", text(lesson.get().findViewById(R.id.tv_percent)));
        // Unfavoriting brings back the plain icon right away.
        tap(again.findViewById(R.id.iv_favorite));
        assertEquals(R.drawable.ic_favorite, icon(again, R.id.iv_favorite));
        idle(2000);
        // No step this time, because it was shown on the first detail screen.
        assertNull(tutorial(again));

        // Kanji 15 has no examples, so its example card is hidden.
        detail = open(KanjiDetailActivity.class, "kanji", new DefaultDatabase(app()).getKanjiById(15)).get();
        loaded(detail);
        assertEquals(View.GONE, detail.findViewById(R.id.cdv_example).getVisibility());

        // Readings that overflow a row, even by their margin, go on together in the next one, in order.
        String many = "い(きる)/い(かす)/い(ける)/う(まれる)/う(まれ)/う(む)/お(う)/は(える)/は(やす)/き/なま/な(る)/む(す)";
        // Built directly rather than loaded, with thirteen kun readings to overflow one row.
        detail = open(KanjiDetailActivity.class, "kanji", new KanjiEntry(40, 1, "生", "life", many, "セイ")).get();
        // Lets the chips be laid out before the rows are counted.
        idle(1000);
        ViewGroup kunyomi = detail.findViewById(R.id.ln_kunyomi);
        // Thirteen readings make two rows, with four in the second, so nine fit in the first at
        // this screen width.
        assertEquals(2, kunyomi.getChildCount());
        assertEquals(4, ((ViewGroup) kunyomi.getChildAt(1)).getChildCount());
        // Joining every chip's text in row order gives back the list, with spaces in place of "/".
        assertEquals(many.replace('/', ' ') + " ", text(kunyomi));
    }

    @Test
    public void favoritesOpenALessonOfExactlyTheFavoriteKanji() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no favorites yet, the tap shows a toast instead of opening a lesson.
        tap(main.findViewById(R.id.iv_favorite));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app().getString(R.string.alert_favorite_empty), ShadowToast.getTextOfLatestToast());

        // Kanji 1 and 9 become favorites and kanji 9 and 2 remembered: only 9 is both, and 2 is
        // not a favorite.
        KanjiRealmEntry.favorited(1, 1, true);
        KanjiRealmEntry.favorited(9, 2, true);
        KanjiRealmEntry.remembered(9, 2, true);
        KanjiRealmEntry.remembered(2, 1, true);
        tap(main.findViewById(R.id.iv_favorite));
        // The favorites lesson is put together off the main thread, so the test waits for the
        // start it asks for.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        LessonDetailActivity favorites = next(main, LessonDetailActivity.class);
        // The lesson passed on is the favorites one, id 0.
        assertEquals(0, ((LessonEntry) favorites.getIntent().getSerializableExtra("lesson")).id);
        realmDone();
        // One of the two favorites is remembered, 1/2 = 50%; kanji 2 is remembered but not a
        // favorite, so it does not count.
        assertEquals("50% ", text(favorites.findViewById(R.id.tv_percent)));
        tap(favorites.findViewById(R.id.ln_list));
        KanjiListActivity list = next(favorites, KanjiListActivity.class);
        // Exactly the two favorites, kanji 1 and 9, and no other kanji.
        assertEquals("効 賞 ", text(list.findViewById(R.id.rcv)));
    }

    @Test
    public void flashcardsShowACardAKanjiAndTheEyeHidesTheirReadings() {
        FlashCardActivity cards = open(FlashCardActivity.class, "lesson", lesson1).get();
        RecyclerView picker = cards.findViewById(R.id.picker);
        // One card per kanji of the lesson, scrolled sideways.
        assertEquals(7, picker.getAdapter().getItemCount());
        assertTrue(picker.getLayoutManager().canScrollHorizontally());
        // A card shows the kanji, its onyomi, its kunyomi and its meaning.
        assertEquals("効 コウ き(く) effect ", text(cell(picker, 0)));
        assertEquals(R.drawable.ic_show, icon(cards, R.id.iv_visible));
        // The first tap hides the readings and meaning and dims the eye icon; the second shows
        // them again.
        for (int shown : new int[]{View.INVISIBLE, View.VISIBLE}) {
            tap(cards.findViewById(R.id.iv_visible));
            assertEquals(shown == View.VISIBLE ? R.drawable.ic_show : R.drawable.ic_show_disable, icon(cards, R.id.iv_visible));
            // Fetched again after each tap, since the card may have been rebound.
            View card = cell(picker, 0);
            for (int id : new int[]{R.id.tv_onyomi, R.id.tv_kunyomi, R.id.tv_mean})
                assertEquals(shown, card.findViewById(id).getVisibility());
        }
    }

    @Test
    public void mainTutorialShowsOnceOverTheLevelAndALesson() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loaded(main);
        // The first step appears after a delay under 1.5 s.
        idle(1500);
        assertEquals(step(R.string.text_tutorial_1), tutorial(main));
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // Dismisses the first step.
        ((ViewGroup) ((ViewGroup) decor.getChildAt(1)).getChildAt(1)).getChildAt(1).performClick();
        idle(600);
        // Dismissing the first step brings up the second.
        assertEquals(step(R.string.text_tutorial_2), tutorial(main));

        // A second MainActivity in the same install shows no step.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loaded(main);
        idle(1500);
        assertNull(tutorial(main));
    }
}
