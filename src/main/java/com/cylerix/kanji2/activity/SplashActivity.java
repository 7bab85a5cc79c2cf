/*
 * The launcher. It extracts the bundled database off the main thread, then opens the language
 * screen when no language is stored; else it applies the stored language to the resources and
 * opens the level list when no level is stored, else the main screen.
 */
package com.cylerix.kanji2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.cylerix.kanji2.activity.base.AbsActivity;
import com.cylerix.kanji2.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.kanji2.entry.LevelEntry;
import com.cylerix.kanji2.util.PrefUtil;

public class SplashActivity extends AbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DatabaseRequestAsyncTask task = new DatabaseRequestAsyncTask(this, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                String language = PrefUtil.getString(SplashActivity.this, "PORO_KANJI_N2_PREF_NAME_LANGUAGE_");
                if (message.obj == null) {
                    Toast.makeText(SplashActivity.this, "Can't init data !", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(language)) {
                    startActivity(new Intent(SplashActivity.this, LanguageActivity.class));
                } else {
                    applyLanguage(language);
                    startActivity(new Intent(SplashActivity.this, LevelEntry.get(SplashActivity.this) == null ? LevelListActivity.class : MainActivity.class));
                }
                finish();
                return false;
            }
        }));
        // task 1: extracts the bundled database on the first start
        task.setTask(1);
        task.execute();
    }
}
