/*
 * Lists the levels. On create it binds views and starts a DatabaseRequestAsyncTask with task code
 * 6. The Handler callback hides the spinner, then either fills the RecyclerView with a
 * LevelAdapter or shows a toast and closes when no result arrives.
 */
package com.cylerix.kanji2.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylerix.kanji2.R;
import com.cylerix.kanji2.activity.base.AbsActivity;
import com.cylerix.kanji2.adapter.LevelAdapter;
import com.cylerix.kanji2.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.kanji2.entry.LevelEntry;

import java.util.List;

public class LevelListActivity extends AbsActivity {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.pb)
    View pb;

    private LevelAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        init();
        setup();
    }

    private void init() {
        ButterKnife.bind(this);
    }

    private void setup() {
        getData();
    }

    /**
     * The Handler is created on the UI thread, so the callback may update views directly; a null
     * message and a null payload both count as failure.
     */
    private void getData() {
        DatabaseRequestAsyncTask task = new DatabaseRequestAsyncTask(this, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // The spinner is hidden in both branches, before the result is checked.
                pb.setVisibility(View.GONE);
                if (message != null && message.obj != null) {
                    // Unchecked cast: the payload for task 6 is taken as a list of LevelEntry.
                    List<LevelEntry> levels = (List<LevelEntry>) message.obj;
                    rcv.setLayoutManager(new LinearLayoutManager(LevelListActivity.this));
                    adapter = new LevelAdapter(LevelListActivity.this, levels);
                    rcv.setAdapter(adapter);
                } else {
                    Toast.makeText(LevelListActivity.this, "Can't init data !", Toast.LENGTH_SHORT).show();
                    finish();
                }
                return false;
            }
        }));
        // task 6: list of levels
        task.setTask(6);
        // Both the task code and the callback must be set before execute.
        task.execute();
    }
}
