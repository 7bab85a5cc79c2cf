package com.cylerix.kanji2.activity.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen: an AppCompatActivity, so each screen can make its Toolbar the action bar.
 */
public abstract class AbsActivity extends AppCompatActivity {
}
