/*
 * Picks a suggestion dialog to show, promoting another app or a Facebook page, and shows a
 * one-time rating prompt. getSuggest fetches suggestion data in the background and caches it in
 * suggestionEntry. suggest() reads that cache, throttles itself through lastTimeShowed, and makes
 * a weighted random choice among the eligible entries. Every dialog is kept in the shared
 * materialDialog field, and each show method dismisses the current dialog before building a new
 * one.
 */
package com.cylerix.kanji2.util.suggest;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cylerix.kanji2.entry.suggestion.AppSuggestionEntry;
import com.cylerix.kanji2.entry.suggestion.SuggestionEntry;
import com.cylerix.kanji2.restful.RestDataModel;
import com.cylerix.kanji2.restful.RestfulController;
import com.cylerix.kanji2.util.PrefUtil;
import com.cylerix.kanji2.util.RandomUtils;
import com.cylerix.kanji2.widget.RatingLayout;
import com.cylerix.kanji2.widget.SuggestLayout;

public class ApplicationIntroController {

    /**
     * Type codes matched against AppSuggestionEntry.type: app suggestions are skipped once that
     * package is installed, and Facebook suggestions are skipped once the click preference is set.
     */
    public static final int TYPE_APP = 1;
    public static final int TYPE_FB = 2;
    /**
     * Stays null until a fetch succeeds; a failed fetch keeps the previous value.
     */
    private static SuggestionEntry suggestionEntry;
    /**
     * Time in milliseconds of the last suggestion dialog; 0 means none has been shown yet, so the
     * first call passes the throttle.
     */
    public static long lastTimeShowed = 0;

    /**
     * The Handler is built on the calling thread's Looper, so this method must run on a thread
     * that has one, such as the main thread.
     */
    public static void getSuggest(final Context context) {
        RestfulController.info(context, PrefUtil.getString(context, "PORO_KANJI_N2_PREF_NAME_LANGUAGE_"), new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg == null || msg.obj == null) {
                    return false;
                }
                RestDataModel restDataModel = (RestDataModel) msg.obj;
                // Any status other than 1 is ignored and leaves the cache as it was.
                if (restDataModel.status != 1) {
                    return false;
                }
                suggestionEntry = (SuggestionEntry) restDataModel.data;
                return false;
            }
        }));
    }

    public static void suggest(Context context) {
        // The window is 5 * 60 * 1000 = 300000 ms, so after a dialog at time t, every call before
        // t + 300000 returns at once.
        if (lastTimeShowed >= (System.currentTimeMillis() - 5 * 60 * 1000)) {
            return;
        }
        // This call only starts a fetch and shows nothing; a later call uses the data once it has
        // arrived.
        if (suggestionEntry == null || suggestionEntry.app == null || suggestionEntry.appSuggestions == null || suggestionEntry.appSuggestions.size() == 0) {
            getSuggest(context);
            return;
        }

        // A higher introWeight makes showing more likely; with introWeight 30, any roll above 30
        // skips this call.
        if (RandomUtils.randInt(0, 100) > suggestionEntry.app.introWeight) {
            return;
        }

        // The skip test must match the second loop's exactly, otherwise rand could fall outside
        // the range the second loop walks through.
        int priorityTotal = 0;
        for (AppSuggestionEntry entry : suggestionEntry.appSuggestions) {
            if ((entry.type == TYPE_APP && isPackageInstalled(context, entry.appId)) ||
                    (entry.type == TYPE_FB && PrefUtil.getBoolean(context, "PORO_KANJI_N2_DEF_NAME_IS_FB_CLICK_"))) {
                continue;
            }
            priorityTotal += entry.introPriority;
        }

        // Reached when every entry is skipped or every remaining priority has dropped to 0.
        if (priorityTotal == 0) {
            return;
        }

        int rand = RandomUtils.randInt(0, priorityTotal - 1);
        for (AppSuggestionEntry entry : suggestionEntry.appSuggestions) {
            if ((entry.type == TYPE_APP && isPackageInstalled(context, entry.appId)) ||
                    (entry.type == TYPE_FB && PrefUtil.getBoolean(context, "PORO_KANJI_N2_DEF_NAME_IS_FB_CLICK_"))) {
                continue;
            }
            // Weighted pick: with priorities 4 and 2 (total 6), rand below 4 picks the first.
            // Otherwise rand minus 4 is checked against 2.
            if (rand < entry.introPriority) {
                if (entry.type == TYPE_APP) {
                    showApp(context, entry);
                }
                if (entry.type == TYPE_FB) {
                    showFb(context, entry);
                }
                lastTimeShowed = System.currentTimeMillis();
                // Integer halving takes a priority of 5 through 2, 1 and 0; at 0 the entry adds
                // nothing to the total and cannot be picked again until suggestionEntry is
                // replaced.
                entry.introPriority = entry.introPriority / 2;
                return;
            }
            rand -= entry.introPriority;
        }
    }

    /**
     * Only one dialog is tracked at a time; dissmisDialog closes it before any new dialog is
     * shown.
     */
    public static MaterialDialog materialDialog;


    private static void showFb(Context context, AppSuggestionEntry entry) {
        dissmisDialog();
        materialDialog = new MaterialDialog.Builder(context)
                .customView(new SuggestLayout(context, entry), false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .show();
    }

    /**
     * Static, so the rating prompt appears at most once while the class stays loaded, even if it
     * is never answered.
     */
    public static boolean isShowRated = false;
    /**
     * Returns true only when the dialog is shown. When isExit is true, the 5-minute throttle is
     * bypassed and cancelling finishes the activity, so context must then be an Activity. This
     * method does not update lastTimeShowed.
     */
    public static boolean showRating(Context context, boolean isExit) {
        if (PrefUtil.getBoolean(context, "PORO_KANJI_N2__PREF_NAME_RATED_MAIN") || isShowRated) {
            return false;
        }
        if (!isExit && lastTimeShowed >= (System.currentTimeMillis() - 5 * 60 * 1000)) {
            return false;
        }
        dissmisDialog();
        materialDialog = new MaterialDialog.Builder(context)
                .customView(new RatingLayout(context, isExit), false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (isExit) {
                            ((Activity)context).finish();
                        }
                    }
                })
                .show();
        isShowRated = true;

        return true;
    }

    private static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false.
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    static public void showApp(Context context, AppSuggestionEntry entry) {
        dissmisDialog();
        materialDialog = new MaterialDialog.Builder(context)
                .customView(new SuggestLayout(context, entry), false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .show();
    }

    /**
     * Any exception from dismissing, for example when the dialog's window is already gone, is
     * ignored.
     */
    static public void dissmisDialog() {
        try {
            if (materialDialog != null && materialDialog.isShowing()) {
                materialDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
