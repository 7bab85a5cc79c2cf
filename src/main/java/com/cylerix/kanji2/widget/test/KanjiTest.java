/*
 * Builds one multiple-choice question about the kanji at a given position in a list. Construction
 * starts a database task that loads that kanji's examples. When the handler receives them, setup
 * picks a random question type and a random slot for the right choice, inflates the matching
 * layout and fills in the question and four choices. Types 1 to 4 ask about kanji fields and use
 * three other kanji as distractors. Types 5 to 8 ask about example fields and use four shuffled
 * examples. The first tap on a choice locks the question, colours the result and reports it to
 * OnAnswer.
 */
package com.cylerix.kanji2.widget.test;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji2.R;
import com.cylerix.kanji2.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.kanji2.entry.ExampleEntry;
import com.cylerix.kanji2.entry.KanjiEntry;
import com.cylerix.kanji2.listener.OnAnswer;
import com.cylerix.kanji2.util.RandomUtils;

import java.util.Collections;
import java.util.List;

public class KanjiTest extends LinearLayout {
    private Context mContext;
    private View view;
    private List<KanjiEntry> mKanjis;
    private int position;
    KanjiEntry answer;
    List<ExampleEntry> examples;
    @BindView(R.id.tv_A)
    TextView tvA;
    @BindView(R.id.tv_B)
    TextView tvB;
    @BindView(R.id.tv_C)
    TextView tvC;
    @BindView(R.id.tv_D)
    TextView tvD;
    @BindView(R.id.tv_question)
    TextView tvQuestion;

    /**
     * Slot 1 to 4 (A to D) that holds the right choice. Set in setup and read by showData, answer
     * and doAnswer.
     */
    private int correctAnswer;
    /**
     * Question kind 1 to 8. It selects the layout and which fields getPrompt and getChoice read.
     */
    private int type;
    private OnAnswer onAnswer;

    /**
     * Set by the first tap so that later taps are ignored.
     */
    private boolean isAnswer = false;

    public KanjiTest(Context context, List<KanjiEntry> mKanjis, int position, OnAnswer onAnswer) {
        super(context);
        this.mContext = context;
        this.mKanjis = mKanjis;
        this.position = position;
        this.onAnswer = onAnswer;
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        init();
    }

    private void init() {
        // The tested kanji must be read before getExample, because the query uses its id.
        answer = mKanjis.get(position);
        getExample();
    }

    private void setup() {
        correctAnswer = RandomUtils.randInt(1, 4);
        // Example types 5 to 8 can only be drawn when at least four examples loaded, since the
        // example branch below reads indices 0 to 3. With fewer, the range stops at 4.
        type = RandomUtils.randInt(1, examples.size() >= 4 ? 8 : 4);

        // Redraws a kanji type whose prompt or right choice would be empty for this kanji, for
        // example type 4 when onyomi is empty. Example types skip this check.
        while (type <= 4 && (TextUtils.isEmpty(getPrompt(answer)) || TextUtils.isEmpty(getChoice(answer)))) {
            type = RandomUtils.randInt(1, examples.size() >= 4 ? 8 : 4);
        }

        // Types 2 and 5 share layout_test2, and types 3, 7 and 8 share layout_test3.
        int res = R.layout.layout_test2;

        switch (type) {
            case 1:
                res = R.layout.layout_test5;
                break;

            case 2:
                res = R.layout.layout_test2;
                break;

            case 3:
                res = R.layout.layout_test3;
                break;

            case 4:
                res = R.layout.layout_test;
                break;

            case 5:
                res = R.layout.layout_test2;
                break;

            case 6:
                res = R.layout.layout_test4;
                break;

            case 7:
                res = R.layout.layout_test3;
                break;

            case 8:
                res = R.layout.layout_test3;
                break;

            default:
                res = R.layout.layout_test;
                break;
        }

        // Inflation and binding happen only after the examples arrive, so the TextView fields stay
        // null until then.
        view = LayoutInflater.from(mContext).inflate(res, this);
        ButterKnife.bind(this, view);

        if (type <= 4) {
            KanjiEntry answer1, answer2, answer3;

            // Each distractor is redrawn until its id differs from the answer and from earlier
            // distractors and its choice text is not empty, so the four choices come from four
            // different kanji.
            answer1 = mKanjis.get(RandomUtils.randInt(0, mKanjis.size() - 1));
            while (answer1.id == answer.id || TextUtils.isEmpty(getChoice(answer1))) {
                answer1 = mKanjis.get(RandomUtils.randInt(0, mKanjis.size() - 1));
            }

            answer2 = mKanjis.get(RandomUtils.randInt(0, mKanjis.size() - 1));
            while (answer2.id == answer.id || answer2.id == answer1.id || TextUtils.isEmpty(getChoice(answer2))) {
                answer2 = mKanjis.get(RandomUtils.randInt(0, mKanjis.size() - 1));
            }

            answer3 = mKanjis.get(RandomUtils.randInt(0, mKanjis.size() - 1));
            while (answer3.id == answer.id || answer3.id == answer1.id || answer3.id == answer2.id || TextUtils.isEmpty(getChoice(answer3))) {
                answer3 = mKanjis.get(RandomUtils.randInt(0, mKanjis.size() - 1));
            }
            showData(answer, answer1, answer2, answer3);
        } else {
            // The shuffle puts a random example first. That example becomes the question, and the
            // next three become its distractors.
            Collections.shuffle(examples);
            showData(examples.get(0), examples.get(1), examples.get(2), examples.get(3));
        }


    }

