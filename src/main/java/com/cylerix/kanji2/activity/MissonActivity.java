/*
 * Runs a timed kanji quiz for one lesson. The lesson and the mission type arrive in the launching
 * intent. A background database task loads a list of kanji, and the lesson's own kanji are added
 * to it to fill a four-column tap grid. One question is asked per lesson kanji in shuffled order,
 * each with its own countdown, and the countdown running out counts as a wrong answer. answer
 * scores each tap and hands off to nextQuestion, which ends the round in success after the last
 * question or in failure after three misses. Replay restarts from start on the same loaded list.
 */
package com.cylerix.kanji2.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cylerix.kanji2.App;
import com.cylerix.kanji2.R;
import com.cylerix.kanji2.activity.base.SoundActivity;
import com.cylerix.kanji2.adapter.MissionKanjiAdapter;
import com.cylerix.kanji2.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.kanji2.entry.KanjiEntry;
import com.cylerix.kanji2.entry.LessonEntry;
import com.cylerix.kanji2.listener.OnChallengeAnswer;
import com.cylerix.kanji2.widget.CountDownTimerPausable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MissonActivity extends SoundActivity implements OnChallengeAnswer {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_question)
	TextView tvQuestion;
	@BindView(R.id.rcv)
	RecyclerView rcv;
	@BindView(R.id.pb)
	View pb;
	@BindView(R.id.progress)
	RoundCornerProgressBar progress;
	@BindView(R.id.iv_result)
	ImageView ivResult;
	@BindView(R.id.ln_result)
	LinearLayout lnResult;

	private MissionKanjiAdapter adapter;
	private LessonEntry lesson;
	private CountDownTimerPausable timer;
	List<KanjiEntry> kanjis;
	/**
	 * Lesson kanji in question order. position indexes into it and starts at -1, so the first
	 * nextQuestion moves to 0.
	 */
	List<KanjiEntry> runningList;

	KanjiEntry kanjiEntry;
	int position = 0;
	/**
	 * Misses in the current round. A timeout counts as one, and three end the round.
	 */
	int incorrect = 0;
	int mission;
	int extra;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lesson = (LessonEntry) getIntent().getSerializableExtra("lesson");
		// Mission 1 selects the first layout and database task. Any other value selects the second
		// pair.
		mission = getIntent().getIntExtra("mission", 1);
		// Extra milliseconds added to every question's countdown; it is 2000 when the intent
		// leaves it out.
		extra = getIntent().getIntExtra("extra", 2000);
		setContentView(mission == 1 ? R.layout.activity_mission : R.layout.activity_mission2);
		App.sendStatistics("mission", "type", "type_" + mission);
		init();
		setup();
	}

	private void init() {
		ButterKnife.bind(this);
	}

	private void setup() {
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		progress.setProgressBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
		progress.setProgressColor(ContextCompat.getColor(this, R.color.md_white_1000));
		progress.setMax(4000f);
		tvTitle.setText(lesson.title);
		getData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (timer != null) timer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (timer != null && timer.isPaused()) timer.start();
	}

	private void getData() {
		// The Handler is built on the thread running onCreate, so the result callback runs on that
		// thread and may touch views.
		DatabaseRequestAsyncTask task = new DatabaseRequestAsyncTask(this, new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				pb.setVisibility(View.GONE);
				// A missing result closes the screen, because every later step reads kanjis.
				if (msg == null || msg.obj == null) {
					Toast.makeText(MissonActivity.this, "Can't init data !", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					kanjis = (List<KanjiEntry>) msg.obj;
					// The lesson's kanji are appended so that each question's answer is among the
					// tappable entries.
					kanjis.addAll(lesson.kanjis);
					start();
				}
				return false;
			}
		}));
		task.setTask(mission == 1 ? 7 : 8);
		task.setData(lesson);
		task.execute();
	}

	private void start(){
		// After shuffling, the first 16 entries get challengeStatus 1. With fewer than 16 entries
		// the loop marks them all.
		Collections.shuffle(kanjis);
		int limit = 16;
		for (KanjiEntry entry : kanjis) {
			entry.challengeStatus = 1;
			limit--;
			if (limit == 0) break;
		}

		rcv.setLayoutManager(new GridLayoutManager(this, 4));
		adapter = new MissionKanjiAdapter(this, kanjis, this, mission);
		rcv.setAdapter(adapter);

		// A copy, so shuffling the question order leaves lesson.kanjis in its own order.
		runningList = new ArrayList<>(lesson.kanjis);
		Collections.shuffle(runningList);
		position = -1;
		incorrect = 0;
		adapter.setTouchable(true);
		lnResult.setVisibility(View.GONE);
		nextQuestion();
	}

	private void nextQuestion() {
		if (timer != null) timer.cancel();
		position++;
		// The misses are checked before the end of the list, so a third miss on the last question
		// ends in failure.
		if (incorrect == 3) {
			missionFail();
			return;
		}
		if (position == runningList.size()) {
			missionSuccess();
			return;
		}
		kanjiEntry = runningList.get(position);
		String question = kanjiEntry.getMissonQuestion(this, mission);
		// With no question text, position is stepped back and the same entry is retried after 100
		// ms. No countdown runs meanwhile, because it was cancelled at the top.
		if (question == null) {
			position--;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					nextQuestion();
				}
			}, 100);
			return;
		}
		tvQuestion.setText(format(question));
		// The countdown shrinks from extra + 4000 ms by up to 2000 ms over the round. With extra
		// 2000 and 10 questions, question 5 gets 6000 - round(5 * 200) = 5000 ms. The bar's
		// maximum gets the same value, which overrides the 4000 set in setup.
		progress.setMax(extra + 4000 - Math.round(position * (2000f / runningList.size())));
		timer = new CountDownTimerPausable(extra + 4000 - Math.round(position * (2000f / runningList.size())), 100) {
			@Override
			public void onTick(long l) {
				progress.setProgress(l);
			}

			@Override
			public void onFinish() {
				// Time running out is reported as answer(null), which always scores as wrong.
				progress.setProgress(0);
				answer(null);
			}
		}.start();
	}

	private void missionSuccess() {
		App.sendStatistics("mission_success", "type", "type_" + mission);
		adapter.setTouchable(false);
		ScaleAnimation animation = new ScaleAnimation(0, 1, 1, 1);
		animation.setDuration(300);
		ivResult.setImageResource(R.drawable.img_challenge_complete);
		lnResult.setVisibility(View.VISIBLE);
		ivResult.startAnimation(animation);
		playAssetSound("victory.mp3", false);
	}

	private void missionFail() {
		playAssetSound("game_over.mp3", false);
		App.sendStatistics("mission_fail", "type", "type_" + mission);
		adapter.setTouchable(false);
		ScaleAnimation animation = new ScaleAnimation(0, 1, 1, 1);
		animation.setDuration(300);
		ivResult.setImageResource(R.drawable.img_challenge_fail);
		lnResult.setVisibility(View.VISIBLE);
		ivResult.startAnimation(animation);
	}

	@OnClick(R.id.tv_replay)
	void replay() {
		start();
	}

	/**
	 * Keeps the text before the first slash, removes every parenthesised part and trims. For
	 * example, "ichi (one) / hitotsu" becomes "ichi".
	 */
	private String format(String request) {
		if (TextUtils.isEmpty(request)) return "";
		String text = request.split("/")[0];
		text = text.replaceAll("\\(.*?\\)", "");
		text = text.trim();
		return text;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home arrow finishes the activity, but the item is still passed to the superclass.
		if (item.getItemId() == android.R.id.home) finish();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void answer(KanjiEntry entry) {
		// The answer is correct only when a kanji was tapped and its id matches the one asked. A
		// null entry from the timer always fails.
		boolean correct = entry!=null && entry.id == kanjiEntry.id;
		// The grid is told about the kanji that was asked, not the one that was tapped.
		adapter.answer(kanjiEntry, correct);
		incorrect += !correct ? 1 : 0;
		playAssetSound(correct ? "right_answer.mp3" : "wrong_answer.mp3", false);
		nextQuestion();
	}
}
