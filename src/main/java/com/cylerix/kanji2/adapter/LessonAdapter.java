/*
 * Binds a list of LessonEntry objects to rows inflated from item_lesson, showing each title. A tap
 * starts LessonDetailActivity with the whole LessonEntry as the "lesson" extra, and the view bound
 * at position 0 is kept for getItem.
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
import com.cylerix.kanji2.activity.LessonDetailActivity;
import com.cylerix.kanji2.entry.LessonEntry;

import java.util.List;

/**
 * One row per lesson; a tap opens the lesson's screen.
 */
public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.ViewHolder> {
    private Context context;
    private List<LessonEntry> lessons;
    /**
     * Set only from onBindViewHolder at position 0; it holds the latest view bound there and is
     * null before the first bind.
     */
    private View item;

    public LessonAdapter(Context context, List<LessonEntry> lessons) {
        this.context = context;
        this.lessons = lessons;
    }

    /**
     * The first row's view once it is bound, else null; the tutorial points at its iv_detail.
     */
    public View getItem() {
        return item;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LessonEntry lesson = lessons.get(position);
        if (position == 0) item = holder.itemView;
        holder.tvTitle.setText(lesson.title);
        // The listener is set anew on every bind, so a recycled row opens the lesson it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LessonDetailActivity.class);
                // The whole entry goes in as a Serializable extra, so LessonEntry and everything
                // it holds must stay serializable.
                intent.putExtra("lesson", lesson);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }
}
