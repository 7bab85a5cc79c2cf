/*
 * Stand-in for MaterialShowcaseView's sequence (not served): shows its items one at a time, each
 * after the configured delay, and a sequence id only once per install.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    private final Activity activity;
    private final String sequenceId;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();
    private OnSequenceItemDismissedListener listener;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public void addSequenceItem(View target, String content, String dismissText) {
        items.add(new MaterialShowcaseView(activity, target, content, dismissText));
    }

    public void setOnItemDismissedListener(OnSequenceItemDismissedListener listener) {
        this.listener = listener;
    }

    // A sequence id is shown once: starting it marks it done.
    public void start() {
        // Marks the id done as soon as it starts, so leaving partway skips the rest next time,
        // unlike the library, which stores the position reached and resumes there.
        SharedPreferences prefs = activity.getSharedPreferences("material_showcaseview", Context.MODE_PRIVATE);
        if (prefs.getBoolean(sequenceId, false)) return;
        prefs.edit().putBoolean(sequenceId, true).apply();
        show(0);
    }

    private void show(final int position) {
        if (position >= items.size()) return;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                items.get(position).show(MaterialShowcaseSequence.this, position);
            }
        }, config.delay);
    }

    void dismissed(MaterialShowcaseView view, int position) {
        if (listener != null) listener.onDismiss(view, position);
        show(position + 1);
    }

    public interface OnSequenceItemDismissedListener {
        void onDismiss(MaterialShowcaseView view, int position);
    }
}
