/*
 * Callback that receives the context and the tapped RichMatch from a span built by a rich rule.
 */
package app.text;

import android.content.Context;

/**
 * 富文本点击回调
 */
public interface OnRichClickListener {
    void onRichClick(Context context, RichMatch match);
}
