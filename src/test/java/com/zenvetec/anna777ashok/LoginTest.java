package com.zenvetec.anna777ashok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends AppTestBase {
    private static String startedFrom(String token, String status) {
        store("TOKEN", token);
        store("ACCOUNTSTATUS", status);
        ZENVETECLogin login = Robolectric.buildActivity(ZENVETECLogin.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launchShowsTheFormOrSkipsToTheScreenForTheStoredAccount() {
        assertNull(startedFrom(null, null));
        assertEquals(ZENVETECMain_Screen.class.getName(), startedFrom("t1", "active"));
        assertEquals(snake.class.getName(), startedFrom("t1", "blocked"));
        assertEquals(ZENVETECMain_Screen.class.getName(), startedFrom("t1", ""));
    }

    @Test
    public void backAsksBeforeLeavingAndYesFinishes() throws Exception {
        ZENVETECLogin login = Robolectric.buildActivity(ZENVETECLogin.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.first).getVisibility());
        login.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(login::isFinishing);
    }
}
