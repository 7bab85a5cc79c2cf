/*
 * Main screen. It reads the current level from LevelEntry.get, shows its title and a language
 * flag, then loads that level's lessons with DatabaseRequestAsyncTask task 2 into a LessonAdapter.
 * Once lessons are shown, a delayed tutorial highlights the level title and one list item. Header
 * actions open the level list, the language screen, or LessonDetailActivity with a lesson of id 0
 * when the favorite count is positive. Resumes after the first may ask for a rating, and the
 * rating prompt may also consume the back key.
 */
package com.cylerix.kanji2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji2.App;
import com.cylerix.kanji2.R;
import com.cylerix.kanji2.activity.base.AbsActivity;
import com.cylerix.kanji2.adapter.LessonAdapter;
import com.cylerix.kanji2.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.kanji2.entry.LessonEntry;
import com.cylerix.kanji2.entry.LevelEntry;
import com.cylerix.kanji2.realm.KanjiRealmEntry;
import com.cylerix.kanji2.util.PrefUtil;
import com.cylerix.kanji2.util.suggest.ApplicationIntroController;

import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class MainActivity extends AbsActivity {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.pb)
    View pb;
    @BindView(R.id.tv_level)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read once in init; later resumes keep this level and do not reload the lessons.
     */
    LevelEntry level;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private LessonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
    }

    /**
     * The first onResume comes right after onCreate and only clears this flag; later resumes may
     * show the rating prompt.
     */
    private boolean isFirstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            ApplicationIntroController.showRating(this, false);
        }
        // Every lesson row is rebound on return. adapter stays null until lessons load, and also
        // when the list is empty.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void init() {
        ButterKnife.bind(this);
        level = LevelEntry.get(this);
        tvTitle.setText(level.getTitle(this).trim());
        App.sendStatistics("main", "level", "level_" + level.id);
        setupLanguage();
        getData();
    }

    @Override
    public void onBackPressed() {
        // A true result from showRating consumes the back press, so the activity stays open.
        if (!ApplicationIntroController.showRating(this, true)) {
            super.onBackPressed();
        }
    }

    private void getData() {
        DatabaseRequestAsyncTask task = new DatabaseRequestAsyncTask(this, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                pb.setVisibility(View.GONE);
                if (message != null && message.obj != null) {
                    List<LessonEntry> lessons = (List<LessonEntry>) message.obj;
                    // An empty list shows only the empty label; no adapter is created, so the
                    // tutorial is never scheduled.
                    if (lessons.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        rcv.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                        adapter = new LessonAdapter(MainActivity.this, lessons);
                        rcv.setAdapter(adapter);
                        // The 500 delay lets the list lay out its rows before showcase asks the
                        // adapter for an item view.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showcase();
                            }
                        }, 500);
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Can't init data !", Toast.LENGTH_SHORT).show();
                    finish();
                }
                return false;
            }
        }));
        // task 2: lessons of the given level
        task.setTask(2);
        // The level id is the query's parameter for task 2.
        task.setData(level.id);
        task.execute();
    }


    @OnClick(R.id.tv_level)
    void selectLevel() {
        App.sendStatistics("main_action", "action", "change_level");
        startActivity(new Intent(this, LevelListActivity.class));
    }

    @BindView(R.id.iv_language)
    ImageView ivLanguage;

    /**
     * Any stored value other than "vi", including an empty or missing one, shows the English flag.
     */
    private void setupLanguage() {
        String lang = PrefUtil.getString(this, "PORO_KANJI_N2_PREF_NAME_LANGUAGE_");
        if (TextUtils.isEmpty(lang) || !lang.equals("vi")) {
            ivLanguage.setImageResource(R.drawable.ic_en);
        } else {
            ivLanguage.setImageResource(R.drawable.ic_vi);
        }
    }

    @OnClick(R.id.iv_language)
    void languageChange() {
        App.sendStatistics("main_action", "action", "change_language");
        startActivity(new Intent(this, LanguageActivity.class));
    }

    /**
     * Returns early when the adapter has no item view yet. The sequence id "SHOWCASE_2" is the key
     * the library uses to remember that the tutorial was shown. Any exception is printed and
     * ignored, so a failing tutorial does not close the screen.
     */
    private void showcase() {
        App.sendStatistics("main_action", "action", "showcase");
        if (adapter.getItem() == null) return;
        try {
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(500); // half second between each showcase view
            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "SHOWCASE_2");
            sequence.setConfig(config);
            sequence.addSequenceItem(findViewById(R.id.tv_level),
                    getString(R.string.text_tutorial_1), getString(R.string.text_got_it));
            sequence.addSequenceItem(adapter.getItem().findViewById(R.id.iv_detail),
                    getString(R.string.text_tutorial_2), getString(R.string.text_got_it));
            sequence.setOnItemDismissedListener(new MaterialShowcaseSequence.OnSequenceItemDismissedListener() {
                @Override
                public void onDismiss(MaterialShowcaseView view, int position) {
                    // Position 1 is the second and last step, so dismissing it counts as finishing
                    // the tutorial.
                    if (position == 1) {
                        App.sendStatistics("main_action", "action", "showcase_done");
                    }
                }
            });
            sequence.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks a second favorite query while one is pending; the callback resets it first, so even a
     * null result re-enables the button.
     */
    boolean isFavoriteClicked = false;

    /**
     * Statistics are sent even for clicks that the pending flag then ignores.
     */
    @OnClick(R.id.iv_favorite)
    void favorite() {
        App.sendStatistics("main_action", "action", "go_favorite");
        if (isFavoriteClicked) return;
        isFavoriteClicked = true;
        KanjiRealmEntry.countFavorite(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                isFavoriteClicked = false;
                if (message != null && message.obj != null) {
                    int total = (int) message.obj;
                    if (total == 0) {
                        Toast.makeText(MainActivity.this, R.string.alert_favorite_empty, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(MainActivity.this, LessonDetailActivity.class);
                        // Id 0 with an empty list makes LessonDetailActivity load the favorite
                        // kanji itself.
                        LessonEntry favorite = new LessonEntry(0, getString(R.string.text_favorite), new ArrayList<>());
                        intent.putExtra("lesson", favorite);
                        startActivity(intent);
                    }
                }
                return false;
            }
        }));
    }
}
