package com.goodiebag.pinview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the Pinview library's code box, which no registry serves: one text field holding
 * the code. Only the members the app calls are here; getPinLength() is the length of the code
 * entered, as the app reads it.
 */
public class Pinview extends EditText {
    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(String value) {
        setText(value);
    }

    public String getValue() {
        return getText().toString();
    }

    /**
     * Counts entered characters, unlike the library, which returns the configured box count.
     */
    public int getPinLength() {
        return getValue().length();
    }
}
