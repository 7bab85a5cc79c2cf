package com.cylerix.kanji2.activity.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

/**
 * Base of every screen: an AppCompatActivity, so each screen can make its Toolbar the action bar.
 */
public abstract class AbsActivity extends AppCompatActivity {
    /**
     * Updates the current Resources configuration in place, so screens created afterwards load
     * strings for the given locale.
     */
    protected void applyLanguage(String language) {
        Resources resources = getResources();
        Configuration conf = resources.getConfiguration();
        conf.setLocale(new Locale(language));
        resources.updateConfiguration(conf, resources.getDisplayMetrics());
    }
}
