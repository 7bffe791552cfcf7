/*
 * A focusable popup of action rows whose visibility callers toggle one by one, plus two
 * confirmation flows. Tapping the retransfer row or the no-retransfer row opens a confirm dialog
 * that is built once and reused; confirming passes code 2 or 3 to the RetransferListener. Tapping
 * confirmView instead calls CommonActions.confirmBlackUser with the id and the inverted flag
 * stored by setRetransferState. Three visibility setters share one rule: the action panel stays
 * visible while any of cancelView, confirmView or levelView is not GONE.
 */
package app.popup2;

import android.app.Dialog;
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
import app.session.UserSession;
import app.util2.Dialogs;

public class RetransferPopup extends PopupWindow {

    /**
     * The id passed to confirmBlackUser; it stays 0 until setRetransferState is called.
     */
    private int retransferType;
    private final Context context;
    private RetransferListener listener;

    /**
     * Read once at construction, so updateActionsVisibility does not see later permission changes.
     */
    private boolean allowed;

    private boolean checked;

    private TextView cancelView;
    private TextView confirmView;

    private TextView retransferView;
    private TextView noRetransferView;

    private TextView subtitleView;
    private TextView noticeView;

    private TextView titleView;
    private TextView titleViewA;
    private TextView titleText;

    private View actionPanel;
    private TextView actionPrimary;
    private TextView levelView;
    private View dividerView;
    private View secondaryPanel;
    private TextView secondaryView;

    private Dialog noRetransferDialog;
    private Dialog retransferDialog;

    private View infoView;
    private TextView infoText;

