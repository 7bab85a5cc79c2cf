package com.cylerix.kanji2;

import android.os.Handler;
import android.os.Message;

import com.cylerix.kanji2.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.kanji2.entry.ExampleEntry;
import com.cylerix.kanji2.entry.KanjiEntry;
import com.cylerix.kanji2.entry.LessonEntry;
import com.cylerix.kanji2.entry.LevelEntry;
import com.cylerix.kanji2.util.DatabaseFileUtils;
import com.cylerix.kanji2.util.PrefUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DataTest extends Screens {
    private static final String LANGUAGE = "PORO_KANJI_N2_PREF_NAME_LANGUAGE_";

    /** Runs one task as the screens do and returns the obj of the one message it sends. */
    private static Object run(final int task, Object data) throws Exception {
        final List<Object> got = new ArrayList<>();
        DatabaseRequestAsyncTask t = new DatabaseRequestAsyncTask(app(), new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message m) {
                assertEquals(task, m.what);
                got.add(m.obj);
                return false;
            }
        }));
        t.setTask(task);
        t.setData(data);
        t.execute();
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void tasksReadTheShippedDataInTheStoredLanguage() throws Exception {
        assertTrue(DatabaseFileUtils.startUpDB(app()));
        PrefUtil.save(app(), LANGUAGE, "en");
        List<LessonEntry> lessons = (List<LessonEntry>) run(2, 1);
        assertEquals(3, lessons.size());
        assertEquals("Lesson 1", lessons.get(0).title);
        assertEquals(7, lessons.get(0).kanjis.size());
        assertEquals(4, lessons.get(2).kanjis.size());
        KanjiEntry first = lessons.get(0).kanjis.get(0);
        assertEquals("効", first.kanji);
        assertEquals("effect", first.mean);
        assertEquals("コウ", first.onyomi);

        List<ExampleEntry> examples = (List<ExampleEntry>) run(3, 1);
        assertEquals(5, examples.size());
        assertEquals("効果", examples.get(0).word);
        assertEquals("effect", examples.get(0).mean);

        List<LevelEntry> levels = (List<LevelEntry>) run(6, null);
        assertEquals(2, levels.size());
        assertEquals("N2 - Part 2", levels.get(1).titleEn);
        assertEquals("N2 - Phần 2", levels.get(1).titleVi);

        PrefUtil.save(app(), LANGUAGE, "vi");
        lessons = (List<LessonEntry>) run(2, 1);
        assertEquals("Bài 1", lessons.get(0).title);
        assertEquals("HIỆU: hiệu quả", lessons.get(0).kanjis.get(0).mean);
        assertEquals("hiệu quả", ((List<ExampleEntry>) run(3, 1)).get(0).mean);
    }

    @Test
    public void challengeTasksFillTheGridToSixteenFromOtherLessons() throws Exception {
        assertTrue(DatabaseFileUtils.startUpDB(app()));
        PrefUtil.save(app(), LANGUAGE, "en");
        LessonEntry lesson = ((List<LessonEntry>) run(2, 1)).get(0);
        List<KanjiEntry> fill = (List<KanjiEntry>) run(7, lesson);
        assertEquals(9, fill.size());
        Set<Integer> ids = new HashSet<>();
        for (KanjiEntry k : fill) {
            assertTrue("from lesson 1: " + k.id, k.id > 7);
            assertFalse(k.kanji.isEmpty());
            ids.add(k.id);
        }
        assertEquals(9, ids.size());

        LessonEntry full = new LessonEntry(9, "", Collections.nCopies(16, lesson.kanjis.get(0)));
        assertEquals(0, ((List<KanjiEntry>) run(9, full)).size());
    }

    @Test
    public void levelIsNullUntilChosenAndTitledInTheStoredLanguage() {
        assertNull(LevelEntry.get(app()));
        new LevelEntry(2, "N2 - Phần 2", "N2 - Part 2").save(app());
        LevelEntry level = LevelEntry.get(app());
        assertEquals(2, level.id);
        assertEquals("N2 - Part 2", level.getTitle(app()));
        PrefUtil.save(app(), LANGUAGE, "vi");
        assertEquals("N2 - Phần 2", level.getTitle(app()));
    }

    @Test
    public void startUpExtractsTheDatabaseOnceAndThenFindsIt() throws Exception {
        assertFalse(DatabaseFileUtils.isDBFileExist(app()));
        assertTrue(DatabaseFileUtils.startUpDB(app()));
        assertTrue(DatabaseFileUtils.isDBFileExist(app()));
        assertTrue(DatabaseFileUtils.startUpDB(app()));
        assertEquals(true, run(1, null));
    }
}
