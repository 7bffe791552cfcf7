/*
 * Single-option popup that copies stored text to the clipboard. setContent stores the text and
 * shows the popup, and tapping the option copies it and dismisses.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;

import com.belvelix.cgxueba.R;

import app.util.AppHelper;
import app.popup.SelectablePopup;

public class ShareDialog extends SelectablePopup {
    private String content;

    public ShareDialog(Context context, View parent) {
        super(context, parent);
        setSingleItem(context.getString(R.string.copy_link));
        setOnItemClickListener(() -> onShare(context));
    }

    private void onShare(Context context) {
        AppHelper.copyToClipboard(context, content);
        dismissWithAnimation();
    }

    /**
     * Content must arrive through this call, because it is also what shows the popup.
     */
    public void setContent(String content) {
        this.content = content;
        show();
    }
}
