package com.zenvetec.anna777ashok;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context the app's locale. Nothing in the app chooses one, so it is the device's.
 */
public class LocaleHelper {
    public static Context onAttach(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.getDefault());
        return context.createConfigurationContext(configuration);
    }
}
