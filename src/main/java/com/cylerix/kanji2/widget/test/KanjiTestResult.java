/*
 * Shows the end of a test: a score line of correct out of num, and a four-column grid of the
 * tested kanji through KanjiTestResultAdapter. A percentage score is sent as a statistic when the
 * view is built, and the restart button forwards to the action's restart.
 */
package com.cylerix.kanji2.widget.test;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji2.App;
import com.cylerix.kanji2.R;
import com.cylerix.kanji2.adapter.KanjiTestResultAdapter;
import com.cylerix.kanji2.entry.KanjiEntry;
import com.cylerix.kanji2.listener.OnTestResultAction;

import java.util.List;

public class KanjiTestResult extends LinearLayout {
    private Context mContext;
    private View view;
    private List<KanjiEntry> mKanjis;
    private OnTestResultAction onTestResultAction;
    private int num;
    private int correct;

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.tv_result)
    TextView tvResult;

    public KanjiTestResult(Context context, List<KanjiEntry> mKanjis, OnTestResultAction onTestResultAction, int num, int correct) {
        super(context);
        this.mContext = context;
        this.mKanjis = mKanjis;
        this.onTestResultAction = onTestResultAction;
        this.num = num;
        this.correct = correct;

        // The percentage is rounded: 7 of 9 gives 77.8, which is sent as 78%. With num and correct
        // both 0 the float division gives NaN, which Math.round turns into 0.
        int percent = Math.round(correct * 100.0F / num);
        App.sendStatistics("test_result", "percent", percent + "%");
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        init();
        setup();
    }

    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_test_result, this);
        ButterKnife.bind(this, view);
    }

    private void setup() {
        rcv.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The adapter is handed the same OnTestResultAction instance that restart uses.
        rcv.setAdapter(new KanjiTestResultAdapter(mContext, mKanjis, onTestResultAction));
        // The counts are passed as strings to fill the text_test_result format.
        tvResult.setText(mContext.getString(R.string.text_test_result, "" + correct, "" + num));
    }

    @OnClick(R.id.cdr_restart)
    void restart() {
        onTestResultAction.restart();
    }

}
