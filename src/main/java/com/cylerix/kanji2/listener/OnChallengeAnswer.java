/*
 * Callback that receives a KanjiEntry as a challenge answer.
 */
package com.cylerix.kanji2.listener;

import com.cylerix.kanji2.entry.KanjiEntry;

public interface OnChallengeAnswer {
    void answer(KanjiEntry kanji);
}
