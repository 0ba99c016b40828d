package com.zenvetec.anna777ashok;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen whose resources follow the locale chosen by LocaleHelper, as MyApp's do.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
