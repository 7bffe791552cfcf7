/*
 * A wrap-content menu popup whose rows callers reveal by supplying data. A single click handler
 * dismisses the popup and then dispatches on the view id. Depending on the row, it forwards to
 * ShareActionListener, copies the stored link, opens a two-item contact menu for the stored phone,
 * or calls CommonActions.confirmBlackUser with state from setFollowState. shareContent builds a
 * separate share popup on first use and feeds it a ShareModel; release tears that popup down and
 * drops the anchor.
 */
package app.popup2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.R;
import app.common.CommonActions;
import app.popup.StringListPopup;
import app.session.UserSession;
import app.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.ShareModel;

public class SharePopup extends PopupWindow implements View.OnClickListener {

    private final Context context;
    /**
     * Built once in the constructor on the same anchor as this popup; its items act on the stored
     * phone.
     */
    private final StringListPopup contactMenu;
    private ShareActionListener listener;

    private TextView reportView;
    private TextView titleView;
    private TextView extraAction;
    private TextView phoneView;
    private TextView favoriteView;
    private View divider;
    private View extraDivider;
    private TextView emailView;
    private TextView copyView;
    /**
     * Both stay null until setReportInfo or setEmailInfo runs; copying or dialing before that
     * passes null to AppHelper.
     */
    private String phone;
    private String link;

    private View extraPanel;

    private View anchor;

    private int voteType;

    private boolean checked;

    private void initViews(View view) {
        TextView wxView = view.findViewById(R.id.tvWx);
        titleView = view.findViewById(R.id.tvMoreTitle);

        reportView = view.findViewById(R.id.tvSure);
        divider = view.findViewById(R.id.viewGrayLine4);

        emailView = view.findViewById(R.id.tvAuthor);
        favoriteView = view.findViewById(R.id.tvAuthorCollect);
        copyView = view.findViewById(R.id.tvCopyLink);
        extraDivider = view.findViewById(R.id.viewGrayLine5);

        phoneView = view.findViewById(R.id.tvRandomCast);

        extraPanel = view.findViewById(R.id.llFourLinearOuterPanel);
        extraAction = view.findViewById(R.id.tvComplain);

        reportView.setOnClickListener(this);
        wxView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        extraAction.setOnClickListener(this);
        emailView.setOnClickListener(this);
        favoriteView.setOnClickListener(this);
        copyView.setOnClickListener(this);
    }

    private void onContactAction(Context context, View v, int position) {
        // Any position other than 0 dials. The menu closes after either action.
        if (position == 0) {
            // Copies the number passed to setReportInfo.
            AppHelper.copyToClipboard(context, phone);
        } else {
            AppHelper.dialPhone(context, phone);
        }
        contactMenu.dismiss();
    }

    /**
     * Created on the first shareContent call and reused after that.
     */
    private app.share2.SharePopup shareDialog;

