/*
 * Robolectric tests for the kanji and meaning challenges (MissonActivity with missions 1 and 2)
 * and the onyomi challenge (MissonOnyomiActivity with mission 3), all on the first lesson of level
 * 1. open fills the database, reads that lesson and starts the screen with it; the tests then read
 * the screen's fields (kanjis, kanjiEntry, position, groups, progress and the result views)
 * directly and tap grid cells found with cell. Each round asks about the lesson's kanji from a
 * grid of 16 cells and ends on the result panel, which shows a success image when every question
 * is answered and a fail image after three misses or a timeout. replay must come before a new
 * round, since taps after the end no longer count.
 */
package com.cylerix.kanji2.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.kanji2.R;
import com.cylerix.kanji2.Screens;
import com.cylerix.kanji2.entry.KanjiEntry;
import com.cylerix.kanji2.entry.LessonEntry;
import com.cylerix.kanji2.sqllite.DefaultDatabase;
import com.cylerix.kanji2.util.DatabaseFileUtils;
import com.cylerix.kanji2.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChallengeTest extends Screens {
    /**
     * Kept by open so that cell can check that the grid shows every kanji of this lesson.
     */
    private LessonEntry lesson;

    private <T extends Activity> ActivityController<T> open(Class<T> type, int mission) {
        PrefUtil.save(app(), "PORO_KANJI_N2_PREF_NAME_LANGUAGE_", "en");
        assertTrue(DatabaseFileUtils.startUpDB(app()));
        // The first lesson of level 1, which holds 7 kanji.
        lesson = new DefaultDatabase(app()).getLessons(1).get(0);
        return Robolectric.buildActivity(type, new Intent(app(), type)
                .putExtra("lesson", lesson).putExtra("mission", mission).putExtra("extra", 0)).setup();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The grid's cell of that entry, once the 16 cells are seen to hold the lesson's kanji. */
    private CardView cell(RecyclerView rcv, List<KanjiEntry> entries, KanjiEntry e) {
        // Exact specs of 1080 by 1920 lay out all 16 cells, because
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 1920);
        assertEquals(16, rcv.getAdapter().getItemCount());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 16; i++) shown.add(text(rcv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_kanji)));
        for (KanjiEntry k : lesson.kanjis) assertTrue(shown.contains(k.kanji));
        // The adapter position of an entry is its index in the screen's kanjis list; an entry not
        // in it gives -1 and no holder.
        CardView cell = (CardView) rcv.findViewHolderForAdapterPosition(entries.indexOf(e)).itemView;
        assertEquals(e.kanji, text(cell.findViewById(R.id.tv_kanji)));
        return cell;
    }

    /** Replays, then lets ButterKnife's guard take taps again. */
    private static void replay(Activity a) {
        tap(a.findViewById(R.id.tv_replay));
    }

    private static void assertEnd(ImageView result, int image) {
        // The result image sits in the result panel, so the panel's visibility is checked on its
        // parent.
        assertEquals(View.VISIBLE, ((View) result.getParent()).getVisibility());
        assertEquals(image, shadowOf(result.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void kanjiChallengeCountsMissesAndTimeoutsPausesAndFailsOnTheThirdMiss() throws Exception {
        ActivityController<MissonActivity> c = open(MissonActivity.class, 1);
        final MissonActivity a = c.get();
        // runningList becomes non-null once the round is loaded and the questions can be read.
        waitFor(() -> a.runningList != null);
        KanjiEntry other = null;
        // The grid holds the lesson's 7 kanji and fills to 16 with others from other lessons.
        Set<Integer> ids = new HashSet<>();
        // ids.add is false for a repeat, so 16 ids means 16 different kanji; an id above 7 is from
        // another lesson, and the last one found becomes the wrong answer.
        for (KanjiEntry k : a.kanjis.subList(0, 16)) if (ids.add(k.id) && k.id > 7) other = k;
        assertEquals(16, ids.size());
        Set<Integer> asked = new HashSet<>();
        for (int q = 0; q < 7; q++) {
            KanjiEntry e = a.kanjiEntry;
            // Every question asks one of the lesson's ids 1 to 7, and no kanji is asked twice in
            // the 7 questions.
            assertTrue(e.id <= 7 && asked.add(e.id));
            String shown = text(a.tvQuestion);
            assertTrue(shown, shown.equals(format(e.onyomi)) || shown.equals(format(e.kunyomi)));
            // Three misses, at questions 1, 2 and 6, so the third comes on the last question.
            boolean miss = q == 1 || q == 2 || q == 6;
            if (q == 2) {
                // A timeout, with the screen left for longer than the countdown in between.
                long time = (long) a.progress.getMax();
                idle(1000);
                c.pause();
                idle(time * 2);
                assertSame(e, a.kanjiEntry);
                c.resume();
                idle(time - 800);
            } else {
                cell(a.rcv, a.kanjis, miss ? other : e).performClick();
            }
            assertEquals(q == 6 ? View.VISIBLE : View.GONE, a.lnResult.getVisibility());
            // After each answer the asked kanji's cell turns the correct or incorrect colour, so
            // after a miss the right cell is coloured incorrect.
            assertEquals(app().getColor(miss ? R.color.colorIncorrect : R.color.colorCorrect),
                    cell(a.rcv, a.kanjis, e).getCardBackgroundColor().getDefaultColor());
        }
        // The third miss, on the last question, fails the round; taps no longer answer.
        assertEnd(a.ivResult, R.drawable.img_challenge_fail);
        cell(a.rcv, a.kanjis, other).performClick();
        // Position stays at 7, the number of questions, because a tap after the end is ignored.
        assertEquals(7, a.position);

        replay(a);
        assertEquals(View.GONE, a.lnResult.getVisibility());
        // Replay hides the panel, starts over at position 0 and resets the new question's cell to
        // white.
        assertEquals(0, a.position);
        assertEquals(app().getColor(R.color.md_white_1000),
                cell(a.rcv, a.kanjis, a.kanjiEntry).getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void meaningChallengeAnsweredRightEndsInSuccess() throws Exception {
        final MissonActivity a = open(MissonActivity.class, 2).get();
        waitFor(() -> a.runningList != null);
        for (int q = 0; q < 7; q++) {
            // The meaning challenge shows the formatted meaning of the asked kanji.
            assertEquals(format(a.kanjiEntry.mean), text(a.tvQuestion));
            cell(a.rcv, a.kanjis, a.kanjiEntry).performClick();
        }
        assertEnd(a.ivResult, R.drawable.img_challenge_complete);
    }

    /** The grid's entries that hold the reading asked. */
    private static List<KanjiEntry> group(MissonOnyomiActivity a, boolean in) {
        List<KanjiEntry> group = new ArrayList<>();
        for (KanjiEntry k : a.kanjis.subList(0, 16)) {
            boolean holds = false;
            // A cell holds the reading when any part of its onyomi split on "/" equals the
            // question after trimming; in picks the holders, and !in picks the rest.
            for (String s : k.onyomi.split("/")) holds |= s.trim().equals(text(a.tvQuestion));
            if (holds == in) group.add(k);
        }
        return group;
    }

    @Test
    public void onyomiChallengeFindsEachGroupFailsOnThreeMissesOrTimeout() throws Exception {
        final MissonOnyomiActivity a = open(MissonOnyomiActivity.class, 3).get();
        waitFor(() -> a.groups != null);
        // Three taps on cells without the asked reading fail the round.
        for (KanjiEntry miss : group(a, false).subList(0, 3)) {
            assertEquals(View.GONE, a.lnResult.getVisibility());
            cell(a.rcv, a.kanjis, miss).performClick();
        }
        assertEnd(a.ivResult, R.drawable.img_challenge_fail);

        replay(a);
        int groups = 0;
        // Each pass finds one reading's group: the hint uses the singular text when n is 1, and
        // the result row has one mark per kanji, each turned to a dot when found.
        while (a.lnResult.getVisibility() == View.GONE) {
            List<KanjiEntry> group = group(a, true);
            int n = group.size();
            assertTrue(n > 0);
            assertEquals(a.getString(n == 1 ? R.string.text_mission_onyomit_hint_1 : R.string.text_mission_onyomi_hint, n + ""), text(a.tvHint));
            assertEquals(n, a.missionResultLayout.getChildCount());
            for (int i = 0; i < n; i++) {
                cell(a.rcv, a.kanjis, group.get(i)).performClick();
                assertEquals("\u25CF", text(a.missionResultLayout.getChildAt(i)));
            }
            // A second's pause lets the next reading's group come up before it is read.
            idle(1000);
            groups++;
        }
        assertEnd(a.ivResult, R.drawable.img_challenge_complete);
        // The round ends in success after exactly as many passes as the screen has groups.
        assertEquals(a.groups.size(), groups);

        replay(a);
        assertEquals(View.GONE, a.lnResult.getVisibility());
        // Letting the whole countdown pass with no taps fails the round.
        idle((long) a.progress.getMax());
        assertEnd(a.ivResult, R.drawable.img_challenge_fail);
    }
}
