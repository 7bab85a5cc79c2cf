/*
 * Lets the user pick Vietnamese or English. A tap applies the locale to the app's resources,
 * stores the choice, and then opens the next screen. The next screen is the level list when no
 * level has been saved yet, and the main screen otherwise. Both launches clear the task, so the
 * user cannot go back to this picker.
 */
package com.cylerix.kanji2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji2.R;
import com.cylerix.kanji2.activity.base.AbsActivity;
import com.cylerix.kanji2.entry.LevelEntry;
import com.cylerix.kanji2.util.PrefUtil;

public class LanguageActivity extends AbsActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        init();
        setup();
    }

    private void init() {
        // Binding hooks up the two language cards; no fields are bound.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cdv_vi, R.id.cdv_en})
    void languageSelect(View view) {
        String language;
        // Any view other than cdv_vi counts as English, so only the two bound cards may call this.
        if (view.getId() == R.id.cdv_vi) {
            language = "vi";
        } else {
            language = "en";
        }
        applyLanguage(language);
        // The choice is stored under this key so it can be read again later.
        PrefUtil.save(this, "PORO_KANJI_N2_PREF_NAME_LANGUAGE_", language);
        // Navigation comes only after the locale is applied and saved, so the next screen opens in
        // the chosen language.
        checkLevel();
    }


    private void checkLevel() {
        // A null level means none has been chosen yet, so the user must pick one first.
        if (LevelEntry.get(this) == null) {
            Intent intent = new Intent(this, LevelListActivity.class);
            // NEW_TASK with CLEAR_TASK starts a fresh task and removes this picker from the back
            // stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    private void setup() {

    }
}
