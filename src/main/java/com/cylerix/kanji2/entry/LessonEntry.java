package com.cylerix.kanji2.entry;

import java.io.Serializable;
import java.util.List;

/**
 * A lesson of a level with its kanji; id 0 is the favorites list.
 */
public class LessonEntry implements Serializable {
    public int id;
    public String title;
    public List<KanjiEntry> kanjis;

    public LessonEntry(int id, String title, List<KanjiEntry> kanjis) {
        this.id = id;
        this.title = title;
        this.kanjis = kanjis;
    }
}
