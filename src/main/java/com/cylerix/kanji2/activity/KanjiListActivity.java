/*
 * Lists the kanji of one lesson in a three-column grid. The lesson comes from the intent and is
 * handed whole to the adapter. After a short delay, a one-time tutorial highlights an item that
 * the adapter supplies, and the tutorial is skipped when the adapter has none. The home arrow
 * closes the screen.
 */
package com.cylerix.kanji2.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylerix.kanji2.R;
import com.cylerix.kanji2.activity.base.AbsActivity;
import com.cylerix.kanji2.adapter.KanjiAdapter;
import com.cylerix.kanji2.entry.LessonEntry;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class KanjiListActivity extends AbsActivity {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private KanjiAdapter adapter;
    /**
     * Required "lesson" extra; setup reads its title at once, so a missing extra fails on open.
     */
    private LessonEntry lesson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanji_list);
        init();
        setup();
    }

    private void init() {
        ButterKnife.bind(this);
        lesson = (LessonEntry) getIntent().getSerializableExtra("lesson");
    }

    private void setup() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tvTitle.setText(lesson.title);

        // Three columns per row; a lesson of 10 kanji fills four rows, the last holding one cell.
        rcv.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the whole lesson, not just its kanji list.
        adapter = new KanjiAdapter(this, lesson);
        rcv.setAdapter(adapter);
        // Waits 500 ms so the grid has time to lay out before showcase asks the adapter for its
        // item.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showcase();
            }
        }, 500);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void showcase() {
        // If the adapter still has no item, no tutorial is shown and nothing is retried later.
        if (adapter.getItem() == null)
            return;
        try {
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(500);
            // The id "SHOWCASE_3" is separate from the detail screen's, so each tutorial is
            // tracked on its own.
            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "SHOWCASE_3");
            sequence.setConfig(config);
            sequence.addSequenceItem(adapter.getItem(), getString(R.string.text_tutorial_3), getString(R.string.text_got_it));
            sequence.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
