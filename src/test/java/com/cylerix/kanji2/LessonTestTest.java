/*
 * Runs the lesson test screen through to its result page. open() loads lesson 1 of level 1 and
 * records, for each kanji and each example, the set of texts it can show. ask() checks each
 * question against those sets and reads the right choice from the question view's private
 * correctAnswer field. It taps right or wrong answers in a set pattern, so the final score is
 * known. The result page's grid and restart button are checked last.
 */
package com.cylerix.kanji2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylerix.kanji2.activity.KanjiDetailActivity;
import com.cylerix.kanji2.activity.TestActivity;
import com.cylerix.kanji2.entry.ExampleEntry;
import com.cylerix.kanji2.entry.KanjiEntry;
import com.cylerix.kanji2.entry.LessonEntry;
import com.cylerix.kanji2.sqllite.DefaultDatabase;
import com.cylerix.kanji2.util.DatabaseFileUtils;
import com.cylerix.kanji2.util.PrefUtil;
import com.cylerix.kanji2.widget.test.KanjiTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LessonTestTest extends Screens {
    /**
     * The order A to D matches correctAnswer values 1 to 4.
     */
    private static final int[] CHOICES = {R.id.tv_A, R.id.tv_B, R.id.tv_C, R.id.tv_D};
    private LessonEntry lesson;
    /** The texts of each lesson kanji and of each of its examples: a prompt and its answer share one. */
    private final List<Set<String>> related = new ArrayList<>();

    private TestActivity open(int num) {
        PrefUtil.save(app(), "PORO_KANJI_N2_PREF_NAME_LANGUAGE_", "en");
        assertTrue(DatabaseFileUtils.startUpDB(app()));
        DefaultDatabase db = new DefaultDatabase(app());
        lesson = db.getLessons(1).get(0);
        for (KanjiEntry k : lesson.kanjis) {
            // Each text is formatted as the screens show it, so a question and its right answer
            // both turn up in one set.
            related.add(new HashSet<>(Arrays.asList(format(k.kanji), format(k.mean), format(k.onyomi))));
            for (ExampleEntry e : db.getExampleByKanjiId(k.id))
                related.add(new HashSet<>(Arrays.asList(format(e.word), format(e.mean), format(e.hiragana))));
        }
        Intent intent = new Intent(app(), TestActivity.class).putExtra("lesson", lesson);
        // Without "num", one question is asked per kanji of the lesson, seven here.
        if (num > 0) intent.putExtra("num", num);
        return Robolectric.buildActivity(TestActivity.class, intent).setup().get();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static int bg(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /**
     * Waits for the next page: on a question, taps the right choice or a wrong one, then another,
     * and lets a second pass (true); on the result, false.
     */
    private boolean ask(final Activity a, boolean tapRight) throws Exception {
        waitFor(() -> a.findViewById(R.id.tv_A) != null || a.findViewById(R.id.tv_result) != null);
        if (a.findViewById(R.id.tv_A) == null) return false;
        Field slot = KanjiTest.class.getDeclaredField("correctAnswer");
        slot.setAccessible(true);
        // correctAnswer is 1-based, and the question view is the first child of fr_content.
        int right = slot.getInt(((ViewGroup) a.findViewById(R.id.fr_content)).getChildAt(0)) - 1;
        // The wrong choice is the next one round: right C (index 2) gives wrong D (3), and right D
        // (3) gives A (0).
        TextView ok = a.findViewById(CHOICES[right]), wrong = a.findViewById(CHOICES[(right + 1) % 4]);
        String prompt = text(a.findViewById(R.id.tv_question));
        boolean asks = false;
        // The question passes only if some set holds both the prompt and the right answer.
        for (Set<String> s : related) asks |= s.contains(prompt) && s.contains(text(ok));
        assertTrue(prompt, asks && !prompt.isEmpty());
        for (int id : CHOICES) assertTrue(text(a.findViewById(id)).length() > 0);

        TextView tap = tapRight ? ok : wrong, other = tapRight ? wrong : ok;
        // Colours are read before tapping so they can be compared afterwards.
        int plain = bg(other), black = wrong.getCurrentTextColor();
        tap.performClick();
        // The looper runs between taps so ButterKnife takes the second one; without this the
        // second tap would be dropped and prove nothing.
        shadowOf(getMainLooper()).idle();
        other.performClick();
        assertEquals(app().getColor(tapRight ? R.color.colorCorrect : R.color.colorIncorrect), bg(tap));
        assertEquals(plain, bg(other));
        // After a wrong tap the right answer turns the correct colour; after a right tap its text
        // keeps the wrong choice's colour.
        assertEquals(tapRight ? black : app().getColor(R.color.colorCorrect), ok.getCurrentTextColor());
        // A second passes so that the next page can replace this one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return true;
    }

    private static RecyclerView grid(Activity a) {
        RecyclerView rcv = a.findViewById(R.id.rcv);
        // Measuring and laying out by hand makes the grid create its child views, so getChildAt
        // finds them.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 1920);
        return rcv;
    }

    @Test
    public void lessonTestScoresTheAnswersAndItsResultOpensAKanji() throws Exception {
        TestActivity a = open(0);
        // Right answers at q = 0, 2, 4 and 6: four of seven.
        for (int q = 0; q < 7; q++) assertTrue(ask(a, q % 2 == 0));
        assertTrue(!ask(a, true));
        assertEquals(a.getString(R.string.text_test_result, "4", "7"), text(a.findViewById(R.id.tv_result)));

        // The grid holds each kanji of the lesson once; a cell opens its kanji.
        RecyclerView rcv = grid(a);
        // Compared as sets, so the order of the cells is not assumed.
        Set<String> cells = new HashSet<>(), kanjis = new HashSet<>();
        for (int i = 0; i < 7; i++) cells.add(text(rcv.getChildAt(i).findViewById(R.id.tv_kanji)));
        for (KanjiEntry k : lesson.kanjis) kanjis.add(k.kanji);
        assertEquals(7, rcv.getAdapter().getItemCount());
        assertEquals(kanjis, cells);
        rcv.getChildAt(3).performClick();
        Intent detail = shadowOf(a).peekNextStartedActivity();
        assertEquals(text(rcv.getChildAt(3).findViewById(R.id.tv_kanji)), ((KanjiEntry) detail.getSerializableExtra("kanji")).kanji);
        // The lesson id goes along with the kanji.
        assertEquals(1, detail.getIntExtra("lesson", 0));
        next(a, KanjiDetailActivity.class);
    }

    @Test
    public void testOfThirtyAsksThirtyAndRestarts() throws Exception {
        TestActivity a = open(30);
        int asked = 0;
        while (ask(a, asked % 3 == 0)) asked++;
        assertEquals(30, asked);
        assertEquals(a.getString(R.string.text_test_result, "10", "30"), text(a.findViewById(R.id.tv_result)));
        // One cell per question, 30 here, though the lesson has seven kanji, so kanji repeat.
        assertEquals(30, grid(a).getAdapter().getItemCount());

        // Restart begins a new round that shows a question again.
        a.findViewById(R.id.cdr_restart).performClick();
        assertTrue(ask(a, true));
    }
}
