/*
 * A focusable popup of seven text rows where callers attach click listeners and toggle visibility.
 * sixthText has the only built-in action: it calls CommonActions.confirmBlackUser with the id and
 * the inverted flag stored by setCheckedState. fourthText is shown while fifthText or sixthText is
 * not GONE, and hidden once both are.
 */
package app.popup2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.R;
import app.common.CommonActions;

public class TextPopup extends PopupWindow {

    private final Context context;
    private TextView seventhText;
    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;
    private TextView fourthText;
    private TextView fifthText;
    private TextView sixthText;

    /**
     * Stored by setCheckedState and read on taps of sixthText; they stay 0 and false until then.
     */
    private int type;
    private boolean flagged;

    private void setupWindow() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.default_popup_animation);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.trans_black)));
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the window size comes from the WRAP_CONTENT values in
        // setupWindow.
        View view = inflater.inflate(R.layout.popup_more_actions_single_text_with_divider_separate, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        firstText = view.findViewById(R.id.tvEdit);
        secondText = view.findViewById(R.id.tvDelete);
        thirdText = view.findViewById(R.id.tvAssTopicCancel);
        fourthText = view.findViewById(R.id.tvDeleteAfterConfirm);
        fifthText = view.findViewById(R.id.tvLevel);
        sixthText = view.findViewById(R.id.tvConfirmIgnore);
        seventhText = view.findViewById(R.id.tvCollect);
        setContentView(view);
        // Only sixthText gets a listener here; the other rows do nothing until a setter attaches
        // one.
        sixthText.setOnClickListener(this::onConfirmClick);
    }

    public void setCheckedState(int id, boolean checked) {
        type = id;
        flagged = checked;
        if (flagged) {
            sixthText.setText(R.string.ignore);
        } else {
            sixthText.setText(R.string.cancel_ignore);
        }
    }

    public void setLevelText(int level) {
        // 1 and 2 pick the two lower labels; any other value shows the medium label.
        if (level == 1) {
            fifthText.setText(R.string.incredible_low_level);
        } else if (level == 2) {
            fifthText.setText(R.string.low_level);
        } else {
            fifthText.setText(R.string.medium_level);
        }
    }

    public void setSixthVisibility(int visibility) {
        // Tests the new value for sixthText against the current one of fifthText. Example: both
        // GONE hides fourthText, while sixthText VISIBLE shows it whatever fifthText is.
        if (visibility == View.GONE && fifthText.getVisibility() == View.GONE) {
            fourthText.setVisibility(View.GONE);
        } else {
            fourthText.setVisibility(View.VISIBLE);
        }
        sixthText.setVisibility(visibility);
    }

    public void setFifthVisibility(int visibility) {
        // Mirror of setSixthVisibility, with the roles of fifthText and sixthText swapped.
        if (visibility == View.GONE && sixthText.getVisibility() == View.GONE) {
            fourthText.setVisibility(View.GONE);
        } else {
            fourthText.setVisibility(View.VISIBLE);
        }
        fifthText.setVisibility(visibility);
    }

    private void onConfirmClick(View view) {
        // Sends the inverse of the stored flag; after setCheckedState(7, false) a tap sends true.
        CommonActions.confirmBlackUser(context, type, !flagged);
    }

    public void setFirstClickListener(View.OnClickListener listener) {
        firstText.setOnClickListener(listener);
    }

    public void setThirdClickListener(View.OnClickListener listener) {
        thirdText.setOnClickListener(listener);
    }

    public void setSecondClickListener(View.OnClickListener listener) {
        secondText.setOnClickListener(listener);
    }

    public void setSeventhClickListener(View.OnClickListener listener) {
        seventhText.setOnClickListener(listener);
    }

    public void setFifthClickListener(View.OnClickListener listener) {
        fifthText.setOnClickListener(listener);
    }

    public void setSeventhVisibility(int visibility) {
        seventhText.setVisibility(visibility);
    }

    public TextPopup(Context context) {
        // context is assigned first because setupWindow and initViews both read it.
        this.context = context;
        setupWindow();
        initViews();
    }
}
