/*
 * Robolectric tests for ZENVETECLogin. They check where launch goes from the stored token and
 * account status, the password login form and its request to /login, and the two-step password
 * reset through /forget. They also check the support chat link built from the /whatsapp reply.
 * Each server reply is set before the tap that triggers its request, and values stored in
 * preferences carry over between steps within one test.
 */
package com.zenvetec.anna777ashok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import com.goodiebag.pinview.Pinview;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {
    /**
     * Starts the login screen with the given stored session and returns the screen it started at
     * once, or null. The looper is not idled, so only a start made during setup counts.
     */
    private static String startedFrom(String token, String status) {
        store("TOKEN", token);
        store("ACCOUNTSTATUS", status);
        ZENVETECLogin login = Robolectric.buildActivity(ZENVETECLogin.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launchShowsTheFormOrSkipsToTheScreenForTheStoredAccount() {
        // With no token the form stays. Status "blocked" goes to snake, while "active" and an
        // empty status both reach the main screen.
        assertNull(startedFrom(null, null));
        assertEquals(ZENVETECMain_Screen.class.getName(), startedFrom("t1", "active"));
        assertEquals(snake.class.getName(), startedFrom("t1", "blocked"));
        assertEquals(ZENVETECMain_Screen.class.getName(), startedFrom("t1", ""));
    }

    @Test
    public void backAsksBeforeLeavingAndYesFinishes() throws Exception {
        ZENVETECLogin login = Robolectric.buildActivity(ZENVETECLogin.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.first).getVisibility());
        // Back opens a confirm dialog instead of leaving, and its positive button finishes the
        // screen.
        login.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(login::isFinishing);
    }

    private static String toastAfterClick(View view) {
        view.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordLoginChecksTheFormSendsItAndOpensTheScreenForTheAccount() throws Exception {
        // /whatsapp answers 500 here, and login must still work.
        reply("/whatsapp", "");
        ZENVETECLogin login = Robolectric.buildActivity(ZENVETECLogin.class).setup().get();
        // tokens is set directly and is sent as the token field of the login request.
        login.tokens = "device-token";
        EditText number = login.findViewById(R.id.num_input);
        EditText password = login.findViewById(R.id.num_input2);
        View send = login.findViewById(R.id.send_otp_btn);
        // The checks run in order and stop at the first that fails: an empty number, a 9-digit
        // number, then an empty password.
        assertEquals("Fill Phone Number", toastAfterClick(send));
        number.setText("987654321");
        assertEquals("Invalid Registered Number ", toastAfterClick(send));
        number.setText("9876543210");
        assertEquals("Fill Password", toastAfterClick(send));

        password.setText("pass1234");
        // A successful login stores the token, number, account status and payment details. Account
        // "blocked" opens snake.
        reply("/login", "{'status':true,'token':'tok9','account':'blocked','gpay':'g@ok','ifsc':'SBIN1','accountno':'123'}");
        send.performClick();
        JSONObject body = sent("/login");
        assertEquals("9876543210", body.getString("username"));
        assertEquals("pass1234", body.getString("password"));
        assertEquals("anna777ashok", body.getString("subdomain"));
        assertEquals("device-token", body.getString("token"));
        assertEquals(snake.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("tok9", stored("TOKEN"));
        assertEquals("9876543210", stored("USERNAME"));
        assertEquals("blocked", stored("ACCOUNTSTATUS"));
        assertEquals("g@ok", stored("GPAY"));
        assertEquals("123", stored("ACCOUNT"));

        // Upper-case ACTIVE also reaches the main screen.
        reply("/login", "{'status':true,'token':'tok9','account':'ACTIVE'}");
        send.performClick();
        assertEquals(ZENVETECMain_Screen.class.getName(), nextStarted().getComponent().getClassName());

        // A false status shows the server's message. A 500 instead shows a fixed connection text
        // and hides the progress view.
        reply("/login", "{'status':false,'message':'Invalid number or password'}");
        send.performClick();
        idleUntil(() -> "Invalid number or password".equals(ShadowToast.getTextOfLatestToast()));

        reply("/login", "");
        send.performClick();
        idleUntil(() -> "Check Internet Connection ! Ask Your Administer".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, login.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void passwordResetAsksForACodeThenSetsTheNewPassword() throws Exception {
        ZENVETECLogin login = Robolectric.buildActivity(ZENVETECLogin.class).setup().get();
        // Forget shows the reset card and disables the login number field.
        login.findViewById(R.id.forget_button).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.card_login1).getVisibility());
        assertFalse(login.findViewById(R.id.num_input).isEnabled());

        ((EditText) login.findViewById(R.id.registernumber)).setText("9876543210");
        // The first request for a code gets a 500 and shows the HTTP text. sent consumes it so the
        // next read gets the retry.
        reply("/forget", "");
        login.findViewById(R.id.sendnumber).performClick();
        idleUntil(() -> "HTTP 500 Server Error".equals(ShadowToast.getTextOfLatestToast()));
        sent("/forget");
        reply("/forget", "{'status':true,'message':'Code sent'}");
        login.findViewById(R.id.sendnumber).performClick();
        // Asking for a code sends the mobile with an empty otp, and success shows the code card.
        JSONObject ask = sent("/forget");
        assertEquals("9876543210", ask.getString("mobile"));
        assertEquals("", ask.getString("otp"));
        idleUntil(() -> login.findViewById(R.id.card_login).getVisibility() == View.VISIBLE);

        Pinview code = login.findViewById(R.id.otp_num);
        EditText newPassword = login.findViewById(R.id.npassword);
        EditText confirm = login.findViewById(R.id.cpassword);
        View verify = login.findViewById(R.id.verfy_btn);
        // A two-digit code is refused. With four digits the password checks run: an empty confirm
        // is refused, then a mismatch.
        code.setValue("12");
        assertEquals("Fill Verification Code", toastAfterClick(verify));
        code.setValue("4821");
        newPassword.setText("new-pass");
        assertEquals("Fill Confirm Password", toastAfterClick(verify));
        confirm.setText("other");
        assertEquals("New Password And Confirm Password Should be Same", toastAfterClick(verify));
        confirm.setText("new-pass");
        verify.performClick();
        // The change request carries password, mobile, code and site together, and success hides
        // both cards.
        JSONObject change = sent("/forget");
        assertEquals("new-pass", change.getString("password"));
        assertEquals("9876543210", change.getString("mobile"));
        assertEquals("4821", change.getString("otp"));
        assertEquals("anna777ashok", change.getString("subdomain"));
        idleUntil(() -> login.findViewById(R.id.card_login).getVisibility() == View.GONE
                && login.findViewById(R.id.card_login1).getVisibility() == View.GONE);
    }

    @Test
    public void whatsappOpensTheSupportChatInTheInstalledAppAndRegisterOpensRegistration() throws Exception {
        // The support number arrives in message. The button gets its click listener only once this
        // reply is in, hence the wait.
        reply("/whatsapp", "{'status':true,'message':'9000000001'}");
        ZENVETECLogin login = Robolectric.buildActivity(ZENVETECLogin.class).setup().get();
        View whatsapp = login.findViewById(R.id.whatsapp);
        idleUntil(() -> shadowOf(whatsapp).getOnClickListener() != null);
        whatsapp.performClick();
        Intent chat = nextStarted();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The number gets a +91 prefix. Without com.whatsapp installed, the chat intent targets
        // the business app package.
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=+919000000001&text="));
        assertEquals("com.whatsapp.w4b", chat.getPackage());

        // Once com.whatsapp is installed, the same tap targets it instead.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.whatsapp";
        shadowOf(login.getPackageManager()).installPackage(installed);
        whatsapp.performClick();
        assertEquals("com.whatsapp", nextStarted().getPackage());

        // Register opens ZENVETECMainActivity.
        login.findViewById(R.id.goregister).performClick();
        assertEquals(ZENVETECMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
