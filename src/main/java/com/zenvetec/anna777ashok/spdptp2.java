package com.zenvetec.anna777ashok;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Second SP DP TP bid screen. Nothing in the app says yet what it holds: it opens and shows its label as its title.
 */
public class spdptp2 extends AppCompatActivity {
}
