/*
 * A ClickableSpan whose tap does nothing, so its range keeps the clickable span styling without
 * any action.
 */
package app.text;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 占位符点击事件处理
 */
class PlaceholderClickSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
    }
}
