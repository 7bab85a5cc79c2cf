/*
 * Wraps one app-private SharedPreferences file, named by MyPREFERENCES, with typed save and get
 * helpers. The preferences object is fetched on first use and cached in a static field, so every
 * later call shares it whatever context is passed. When a key is absent, the getters return a
 * fixed default: an empty string, 0 or false.
 */
package com.cylerix.kanji2.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    public static final String MyPREFERENCES = "MyPrefs" ;

    private static SharedPreferences sharedpreferences;

    public static SharedPreferences getSharedPreferences(Context context) {
        // The first caller's context fetches the file, and once it is cached, later contexts are
        // not used.
        if(sharedpreferences == null) {
            sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        }
        return sharedpreferences;
    }

    public static void save(Context context, String key, String val){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, val);
        // commit writes synchronously and returns after the value is stored, so a read straight
        // after sees it.
        editor.commit();
    }

    public static void save(Context context, String key, boolean val){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    public static void save(Context context, String key, long val){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(key, val);
        editor.commit();
    }

    public static String getString(Context context, String key){
        // An unset key yields an empty string, which DefaultDatabase then appends to its column
        // prefixes.
        return getSharedPreferences(context).getString(key, "");
    }

    public static void save(Context context, String key, int val){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public static int getInt(Context context, String key){
        return getSharedPreferences(context).getInt(key, 0);
    }

    public static long getLong(Context context, String key){
        return getSharedPreferences(context).getLong(key, 0);
    }

    public static boolean getBoolean(Context context, String key){
        return getSharedPreferences(context).getBoolean(key, false);
    }

}
