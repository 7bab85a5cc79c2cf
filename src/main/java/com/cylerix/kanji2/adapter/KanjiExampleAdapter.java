/*
 * Binds a list of ExampleEntry objects to rows inflated from item_example, one row per entry in
 * list order. The list is kept by reference, so the row count follows its current size and the
 * caller must notify the adapter after changing it.
 */
package com.cylerix.kanji2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylerix.kanji2.R;
import com.cylerix.kanji2.entry.ExampleEntry;

import java.util.List;

/**
 * One row per example word: the word, its hiragana and its meaning.
 */
public class KanjiExampleAdapter extends RecyclerView.Adapter<KanjiExampleAdapter.ViewHolder> {
    private Context context;
    private List<ExampleEntry> examples;

    public KanjiExampleAdapter(Context context, List<ExampleEntry> examples) {
        this.context = context;
        this.examples = examples;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_example, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All three text fields are set on every bind, so a recycled row never keeps text from an
        // earlier example.
        ExampleEntry example = examples.get(position);
        holder.tvWord.setText(example.word);
        holder.tvHiragana.setText(example.hiragana);
        holder.tvMean.setText(example.mean);
    }

    @Override
    public int getItemCount() {
        return examples.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvWord;
        TextView tvHiragana;
        TextView tvMean;

        /**
         * The views are found once per holder here, not on each bind.
         */
        ViewHolder(View view) {
            super(view);
            tvWord = view.findViewById(R.id.tv_word);
            tvHiragana = view.findViewById(R.id.tv_hiragana);
            tvMean = view.findViewById(R.id.tv_mean);
        }
    }
}
