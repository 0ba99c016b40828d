/*
 * Robolectric tests for the main screen, the results chart, the notification list and the push
 * service. mainScreen answers /dashboard with one reply that fills the market list and carries the
 * values the main screen saves to preferences for other screens; market builds one market entry
 * for that reply. Market times come from clock, so each row is running, closed or a holiday
 * relative to now. Clicks are checked in order because nextStarted takes one started screen at a
 * time.
 */
package com.zenvetec.anna777ashok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetec.anna777ashok.ZENVETECAdapter.GameResult;
import com.zenvetec.anna777ashok.model.DashboardGameResult;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class MainScreenTest extends AppTestBase {
    /**
     * One market as JSON in single quotes, which reply turns into double quotes. Status "1" is
     * trading and "0" a holiday, and its one chart row has jodi 68.
     */
    private static String market(String name, String open, String close, String status) {
        return "{'game_name':'" + name + "','open_time':'" + open + "','close_time':'" + close + "','time1':'t1','time2':'t2',"
                + "'market_status':'" + status + "','result':'123-68-459','chart':[{'date':'12-12-2026','one':'123','two':'68','three':'459'}]}";
    }

    /**
     * Stores a session and sets the dashboard reply before building the screen, because the
     * request goes out during setup.
     */
    private ZENVETECMain_Screen mainScreen(String... markets) {
        store("TOKEN", "tok1");
        store("USERNAME", "9876543210");
        reply("/dashboard", "{'status':true,'wallet':'1000','wbalance':'600','mb':'10','mw':'500','maw':'10000',"
                + "'wopen':'09:00','wclose':'21:00','notification2':'Paid daily','digit1':'10','sangam22':'100000',"
                + "'star1':'123','star44':'2','questions':['How do I add points?','When are withdrawals paid?'],"
                + "'game':[" + String.join(",", markets) + "]}");
        return Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
    }

    @Test
    public void dashboardIsStoredForTheOtherScreensAndListsTheMarkets() throws Exception {
        // Both markets span the whole day, so this test does not depend on the clock.
        ZENVETECMain_Screen main = mainScreen(market("KALYAN", "00:00", "23:59", "1"), market("MILAN", "00:00", "23:59", "1"));
        JSONObject body = sent("/dashboard");
        assertEquals("9876543210", body.getString("username"));
        assertEquals("tok1", body.getString("token"));
        assertEquals("ZENVETECMain_Screen", body.getString("screen"));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // The wallet value is shown after a rupee sign and a space.
        assertEquals("₹ 1000", ((TextView) main.findViewById(R.id.wallet)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
        // Dashboard keys are saved under fixed names, mb as MB and wclose as WCLOSE. Rate keys
        // such as sangam22 and star44 keep their own names.
        assertEquals("10", stored("MB"));
        assertEquals("21:00", stored("WCLOSE"));
        assertEquals("100000", stored("sangam22"));
        assertEquals("2", stored("star44"));
        // questions is saved as a string set in the same preferences file. It is read here
        // directly because ShareprefManager holds only strings.
        assertEquals(new HashSet<>(Arrays.asList("How do I add points?", "When are withdrawals paid?")),
                main.getSharedPreferences("ZENVETECLogin", Context.MODE_PRIVATE).getStringSet("questions", null));
    }

    @Test
    public void aFailedDashboardLeavesTheScreenUsableAndEachViewOpensItsScreen() throws Exception {
        // No session is stored and the dashboard fails, yet the screen still hides its progress
        // view and every view opens its screen.
        reply("/dashboard", "");
        ZENVETECMain_Screen main = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        sent("/dashboard");
        idleUntil(() -> main.findViewById(R.id.progress).getVisibility() == View.GONE);
        int[] views = {R.id.starline, R.id.rates, R.id.withdraw, R.id.support, R.id.notification, R.id.win, R.id.bid};
        Class<?>[] screens = {ZENVETECStarline.class, ZENVETECGameRates.class, ZENVETECWithdrawPoint.class,
                ZENVETECSupport.class, ZENVETECNotification.class, ZENVETECHistory.class, ZENVETECHistory.class};
        // Each click starts one screen and nextStarted takes it, so the views and screens arrays
        // must stay in step.
        for (int i = 0; i < views.length; i++) {
            main.findViewById(views[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // win and bid open the same history screen and are told apart by the types extra. win also
        // passes its title in type.
        main.findViewById(R.id.win).performClick();
        Intent win = nextStarted();
        assertEquals("Winning History", win.getStringExtra("type"));
        assertEquals("winning", win.getStringExtra("types"));
        main.findViewById(R.id.bid).performClick();
        assertEquals("bid", nextStarted().getStringExtra("types"));
    }

    @Test
    public void marketRowsShowRunningClosedOrHolidayAndOpenTheGameOrTheChart() throws Exception {
        // Three rows: KALYAN open now, MILAN closed 30 minutes ago, and SRIDEVI inside its hours
        // but with status "0".
        String closes = clock(30);
        ZENVETECMain_Screen main = mainScreen(market("KALYAN", clock(-30), closes, "1"),
                market("MILAN", clock(-60), clock(-30), "1"), market("SRIDEVI", clock(-30), clock(30), "0"));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null);

        View running = row(list, 0);
        // A running row shows the running text, and play opens the stage with the name, close time
        // and para "0".
        assertEquals(main.getString(R.string.market_running), ((TextView) running.findViewById(R.id.availble)).getText().toString());
        running.findViewById(R.id.play_image).performClick();
        Intent game = nextStarted();
        assertEquals(ZENVETECGameStage.class.getName(), game.getComponent().getClassName());
        assertEquals("KALYAN", game.getStringExtra("gamename"));
        assertEquals(closes, game.getStringExtra("closetime"));
        assertEquals("0", game.getStringExtra("para"));

        // A closed row hides play, and tapping its close view toasts the closed text.
        View closed = row(list, 1);
        assertEquals(main.getString(R.string.market_close), ((TextView) closed.findViewById(R.id.availble)).getText().toString());
        assertEquals(View.GONE, closed.findViewById(R.id.play_image).getVisibility());
        closed.findViewById(R.id.close).performClick();
        assertEquals(main.getString(R.string.market_close), ShadowToast.getTextOfLatestToast());

        // Rebinding a row must reuse the one speech engine rather than create another.
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        list.getAdapter().notifyItemChanged(1);
        row(list, 1);
        assertSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance());

        // Status "0" wins over the hours: the row reads as a holiday, with the close view shown.
        View holiday = row(list, 2);
        assertEquals(main.getString(R.string.holiday), ((TextView) holiday.findViewById(R.id.availble)).getText().toString());
        assertEquals(View.VISIBLE, holiday.findViewById(R.id.close).getVisibility());

        // The chart opens with ins "1" and the market's chart rows as a serializable list; 68 is
        // the jodi from market.
        running.findViewById(R.id.chart).performClick();
        Intent chart = nextStarted();
        assertEquals(ZENVETECChart.class.getName(), chart.getComponent().getClassName());
        assertEquals("1", chart.getStringExtra("ins"));
        assertEquals("68", ((ArrayList<DashboardGameResult>) chart.getSerializableExtra("list")).get(0).getTwo());
    }

    @Test
    public void chartRowsStackThePannasAndShowAJodiOfTheSetInRed() throws Exception {
        // Two days, with jodi 27 and 28 and pannas 123/459 and 250/390.
        ArrayList<DashboardGameResult> results = new Gson().fromJson(
                "[{'date':'11-12-2026','one':'123','two':'27','three':'459'},{'date':'12-12-2026','one':'250','two':'28','three':'390'}]",
                new TypeToken<ArrayList<DashboardGameResult>>() {}.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZENVETECChart.class)
                .putExtra("list", results).putExtra("gamename", "KALYAN").putExtra("ins", "1");
        ZENVETECChart chart = Robolectric.buildActivity(ZENVETECChart.class, intent).setup().get();
        assertEquals("KALYAN", chart.getTitle().toString());
        // The chart list is the screen's whole content, the first child of the content view, and
        // the market name is the title.
        RecyclerView list = (RecyclerView) ((ViewGroup) chart.findViewById(android.R.id.content)).getChildAt(0);
        View first = row(list, 0);
        assertEquals("11-12-2026", ((TextView) first.findViewById(R.id.date)).getText().toString());
        // Each panna is split into digits on separate lines, so 123 becomes 1, 2 and 3 stacked.
        assertEquals("1\n2\n3", ((TextView) first.findViewById(R.id.one)).getText().toString());
        assertEquals("4\n5\n9", ((TextView) first.findViewById(R.id.three)).getText().toString());
        // Jodi 27 is drawn in red and 28 is not.
        assertEquals(Color.parseColor("#D81010"), ((TextView) first.findViewById(R.id.two)).getCurrentTextColor());
        assertNotEquals(Color.parseColor("#D81010"), ((TextView) row(list, 1).findViewById(R.id.two)).getCurrentTextColor());

        ((GameResult) list.getAdapter()).set_list(new Gson().fromJson("[{'date':'13-12-2026','one':'','two':'12','three':''}]",
                new TypeToken<ArrayList<DashboardGameResult>>() {}.getType()));
        // set_list swaps the data. The rebound row with empty pannas shows empty text, and jodi 12
        // is not red, so each bind sets the colour afresh.
        View rebound = row(list, 0);
        assertEquals("", ((TextView) rebound.findViewById(R.id.one)).getText().toString());
        assertEquals("", ((TextView) rebound.findViewById(R.id.three)).getText().toString());
        assertNotEquals(Color.parseColor("#D81010"), ((TextView) rebound.findViewById(R.id.two)).getCurrentTextColor());
    }

    @Test
    public void notificationsFromTheServerAreListedWithTheirHtmlRendered() throws Exception {
        store("TOKEN", "tok1");
        // The remarks carry HTML tags.
        reply("/payments", "{'status':true,'data':[{'remark':'<b>KALYAN</b> result','date':'12-12-2026'},"
                + "{'remark':'Market <i>SRIDEVI</i> is off','date':'13-12-2026'}]}");
        ZENVETECNotification screen = Robolectric.buildActivity(ZENVETECNotification.class).setup().get();
        // The list is fetched with types "notification".
        assertEquals("notification", sent("/payments").getString("types"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tags are rendered, so <b>KALYAN</b> result reads as plain KALYAN result.
        assertEquals("KALYAN result", ((TextView) row(list, 0).findViewById(R.id.remark)).getText().toString());
        assertEquals("13-12-2026", ((TextView) row(list, 1).findViewById(R.id.date)).getText().toString());

        reply("/payments", "");
        // A failed fetch still hides the progress view.
        ZENVETECNotification failed = Robolectric.buildActivity(ZENVETECNotification.class).setup().get();
        idleUntil(() -> failed.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    @Test
    public void aPushIsShownOnTheEduhubChannelAndItsTapOpensTheMainScreen() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A data message carrying only a title and a body.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "KALYAN").addData("body", "Result 123-68-459").build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted, on channel EDUHUB, with the message's title and
        // text, and tapping it opens the main screen.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("EDUHUB", notification.getChannelId());
        assertEquals("KALYAN", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Result 123-68-459", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ZENVETECMain_Screen.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
