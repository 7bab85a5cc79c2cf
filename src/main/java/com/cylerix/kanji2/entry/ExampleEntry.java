/*
 * Holds one example word of a kanji, shown by KanjiExampleAdapter; Serializable so it can travel
 * inside a serialized KanjiEntry's examples.
 */
package com.cylerix.kanji2.entry;

import java.io.Serializable;

/**
 * An example word of a kanji.
 */
public class ExampleEntry implements Serializable {
    public int id;
    public String mean;
    public String hiragana;
    public String word;

    public ExampleEntry(int id, String mean, String hiragana, String word) {
        this.id = id;
        this.mean = mean;
        this.hiragana = hiragana;
        this.word = word;
    }
}
