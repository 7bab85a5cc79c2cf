/*
 * Binds a list of KanjiEntry objects to flashcard rows inflated from item_flashcard. The list is
 * held by reference, so a caller that changes it must notify the adapter. setIsBlur flips one flag
 * and rebinds every card, and onBindViewHolder reads that flag to hide or show the three answer
 * fields while the kanji itself stays visible.
 */
package com.cylerix.kanji2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylerix.kanji2.R;
import com.cylerix.kanji2.entry.KanjiEntry;

import java.util.List;

/**
 * One card per kanji, with its readings and meaning; blurring hides those on every card.
 */
public class FlashCardAdapter extends RecyclerView.Adapter<FlashCardAdapter.ViewHolder> {
    private Context context;
    private List<KanjiEntry> kanjis;
    private boolean isBlur;

    public FlashCardAdapter(Context context, List<KanjiEntry> kanjis) {
        this.context = context;
        this.kanjis = kanjis;
    }

    /**
     * Redraws all bound cards at once, because the flag applies to every row rather than to one
     * item.
     */
    public void setIsBlur(boolean isBlur) {
        this.isBlur = isBlur;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_flashcard, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        KanjiEntry kanji = kanjis.get(position);
        // INVISIBLE rather than GONE keeps each card's layout size, so toggling blur does not
        // shift the cards; visibility is set on every bind since a recycled holder would otherwise
        // keep its last state.
        int visibility = isBlur ? View.INVISIBLE : View.VISIBLE;
        holder.tvKanji.setText(kanji.kanji);
        holder.tvOnyomi.setText(kanji.onyomi);
        holder.tvOnyomi.setVisibility(visibility);
        holder.tvKunyomi.setText(kanji.kunyomi);
        holder.tvKunyomi.setVisibility(visibility);
        holder.tvMean.setText(kanji.mean);
        holder.tvMean.setVisibility(visibility);
    }

    @Override
    public int getItemCount() {
        return kanjis.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvKanji;
        TextView tvOnyomi;
        TextView tvKunyomi;
        TextView tvMean;

        ViewHolder(View view) {
            super(view);
            tvKanji = view.findViewById(R.id.tv_kanji);
            tvOnyomi = view.findViewById(R.id.tv_onyomi);
            tvKunyomi = view.findViewById(R.id.tv_kunyomi);
            tvMean = view.findViewById(R.id.tv_mean);
        }
    }
}
