/*
 * An EditText that tells a registered listener when Back is pressed, before the input method
 * receives the key.
 */
package net.evmedor.androidbaseconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class MyEditText extends EditText {
    private OnBackListener backListener;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Only the key-down of Back reaches the listener, so one press calls it once rather than
        // again on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {

            if (backListener != null) {
                backListener.onBack(this);
            }
        }
        // The event is passed on unchanged, so the listener observes Back without consuming it.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setBackListener(OnBackListener listener) {
        backListener = listener;
    }

    public interface OnBackListener {
        public void onBack(EditText editText);
    }

}
