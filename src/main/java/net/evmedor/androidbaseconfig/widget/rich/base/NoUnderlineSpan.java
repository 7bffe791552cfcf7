/*
 * Turns underlining off whenever the span updates the draw state, so text it covers is drawn
 * without an underline.
 */
package net.evmedor.androidbaseconfig.widget.rich.base;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
