/*
 * Robolectric tests for the rating prompt on the main screen and the app suggestion dialog on the
 * lesson screen, answered by a local HTTP server that install puts in place of Config.serverUrl.
 * Requests whose path ends in "info" get the current info text with the current status code; every
 * other path is served from the file of that name under stubs/server, and each request's URI is
 * recorded once its answer has been sent. Tests set the static fields of
 * ApplicationIntroController (isShowRated, lastTimeShowed) directly, because that state outlives a
 * single screen, and read its cached suggestion through reflection. stop must run so the server
 * URL is put back for later tests.
 */
package com.cylerix.kanji2;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cylerix.kanji2.activity.LessonDetailActivity;
import com.cylerix.kanji2.activity.MainActivity;
import com.cylerix.kanji2.common.Config;
import com.cylerix.kanji2.entry.LessonEntry;
import com.cylerix.kanji2.entry.LevelEntry;
import com.cylerix.kanji2.restful.RestfulClient;
import com.cylerix.kanji2.util.DatabaseFileUtils;
import com.cylerix.kanji2.util.PrefUtil;
import com.cylerix.kanji2.util.suggest.ApplicationIntroController;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

import static com.cylerix.kanji2.util.suggest.ApplicationIntroController.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

public class SuggestionTest extends Screens {
    /**
     * Entries in single quotes that info() turns into JSON; type 1 is an app opened in the store
     * and type 2 a Facebook page.
     */
    private static final String APP = "{'type':1,'appId':'a.quiz','name':'Quiz','description':'Daily <b>quiz</b>','banner':'banners/app.png','introPriority':4}";
    private static final String FB = "{'type':2,'appId':'9','name':'Club','description':'','banner':'banners/fb.png','introPriority':2}";
    /**
     * A Vector, because the server thread adds to it while the test thread polls its size.
     */
    private final List<String> requests = new Vector<>();
    private HttpServer server;
    private String url;
    /**
     * Volatile because the server thread reads code and info while the test thread changes them
     * between requests.
     */
    private volatile int code = 200;
    private volatile String info;

    /** An info answer; introWeight 100 always passes the random gate. */
    private static String info(int status, String entry) {
        // For example info(1, APP) gives
        // {"status":1,"data":{"suggestion":[APP],"info":{"introWeight":100}}} with every single
        // quote made a double quote.
        return ("{'status':" + status + ",'data':{'suggestion':[" + entry + "],'info':{'introWeight':100}}}").replace('\'', '"');
    }

