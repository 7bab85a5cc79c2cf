/*
 * Callback for test result actions: restart, or open one kanji's detail.
 */
package com.cylerix.kanji2.listener;

import com.cylerix.kanji2.entry.KanjiEntry;

public interface OnTestResultAction {
    void restart();
    void goDetailKanji(KanjiEntry kanji);
}