    private void getExample() {
        // The Handler takes the constructing thread's Looper, so the callback and setup run on
        // that thread. A message with no obj leaves the view empty.
        DatabaseRequestAsyncTask async = new DatabaseRequestAsyncTask(mContext, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg == null || msg.obj == null)
                    return false;
                examples = (List<ExampleEntry>) msg.obj;
                setup();
                return false;
            }
        }));
        // loads the examples of the kanji being tested
        async.setTask(3);
        async.setData(answer.id);
        async.execute();
    }

    private void showData(KanjiEntry answer, KanjiEntry answer1, KanjiEntry answer2, KanjiEntry answer3) {
        tvQuestion.setText(getPrompt(answer));
        // The right choice takes the slot named by correctAnswer, and the distractor normally
        // there moves to A. For example, 3 puts answer in C and answer2 in A, while answer1 and
        // answer3 keep B and D.
        switch (correctAnswer) {
            case 1:
                tvA.setText(getChoice(answer));
                tvB.setText(getChoice(answer1));
                tvC.setText(getChoice(answer2));
                tvD.setText(getChoice(answer3));
                break;

            case 2:
                tvB.setText(getChoice(answer));
                tvA.setText(getChoice(answer1));
                tvC.setText(getChoice(answer2));
                tvD.setText(getChoice(answer3));
                break;

            case 3:
                tvC.setText(getChoice(answer));
                tvB.setText(getChoice(answer1));
                tvA.setText(getChoice(answer2));
                tvD.setText(getChoice(answer3));
                break;

            case 4:
                tvD.setText(getChoice(answer));
                tvB.setText(getChoice(answer1));
                tvC.setText(getChoice(answer2));
                tvA.setText(getChoice(answer3));
                break;
        }
    }

    /**
     * Same slot swapping as the kanji version, but reading example fields.
     */
    private void showData(ExampleEntry answer, ExampleEntry answer1, ExampleEntry answer2, ExampleEntry answer3) {
        tvQuestion.setText(getPrompt(answer));
        switch (correctAnswer) {
            case 1:
                tvA.setText(getChoice(answer));
                tvB.setText(getChoice(answer1));
                tvC.setText(getChoice(answer2));
                tvD.setText(getChoice(answer3));
                break;

            case 2:
                tvB.setText(getChoice(answer));
                tvA.setText(getChoice(answer1));
                tvC.setText(getChoice(answer2));
                tvD.setText(getChoice(answer3));
                break;

            case 3:
                tvC.setText(getChoice(answer));
                tvB.setText(getChoice(answer1));
                tvA.setText(getChoice(answer2));
                tvD.setText(getChoice(answer3));
                break;

            case 4:
                tvD.setText(getChoice(answer));
                tvB.setText(getChoice(answer1));
                tvC.setText(getChoice(answer2));
                tvA.setText(getChoice(answer3));
                break;
        }
    }

    /**
     * Type 5 asks word for meaning, 6 meaning for word, 7 word for hiragana and 8 hiragana for
     * word; any other type gives empty text.
     */
    private String getPrompt(ExampleEntry entry) {
        switch (type) {
            case 5:
                return format(entry.word);

            case 6:
                return format(entry.mean);

            case 7:
                return format(entry.word);

            case 8:
                return format(entry.hiragana);

        }
        return "";
    }

    private String getChoice(ExampleEntry entry) {
        switch (type) {
            case 5:
                return format(entry.mean);

            case 6:
                return format(entry.word);

            case 7:
                return format(entry.hiragana);

            case 8:
                return format(entry.word);

        }
        return "";
    }

    /**
     * Type 1 asks meaning for kanji, 2 kanji for meaning, 3 kanji for onyomi and 4 onyomi for
     * kanji; any other type gives empty text.
     */
    private String getPrompt(KanjiEntry entry) {
        switch (type) {

            case 1:
                return format(entry.mean);

            case 2:
                return format(entry.kanji);

            case 3:
                return format(entry.kanji);

            case 4:
                return format(entry.onyomi);

        }
        return "";
    }

    private String getChoice(KanjiEntry entry) {
        switch (type) {

            case 1:
                return format(entry.kanji);

            case 2:
                return format(entry.mean);

            case 3:
                return format(entry.onyomi);

            case 4:
                return format(entry.kanji);

        }
        return "";
    }

    /**
     * Keeps the part before the first slash and removes each bracketed part. For example, "water
     * (noun)/liquid" gives "water", and null or empty input gives empty text.
     */
    private String format(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        s = s.split("/")[0];
        s = s.replaceAll("\\(.*?\\)", "").trim();
        return s;
    }

    @OnClick({R.id.tv_A, R.id.tv_B, R.id.tv_C, R.id.tv_D})
    void answer(TextView view) {
        if (isAnswer) {
            return;
        }

        isAnswer = true;
        // The initial true is kept only if the id matches none of the four cases, which the bound
        // ids rule out.
        boolean isTrue = true;

        switch (view.getId()) {
            case R.id.tv_A:
                isTrue = correctAnswer == 1;
                doAnswer(view, isTrue);
                break;

            case R.id.tv_B:
                isTrue = correctAnswer == 2;
                doAnswer(view, isTrue);
                break;

            case R.id.tv_C:
                isTrue = correctAnswer == 3;
                doAnswer(view, isTrue);
                break;

            case R.id.tv_D:
                isTrue = correctAnswer == 4;
                doAnswer(view, isTrue);
                break;
        }
    }

    void doAnswer(TextView tv, boolean isTrue) {
        // On a wrong pick the text of the right choice takes the correct colour, so it is shown.
        if (!isTrue) {
            switch (correctAnswer) {
                case 1:
                    tvA.setTextColor(ContextCompat.getColor(getContext(), R.color.colorCorrect));
                    break;

                case 2:
                    tvB.setTextColor(ContextCompat.getColor(getContext(), R.color.colorCorrect));
                    break;

                case 3:
                    tvC.setTextColor(ContextCompat.getColor(getContext(), R.color.colorCorrect));
                    break;

                case 4:
                    tvD.setTextColor(ContextCompat.getColor(getContext(), R.color.colorCorrect));
                    break;
            }
        }

        // The tapped choice gets a correct or incorrect background, and the result reaches
        // OnAnswer once per question.
        tv.setBackgroundColor(ContextCompat.getColor(getContext(), isTrue ? R.color.colorCorrect : R.color.colorIncorrect));
        onAnswer.answer(isTrue);
    }

}
