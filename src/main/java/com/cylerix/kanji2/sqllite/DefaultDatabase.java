/*
 * Reads lessons, kanji, example words and levels from a prebuilt SQLite file in the app directory.
 * It opens the file directly by path, so the helper's empty onCreate and onUpgrade never build or
 * change the schema. A single shared handle, db, is opened by openDB and closed by closeDB. The
 * top-level queries open it, read and close it, while getKanjiByLessonId runs on whatever handle
 * its caller opened, and getExampleByKanjiId closes only a handle it opened itself. Localized
 * columns are chosen by appending the language read at construction, and kanji and word text is
 * decrypted row by row.
 */
package com.cylerix.kanji2.sqllite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cylerix.kanji2.entry.ExampleEntry;
import com.cylerix.kanji2.entry.KanjiEntry;
import com.cylerix.kanji2.entry.LessonEntry;
import com.cylerix.kanji2.entry.LevelEntry;
import com.cylerix.kanji2.util.Encryptor;
import com.cylerix.kanji2.util.FileManager;
import com.cylerix.kanji2.util.PrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DefaultDatabase extends SQLiteOpenHelper {

    private Context context;

    /**
     * Shared handle reused across calls; null until the first successful openDB.
     */
    private SQLiteDatabase db;

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "data_v1.db";

    /**
     * Suffix for localized columns such as title_ and mean_. It is read once in the constructor,
     * so a later change of the preference needs a new instance, and it is empty when the
     * preference was never saved.
     */
    private String language;

    public DefaultDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        language = PrefUtil.getString(context, "PORO_KANJI_N2_PREF_NAME_LANGUAGE_");
    }

    public void openDB() {
        String dbPath = FileManager.getApplicationDir(context) + File.separator + DATABASE_NAME;
        // An open handle is reused as is, which lets getExampleByKanjiId run inside
        // getRandomKanji's loop without reopening.
        if(db != null && db.isOpen())
            return;

        // Open failures are swallowed and db keeps its previous value, so callers test db for null
        // afterwards.
        try {
            db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) { }
    }

    public void closeDB() {
        if(db != null)
            db.close();
    }

    /**
     * Each lesson of the level is filled with its kanji through getKanjiByLessonId, which needs
     * the handle opened here, so closeDB waits until the loop has finished.
     */
    public List<LessonEntry> getLessons(int levelId) {
        List<LessonEntry> lessonEntries = new ArrayList<>();

        openDB();
        if(db == null)
            return lessonEntries;

        Cursor cursor = db.rawQuery("SELECT * FROM lesson WHERE  level_id = ?", new String[] {levelId+""});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            if(id == 0)
                continue;

            // For example, a language of en reads the column title_en.
            String title = cursor.getString(cursor.getColumnIndex("title_" + language));

            LessonEntry lessonEntry = new LessonEntry(id, title, getKanjiByLessonId(id));

            lessonEntries.add(lessonEntry);
        }
        cursor.close();

        closeDB();

        return lessonEntries;
    }

    /**
     * Runs on db without opening or closing it, so the caller must already hold an open handle.
     * Each entry takes the lesson id passed in and has its kanji text decrypted with the same key
     * and IV as the other queries.
     */
    public List<KanjiEntry> getKanjiByLessonId(int id) {
        List<KanjiEntry> kanjiEntries = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM kanji WHERE  lesson_id = ?", new String[] {id+""});
        while (cursor.moveToNext()) {
            int kanjiId = cursor.getInt(cursor.getColumnIndex("id"));
            if(kanjiId == 0)
                continue;

            String kanji = cursor.getString(cursor.getColumnIndex("kanji"));
            String meaning = cursor.getString(cursor.getColumnIndex("mean_" + language));
            String onyomi = cursor.getString(cursor.getColumnIndex("onyomi"));
            String kunyomi = cursor.getString(cursor.getColumnIndex("kunyomi"));

            kanji = Encryptor.decrypt("gggfwereerthbgde", "xcdadfgtrdfghjut", kanji);

            KanjiEntry kanjiEntry = new KanjiEntry(kanjiId, id, kanji, meaning, kunyomi, onyomi);

            kanjiEntries.add(kanjiEntry);
        }
        cursor.close();

        return kanjiEntries;
    }

    /**
     * Opens the database if needed and closes it on return, unless a caller already held it open.
     * Ids of 0 are skipped.
     */
    public List<ExampleEntry> getExampleByKanjiId(int id) {
        List<ExampleEntry> exampleEntries = new ArrayList<>();

        // Records whether a caller already holds the handle, so the close below does not shut it
        // under an outer cursor such as the one in getRandomKanji.
        boolean nested = db != null && db.isOpen();
        openDB();
        if(db == null)
            return exampleEntries;

        Cursor cursor = db.rawQuery("SELECT * FROM relation WHERE  kanji_id = ?", new String[] {id+""});
        while (cursor.moveToNext()) {
            int exampleId = cursor.getInt(cursor.getColumnIndex("id"));
            if(exampleId == 0)
                continue;

            String word = cursor.getString(cursor.getColumnIndex("word"));
            String hiragana = cursor.getString(cursor.getColumnIndex("hiragana"));
            String meaning = cursor.getString(cursor.getColumnIndex("mean_" + language));

            word = Encryptor.decrypt("gggfwereerthbgde", "xcdadfgtrdfghjut", word);

            ExampleEntry example = new ExampleEntry(exampleId, meaning, hiragana, word);

            exampleEntries.add(example);
        }
        cursor.close();

        if(!nested)
            closeDB();

        return exampleEntries;
    }

    /**
     * Returns every level row except id 0, reading both the English and Vietnamese titles whatever
     * the language preference is.
     */
    public List<LevelEntry> getLevels() {
        List<LevelEntry> levels = new ArrayList<>();

        openDB();

        if(db == null)
            return levels;

        Cursor cursor = db.rawQuery("SELECT * FROM level", new String[] {});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            if(id == 0)
                continue;

            String titleEn = cursor.getString(cursor.getColumnIndex("level_en"));
            String titleVi = cursor.getString(cursor.getColumnIndex("level_vi"));

            LevelEntry levelEntry = new LevelEntry(id, titleVi, titleEn);

            levels.add(levelEntry);
        }
        cursor.close();

        closeDB();

        return levels;
    }

    /**
     * Picks up to count random kanji from lessons other than lessonId. Each entry gets lessonId
     * rather than its row's own lesson, and examples are loaded per entry on the same handle.
     */
    public List<KanjiEntry> getRandomKanji(int lessonId, int count) {
        List<KanjiEntry> kanjiEntries = new ArrayList<>();
        openDB();

        if(db == null)
            return kanjiEntries;

        // LIMIT caps the random draw at count rows, and rows with id 0 are skipped afterwards, so
        // fewer than count entries may come back. For example, lessonId 3 and count 4 draw four
        // rows from lessons other than 3.
        Cursor cursor = db.rawQuery("SELECT * FROM kanji WHERE  lesson_id != ? ORDER BY RANDOM() LIMIT ?", new String[] {lessonId+"", count+""});
        while (cursor.moveToNext()) {
            int kanjiId = cursor.getInt(cursor.getColumnIndex("id"));
            if(kanjiId == 0)
                continue;

            String kanji = cursor.getString(cursor.getColumnIndex("kanji"));
            String meaning = cursor.getString(cursor.getColumnIndex("mean_" + language));
            String onyomi = cursor.getString(cursor.getColumnIndex("onyomi"));
            String kunyomi = cursor.getString(cursor.getColumnIndex("kunyomi"));

            kanji = Encryptor.decrypt("gggfwereerthbgde", "xcdadfgtrdfghjut", kanji);

            KanjiEntry kanjiEntry = new KanjiEntry(kanjiId, lessonId, kanji, meaning, kunyomi, onyomi);
            // The handle is still open here, so this call reuses it and leaves it open for the
            // outer cursor.
            kanjiEntry.examples = getExampleByKanjiId(kanjiEntry.id);

            kanjiEntries.add(kanjiEntry);
        }
        cursor.close();

        closeDB();

        return kanjiEntries;
    }

    /**
     * Returns null when the database cannot be opened or no row has this id. Unlike
     * getRandomKanji, it takes the lesson id from the row's own lesson_id column.
     */
    public KanjiEntry getKanjiById(int id) {
        openDB();
        if(db == null)
            return null;

        KanjiEntry kanjiEntry = null;

        Cursor cursor = db.rawQuery("SELECT * FROM kanji WHERE  id = ? ", new String[] {id+""});
        // Ids are treated as unique, so only the first matching row is read.
        if (cursor.moveToNext()) {
            String kanji = cursor.getString(cursor.getColumnIndex("kanji"));
            String meaning = cursor.getString(cursor.getColumnIndex("mean_" + language));
            String onyomi = cursor.getString(cursor.getColumnIndex("onyomi"));
            String kunyomi = cursor.getString(cursor.getColumnIndex("kunyomi"));
            int lessonId = cursor.getInt(cursor.getColumnIndex("lesson_id"));

            kanji = Encryptor.decrypt("gggfwereerthbgde", "xcdadfgtrdfghjut", kanji);

            kanjiEntry = new KanjiEntry(id, lessonId, kanji, meaning, kunyomi, onyomi);
        }

        cursor.close();

        return kanjiEntry;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }
}
