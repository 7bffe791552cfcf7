/*
 * A ClickableSpan that paints its range in a fixed colour and, when it is clickable and has a
 * listener, passes its stored link text to that listener on tap.
 */
package app.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import net.evmedor.androidbaseconfig.widget.rich.RichTextView;

public class ClickableLinkSpan extends ClickableSpan {

    private final String linkText;
    private final int linkColor;
    private final boolean clickable;
    private OnLinkClickListener listener;

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    public ClickableLinkSpan(String linkText, boolean clickable, int linkColor) {
        this.linkText = linkText;
        this.clickable = clickable;
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View widget) {
        // A tap that follows a long click only clears RichTextView.longClickFlag and is otherwise
        // ignored.
        if (RichTextView.longClickFlag) {
            RichTextView.longClickFlag = false;
            return;
        }
        if (clickable && listener != null) {
            listener.onLinkClick(linkText);
        }
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link styling, including the underline, and then the colour is
        // overridden with the span's own value.
        super.updateDrawState(ds);
        ds.setColor(this.linkColor);
    }

    public void setListener(OnLinkClickListener listener) {
        this.listener = listener;
    }
}
