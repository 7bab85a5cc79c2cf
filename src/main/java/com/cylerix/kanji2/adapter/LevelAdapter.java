/*
 * Binds a list of LevelEntry objects to rows inflated from item_level, titled by getTitle with the
 * context. A tap first saves the level through LevelEntry.save and then starts MainActivity;
 * SplashActivity later reads the stored level with LevelEntry.get to choose between the level list
 * and the main screen.
 */
package com.cylerix.kanji2.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylerix.kanji2.R;
import com.cylerix.kanji2.activity.MainActivity;
import com.cylerix.kanji2.entry.LevelEntry;

import java.util.List;

/**
 * One row per level; a tap stores it and opens the main screen afresh, since that reads its
 * level once.
 */
public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {
    private Context context;
    private List<LevelEntry> levels;

    public LevelAdapter(Context context, List<LevelEntry> levels) {
        this.context = context;
        this.levels = levels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_level, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LevelEntry level = levels.get(position);
        holder.tvTitle.setText(level.getTitle(context));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving comes before the start so the new main screen finds this level already
                // stored.
                level.save(context);
                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TASK, which works only together with NEW_TASK, removes the task's existing
                // screens, so Back from the main screen does not return to the level list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }
}
