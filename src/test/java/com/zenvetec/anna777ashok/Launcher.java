package com.zenvetec.anna777ashok;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: opens the app's launcher under Robolectric, against the server that
 * RetrofitClient names, and prints the screen it reached. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Runs under the test runner only to host the app, and asserts nothing.
     */
    @Test
    public void start() throws InterruptedException {
        ZENVETECLogin login = Robolectric.buildActivity(ZENVETECLogin.class).setup().get();
        // About a second of looping lets a stored session or a reply lead on; if nothing started,
        // it prints ZENVETECLogin.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent next = shadowOf(login).getNextStartedActivity();
        System.out.println("Screen reached: " + (next == null ? "ZENVETECLogin" : next.getComponent().getShortClassName()));
    }
}
