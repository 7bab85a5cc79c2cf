/*
 * Shows one lesson's screen. It reads a LessonEntry from the launching Intent, fills the toolbar
 * and title, and on every resume asks KanjiRealmEntry for a remembered count to draw a progress
 * bar and percentage. A lesson with id 0 arrives with an empty kanji list, so that list is loaded
 * asynchronously before setup runs; other lessons go straight to setup. Clicks open the list,
 * flashcard, test or challenge screens, each passing the same lesson under the "lesson" extra,
 * while PowerMenu popups choose the test size or challenge difficulty. The popup is kept in a
 * field so the back key can close it first.
 */
package com.cylerix.kanji2.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cylerix.kanji2.App;
import com.cylerix.kanji2.R;
import com.cylerix.kanji2.activity.base.AbsActivity;
import com.cylerix.kanji2.entry.LessonEntry;
import com.cylerix.kanji2.realm.KanjiRealmEntry;
import com.cylerix.kanji2.util.suggest.ApplicationIntroController;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.List;

public class LessonDetailActivity extends AbsActivity {

    /**
     * The toolbar, title, percent label and progress bar are assigned by ButterKnife.bind in init
     * and are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The shown lesson; for id 0 its kanjis list is replaced once the favorite query answers, and
     * showProgress, click and both menus read its size.
     */
    private LessonEntry lesson;

    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.progress)
    RoundCornerProgressBar progress;
    /**
     * The first onResume follows onCreate and only clears this flag; every later resume, such as
     * returning from a child screen, calls ApplicationIntroController.suggest.
     */
    private boolean isFirstResume = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because ButterKnife.bind looks the views up in it.
        setContentView(R.layout.activity_lesson_detail);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        // The launching Intent must carry a LessonEntry under "lesson"; every later method
        // dereferences it without a check.
        lesson = (LessonEntry) getIntent().getSerializableExtra("lesson");
        App.sendStatistics("lesson", "id", "" + lesson.id);
        // Id 0 is the lesson MainActivity builds with an empty list, so its kanji are fetched
        // first and setup waits for the result.
        if (lesson.id == 0) {
            // The Handler is created on the UI thread during onCreate, so this callback also runs
            // there and may touch views.
            KanjiRealmEntry.getFavoriteKanji(this, new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    // With no result the screen closes and a toast reports that the data could not
                    // be loaded.
                    if (message == null || message.obj == null) {
                        finish();
                        Toast.makeText(LessonDetailActivity.this, R.string.alert_init_data, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // Raw cast: message.obj is taken as the kanji list without a check.
                    lesson.kanjis = (List) message.obj;
                    setup();

                    return false;
                }
            }));
        } else {
            setup();
        }
    }

    private void setup() {
        // The toolbar's own title is blanked so only tvTitle shows the lesson title.
        toolbar.setTitle("");
        // setSupportActionBar must come first, or the getSupportActionBar calls below would have
        // no action bar to configure.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tvTitle.setText(lesson.title);
        progress.setProgressBackgroundColor(ContextCompat.getColor(this, R.color.md_blue_grey_300));
        progress.setProgressColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * Asks for the remembered count of this lesson id; the callback sets the bar's maximum to the
     * lesson's kanji count and its progress to the remembered count.
     */
    private void showProgress() {
        KanjiRealmEntry.countRemember(lesson.id, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message != null && message.obj != null) {
                    // The boxed int is widened to float so the percentage below uses
                    // floating-point division, not integer division.
                    float countRemember = (int) message.obj;
                    progress.setMax(lesson.kanjis.size());
                    progress.setProgress(countRemember);
                    // Example: 12 remembered of 40 kanji gives 12 * 100 / 40 = 30.0, rounded to 30
                    // and shown as "30%"; 1 of 3 gives 33.33, shown as "33%".
                    int percent = Math.round(countRemember * 100 / lesson.kanjis.size());
                    tvPercent.setText(percent + "%");
                }
                return false;
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Progress is re-queried on every resume, not only on creation, so the bar shows the
        // current count whenever the screen returns.
        showProgress();
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            ApplicationIntroController.suggest(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the item still reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One handler serves three rows: the switch picks the target class and the shared tail starts
     * it with the lesson attached. Unknown ids return early, so a null class never reaches the
     * Intent.
     */
    @OnClick({R.id.ln_list, R.id.ln_flashcard, R.id.ln_test})
    void click(View view) {
        Class nextClass = null;
        switch (view.getId()) {
            case R.id.ln_list:
                nextClass = KanjiListActivity.class;
                App.sendStatistics("lesson_go", "item", "ln_list");
                break;
            case R.id.ln_flashcard:
                App.sendStatistics("lesson_go", "item", "ln_flashcard");
                nextClass = FlashCardActivity.class;
                break;
            case R.id.ln_test:
                // A test needs at least 5 kanji; with 4 only a toast is shown and nothing starts.
                if (lesson.kanjis.size() < 5) {
                    Toast.makeText(this, R.string.alert_list_no_enough_for_test, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    App.sendStatistics("lesson_go", "item", "ln_test_default");
                    nextClass = TestActivity.class;
                }
                break;
            default:
                return;
        }
        Intent intent = new Intent(this, nextClass);
        intent.putExtra("lesson", lesson);
        startActivity(intent);
    }

    /**
     * The most recently built popup, shared by the test and challenge menus; each click replaces
     * it, and onBackPressed dismisses it if it is showing.
     */
    PowerMenu powerMenu;

    /**
     * Offers four sizes in order: the lesson's full kanji count, then 30, 50 and 100. Position 0
     * adds no "num" extra, leaving the count to TestActivity; positions 1 to 3 send 30, 50 or 100.
     */
    @OnClick(R.id.iv_option_test)
    void selectOptionTest(View view) {
        powerMenu = new PowerMenu.Builder(this)
                .addItem(new PowerMenuItem(getString(R.string.text_question_num_for_test, lesson.kanjis.size()), false))
                .addItem(new PowerMenuItem(getString(R.string.text_question_num_for_test, 30), false))
                .addItem(new PowerMenuItem(getString(R.string.text_question_num_for_test, 50), false))
                .addItem(new PowerMenuItem(getString(R.string.text_question_num_for_test, 100), false))
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setTextColor(getResources().getColor(R.color.colorPrimary))
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(getResources().getColor(R.color.md_white_1000))
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
                    @Override
                    public void onItemClick(int position, PowerMenuItem item) {
                        // The popup is dismissed before the next screen starts, so it is not left
                        // open on return.
                        powerMenu.dismiss();
                        Intent intent = new Intent(LessonDetailActivity.this, TestActivity.class);
                        switch (position) {
                            case 1:
                                App.sendStatistics("lesson_go", "item", "ln_test_1");
                                intent.putExtra("num", 30);
                                break;
                            case 2:
                                App.sendStatistics("lesson_go", "item", "ln_test_2");
                                intent.putExtra("num", 50);
                                break;
                            case 3:
                                App.sendStatistics("lesson_go", "item", "ln_test_3");
                                intent.putExtra("num", 100);
                                break;
                            default:
                                App.sendStatistics("lesson_go", "item", "ln_test_0");
                                break;
                        }
                        intent.putExtra("lesson", lesson);
                        startActivity(intent);
                    }
                }).build();
        powerMenu.showAsAnchorCenter(view);
    }


    /**
     * The view is final so the menu listener can read its id later. The difficulty row sets the
     * "extra" value: position 0 gives 4000, 1 gives 2000, and 2 keeps 0. The button sets the
     * mission: kanji is 1 and meaning is 2, both using MissonActivity, while onyomi is 3 using
     * MissonOnyomiActivity.
     */
    @OnClick({R.id.btn_challenge_kanji, R.id.btn_challenge_mean, R.id.btn_challenge_onyomi})
    void selectOptionChallenge(final View view) {

        powerMenu = new PowerMenu.Builder(this)
                .addItem(new PowerMenuItem(getString(R.string.text_option_challenge_easy), false))
                .addItem(new PowerMenuItem(getString(R.string.text_option_challenge_medium), false))
                .addItem(new PowerMenuItem(getString(R.string.text_option_challenge_hard), false))
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setTextColor(getResources().getColor(R.color.colorPrimary))
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(getResources().getColor(R.color.md_white_1000))
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
                    @Override
                    public void onItemClick(int position, PowerMenuItem item) {
                        powerMenu.dismiss();
                        // This default is overwritten for all three bound buttons and only matters
                        // if another view were routed here.
                        Class nextClass = MissonActivity.class;
                        int duration = 0;
                        switch (position) {
                            case 0:
                                duration = 4000;
                                break;
                            case 1:
                                duration = 2000;
                                break;
                        }
                        int mission = 1;
                        switch (view.getId()) {
                            case R.id.btn_challenge_kanji:
                                nextClass = MissonActivity.class;
                                mission = 1;
                                break;
                            case R.id.btn_challenge_onyomi:
                                nextClass = MissonOnyomiActivity.class;
                                mission = 3;
                                break;
                            case R.id.btn_challenge_mean:
                                nextClass = MissonActivity.class;
                                mission = 2;
                                break;
                        }
                        // Example: onyomi on medium sends the label "challenge_3_2000"; kanji on
                        // hard sends "challenge_1_0".
                        App.sendStatistics("lesson_go", "item", "challenge_" + mission + "_" + duration);
                        Intent intent = new Intent(LessonDetailActivity.this, nextClass);
                        intent.putExtra("extra", duration);
                        intent.putExtra("mission", mission);
                        intent.putExtra("lesson", lesson);
                        startActivity(intent);
                    }
                }).build();
        powerMenu.showAsAnchorCenter(view);
    }

    @Override
    public void onBackPressed() {
        // A first back press closes an open popup; only a second one leaves the screen.
        if (powerMenu != null && powerMenu.isShowing()) {
            powerMenu.dismiss();
            return;
        }
        super.onBackPressed();
    }
}
