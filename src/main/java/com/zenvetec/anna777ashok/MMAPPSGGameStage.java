package com.zenvetec.anna777ashok;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Game stage opened from a starline row whose para is not "1". Nothing in the app says yet what it holds: it opens and shows its label as its title.
 */
public class MMAPPSGGameStage extends AppCompatActivity {
}