    private void initProperties() {
        allowed = UserSession.getInstance().hasPurview(4);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.default_popup_animation);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.trans_black)));
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null root, so its root layout params are not applied; the
        // window size comes from the WRAP_CONTENT values set in initProperties.
        View view = inflater.inflate(R.layout.popup_more_actions_layout_separate, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        titleViewA = view.findViewById(R.id.tvVerifyNow);
        titleView = view.findViewById(R.id.tvPraise);
        titleText = view.findViewById(R.id.tvConfirmPraise);
        subtitleView = view.findViewById(R.id.tvVerificationCode);
        dividerView = view.findViewById(R.id.viewGrayLine2);
        noticeView = view.findViewById(R.id.tvConfirmMobileLater);
        retransferView = view.findViewById(R.id.tvBindingSuccess);
        infoView = view.findViewById(R.id.viewGrayLine3);
        infoText = view.findViewById(R.id.tvConfirmBindMobile);
        noRetransferView = view.findViewById(R.id.tvConfirmAuthActivate);
        actionPanel = view.findViewById(R.id.llTwoLinearOuterPanel);
        actionPrimary = view.findViewById(R.id.tvRetransfer);
        levelView = view.findViewById(R.id.tvGoVerify);
        confirmView = view.findViewById(R.id.tvGoBindMobile);
        cancelView = view.findViewById(R.id.tvConfirmMobileNow);
        secondaryPanel = view.findViewById(R.id.llOneLinearOuterPanel);
        secondaryView = view.findViewById(R.id.tvSetting);
        retransferView.setOnClickListener(this::onShowRetransfer);
        noRetransferView.setOnClickListener(this::onShowNoRetransfer);
        setContentView(view);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    private void showRetransferDialog() {
        // Built on the first tap and reused, so its message and callback are fixed from then on.
        if (retransferDialog == null) {
            retransferDialog = Dialogs.createConfirmDialogDefault(
                    context, "您的操作将涉及重新转账与扣除账款，是否重新采纳",
                    this::onRetransferConfirm);
        }
        retransferDialog.show();
    }

    private void onRetransferConfirm(View view) {
        // With a listener set, this code leaves the dialog showing, and closing it falls to the
        // listener or dismissDialogs. Without a listener, confirming only closes the dialog.
        if (listener != null) {
            listener.onAction((byte) 2);
        } else {
            retransferDialog.dismiss();
        }
    }

    private void showNoRetransferDialog() {
        if (noRetransferDialog == null) {
            noRetransferDialog = Dialogs.createConfirmDialogDefault(
                    context, "您的操作不会涉及重新转账与扣除账款，是否重新采纳",
                    this::onNoRetransferConfirm);
        }
        noRetransferDialog.show();
    }

    private void onNoRetransferConfirm(View view) {
        if (listener != null) {
            listener.onAction((byte) 3);
        } else {
            noRetransferDialog.dismiss();
        }
    }

    /**
     * Sets cancelView. actionPrimary and actionPanel are hidden only when cancelView, levelView
     * and confirmView would all be GONE; INVISIBLE counts as shown because only GONE is tested.
     */
    private void setPanelVisibility(int visibility) {
        if (visibility == View.GONE && levelView.getVisibility() == View.GONE && confirmView.getVisibility() == View.GONE) {
            actionPrimary.setVisibility(View.GONE);
            actionPanel.setVisibility(View.GONE);
        } else {
            actionPrimary.setVisibility(View.VISIBLE);
            actionPanel.setVisibility(View.VISIBLE);
        }
        cancelView.setVisibility(visibility);
    }

    public void setTitleVisibility(int visibility) {
        // findViewById gives null when the layout lacks the id, and this guard skips the call in
        // that case.
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }

    public void setSecondaryVisibility(int visibility) {
        secondaryView.setVisibility(visibility);
        secondaryPanel.setVisibility(visibility);
    }

    /**
     * Only stores state and relabels confirmView; the stored id and flag are read later, when
     * confirmView is tapped.
     */
    public void setRetransferState(int id, boolean checked) {
        retransferType = id;
        this.checked = checked;
        if (checked) {
            confirmView.setText(R.string.ignore);
        } else {
            confirmView.setText(R.string.cancel_ignore);
        }
    }

    public void setLevelText(int level) {
        // 1 and 2 pick the two lower labels; every other value, including 0 and negatives, shows
        // the medium label.
        if (level == 1) {
            levelView.setText(R.string.incredible_low_level);
        } else if (level == 2) {
            levelView.setText(R.string.low_level);
        } else {
            levelView.setText(R.string.medium_level);
        }
    }

    public void dismissDialogs() {
        // Only dialogs that have been created and are showing get dismissed, so calling this
        // before either row was tapped does nothing.
        if (retransferDialog != null && retransferDialog.isShowing()) {
            retransferDialog.dismiss();
        }

        if (noRetransferDialog != null && noRetransferDialog.isShowing()) {
            noRetransferDialog.dismiss();
        }
    }

    /**
     * Toggles both confirmation rows together with their notice, divider and info views, so the
     * two flows appear or vanish as one block.
     */
    public void setActionsVisibility(int visibility) {
        noticeView.setVisibility(visibility);
        dividerView.setVisibility(visibility);
        retransferView.setVisibility(visibility);
        infoText.setVisibility(visibility);
        infoView.setVisibility(visibility);
        noRetransferView.setVisibility(visibility);
    }

    public void updateActionsVisibility(boolean checking) {
        // cancelView is hidden only when the user lacks the permission and is not checking; either
        // flag alone keeps it visible.
        if (!allowed && !checking) {
            setPanelVisibility(View.GONE);
        } else {
            setPanelVisibility(View.VISIBLE);
        }
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        if (titleView != null) {
            titleView.setOnClickListener(listener);
        }
    }

    /**
     * context is assigned first because initProperties reads it for the background color and
     * initViews reads it for the inflater.
     */
    public RetransferPopup(Context context) {
        this.context = context;
        initProperties();
        initViews();
    }

    public interface RetransferListener {
        void onAction(byte code);
    }

    /**
     * Same collapse rule as setPanelVisibility, but this method sets confirmView and tests
     * cancelView and levelView.
     */
    public void setCancelVisibility(int visibility) {
        if (visibility == View.GONE && cancelView.getVisibility() == View.GONE && levelView.getVisibility() == View.GONE) {
            actionPrimary.setVisibility(View.GONE);
            actionPanel.setVisibility(View.GONE);
        } else {
            actionPrimary.setVisibility(View.VISIBLE);
            actionPanel.setVisibility(View.VISIBLE);
        }
        confirmView.setVisibility(visibility);
    }

    /**
     * Same collapse rule again, but this method sets levelView and tests cancelView and
     * confirmView.
     */
    public void setConfirmVisibility(int visibility) {
        if (visibility == View.GONE && cancelView.getVisibility() == View.GONE && confirmView.getVisibility() == View.GONE) {
            actionPrimary.setVisibility(View.GONE);
            actionPanel.setVisibility(View.GONE);
        } else {
            actionPrimary.setVisibility(View.VISIBLE);
            actionPanel.setVisibility(View.VISIBLE);
        }
        levelView.setVisibility(visibility);
    }

    private void onShowRetransfer(View view) {
        showRetransferDialog();
    }

    private void onShowNoRetransfer(View view) {
        showNoRetransferDialog();
    }

    /**
     * Sends the inverse of the stored flag. Example: after setRetransferState(5, true), a tap
     * calls confirmBlackUser(context, 5, false).
     */
    private void onConfirmClick(View view) {
        CommonActions.confirmBlackUser(context, retransferType, !checked);
    }

    public void setTitleText(String s) {
        titleText.setText(s);
    }

    public void setOptionVisibility(int type) {
    }

    public void setListener(RetransferListener listener) {
        this.listener = listener;
    }

    public void setSecondaryClickListener(View.OnClickListener listener) {
        secondaryView.setOnClickListener(listener);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        // The listener goes on levelView, the view that setConfirmVisibility toggles.
        levelView.setOnClickListener(listener);
    }

    public void setTitleClickListenerA(View.OnClickListener listener) {
        titleViewA.setOnClickListener(listener);
    }
}
