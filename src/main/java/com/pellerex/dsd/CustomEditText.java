/*
 * Adds nothing to EditText: all three constructors pass straight to the superclass. Layout
 * inflation uses the two-argument form with the XML attributes.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The EditText of the amount fields, inflated from the layouts.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