    @Before
    public void install() throws Exception {
        assertTrue(DatabaseFileUtils.startUpDB(app()));
        PrefUtil.save(app(), "PORO_KANJI_N2_PREF_NAME_LANGUAGE_", "en");
        new LevelEntry(1, "N2 - Phần 1", "N2 - Part 1").save(app());
        // Port 0 lets the system pick a free port, which is read back below to build the server
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            boolean api = path.endsWith("info");
            byte[] body = api ? info.getBytes() : Files.readAllBytes(Paths.get("stubs/server", path));
            ex.sendResponseHeaders(api ? code : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // The URI is recorded only after the exchange closes, so a count of n means the n-th
            // answer has been fully sent.
            requests.add("" + ex.getRequestURI());
        });
        server.start();
        url = Config.serverUrl;
        // Config.serverUrl is static, so its old value is kept here and stop puts it back.
        Config.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
        Config.serverUrl = url;
    }

    private static Object cached() throws Exception {
        // The private static suggestionEntry stays null until a fetch succeeds, and it keeps the
        // last good entry afterwards.
        Field f = ApplicationIntroController.class.getDeclaredField("suggestionEntry");
        f.setAccessible(true);
        return f.get(null);
    }

    /** Lets the n-th request's answer reach the main looper. */
    private void answered(int n) throws Exception {
        // The count shows the answer was sent; the sleep gives the client time to read it before
        // the looper is run so its callback lands.
        waitFor(() -> requests.size() >= n);
        Thread.sleep(200);
        waitFor(() -> true);
    }

    /** Taps a view of the shown dialog; idling lets ButterKnife's click debounce end. */
    private static void click(int id) throws Exception {
        waitFor(() -> true);
        getLatestDialog().findViewById(id).performClick();
        waitFor(() -> true);
    }

    private static String text(int id) {
        return ((TextView) getLatestDialog().findViewById(id)).getText().toString();
    }

    private static String started(ActivityController<?> c) {
        // The data string of the next started intent is the address it opens, such as a market
        // link.
        return shadowOf(c.get()).getNextStartedActivity().getDataString();
    }

    /** The lesson screen after its first fetch. */
    private ActivityController<?> lesson(String answer) throws Exception {
        // The answer must be set before the screen is built, because fetches read info when they
        // run.
        info = answer;
        ActivityController<LessonDetailActivity> c = Robolectric.buildActivity(LessonDetailActivity.class, new Intent(app(),
                LessonDetailActivity.class).putExtra("lesson", new LessonEntry(1, "L", new ArrayList<>()))).setup();
        // This first later resume starts the fetch (request 0 is the info call), so only the next
        // resume can show the suggestion.
        c.pause().resume();
        waitFor(() -> cached() != null);
        return c;
    }

    @Test
    public void ratingPromptOnLaterResumesOnceARunNeverOnceRated() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // No prompt shows on the first start; it only comes on a later resume.
        assertNull(getLatestDialog());
        c.pause().resume();
        Dialog d = getLatestDialog();
        click(R.id.cdr_feedback);
        Intent chooser = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The feedback choice wraps an ACTION_SEND mail to the support address in a chooser.
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(R.id.iv_cancel);
        assertFalse(d.isShowing());
        c.pause().resume();
        // The same dialog is still the latest, so no new prompt showed after the cancel within
        // this run.
        assertSame(d, getLatestDialog());

        // isShowRated marks the prompt as shown for this run; clearing it lets the next resume
        // show it again.
        isShowRated = false;
        c.pause().resume();
        click(R.id.cdr_rating);
        // Rating stores the rated flag and opens the store page, so the prompt no longer blocks
        // Back, even with the run flag cleared.
        assertTrue(PrefUtil.getBoolean(app(), "PORO_KANJI_N2__PREF_NAME_RATED_MAIN"));
        assertEquals("market://details?id=com.cylerix.kanji2", started(c));
        assertFalse(c.get().isFinishing());
        isShowRated = false;
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void backKeyShowsThePromptWhoseCancelClosesTheScreen() throws Exception {
        // Pass 0 closes the prompt with its cancel icon and pass 1 cancels the dialog itself;
        // either way the main screen then finishes.
        for (int cancel = 0; cancel < 2; cancel++) {
            isShowRated = false;
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.onBackPressed();
            assertFalse(main.isFinishing());
            if (cancel == 0) click(R.id.iv_cancel);
            else getLatestDialog().cancel();
            waitFor(() -> main.isFinishing());
        }
    }

    @Test
    public void laterResumesFetchThenSuggestAtMostEveryFiveMinutes() throws Exception {
        ActivityController<?> c = lesson(info(1, APP));
        assertEquals("/api/v1/client/info?language=en", requests.get(0));
        assertNull(getLatestDialog());
        c.pause().resume();
        Dialog d = getLatestDialog();
        assertEquals("Quiz", text(R.id.tv_title));
        // The description's <b> tags are rendered as styling, so the plain text reads "Daily
        // quiz".
        assertEquals("Daily quiz", text(R.id.tv_description));
        // The banner is downloaded from the server by its relative path.
        waitFor(() -> requests.contains("/banners/app.png"));
        click(R.id.iv_cancel);
        assertFalse(d.isShowing());
        c.pause().resume();
        assertSame(d, getLatestDialog());
        // Moving the last show back 5 minutes and 1 ms (300001 ms) makes the next resume show the
        // suggestion again.
        lastTimeShowed -= 5 * 60 * 1000 + 1;
        c.pause().resume();
        click(R.id.cdr_install);
        assertEquals("market://details?id=a.quiz", started(c));
    }

    @Test
    public void failedAnswersKeepTheLastFetchAndATappedFacebookPageGoes() throws Exception {
        ActivityController<?> c = lesson(info(1, FB));
        Object kept = cached();
        // Neither a 500 reply nor a status of 0 replaces the cached entry, which stays the very
        // same object.
        code = 500;
        getSuggest(c.get());
        answered(2);
        code = 200;
        info = info(0, APP);
        getSuggest(c.get());
        answered(3);
        assertSame(kept, cached());

        c.pause().resume();
        Dialog d = getLatestDialog();
        assertEquals("Club", text(R.id.tv_title));
        click(R.id.cdr_install);
        // Tapping the Facebook page stores a clicked flag and starts a screen for it.
        assertTrue(PrefUtil.getBoolean(app(), "PORO_KANJI_N2_DEF_NAME_IS_FB_CLICK_"));
        assertNotNull(started(c));
        // Even with the last show long past, the tapped Facebook suggestion is not shown again.
        lastTimeShowed = 0;
        c.pause().resume();
        assertSame(d, getLatestDialog());
    }

    @Test
    public void serviceDownloadsAFileByItsUrl() throws Exception {
        // A synchronous call on the REST client; its bytes must equal the file the server read.
        byte[] got = RestfulClient.getClient(app()).downloadFileWithDynamicUrlSync(Config.serverUrl + "banners/fb.png").execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/banners/fb.png")), got);
    }
}
