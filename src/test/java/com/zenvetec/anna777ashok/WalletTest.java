/*
 * Exercises three wallet screens with scripted server replies and stored preferences. The history
 * test checks how the payments list renders signed, coloured amounts and where the back button
 * leads for each para value. The withdraw test walks the minimum, maximum and opening-hours checks
 * before a request is posted to /membership. The support test routes the chat's plain HTTP call
 * through the test server as a proxy. The first two tests end by replaying empty bodies to check
 * the failure handling.
 */
package com.zenvetec.anna777ashok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class WalletTest extends AppTestBase {
    /**
     * Starts the history screen with the three extras it reads; a null para still puts the key in
     * the intent, holding null.
     */
    private static ZENVETECHistory history(String type, String types, String para) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZENVETECHistory.class)
                .putExtra("type", type).putExtra("types", types).putExtra("para", para);
        return Robolectric.buildActivity(ZENVETECHistory.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsTheEntriesSignedByTypeAndGoesBackByPara() throws Exception {
        store("TOKEN", "tok1");
        reply("/payments", "{'status':true,'data':[{'remark':'Win','date':'12-12-2026','time':'18:05','amount':'50','type':'received'},"
                + "{'remark':'KALYAN 3','date':'12-12-2026','time':'10:00','amount':'20','type':'bid'}]}");
        // types is forwarded unchanged in the /payments request, while the title shown for bid
        // history differs from the type passed in.
        ZENVETECHistory bids = history("Bid History", "bid", null);
        assertEquals("bid", sent("/payments").getString("types"));
        assertEquals("Market History", ((TextView) bids.findViewById(R.id.name)).getText().toString());
        // Masking with FLAG_SECURE isolates that one bit: the bid history window is marked secure,
        // whereas the winning history below yields 0.
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, bids.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        RecyclerView list = bids.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null);
        // An entry of type received shows a plus sign and a green amount, and the bid entry shows
        // a minus sign; date and time are joined with " , ".
        View received = row(list, 0);
        assertEquals("+ 50", text(received, R.id.amount));
        assertEquals(Color.parseColor("#349738"), ((TextView) received.findViewById(R.id.amount)).getCurrentTextColor());
        assertEquals("12-12-2026 , 18:05", text(received, R.id.date));
        assertEquals("- 20", text(row(list, 1), R.id.amount));
        bids.findViewById(R.id.back).performClick();
        // With no para the back button returns to the main screen; with para "1" it goes to the
        // other game screen instead.
        assertEquals(ZENVETECMain_Screen.class.getName(), nextStarted().getComponent().getClassName());

        ZENVETECHistory wins = history("Winning History", "winning", "1");
        assertEquals("Winning History", ((TextView) wins.findViewById(R.id.name)).getText().toString());
        assertEquals(0, wins.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        wins.findViewById(R.id.back).performClick();
        assertEquals(ZENVETECGaliDesawar.class.getName(), nextStarted().getComponent().getClassName());

        reply("/payments", "");
        ZENVETECHistory failed = history("Bid History", "bid", null);
        // An empty reply must still hide the progress view.
        idleUntil(() -> failed.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    @Test
    public void withdrawChecksTheLimitsAndTheHoursThenSendsTheRequest() throws Exception {
        store("TOKEN", "tok1");
        store("USERNAME", "9876543210");
        store("wallet", "1000");
        store("wbalance", "600");
        // MW and MAW are the limits the messages below quote; wbalance, not wallet, is the
        // withdrawable amount shown.
        store("MW", "500");
        store("MAW", "10000");
        // Positive offsets place the whole window after the current time, so 600 passes both
        // limits yet is refused for the hours; setting WOPEN to clock(-30) below puts now inside
        // the window.
        String opens = clock(30);
        String closes = clock(60);
        store("WOPEN", opens);
        store("WCLOSE", closes);
        reply("/payments", "{'status':true,'data':[{'remark':'Withdrawal','date':'12-12-2026','time':'10:00','amount':'700','type':'withdraw'}]}");
        ZENVETECWithdrawPoint screen = Robolectric.buildActivity(ZENVETECWithdrawPoint.class).setup().get();
        assertEquals("withdraw", sent("/payments").getString("types"));
        assertEquals("₹ 1000", ((TextView) screen.findViewById(R.id.tv_balance_amount)).getText().toString());
        assertEquals("You can withdraw only 600", ((TextView) screen.findViewById(R.id.with)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals("- 700", text(row(list, 0), R.id.amount));

        EditText points = screen.findViewById(R.id.name);
        View submit = screen.findViewById(R.id.submit);
        // 499 is one below MW and 10001 one above MAW, the two boundaries.
        points.setText("499");
        submit.performClick();
        assertEquals("Minimum Point Withdraw is 500 Rs", ShadowToast.getTextOfLatestToast());
        points.setText("10001");
        submit.performClick();
        assertEquals("Maximum Point Withdraw is 10000 Rs", ShadowToast.getTextOfLatestToast());
        points.setText("600");
        submit.performClick();
        assertEquals("Withdraw Will be possible from " + opens + " to this " + closes + " time", ShadowToast.getTextOfLatestToast());

        store("WOPEN", clock(-30));
        reply("/membership", "{'status':true,'message':'Withdrawal requested'}");
        // The screen is not rebuilt, so it reads WOPEN again on this submit.
        submit.performClick();
        JSONObject withdrawal = sent("/membership");
        assertEquals("tok1", withdrawal.getString("token"));
        assertEquals("9876543210", withdrawal.getString("username"));
        assertEquals("600", withdrawal.getString("amount"));
        assertEquals("anna777ashok", withdrawal.getString("subdomain"));
        assertEquals("withdraw", withdrawal.getString("type"));
        // On success the withdraw screen starts itself again.
        assertEquals(ZENVETECWithdrawPoint.class.getName(), nextStarted().getComponent().getClassName());

        screen.findViewById(R.id.card6).performClick();
        Intent page = nextStarted();
        assertEquals(ZENVETECPaymentPage.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("appid"));

        reply("/payments", "");
        reply("/membership", "");
        // Empty bodies for both endpoints make the withdrawal fail, which must show the
        // no-internet toast and hide the progress view.
        ZENVETECWithdrawPoint failed = Robolectric.buildActivity(ZENVETECWithdrawPoint.class).setup().get();
        ((EditText) failed.findViewById(R.id.name)).setText("600");
        failed.findViewById(R.id.submit).performClick();
        idleUntil(() -> "No Internet !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, failed.findViewById(R.id.progress).getVisibility());
    }

    /**
     * Counts live Volley NetworkDispatcher threads, which every started request queue creates, so
     * a higher count means a new queue was made.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    @Test
    public void supportSendsThePickedQuestionAndShowsTheBotsReply() throws Exception {
        // The spinner lists this stored set after the "Select Query" placeholder, so position 1 is
        // the one question.
        RuntimeEnvironment.getApplication().getSharedPreferences("ZENVETECLogin", Context.MODE_PRIVATE).edit()
                .putStringSet("questions", new HashSet<>(Arrays.asList("How do I add points?"))).apply();
        // Pointing the JVM's HTTP proxy at the test server sends the app's plain-HTTP chat request
        // there; the finally block clears it so later tests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            reply("/get", "{'cnt':'Pay to the number in the app.'}");
            ZENVETECSupport support = Robolectric.buildActivity(ZENVETECSupport.class).setup().get();
            long dispatchers = volleyThreads();
            Spinner questions = support.findViewById(R.id.idEdtMessage);
            assertEquals("Select Query", questions.getItemAtPosition(0));
            RecyclerView chat = support.findViewById(R.id.idRVChats);
            questions.setSelection(1);
            // Each pick adds two rows, the user's question and then the bot's reply.
            idleUntil(() -> chat.getAdapter().getItemCount() == 2);
            assertEquals("How do I add points?", text(row(chat, 0), R.id.idTVUser));
            assertEquals("Pay to the number in the app.", text(row(chat, 1), R.id.idTVBot));
            String asked = server.takeRequest(10, TimeUnit.SECONDS).getRequestLine();
            // Through a proxy the request line carries the absolute URL; the space checked after
            // msg shows the question is URL-encoded and is the last query parameter.
            assertTrue(asked, asked.startsWith("GET http://api.brainshop.ai/get?") && asked.contains("&msg=How%20do%20I%20add%20points%3F "));

            reply("/get", "{}");
            questions.setSelection(1);
            idleUntil(() -> chat.getAdapter().getItemCount() == 4);
            // A reply without cnt shows a fallback text.
            assertEquals("No response", text(row(chat, 3), R.id.idTVBot));
            // Asking twice must not start another request queue.
            assertEquals(dispatchers, volleyThreads());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
