package com.zenvetec.anna777ashok;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sangam bid screen, opened by two tiles with game "6" and "7". Nothing in the app says yet what it holds: it opens and shows its label as its title.
 */
public class ZENVETECGameFinal extends AppCompatActivity {
}
