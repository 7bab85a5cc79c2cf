package com.cylerix.kanji2.entry;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One onyomi reading and the kanji that hold it.
 */
public class OnyomiGroup {
    public String onyomi;
    private List<KanjiEntry> kanjis = new ArrayList<>();

    private OnyomiGroup(String onyomi) {
        this.onyomi = onyomi;
    }

    /**
     * Groups the entries by reading: each onyomi is split on "/", its parenthesised parts removed
     * and trimmed; empty readings are skipped.
     */
    public static List<OnyomiGroup> generate(List<KanjiEntry> entries) {
        Map<String, OnyomiGroup> groups = new LinkedHashMap<>();
        for (KanjiEntry entry : entries) {
            if (TextUtils.isEmpty(entry.onyomi)) continue;
            for (String s : entry.onyomi.split("/")) {
                s = s.replaceAll("\\(.*?\\)", "").trim();
                if (s.isEmpty()) continue;
                OnyomiGroup group = groups.get(s);
                if (group == null) groups.put(s, group = new OnyomiGroup(s));
                if (!group.isCorrect(entry)) group.kanjis.add(entry);
            }
        }
        return new ArrayList<>(groups.values());
    }

    public int count() {
        return kanjis.size();
    }

    /**
     * Matches by id, so a kanji listed twice counts once.
     */
    public boolean isCorrect(KanjiEntry entry) {
        for (KanjiEntry k : kanjis) if (k.id == entry.id) return true;
        return false;
    }
}
