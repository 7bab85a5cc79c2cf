/*
 * Shows one kanji in detail: its character, its on and kun readings as separate chips, its
 * meaning, and a list of example words. The examples load through a background database task,
 * whose Handler callback hides the spinner and fills or hides the example card. Favorite and
 * remembered states are also read asynchronously into the shared kanji object and its icons. The
 * toggle handlers later flip that same object and write the change back. A first-visit tutorial
 * then points at both icons.
 */
package com.cylerix.kanji2.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji2.App;
import com.cylerix.kanji2.R;
import com.cylerix.kanji2.activity.base.AbsActivity;
import com.cylerix.kanji2.adapter.KanjiExampleAdapter;
import com.cylerix.kanji2.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.kanji2.entry.KanjiEntry;
import com.cylerix.kanji2.realm.KanjiRealmEntry;
import com.cylerix.kanji2.widget.AutoBreakContainer;
import com.cylerix.kanji2.widget.ItemTextView;

import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class KanjiDetailActivity extends AbsActivity {

    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.iv_remember)
    ImageView ivRemember;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_kanji)
    TextView tvKanji;
    @BindView(R.id.tv_mean)
    TextView tvMean;
    @BindView(R.id.pb)
    View pb;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Card that wraps the example list; it is hidden when there are no examples.
     */
    @BindView(R.id.cdv_example)
    View example;
    @BindView(R.id.ln_onyomi)
    AutoBreakContainer lnOnyomi;
    @BindView(R.id.ln_kunyomi)
    AutoBreakContainer lnKunyomi;
    private KanjiExampleAdapter adapter;
    /**
     * Carries the favorite and remembered flags as well as the text fields; the async reads and
     * the click toggles all write to this one object.
     */
    private KanjiEntry kanji;
    private int lessonId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanji_detail);

        App.sendStatistics("kanji_detail", null, null);

        init();
        setup();
    }

    private void init() {
        ButterKnife.bind(this);
        // The "kanji" extra is required; setup dereferences it right away.
        kanji = (KanjiEntry) getIntent().getSerializableExtra("kanji");
        // Defaults to 0 when the intent has no "lesson" extra.
        lessonId = getIntent().getIntExtra("lesson", 0);
    }

    private void setup() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tvKanji.setText(kanji.kanji);

        // Readings are split on "/", and null or empty text gives no chips; for example "A/B"
        // gives two chips, "A/" gives one because split drops trailing empty strings, and "/A"
        // gives an empty first chip.
        String readings[] = TextUtils.isEmpty(kanji.onyomi) ? new String[0] : kanji.onyomi.split("/");
        for (String reading : readings)
            lnOnyomi.add(new ItemTextView(this, reading, ContextCompat.getColor(this, R.color.colorPrimary)), null);

        readings = TextUtils.isEmpty(kanji.kunyomi) ? new String[0] : kanji.kunyomi.split("/");
        for (String reading : readings)
            lnKunyomi.add(new ItemTextView(this, reading, ContextCompat.getColor(this, R.color.colorPrimary)), null);
        tvMean.setText(kanji.mean);
        // The example load starts before the flag lookups, so its result can arrive in any order
        // relative to them.
        getExample();


        // The stored favorite state arrives on this Handler as a Boolean in msg.obj, and then sets
        // both the shared flag and the icon.
        KanjiRealmEntry.isFavorited(kanji.id, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                kanji.isFavorited = (boolean) msg.obj;
                ivFavorite.setImageResource(kanji.isFavorited ? R.drawable.ic_favorite_active : R.drawable.ic_favorite);
                // Returning false lets the Handler's own handleMessage run too, which does nothing
                // here.
                return false;
            }
        }));
        // Mirrors the favorite lookup for the remembered state, writing to kanji.isRemmebered.
        KanjiRealmEntry.isRemembered(kanji.id, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                kanji.isRemmebered = (boolean) msg.obj;
                ivRemember.setImageResource(kanji.isRemmebered ? R.drawable.ic_remembered_active : R.drawable.ic_remembered);
                return false;
            }
        }));
        showcase();
    }


    @OnClick(R.id.iv_favorite)
    void favorite() {
        App.sendStatistics("kanji_detail_action", "action", "favorite");

        // Flips the in-memory flag first, so the saved value and the icon both use the new state;
        // the owning lesson is taken from kanji.lesson.
        kanji.isFavorited = !kanji.isFavorited;
        KanjiRealmEntry.favorited(kanji.id, kanji.lesson, kanji.isFavorited);
        ivFavorite.setImageResource(kanji.isFavorited ? R.drawable.ic_favorite_active : R.drawable.ic_favorite);
    }

    @OnClick(R.id.iv_remember)
    void remember() {
        App.sendStatistics("kanji_detail_action", "action", "remember");

        // Same toggle pattern as favorite(), applied to the remembered flag and its icon.
        kanji.isRemmebered = !kanji.isRemmebered;
        KanjiRealmEntry.remembered(kanji.id, kanji.lesson, kanji.isRemmebered);
        ivRemember.setImageResource(kanji.isRemmebered ? R.drawable.ic_remembered_active : R.drawable.ic_remembered);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void getExample() {

        DatabaseRequestAsyncTask asyncTask = new DatabaseRequestAsyncTask(this, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The spinner hides whatever the outcome.
                pb.setVisibility(View.GONE);
                // A missing result is treated as a failure and closes the screen, not leaving an
                // empty page.
                if (msg == null || msg.obj == null) {
                    example.setVisibility(View.GONE);
                    finish();
                    return false;
                }

                // An empty list only hides the example card; otherwise a vertical list shows every
                // example.
                List examples = (List) msg.obj;
                if (examples.size() == 0)
                    example.setVisibility(View.GONE);
                else {
                    rcv.setLayoutManager(new LinearLayoutManager(KanjiDetailActivity.this));
                    adapter = new KanjiExampleAdapter(KanjiDetailActivity.this, examples);
                    rcv.setAdapter(adapter);
                }
                return false;
            }
        }));

        // task 3: examples for the given kanji id
        asyncTask.setTask(3);
        // The query is keyed by the kanji's id.
        asyncTask.setData(kanji.id);
        asyncTask.execute();
    }

    private void showcase() {
        try {
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(500);
            // The sequence id "SHOWCASE_4" lets the library remember that this tutorial has
            // already been shown.
            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "SHOWCASE_4");
            sequence.setConfig(config);
            // Steps run in the order added: the favorite icon first, then the remember icon.
            sequence.addSequenceItem(ivFavorite, getString(R.string.text_tutorial_4), getString(R.string.text_got_it));
            sequence.addSequenceItem(ivRemember, getString(R.string.text_tutorial_5), getString(R.string.text_got_it));
            sequence.start();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
