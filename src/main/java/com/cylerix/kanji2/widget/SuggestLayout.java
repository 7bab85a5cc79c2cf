/*
 * Shows one suggestion entry as a card. The entry's type picks the layout, the title and HTML
 * description are filled in, and Glide loads the banner from a URL built by Config. Type 1 entries
 * point to a store app id and type 2 entries to a Facebook page. Every tap dismisses the dialog
 * held by ApplicationIntroController, and the install tap also logs a statistic and opens the
 * store or the page.
 */
package com.cylerix.kanji2.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji2.App;
import com.cylerix.kanji2.GlideApp;
import com.cylerix.kanji2.R;
import com.cylerix.kanji2.common.Config;
import com.cylerix.kanji2.entry.suggestion.AppSuggestionEntry;
import com.cylerix.kanji2.util.PrefUtil;
import com.cylerix.kanji2.util.suggest.ApplicationIntroController;

import java.net.MalformedURLException;
import java.net.URL;

public class SuggestLayout extends LinearLayout {
    private View view;
    private Context mContext;
    private AppSuggestionEntry app;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public SuggestLayout(Context context, AppSuggestionEntry app) {
        super(context);
        this.app = app;
        this.mContext = context;
        init();
        setup();
    }

    void init() {
        // Type 1 uses layout_suggest, and every other type gets layout_suggest_fb.
        view = LayoutInflater.from(mContext).inflate(app.type == 1 ? R.layout.layout_suggest : R.layout.layout_suggest_fb, this);
        ButterKnife.bind(this, view);
    }

    void setup() {
        tvTitle.setText(app.name);
        // Html.fromHtml renders any tags in the description as styled text.
        tvDescription.setText(Html.fromHtml(app.description));

        try {
            // Loading is skipped for a restricted context. A banner string that does not form a
            // valid URL is logged and the image stays empty.
            if (!mContext.isRestricted()) {
                GlideApp.with(mContext).load(new URL(Config.getImageUrl(mContext, app.banner))).into(ivBanner);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Statistics use the entry's app id for type 1 and a fixed id for every other type.
        App.sendStatistics("show", "app", app.type == 1 ? app.appId : "com.cylerix.fb");
    }

    @OnClick(R.id.iv_cancel)
    void cancel() {
        ApplicationIntroController.dissmisDialog();
    }

    @OnClick(R.id.cdr_install)
    void click() {
        ApplicationIntroController.dissmisDialog();
        App.sendStatistics("click", "app", app.type == 1 ? app.appId : "com.cylerix.fb");
        // The two type checks are independent, so a type other than 1 or 2 only dismisses the
        // dialog and logs the click.
        if (app.type == 1) {
            try {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.appId)));
            } catch (ActivityNotFoundException anfe) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.appId)));
            }
        }

        if (app.type == 2) {
            // The flag is recorded before any launch is tried.
            PrefUtil.save(mContext, "PORO_KANJI_N2_DEF_NAME_IS_FB_CLICK_", true);
            try {
                // If starting the Facebook intent throws, app.data is opened as a URL instead.
                Intent fbIntent = getOpenFacebookIntent(mContext, app.appId);
                mContext.startActivity(fbIntent);
            } catch (Exception e) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.data));
                mContext.startActivity(webIntent);
            }
        }

    }

    public static Intent getOpenFacebookIntent(Context context, String pageId) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(pageId));
        }
    }
}
