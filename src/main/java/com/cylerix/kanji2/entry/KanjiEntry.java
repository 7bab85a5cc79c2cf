package com.cylerix.kanji2.entry;

import android.content.Context;
import android.text.TextUtils;

import com.cylerix.kanji2.util.RandomUtils;

import java.io.Serializable;
import java.util.List;

/**
 * A kanji with its readings (several joined by "/") and its meaning in the stored language, plus
 * the user's flags and the state of its cell in a challenge.
 */
public class KanjiEntry implements Serializable {
    public int id;
    public int lesson;
    public String kanji;
    public String mean;
    public String kunyomi;
    public String onyomi;
    public boolean isFavorited;
    public boolean isRemmebered;
    public List<ExampleEntry> examples;
    public int challengeStatus;

    public KanjiEntry(int id, int lesson, String kanji, String mean, String kunyomi, String onyomi) {
        this.id = id;
        this.lesson = lesson;
        this.kanji = kanji;
        this.mean = mean;
        this.kunyomi = kunyomi;
        this.onyomi = onyomi;
    }

    /**
     * The text that asks for this kanji: a reading for mission 1, drawn between onyomi and kunyomi
     * when both are there, and the meaning for mission 2; null when that text is empty.
     */
    public String getMissonQuestion(Context context, int mission) {
        String text = mission == 2 ? mean
                : TextUtils.isEmpty(onyomi) || !TextUtils.isEmpty(kunyomi) && RandomUtils.randInt(0, 1) == 1 ? kunyomi : onyomi;
        return TextUtils.isEmpty(text) ? null : text;
    }
}
