/*
 * Drives the OTP login screen through a full session against scripted server replies. The steps
 * are a failed first request, a successful code request, resetting the number, a too-short code,
 * and finally a correct four-digit code that logs in. Each step checks what the app posted to
 * /otplogin and what the screen shows.
 */
package com.zenvetec.anna777ashok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OtpLoginTest extends AppTestBase {
    @Test
    public void numberGetsACodeAndTheRightCodeLogsIn() throws Exception {
        // An empty body is queued for both endpoints, so the first send follows the screen's
        // failure path.
        reply("/whatsapp", "");
        reply("/otplogin", "");
        logins screen = Robolectric.buildActivity(logins.class).setup().get();
        EditText number = screen.findViewById(R.id.num_input);
        EditText code = screen.findViewById(R.id.num_input2);
        Button send = screen.findViewById(R.id.send_otp_btn);
        View codeView = screen.findViewById(R.id.otpview);
        shadowOf(screen).setCurrentFocus(number);
        number.setText("9876543210");
        send.performClick();
        idleUntil(() -> "Check Internet Connection ! Ask Your Administer".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        sent("/otplogin");
        reply("/otplogin", "{'status':true,'message':'OTP sent'}");
        send.performClick();
        JSONObject ask = sent("/otplogin");
        assertEquals("9876543210", ask.getString("username"));
        // The code request carries the number as username and an empty password; the code itself
        // goes in password only on the verify step, as checked below.
        assertEquals("", ask.getString("password"));
        assertEquals("anna777ashok", ask.getString("subdomain"));
        idleUntil(() -> codeView.getVisibility() == View.VISIBLE);
        assertEquals("Verify OTP & Login", send.getText().toString());

        screen.findViewById(R.id.resetnumber).performClick();
        assertEquals(View.GONE, codeView.getVisibility());
        assertEquals("", number.getText().toString());
        assertEquals("Send OTP", send.getText().toString());

        number.setText("9876543210");
        send.performClick();
        sent("/otplogin");
        idleUntil(() -> codeView.getVisibility() == View.VISIBLE);
        shadowOf(screen).setCurrentFocus(code);
        // Three digits are fewer than the screen accepts, so it warns instead of logging in.
        code.setText("482");
        send.performClick();
        assertEquals("Fill OTP Properly", ShadowToast.getTextOfLatestToast());

        reply("/otplogin", "{'status':true,'message':'Welcome','token':'tok5','account':'ACTIVE'}");
        code.setText("4821");
        send.performClick();
        assertEquals("4821", sent("/otplogin").getString("password"));
        assertEquals(ZENVETECMain_Screen.class.getName(), nextStarted().getComponent().getClassName());
        // A successful verify saves the returned token and the typed number for later screens.
        assertEquals("tok5", stored("TOKEN"));
        assertEquals("9876543210", stored("USERNAME"));
    }
}
