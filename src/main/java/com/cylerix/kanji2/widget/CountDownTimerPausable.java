/*
 * Extends Android's CountDownTimer with pause and resume: the remaining millis are recorded on
 * every tick, and start() builds a fresh inner timer from that value. pause() and cancel() both
 * drop the inner timer, and only pause() sets the paused flag. cancel() keeps millisLeft, so a
 * later start() also goes on from where it stopped.
 */
package com.cylerix.kanji2.widget;

import android.os.CountDownTimer;

/**
 * A countdown that can be paused and started again with the time it had left.
 */
public abstract class CountDownTimerPausable {
    private final long interval;
    private long millisLeft;
    private CountDownTimer timer;
    private boolean paused = false;

    public CountDownTimerPausable(long millis, long interval) {
        this.millisLeft = millis;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Starts, or goes on after pause(), with the time left.
     */
    public CountDownTimerPausable start() {
        // Cancelling a running timer first stops two timers from ticking into the same callbacks.
        if (timer != null) timer.cancel();
        paused = false;
        timer = new CountDownTimer(millisLeft, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A pause between ticks resumes from the last reported value, so at most one
                // interval is lost.
                millisLeft = millisUntilFinished;
                CountDownTimerPausable.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Clearing timer makes a pause() after the end do nothing.
                millisLeft = 0;
                timer = null;
                CountDownTimerPausable.this.onFinish();
            }
        }.start();
        return this;
    }

    public void pause() {
        if (timer == null) return;
        timer.cancel();
        timer = null;
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void cancel() {
        if (timer != null) timer.cancel();
        timer = null;
        paused = false;
    }
}
