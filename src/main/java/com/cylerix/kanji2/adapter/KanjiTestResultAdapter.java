/*
 * Lists tested kanji in cells inflated from item_test_result. Nothing here starts a screen: a tap
 * hands the cell's KanjiEntry to the OnTestResultAction given at construction, which in
 * TestActivity opens KanjiDetailActivity with the kanji and its lesson.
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
import com.cylerix.kanji2.listener.OnTestResultAction;

import java.util.List;

/**
 * The result grid: one cell per tested kanji; a tap opens its detail.
 */
public class KanjiTestResultAdapter extends RecyclerView.Adapter<KanjiTestResultAdapter.ViewHolder> {
    private Context mContext;
    private List<KanjiEntry> mKanjis;
    private OnTestResultAction onTestResultAction;

    public KanjiTestResultAdapter(Context context, List<KanjiEntry> kanjis, OnTestResultAction onTestResultAction) {
        mContext = context;
        mKanjis = kanjis;
        this.onTestResultAction = onTestResultAction;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_test_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The entry is final so the click listener set below captures this position's kanji; the
        // listener is replaced on each bind, so a recycled cell reports its new entry.
        final KanjiEntry entry = mKanjis.get(position);
        holder.tvKanji.setText(entry.kanji);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTestResultAction.goDetailKanji(entry);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list may hold the same kanji more than once, giving one cell for each.
        return mKanjis.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvKanji;

        ViewHolder(View itemView) {
            super(itemView);
            tvKanji = itemView.findViewById(R.id.tv_kanji);
        }
    }
}
