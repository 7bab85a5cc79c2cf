/*
 * Draws a challenge grid of up to 16 KanjiEntry cells from item_mission_kanji, keeping each cell's
 * state in the entry's own challengeStatus field, which answer and reset change before asking for
 * a redraw. A tap reaches the OnChallengeAnswer only after setTouchable(true) and only while the
 * cell is in play, so once answer marks a cell, further taps on it are ignored until reset.
 */
package com.cylerix.kanji2.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylerix.kanji2.R;
import com.cylerix.kanji2.entry.KanjiEntry;
import com.cylerix.kanji2.listener.OnChallengeAnswer;

import java.util.List;

/**
 * The challenge grid: one cell per kanji of the first 16 entries. A cell's state is its entry's
 * challengeStatus: 0 not in play, 1 in play, 2 answered right, 3 answered wrong.
 */
public class MissionKanjiAdapter extends RecyclerView.Adapter<MissionKanjiAdapter.ViewHolder> {
    public static final int IN_PLAY = 1;
    public static final int RIGHT = 2;
    public static final int WRONG = 3;

    private Context mContext;
    private List<KanjiEntry> mKanjis;
    private OnChallengeAnswer onChallengeAnswer;
    /**
     * False at start, so taps do nothing until the owner enables them.
     */
    private boolean touchable = false;

    public MissionKanjiAdapter(Context context, List<KanjiEntry> kanjis, OnChallengeAnswer onChallengeAnswer, int mission) {
        mContext = context;
        mKanjis = kanjis;
        this.onChallengeAnswer = onChallengeAnswer;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Marks the cell of that entry right or wrong and takes it out of play.
     */
    public void answer(KanjiEntry entry, boolean correct) {
        // Only the first 16 entries are searched, and every one with a matching id is marked, so
        // duplicates of a kanji in the grid change together.
        for (int i = 0; i < getItemCount(); i++) {
            KanjiEntry item = mKanjis.get(i);
            if (item.id == entry.id) {
                item.challengeStatus = correct ? RIGHT : WRONG;
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Puts every cell back in play.
     */
    public void reset() {
        // Entries past the 16th keep their status; with 20 entries only indices 0 to 15 become
        // IN_PLAY.
        for (int i = 0; i < getItemCount(); i++) mKanjis.get(i).challengeStatus = IN_PLAY;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mission_kanji, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final KanjiEntry entry = mKanjis.get(position);
        holder.tvKanji.setText(entry.kanji);
        int color;
        switch (entry.challengeStatus) {
            case IN_PLAY:
                color = R.color.md_white_1000;
                break;
            case RIGHT:
                color = R.color.colorCorrect;
                break;
            case WRONG:
                color = R.color.colorIncorrect;
                break;
            // Status 0, which every new KanjiEntry starts with, falls here and shows a grey cell.
            default:
                color = R.color.md_blue_grey_300;
                break;
        }
        holder.card.setCardBackgroundColor(ContextCompat.getColor(mContext, color));
        // Only in-play cells keep primary text on white; the coloured states get white text.
        holder.tvKanji.setTextColor(ContextCompat.getColor(mContext, entry.challengeStatus == IN_PLAY ? R.color.colorPrimary : R.color.md_white_1000));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (touchable && entry.challengeStatus == IN_PLAY) onChallengeAnswer.answer(entry);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The cap fixes the grid at 16 cells at most: 20 entries give 16 cells, 10 entries give
        // 10.
        return Math.min(16, mKanjis.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        TextView tvKanji;

        ViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView;
            tvKanji = itemView.findViewById(R.id.tv_kanji);
        }
    }
}
