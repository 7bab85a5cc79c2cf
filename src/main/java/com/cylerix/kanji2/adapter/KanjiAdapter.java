/*
 * Shows a lesson's kanji as cells inflated from item_kanji and colours each by its isRemmebered
 * flag. The constructor asks KanjiRealmEntry for the flags with a Handler bound to the creating
 * thread, and that Handler's callback calls notifyDataSetChanged so cells drawn with the earlier
 * flags are redrawn. A tap starts KanjiDetailActivity with the kanji and the lesson id.
 */
package com.cylerix.kanji2.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylerix.kanji2.R;
import com.cylerix.kanji2.activity.KanjiDetailActivity;
import com.cylerix.kanji2.entry.KanjiEntry;
import com.cylerix.kanji2.entry.LessonEntry;
import com.cylerix.kanji2.realm.KanjiRealmEntry;

/**
 * One square cell per kanji of the lesson, filled with the primary colour once it is remembered;
 * a tap opens the kanji's detail.
 */
public class KanjiAdapter extends RecyclerView.Adapter<KanjiAdapter.ViewHolder> {
    private Context context;
    private LessonEntry lesson;
    /**
     * Holds the view last bound at position 0, which getItem hands out; it stays null until that
     * row is bound.
     */
    private View item;

    public KanjiAdapter(Context context, LessonEntry lesson) {
        this.context = context;
        this.lesson = lesson;
        // Reads the remembered flags into the lesson's kanji, then redraws the cells.
        KanjiRealmEntry.isRemembered(lesson, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                notifyDataSetChanged();
                // Returning false leaves the message unhandled by the callback, so the Handler's
                // own handleMessage also runs.
                return false;
            }
        }));
    }

    /**
     * The first cell's view once it is bound, else null.
     */
    public View getItem() {
        return item;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kanji, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final KanjiEntry kanji = lesson.kanjis.get(position);
        if (position == 0) item = holder.itemView;
        holder.tvKanji.setText(kanji.kanji);
        // Text and card colours swap: remembered cells are primary with white text, others white
        // with primary text; both are set on every bind because holders are recycled.
        holder.tvKanji.setTextColor(ContextCompat.getColor(context, kanji.isRemmebered ? R.color.md_white_1000 : R.color.colorPrimary));
        ((CardView) holder.itemView).setCardBackgroundColor(ContextCompat.getColor(context, kanji.isRemmebered ? R.color.colorPrimary : R.color.md_white_1000));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, KanjiDetailActivity.class);
                intent.putExtra("kanji", kanji);
                // Only the lesson's id is passed, as an int extra, not the whole lesson.
                intent.putExtra("lesson", lesson.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lesson.kanjis.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvKanji;

        ViewHolder(View view) {
            super(view);
            tvKanji = view.findViewById(R.id.tv_kanji);
        }
    }
}
