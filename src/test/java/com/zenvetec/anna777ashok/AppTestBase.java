package com.zenvetec.anna777ashok;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.anna777ashok.api.RetrofitClient;
import com.zenvetec.anna777ashok.storage.ShareprefManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's server for a test: a local HTTP server on the port RetrofitClient names, answering
 * each path with the reply the test set ("/get" for the support bot, reached as the HTTP proxy),
 * a server error with no body where it set an empty one, and a false status where it set none.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final MockWebServer server = new MockWebServer();
    private final Map<String, String> replies = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A proxied request carries its query in the request line, so every "/get?"
                // request shares one reply whatever its parameters.
                String path = request.getRequestLine().contains("/get?") ? "/get" : request.getPath();
                // A path with no reply set gets a well-formed false status, so screens take their
                // refusal branch instead of failing to parse.
                String reply = replies.getOrDefault(path, "{\"status\":false,\"message\":\"\"}");
                // An empty reply gives HTTP 500 with no body, which the screens under test show as
                // "HTTP 500 Server Error".
                return reply.isEmpty() ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(reply);
            }
        });
        // Listening on RetrofitClient's own port lets the app run unchanged, so two of these
        // servers can't run at once.
        server.start(HttpUrl.get(RetrofitClient.BASE_URL).port());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void reply(String path, String json) {
        // Single quotes become double so replies can be written inline, which means no value can
        // hold an apostrophe.
        replies.put(path, json.replace('\'', '"'));
    }

    /** The JSON body of the next request to path, skipping requests to other paths. */
    protected JSONObject sent(String path) throws Exception {
        // Requests to other paths are taken and dropped, and a ten-second wait with nothing ends
        // the loop.
        for (RecordedRequest request; (request = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().equals(path)) {
                return new JSONObject(request.getBody().readUtf8());
            }
        }
        fail("nothing sent to " + path);
        return null;
    }

    /** Runs the main looper until done holds, as replies arrive on other threads. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of about 10 ms each give roughly ten seconds before failing.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    protected static void store(String key, String value) {
        ShareprefManager.setString(key, value, RuntimeEnvironment.getApplication());
    }

    protected static String stored(String key) {
        return ShareprefManager.getString(key, RuntimeEnvironment.getApplication());
    }

    /** The next screen that anything started, waiting for it. */
    protected static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // The result goes into an array because a lambda can only capture effectively final
        // locals.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The row at position, bound by laying the list out. */
    protected static View row(RecyclerView list, int position) {
        // A fixed 1080 by 4000 frame lays out the rows these tests use; a row outside it has no
        // holder, and this throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * "HH:mm" that many minutes from now, kept within the day. The screens compare times of day,
     * so the minutes around midnight are waited out: now stays strictly inside now-30..now+30.
     */
    protected static String clock(int minutes) throws InterruptedException {
        int now;
        // Waits while now is 23:57 or later, or 00:01 or earlier.
        while ((now = minuteOfDay()) >= 23 * 60 + 57 || now <= 1) {
            Thread.sleep(1000);
        }
        // Clamped to 00:00..23:59. At 23:50, clock(30) and clock(60) both give 23:59: still after
        // now, but no longer ordered against each other.
        int at = Math.max(0, Math.min(23 * 60 + 59, now + minutes));
        return String.format("%02d:%02d", at / 60, at % 60);
    }

    private static int minuteOfDay() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }
}
