package com.cylerix.kanji2.util;

import android.content.Context;

public class FileManager {
    /**
     * The app's private files folder, where the bundled database is copied and extracted.
     */
    public static String getApplicationDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