    public SharePopup(Context context, View anchor) {
        super();
        this.context = context;
        this.anchor = anchor;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_more_actions_four_text_separate, null);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.default_popup_animation);
        initViews(popupView);

        contactMenu = new StringListPopup(context, anchor);
        List<String> menuItems = new ArrayList<>();
        menuItems.add("复制号码");
        menuItems.add("拨打电话");
        contactMenu.setItems(menuItems);
        contactMenu.setItemClickListener((v, position) -> onContactAction(context, v, position));
    }

    public void setFollowState(int id, boolean checked) {
        // For the signed-in user's own id the row is hidden, and voteType and checked keep their
        // previous values.
        if (id == UserSession.getInstance().getUserId()) {
            reportView.setVisibility(View.GONE);
        } else {
            this.voteType = id;
            this.checked = checked;
            reportView.setVisibility(View.VISIBLE);
            if (checked) {
                reportView.setText(R.string.ignore);
            } else {
                reportView.setText(R.string.add_to_blacklist);
            }
        }

    }

    public void setReplyInfo(String email, boolean showFavorite) {
        divider.setVisibility(View.VISIBLE);
        emailView.setVisibility(View.VISIBLE);
        // With the favorite row shown, emailView loses its bottom padding so the two rows sit
        // together. Without it, emailView gets the default middle padding as the last row, and
        // both rows are disabled, so taps on them no longer reach onClick.
        if (showFavorite) {
            favoriteView.setVisibility(View.VISIBLE);
            emailView.setPadding(
                    emailView.getPaddingStart(),
                    emailView.getPaddingTop(),
                    emailView.getPaddingEnd(),
                    0
            );
            emailView.setEnabled(true);
            favoriteView.setEnabled(true);
        } else {
            favoriteView.setVisibility(View.GONE);
            emailView.setPadding(
                    emailView.getPaddingStart(),
                    emailView.getPaddingTop(),
                    emailView.getPaddingEnd(),
                    context.getResources().getDimensionPixelSize(R.dimen.default_padding_middle)
            );
            emailView.setEnabled(false);
            favoriteView.setEnabled(false);
        }
        emailView.setText(context.getString(R.string.author_with_field_format, email));
    }

    /**
     * Stores the number for the contact menu and shows it in the report row through the format
     * string.
     */
    public void setReportInfo(String phone) {
        this.phone = phone;
        extraDivider.setVisibility(View.VISIBLE);
        phoneView.setVisibility(View.VISIBLE);
        phoneView.setText(context.getString(R.string.report_with_field_format, phone));
    }

    /**
     * Stores the text that the copy row puts on the clipboard; this row shares the divider with
     * the reply row.
     */
    public void setEmailInfo(String link) {
        this.link = link;
        divider.setVisibility(View.VISIBLE);
        copyView.setVisibility(View.VISIBLE);
        copyView.setText(context.getString(R.string.copy_with_field_format, link));
    }

    public void release() {
        // The share popup is released only if shareContent has created it. The anchor is cleared,
        // so a share popup first created after this call gets a null anchor.
        if (shareDialog != null) {
            shareDialog.release();
        }
        anchor = null;
    }

    public void showExtraPanel() {
        extraPanel.setVisibility(View.VISIBLE);
        extraAction.setVisibility(View.VISIBLE);
    }

    public void shareContent(String thumbData, String topicName, String title, String link) {
        if (shareDialog == null) {
            shareDialog = new app.share2.SharePopup(context, anchor);
        }
        // Each call builds a fresh model: topicName becomes the share title and title becomes the
        // summary.
        ShareModel model = new ShareModel();
        model.setShareTitle(topicName);
        model.setShareLink(link);
        model.setShareSummary(title);
        model.setShareThumbData(thumbData);
        shareDialog.showWithoutTarget(model);

    }

    @Override
    public void onClick(View view) {
        // Dismissing first means this popup is closed before any row action runs, including
        // opening the contact menu on the same anchor.
        dismiss();
        switch (view.getId()) {
            case R.id.tvWx:
                if (listener != null) {
                    listener.onWeChatClick();
                }
                break;
            case R.id.tvRandomCast: {
                contactMenu.show();
                break;
            }
            case R.id.tvMoreTitle:
                if (listener != null) {
                    listener.onMoreTitleClick();
                }
                break;
            case R.id.tvSure:
                // Uses the id and flag stored by setFollowState and sends the inverse of the flag;
                // for example, a checked row sends false.
                CommonActions.confirmBlackUser(context, voteType, !checked);
                break;
            case R.id.tvComplain:
                if (listener != null) {
                    listener.onComplainClick();
                }
                break;
            case R.id.tvCopyLink:
                AppHelper.copyToClipboard(context, link);
                break;
            case R.id.tvAuthor:
            // Both the author row and the favorite row fire onAuthorClick.
            case R.id.tvAuthorCollect:
                if (listener != null) {
                    listener.onAuthorClick();
                }
                break;
        }
    }

    public void setActionListener(ShareActionListener listener) {
        this.listener = listener;
    }

    public void showTitle() {
        titleView.setVisibility(View.VISIBLE);
    }

    public interface ShareActionListener {
        void onMoreTitleClick();

        void onAuthorClick();

        void onComplainClick();

        void onWeChatClick();
    }
}
