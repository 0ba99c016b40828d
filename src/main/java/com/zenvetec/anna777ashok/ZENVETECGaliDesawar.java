package com.zenvetec.anna777ashok;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Gali Desawar screen, where the starline histories go back to. Nothing in the app says yet what it holds: it opens and shows its label as its title.
 */
public class ZENVETECGaliDesawar extends AppCompatActivity {
}
