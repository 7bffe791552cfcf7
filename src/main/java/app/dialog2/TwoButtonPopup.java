/*
 * Popup built from a two-button layout that lets callers attach a click handler to its left and
 * right buttons. The buttons are looked up once in the constructor.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.popup.BasePopup;

import com.belvelix.cgxueba.R;

public class TwoButtonPopup extends BasePopup {
    private TextView leftButton;
    private TextView rightButton;

    public TwoButtonPopup(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View contentView = View.inflate(this.context, R.layout.popup_btn_two, null);
        setContentView(contentView);
        this.rightButton = contentView.findViewById(R.id.tv_right);
        this.leftButton = contentView.findViewById(R.id.tv_left);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        TextView textView = this.leftButton;
        // The null check skips a button the layout does not contain. A null listener simply clears
        // the button's handler.
        if (textView != null) {
            textView.setOnClickListener(listener);
        }
    }

    public void setRightClickListener(View.OnClickListener listener) {
        TextView textView = this.rightButton;
        if (textView != null) {
            textView.setOnClickListener(listener);
        }
    }
}
