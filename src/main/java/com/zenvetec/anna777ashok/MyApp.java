package com.zenvetec.anna777ashok;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

public class MyApp extends Application {
    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before the application uses it, so app-wide resources follow
        // the locale chosen by LocaleHelper.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The login screens ask Firebase for the device token as soon as they open.
        FirebaseApp.initializeApp(this);
    }
}
