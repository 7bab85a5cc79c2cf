/*
 * Installs the bundled database in two steps. copyZipFile copies the asset named data into a file
 * of the same name in the app directory, then extractDBFile unzips it under the database name and
 * deletes the copy. Both steps use that zip path and must run in this order, as
 * DatabaseFileUtils.startUpDB runs them.
 */
package com.cylerix.kanji2.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    /**
     * Returns true only when it copied the asset during this call; an existing zip copy or any
     * exception gives false.
     */
    public static boolean copyZipFile(Context context) {
        File appDir = new File(FileManager.getApplicationDir(context));
        if(!appDir.exists()) {
            // mkdir creates only the last directory level, so the parent must already exist.
            appDir.mkdir();
        }

        File zipFile = new File(FileManager.getApplicationDir(context) + File.separator + "data");

        if(!zipFile.exists())
        {
            try {
                InputStream in = getAssetData(context);

                // Copies the asset in chunks until the end of the stream.
                FileOutputStream fos = new FileOutputStream(zipFile);
                int size;
                byte[] buffer = new byte[1024];
                while ((size = in.read(buffer)) != -1) {
                    fos.write(buffer, 0, size);
                }
                in.close();
                fos.close();

                return true;
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns null when the asset is missing. The caller's in.read() then throws, and that
     * exception is caught there.
     */
    public static InputStream getAssetData(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("data");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return inputStream;
    }

    /**
     * Every file entry in the archive is written to the same dbName path, so with several entries
     * the last one wins. On an IOException it returns false and keeps the zip copy.
     */
    public static boolean extractDBFile(Context context, String dbName) {
        File zipFile = new File(FileManager.getApplicationDir(context) + File.separator + "data");
        try {
            FileInputStream fis = new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry ze;
            int size;
            byte[] buffer = new byte[1024];
            while ((ze = zis.getNextEntry()) != null) {
                if (ze.isDirectory()) {
                    File dir = new File(FileManager.getApplicationDir(context) + File.separator + dbName);
                    dir.mkdirs();
                } else {
                    FileOutputStream fout = new FileOutputStream(new File(FileManager.getApplicationDir(context) + File.separator + dbName));
                    // reading and writing
                    while ((size = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, size);
                    }

                    fout.close();
                    zis.closeEntry();
                }
            }
            zis.close();
        } catch(IOException e) {
            e.printStackTrace();
            return false;
        }

        // Reached only after extraction succeeded; a failed run returns before this and leaves the
        // copy on disk.
        zipFile.delete();

        return true;
    }
}
