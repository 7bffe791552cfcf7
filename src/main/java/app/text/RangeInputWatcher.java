package app.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigInteger;

/**
 * Keeps a number typed into the field within [min, max]: a number above max is replaced by max.
 * One below min stays while the user may still be typing its next digits. Every change then goes
 * to the listener.
 */
public class RangeInputWatcher implements TextWatcher {

    public interface Listener {
        void afterTextChanged(Editable editable);
    }

    private final EditText input;
    private final int min;
    private final int max;
    private Listener listener;

    public RangeInputWatcher(EditText input, int min, int max) {
        this.input = input;
        this.min = min;
        this.max = max;
    }

    public RangeInputWatcher withListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (new BigInteger(s.toString()).compareTo(BigInteger.valueOf(max)) > 0) {
                input.setText(String.valueOf(max));
                input.setSelection(input.getText().length());
                return;
            }
        } catch (NumberFormatException ignored) {
        }
        if (listener != null) {
            listener.afterTextChanged(s);
        }
    }
}
