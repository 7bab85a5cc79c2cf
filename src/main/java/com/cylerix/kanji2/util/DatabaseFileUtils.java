/*
 * Makes sure the database file exists in the app directory before use, copying the zipped asset
 * and extracting it when the file is absent. A result of true means the file was already present
 * or has just been extracted.
 */
package com.cylerix.kanji2.util;

import android.content.Context;

import java.io.File;

public class DatabaseFileUtils {

    public static boolean startUpDB(Context context) {
        if(!isDBFileExist(context)) {
            if(ZipUtils.copyZipFile(context)) {
                if(ZipUtils.extractDBFile(context, "data_v1.db"))
                    return true;
                else return false;
            } else return false;
        } else return true;
    }

    public static boolean isDBFileExist(Context context) {
        // This path must match DefaultDatabase's DATABASE_NAME, since that is the file it opens.
        File file = new File(FileManager.getApplicationDir(context) + File.separator + "data_v1.db");
        return file.exists();
    }

}
