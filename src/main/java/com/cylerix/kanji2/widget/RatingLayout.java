/*
 * Inflates a rating prompt into this layout and wires its three taps. Cancel closes the dialog
 * held by ApplicationIntroController, and rating stores a preference flag and opens the store page
 * for this app's own package. Feedback opens an email chooser. A show statistic is sent once on
 * construction. When built with isBackpress true, cancel and rating also finish the hosting
 * Activity.
 */
package com.cylerix.kanji2.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji2.App;
import com.cylerix.kanji2.R;
import com.cylerix.kanji2.util.PrefUtil;
import com.cylerix.kanji2.util.suggest.ApplicationIntroController;

public class RatingLayout extends LinearLayout {
    private Context mContext;
    private View view;
    /**
     * When true, checkFinish finishes the host Activity after cancel or rating.
     */
    private boolean isBackpress;

    public RatingLayout(Context context, boolean isBackpress) {
        super(context);
        mContext = context;
        this.isBackpress = isBackpress;
        init();
        setup();
    }

    void init() {
        // Inflating with this as the root attaches the layout as children, and the bind call then
        // wires the @OnClick methods through RatingLayout_ViewBinding.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_rating, this);
        ButterKnife.bind(this, view);
    }

    void setup() {
        App.sendStatistics("show", "app", "com.cylerix.rating");
    }

    @OnClick(R.id.iv_cancel)
    void cancel() {
        ApplicationIntroController.dissmisDialog();
        checkFinish();
    }

    /**
     * Any exception, such as a ClassCastException when the context is not an Activity, is ignored,
     * so the dialog has already closed either way.
     */
    private void checkFinish() {
        try {
            if (isBackpress) {
                ((Activity) mContext).finish();
            }
        } catch (Exception e) {
            //DO NOTHING
        }
    }

    @OnClick(R.id.cdr_rating)
    void rating() {
        // The flag is saved before the store is opened, so it is set even if no store intent can
        // start.
        PrefUtil.save(mContext, "PORO_KANJI_N2__PREF_NAME_RATED_MAIN", true);
        ApplicationIntroController.dissmisDialog();
        App.sendStatistics("click", "app", "com.cylerix.rating");
        String appPackageName = mContext.getPackageName();
        try {
            // The market: scheme is tried first; if no app handles it, the same package id is
            // opened as a web store URL instead.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        checkFinish();
    }

    @OnClick(R.id.cdr_feedback)
    void feedback() {
        // Unlike the other handlers, feedback leaves the dialog open and never finishes the
        // Activity. The message/rfc822 type limits the chooser to mail apps.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mContext.getString(R.string.admin_email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.text_feed_suggest_mail, mContext.getString(R.string.app_name)));
        emailIntent.setType("message/rfc822");
        mContext.startActivity(Intent.createChooser(emailIntent, mContext.getString(R.string.text_choose_email_app)));
    }
}
