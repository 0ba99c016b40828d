package com.zenvetec.anna777ashok;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen for an account whose status is not active. Nothing in the app says yet what it holds: it opens and shows its label as its title.
 */
public class snake extends AppCompatActivity {
}
