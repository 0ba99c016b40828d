package com.zenvetec.anna777ashok;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Single panna bid screen. Nothing in the app says yet what it holds: it opens and shows its label as its title.
 */
public class singlepanna extends AppCompatActivity {
}
