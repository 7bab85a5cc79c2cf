package com.cylerix.kanji2.entry;

import android.content.Context;
import android.text.TextUtils;

import com.cylerix.kanji2.util.PrefUtil;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A JLPT level with its title in both languages; the level chosen last is kept in the preferences.
 */
public class LevelEntry implements Serializable {
    private static final String KEY = "PORO_KANJI_N2_PREF_NAME_LEVEL_";

    public int id;
    public String titleVi;
    public String titleEn;

    public LevelEntry(int id, String titleVi, String titleEn) {
        this.id = id;
        this.titleVi = titleVi;
        this.titleEn = titleEn;
    }

    /**
     * The Vietnamese title when "vi" is the stored language, else the English one.
     */
    public String getTitle(Context context) {
        return "vi".equals(PrefUtil.getString(context, "PORO_KANJI_N2_PREF_NAME_LANGUAGE_")) ? titleVi : titleEn;
    }

    /**
     * The level saved last, or null while none has been chosen.
     */
    public static LevelEntry get(Context context) {
        String json = PrefUtil.getString(context, KEY);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LevelEntry.class);
    }

    public void save(Context context) {
        PrefUtil.save(context, KEY, new Gson().toJson(this));
    }
}
