package com.belvelix.cgxueba.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for figures: numbers show in a bold condensed face, plain text in the default one.
 */
public class NumberTextView extends AppCompatTextView {
    private static final Typeface NUMBER_FACE = Typeface.create("sans-serif-condensed", Typeface.BOLD);

    public NumberTextView(Context context) {
        this(context, null);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(false);
    }

    /**
     * @param plainText true for a text that is not a number
     */
    public void applyTypeface(boolean plainText) {
        setTypeface(plainText ? Typeface.DEFAULT : NUMBER_FACE);
    }
}
