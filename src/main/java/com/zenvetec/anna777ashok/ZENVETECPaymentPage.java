package com.zenvetec.anna777ashok;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Page that adds a payment app, named by the "nameapp" and "appid" extras. Nothing in the app says yet what it holds: it opens and shows its label as its title.
 */
public class ZENVETECPaymentPage extends AppCompatActivity {
}
