/*
 * Callback that reports whether an answer was correct.
 */
package com.cylerix.kanji2.listener;

public interface OnAnswer {
    void answer(boolean isCorrect);
}
