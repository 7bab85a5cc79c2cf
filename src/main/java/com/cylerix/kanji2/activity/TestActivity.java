/*
 * The test of a lesson: "num" questions drawn from the lesson's kanji in shuffled order (the
 * whole lesson once when "num" is left out), shown one KanjiTest at a time. Each answer is
 * counted and, after a second that lets its colours show, the next question follows; after the
 * last, a KanjiTestResult shows the score and the tested kanji.
 */
package com.cylerix.kanji2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cylerix.kanji2.R;
import com.cylerix.kanji2.activity.base.AbsActivity;
import com.cylerix.kanji2.entry.KanjiEntry;
import com.cylerix.kanji2.entry.LessonEntry;
import com.cylerix.kanji2.listener.OnAnswer;
import com.cylerix.kanji2.listener.OnTestResultAction;
import com.cylerix.kanji2.widget.test.KanjiTest;
import com.cylerix.kanji2.widget.test.KanjiTestResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TestActivity extends AbsActivity implements OnAnswer, OnTestResultAction {
    private FrameLayout frContent;
    private LessonEntry lesson;
    private int num;
    private List<KanjiEntry> questions;
    private int position;
    private int correct;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        lesson = (LessonEntry) getIntent().getSerializableExtra("lesson");
        num = getIntent().getIntExtra("num", lesson.kanjis.size());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((TextView) findViewById(R.id.tv_title)).setText(lesson.title);
        frContent = findViewById(R.id.fr_content);
        start();
    }

    private void start() {
        // Shuffled copies of the lesson are appended until there are num questions.
        questions = new ArrayList<>();
        while (questions.size() < num) {
            List<KanjiEntry> copy = new ArrayList<>(lesson.kanjis);
            Collections.shuffle(copy);
            questions.addAll(copy);
        }
        questions = new ArrayList<>(questions.subList(0, num));
        position = 0;
        correct = 0;
        show();
    }

    private void show() {
        frContent.removeAllViews();
        if (position < questions.size())
            frContent.addView(new KanjiTest(this, questions, position, this));
        else
            frContent.addView(new KanjiTestResult(this, questions, this, num, correct));
    }

    @Override
    public void answer(boolean isCorrect) {
        if (isCorrect) correct++;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                position++;
                show();
            }
        }, 1000);
    }

    @Override
    public void restart() {
        start();
    }

    @Override
    public void goDetailKanji(KanjiEntry kanji) {
        Intent intent = new Intent(this, KanjiDetailActivity.class);
        intent.putExtra("kanji", kanji);
        intent.putExtra("lesson", kanji.lesson);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
