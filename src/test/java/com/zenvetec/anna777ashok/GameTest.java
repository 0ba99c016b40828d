/*
 * Robolectric tests for the game screens, run against the local test server. They check which bid
 * screen a ZENVETECGameStage tile opens, given the market times and mode, and how singledigitbulk
 * totals amounts per digit and posts them to /games. They also cover the starline market list and
 * the game rates screen. Times come from clock, so every window is relative to now, and each reply
 * is set before the click whose request reads it.
 */
package com.zenvetec.anna777ashok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GameTest extends AppTestBase {
    /**
     * Builds a stage for the market KALYAN. Para "0" is the main market; "1" is starline mode,
     * which hides tiles and marks bids as starline.
     */
    private static ZENVETECGameStage stage(String open, String close, String para) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZENVETECGameStage.class)
                .putExtra("gamename", "KALYAN").putExtra("opentime", open).putExtra("closetime", close).putExtra("para", para);
        return Robolectric.buildActivity(ZENVETECGameStage.class, intent).setup().get();
    }

    @Test
    public void tilesOpenTheirScreenInsideTheirWindowOnly() throws Exception {
        // The market opened 30 minutes ago and closes in 30, so the open session is over. Tiles
        // that still work pass disable as "disable", and the img5 tile is refused with a toast and
        // no screen.
        String opens = clock(-30);
        ZENVETECGameStage stage = stage(opens, clock(30), "0");
        stage.findViewById(R.id.single).performClick();
        Intent single = nextStarted();
        assertEquals(singledigit.class.getName(), single.getComponent().getClassName());
        assertEquals("1", single.getStringExtra("game"));
        assertEquals("no", single.getStringExtra("starlines"));
        assertEquals("disable", single.getStringExtra("disable"));
        assertEquals("KALYAN", single.getStringExtra("gamename"));
        assertEquals(opens, single.getStringExtra("opentime"));
        stage.findViewById(R.id.img5).performClick();
        assertEquals("Time Up !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(stage).getNextStartedActivity());

        // Here the open time is still ahead, so img5 opens its screen and passes disable as
        // "enable".
        stage(clock(30), clock(60), "0").findViewById(R.id.img5).performClick();
        assertEquals("enable", nextStarted().getStringExtra("disable"));

        // An open time that cannot be read stops the tile from starting any screen. The
        // application shadow is checked, so a start from any activity would show up.
        stage("bad", clock(30), "0").findViewById(R.id.single).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Starline mode hides five tiles, but img8 still opens the bulk screen, with starlines
        // "yes".
        ZENVETECGameStage starline = stage(clock(-30), clock(30), "1");
        for (int id : new int[]{R.id.img5, R.id.img6, R.id.img7, R.id.extra, R.id.extra2}) {
            assertEquals(View.GONE, starline.findViewById(id).getVisibility());
        }
        starline.findViewById(R.id.img8).performClick();
        Intent bulk = nextStarted();
        assertEquals(singledigitbulk.class.getName(), bulk.getComponent().getClassName());
        assertEquals("yes", bulk.getStringExtra("starlines"));
    }

    /**
     * Bulk screen for game "1", closing in 30 minutes. The opens argument decides whether the open
     * time has passed; disable and starlines are passed as the stage would pass them.
     */
    private static singledigitbulk bulk(String opens, String disable, String starlines) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), singledigitbulk.class)
                .putExtra("game", "1").putExtra("gamename", "KALYAN").putExtra("opentime", opens)
                .putExtra("closetime", clock(30)).putExtra("disable", disable).putExtra("starlines", starlines);
        return Robolectric.buildActivity(singledigitbulk.class, intent).setup().get();
    }

    private static String text(singledigitbulk screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void bulkBidAddsAmountsPerDigitAndSendsThemForTheChosenSession() throws Exception {
        // MB is the minimum bid per digit, read from storage. TOKEN and USERNAME go into the
        // request.
        store("MB", "10");
        store("TOKEN", "tok1");
        store("USERNAME", "9876543210");
        singledigitbulk screen = bulk(clock(30), "enable", "no");
        EditText amount = screen.findViewById(R.id.amounttype);
        amount.setText("5");
        // 5 is below the stored minimum of 10, so the tap is refused and digit 3 gets no amount
        // label.
        screen.findViewById(R.id.button3).performClick();
        assertEquals("Minimum Point Bid is 10 Rs", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.add3).getVisibility());
        amount.setText("10");
        // Taps add up per digit: 10 twice on digit 3 makes 20, then 20 on digit 7. That gives 40
        // points over 2 digits.
        screen.findViewById(R.id.button3).performClick();
        screen.findViewById(R.id.button3).performClick();
        amount.setText("20");
        screen.findViewById(R.id.button7).performClick();
        assertEquals("20", text(screen, R.id.add3));
        assertEquals("20", text(screen, R.id.add7));
        assertEquals("40", text(screen, R.id.points));
        assertEquals("2", text(screen, R.id.bid));

        amount.setText("");
        // An empty reply makes the server answer 500. The screen shows the HTTP error text and
        // hides its progress view, and sent consumes that first request so the next read gets the
        // retry.
        reply("/games", "");
        screen.findViewById(R.id.runsbutton).performClick();
        idleUntil(() -> "HTTP 500 Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        sent("/games");
        reply("/games", "{'status':true,'message':'Bid placed'}");
        screen.findViewById(R.id.runsbutton).performClick();
        // Digits and their amounts go as parallel comma lists in digit order. The open time is
        // still ahead, so the session is open and closedigit is empty.
        JSONObject bid = sent("/games");
        assertEquals("3,7", bid.getString("opendigit"));
        assertEquals("", bid.getString("closedigit"));
        assertEquals("20,20", bid.getString("amount"));
        assertEquals("open", bid.getString("timetype"));
        assertEquals("", bid.getString("starline"));
        assertEquals(ZENVETECMain_Screen.class.getName(), nextStarted().getComponent().getClassName());

        // The open time has passed even though disable is "enable". The screen still checks the
        // clock when the bid is submitted and refuses it with Time Up.
        singledigitbulk late = bulk(clock(-30), "enable", "no");
        ((EditText) late.findViewById(R.id.amounttype)).setText("50");
        late.findViewById(R.id.button1).performClick();
        late.findViewById(R.id.runsbutton).performClick();
        assertEquals("Time Up !", ShadowToast.getTextOfLatestToast());

        // In starline with the open session over, the session spinner offers only Close and the
        // game type view is hidden. Digit 0 therefore goes in closedigit, with starline set.
        singledigitbulk starline = bulk(clock(-30), "disable", "yes");
        Spinner session = starline.findViewById(R.id.spinner1);
        assertEquals(1, session.getCount());
        assertEquals("Close", session.getItemAtPosition(0));
        assertEquals(View.GONE, starline.findViewById(R.id.gametypes).getVisibility());
        ((EditText) starline.findViewById(R.id.amounttype)).setText("50");
        starline.findViewById(R.id.button0).performClick();
        reply("/games", "{'status':false,'message':'Insufficient balance'}");
        starline.findViewById(R.id.runsbutton).performClick();
        JSONObject close = sent("/games");
        assertEquals("0", close.getString("closedigit"));
        assertEquals("starline", close.getString("starline"));
        // A false status shows the server's message as a toast.
        idleUntil(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void starlineListsItsMarketsShowsTheResultsAndOpensTheHistories() throws Exception {
        store("TOKEN", "tok1");
        store("star1", "123");
        store("star11", "6");
        // The dashboard has one starline market running now and one opening in 30 minutes.
        reply("/dashboard", "{'status':true,'game':["
                + "{'game_name':'STARLINE 10','open_time':'" + clock(-30) + "','close_time':'" + clock(30) + "','market_status':'1','result':'123-6','chart':[]},"
                + "{'game_name':'STARLINE 11','open_time':'" + clock(30) + "','close_time':'" + clock(60) + "','market_status':'1','result':'','chart':[]}]}");
        ZENVETECStarline starline = Robolectric.buildActivity(ZENVETECStarline.class).setup().get();
        // The dashboard request names the screen that made it.
        assertEquals("ZENVETECStarline", sent("/dashboard").getString("screen"));
        assertEquals("123-6", ((TextView) starline.findViewById(R.id.put9)).getText().toString());
        RecyclerView list = starline.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        // A starline market whose open time is still ahead shows the closed text and its close
        // view, not the running one.
        View later = row(list, 1);
        assertEquals(starline.getString(R.string.market_close), ((TextView) later.findViewById(R.id.availble)).getText().toString());
        assertEquals(View.VISIBLE, later.findViewById(R.id.close).getVisibility());
        // Play on the running row opens the stage in starline mode, with para "1".
        row(list, 0).findViewById(R.id.play_image).performClick();
        Intent game = nextStarted();
        assertEquals(ZENVETECGameStage.class.getName(), game.getComponent().getClassName());
        assertEquals("1", game.getStringExtra("para"));

        // The winning history opened from starline keeps para "1".
        starline.findViewById(R.id.win).performClick();
        Intent win = nextStarted();
        assertEquals(ZENVETECHistory.class.getName(), win.getComponent().getClassName());
        assertEquals("winning", win.getStringExtra("types"));
        assertEquals("1", win.getStringExtra("para"));

        // A failed dashboard must still hide the progress view.
        reply("/dashboard", "");
        ZENVETECStarline failed = Robolectric.buildActivity(ZENVETECStarline.class).setup().get();
        idleUntil(() -> failed.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    @Test
    public void gameRatesShowTheStoredPairs() {
        // Each rate is a stored pair shown as first-second. For i = 0, digit1 "10" and digit11
        // "90" give "10-90" in put1.
        String[][] pairs = {{"digit1", "digit11"}, {"digit2", "digit22"}, {"panna1", "panna11"}, {"panna2", "panna22"},
                {"panna3", "panna33"}, {"sangam1", "sangam11"}, {"sangam2", "sangam22"}};
        int[] views = {R.id.put1, R.id.put2, R.id.put3, R.id.put4, R.id.put5, R.id.put6, R.id.put7};
        for (int i = 0; i < pairs.length; i++) {
            store(pairs[i][0], "1" + i);
            store(pairs[i][1], "9" + i);
        }
        ZENVETECGameRates rates = Robolectric.buildActivity(ZENVETECGameRates.class).setup().get();
        for (int i = 0; i < views.length; i++) {
            assertEquals("1" + i + "-9" + i, ((TextView) rates.findViewById(views[i])).getText().toString());
        }
    }
}
