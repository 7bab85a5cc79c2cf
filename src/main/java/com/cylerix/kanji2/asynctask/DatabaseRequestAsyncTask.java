package com.cylerix.kanji2.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.cylerix.kanji2.entry.LessonEntry;
import com.cylerix.kanji2.sqllite.DefaultDatabase;
import com.cylerix.kanji2.util.DatabaseFileUtils;

/**
 * Runs one database job off the main thread, then sends the Handler one Message whose obj is the
 * result, or null when the job fails. Tasks: 1 extracts the bundled database, 2 the lessons of a
 * level id, 3 the examples of a kanji id, 6 the levels, 7 to 9 the random kanji that fill the given
 * lesson's challenge grid to 16.
 */
public class DatabaseRequestAsyncTask extends AsyncTask<Void, Void, Object> {
    private Context context;
    private Handler handler;
    private int task;
    private Object data;

    public DatabaseRequestAsyncTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setTask(int task) {
        this.task = task;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        try {
            DefaultDatabase db = new DefaultDatabase(context);
            switch (task) {
                case 1:
                    return DatabaseFileUtils.startUpDB(context) ? true : null;
                case 2:
                    return db.getLessons((int) data);
                case 3:
                    return db.getExampleByKanjiId((int) data);
                case 6:
                    return db.getLevels();
                case 7:
                case 8:
                case 9:
                    LessonEntry lesson = (LessonEntry) data;
                    return db.getRandomKanji(lesson.id, Math.max(0, 16 - lesson.kanjis.size()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        handler.sendMessage(handler.obtainMessage(task, result));
    }
}
