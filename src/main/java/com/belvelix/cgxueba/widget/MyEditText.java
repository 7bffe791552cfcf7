package com.belvelix.cgxueba.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One box of a code input: a paste hands the clipboard text to a listener instead of inserting
 * it, and key presses can go to a KeyDownListener.
 */
public class MyEditText extends AppCompatEditText {
    private OnClickPasteListener pasteListener;

    public interface OnClickPasteListener {
        void onPaste(String text);
    }

    public interface KeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickPasteListener(OnClickPasteListener listener) {
        this.pasteListener = listener;
    }

    /**
     * Only key presses reach the listener; releases are passed on.
     */
    public void setOnKeyListener(KeyDownListener listener) {
        setOnKeyListener((v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_DOWN
                && listener.onKeyDown(keyCode, event));
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && pasteListener != null) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                pasteListener.onPaste(clip.getItemAt(0).getText().toString());
            }
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
