/*
 * Shows one lesson's kanji as a horizontally swiped card deck whose faces can be blurred or shown.
 * The lesson and the starting card come from the launching intent. onCreate binds the views before
 * setup uses them. The eye icon toggles a single visibility flag, and each toggle is pushed into
 * the adapter as its inverse, a blur switch.
 */
package com.cylerix.kanji2.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji2.App;
import com.cylerix.kanji2.R;
import com.cylerix.kanji2.activity.base.AbsActivity;
import com.cylerix.kanji2.adapter.FlashCardAdapter;
import com.cylerix.kanji2.entry.LessonEntry;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class FlashCardActivity extends AbsActivity {
    @BindView(R.id.picker)
    DiscreteScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_visible)
    ImageView ivVisible;
    /**
     * True means cards are shown plainly; the adapter always receives the opposite value as its
     * blur flag.
     */
    private boolean isVisible = true;
    private FlashCardAdapter adapter;
    private LessonEntry lesson;
    /**
     * Index of the card to open on; defaults to 0 when the intent carries no "position" extra.
     */
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashcard);
        init();
        setup();
    }

    private void init() {
        ButterKnife.bind(this);
        // The "lesson" extra is required: lesson.id is read on the next line, so a missing extra
        // fails here at startup.
        lesson = (LessonEntry) getIntent().getSerializableExtra("lesson");
        App.sendStatistics("flashcard", "lesson", lesson.id + "");
        position = getIntent().getIntExtra("position", 0);
    }

    private void setup() {
        // The toolbar's own title is cleared so that only tvTitle shows the lesson title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tvTitle.setText(lesson.title);

        adapter = new FlashCardAdapter(this, lesson.kanjis);
        scrollView.setAdapter(adapter);
        // Jumps straight to the requested card, so the deck does not always start at the first
        // kanji.
        scrollView.scrollToPosition(position);
        // Keeps the icon in step with the initial flag before any tap.
        ivVisible.setImageResource(isVisible ? R.drawable.ic_show : R.drawable.ic_show_disable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes the screen and returns to the previous one.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.iv_visible)
    void changeVisible() {
        // Example: the first tap sets isVisible to false, shows ic_show_disable and calls
        // setIsBlur(true); a second tap undoes all three.
        isVisible = !isVisible;
        ivVisible.setImageResource(isVisible ? R.drawable.ic_show : R.drawable.ic_show_disable);
        adapter.setIsBlur(!isVisible);
    }
}
