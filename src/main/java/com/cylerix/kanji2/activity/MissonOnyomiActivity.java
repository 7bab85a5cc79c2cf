/*
 * Runs a timed quiz that groups kanji by onyomi for one lesson. A database task loads kanji and
 * the lesson's kanji are appended. The shuffled list fills a four-column grid, while OnyomiGroup
 * builds groups from its first 16 entries. Each group shows its onyomi text and asks for every
 * kanji that belongs to it, under a countdown scaled by the group's size. A group is cleared when
 * correctGroup reaches its count, and the next group starts a second later. Clearing all groups is
 * success; three misses or a timeout end the round in failure at once.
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
import com.cylerix.kanji2.entry.OnyomiGroup;
import com.cylerix.kanji2.listener.OnChallengeAnswer;
import com.cylerix.kanji2.widget.CountDownTimerPausable;
import com.cylerix.kanji2.widget.MissionResultLayout;

import java.util.Collections;
import java.util.List;

public class MissonOnyomiActivity extends SoundActivity implements OnChallengeAnswer {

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
	@BindView(R.id.mission_result)
	MissionResultLayout missionResultLayout;
	@BindView(R.id.tv_hint)
	TextView tvHint;

	private MissionKanjiAdapter adapter;
	private LessonEntry lesson;
	private CountDownTimerPausable timer;
	List<KanjiEntry> kanjis;

	/**
	 * Groups in question order. currentGroup indexes into it and starts at -1, so the first
	 * nextQuestion moves to 0.
	 */
	List<OnyomiGroup> groups;

	int currentGroup = 0;
	int incorrect = 0;
	/**
	 * Correct taps within the current group. It is reset for each new group and compared against
	 * the group's count.
	 */
	int correctGroup = 0;
	int extra;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lesson = (LessonEntry) getIntent().getSerializableExtra("lesson");
		// Extra milliseconds per question; it is 2000 when the intent leaves it out.
		extra = getIntent().getIntExtra("extra", 2000);
		setContentView(R.layout.activity_mission_onyomi);
		App.sendStatistics("mission", "type", "type_3");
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
		DatabaseRequestAsyncTask task = new DatabaseRequestAsyncTask(this, new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				pb.setVisibility(View.GONE);
				// A missing result closes the screen, because start reads kanjis.
				if (msg == null || msg.obj == null) {
					Toast.makeText(MissonOnyomiActivity.this, "Can't init data !", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					kanjis = (List<KanjiEntry>) msg.obj;
					kanjis.addAll(lesson.kanjis);
					start();
				}
				return false;
			}
		}));
		task.setTask(9);
		task.setData(lesson);
		task.execute();
	}

	private void start(){
		Collections.shuffle(kanjis);
		// Groups come from the first 16 shuffled entries, or from the whole list when it holds
		// exactly 16. The grid still gets the full list.
		groups = OnyomiGroup.generate(kanjis.size() == 16 ? kanjis : kanjis.subList(0,16));
		Collections.shuffle(groups);
		rcv.setLayoutManager(new GridLayoutManager(this, 4));
		adapter = new MissionKanjiAdapter(this, kanjis, this, 3);
		rcv.setAdapter(adapter);
		currentGroup = -1;
		incorrect = 0;
		correctGroup = 0;
		adapter.setTouchable(true);
		lnResult.setVisibility(View.GONE);
		nextQuestion();
	}

	private void nextQuestion() {
		currentGroup++;
		// Passing the last group means every group was cleared, so the round ends in success.
		if (currentGroup == groups.size()) {
			missionSuccess();
			return;
		}
		correctGroup = 0;
		adapter.reset();
		// A group of one uses its own hint string. Larger groups get their count filled into the
		// other hint string.
		tvHint.setText(groups.get(currentGroup).count() == 1 ? getString(R.string.text_mission_onyomit_hint_1) :  getString(R.string.text_mission_onyomi_hint, groups.get(currentGroup).count() + ""));
		String onyomi = groups.get(currentGroup).onyomi;
		missionResultLayout.setup(groups.get(currentGroup).count());
		tvQuestion.setText(format(onyomi));
		// A group's time is extra + 6000 ms, reduced by up to 6000 ms over the round and then
		// multiplied by the group size. With extra 2000 and 4 groups, a 3-kanji group at
		// currentGroup 2 gets (8000 - round(2 * 1500)) * 3 = 15000 ms.
		long time = (extra + 6000 - Math.round(currentGroup * (6000f / groups.size()))) * groups.get(currentGroup).count();
		progress.setMax(time);
		// Nothing cancels here, so answer must already have stopped the previous countdown before
		// this runs.
		timer = new CountDownTimerPausable(time, 100) {
			@Override
			public void onTick(long l) {
				progress.setProgress(l);
			}

			@Override
			public void onFinish() {
				progress.setProgress(0);
				// A timeout arrives as answer(null), which ends the round in failure.
				answer(null);
			}
		}.start();
	}

	private void missionSuccess() {
		App.sendStatistics("mission_success", "type", "type_3");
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
		App.sendStatistics("mission_fail", "type", "type_3");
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
	 * Keeps only the text before the first slash, with parenthesised parts removed and the result
	 * trimmed.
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
		if (item.getItemId() == android.R.id.home) finish();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void answer(KanjiEntry entry) {
		// A tap is correct when the current group accepts the kanji. A null entry from the timer
		// never is.
		boolean correct = entry!=null && groups.get(currentGroup).isCorrect(entry);
		if (correct) missionResultLayout.correct();
		incorrect += !correct ? 1 : 0;
		correctGroup += correct ? 1 : 0;
		playAssetSound(correct ? "right_answer.mp3" : "wrong_answer.mp3", false);
		// Failure is checked before the grid is updated, so the grid never marks the third wrong
		// tap or a timeout. The timer is cancelled so that it cannot call answer again.
		if (incorrect == 3 || entry == null) {
			missionFail();
			if (timer != null) timer.cancel();
			return;
		}
		adapter.answer(entry, correct);
		// Once the group's correct taps reach its count, the timer stops and the next group starts
		// after 1000 ms.
		if (currentGroup < 0 || correctGroup >= groups.get(currentGroup).count()) {
			if (timer != null) timer.cancel();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					nextQuestion();
				}
			}, 1000);
		}
	}
}
