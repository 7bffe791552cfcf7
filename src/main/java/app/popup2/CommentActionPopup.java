/*
 * Drops down a set of actions for one comment: report for everyone, plus shield, level and delete
 * rows only when the session holds purview 97. Callers set the comment id, level and listener
 * before showing it. Each row's click forwards the stored id to CommentActionListener, adding the
 * level for the level row, and does nothing if no listener is set.
 */
package app.popup2;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.session.UserSession;

public class CommentActionPopup extends PopupWindow {

    private final Context context;
    private int commentId;
    private CommentActionListener listener;
    private boolean hasPermission;
    private int level;
    private TextView levelLabel;
    private TextView extraButton;

    /**
     * The context must be stored before initWindow and initViews run, because both read it for
     * colors and inflation.
     */
    public CommentActionPopup(Context ctx) {
        context = ctx;
        initWindow();
        initViews();
    }

    private void initWindow() {
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupAnimation_Dropdown);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.White40Pct)));
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_dropdown_comment_actions, null);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);

        TextView reportItem = popupView.findViewById(R.id.item_report);
        View itemDivider = popupView.findViewById(R.id.item_divider);
        TextView shieldLabel = popupView.findViewById(R.id.item_shield_label);
        TextView shieldItem = popupView.findViewById(R.id.item_shield);
        levelLabel = popupView.findViewById(R.id.item_level);
        extraButton = popupView.findViewById(R.id.item_delete);
        this.setContentView(popupView);

        reportItem.setOnClickListener((v) -> onReportItem(v));

        // The permission is read once at construction, so a later change in the session does not
        // alter which rows are shown or wired.
        hasPermission = UserSession.getInstance().hasPurview(97);
        if (hasPermission) {
            itemDivider.setVisibility(View.VISIBLE);
            shieldLabel.setVisibility(View.VISIBLE);
            shieldItem.setVisibility(View.VISIBLE);
            levelLabel.setVisibility(View.VISIBLE);
            extraButton.setVisibility(View.VISIBLE);
            shieldItem.setOnClickListener((v) -> onShieldItem(v));
            levelLabel.setOnClickListener((v) -> onLevelItem(v));
            extraButton.setOnClickListener((v) -> onDeleteItem(v));
        }
    }

    private void onReportItem(View v) {
        if (listener != null) {
            listener.onReportClicked(commentId);
        }
    }

    private void onShieldItem(View v) {
        if (listener != null) {
            listener.onShieldClicked(commentId);
        }
    }

    private void onLevelItem(View v) {
        if (listener != null) {
            listener.onLevelClicked(commentId, level);
        }
    }

    private void onDeleteItem(View v) {
        if (listener != null) {
            listener.onDeleteClicked(commentId);
        }
    }

    /**
     * Level 1 shows the shield phrase, 2 shows the strong one, and any other value, including 0,
     * shows the weak one; the stored value is what onLevelClicked later receives.
     */
    public void setLevel(int level) {
        this.level = level;
        if (this.level == 1) {
            levelLabel.setText(R.string.phrase_shield_action);
        } else if (this.level == 2) {
            levelLabel.setText(R.string.phrase_strong_shield_action);
        } else {
            levelLabel.setText(R.string.phrase_weak_shield_action);
        }
    }

    /**
     * Without the permission the call is ignored, so the delete row keeps its inflated visibility
     * and has no click handler.
     */
    public void setExtraVisibility(int visibility) {
        if (hasPermission) {
            extraButton.setVisibility(visibility);
        }
    }

    /**
     * Defaults to 0 until set; the callbacks read the field at click time, so the id current when
     * a row is tapped is the one sent.
     */
    public void setCommentId(int id) {
        commentId = id;
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    public interface CommentActionListener {

        void onShieldClicked(int id);

        void onDeleteClicked(int id);

        void onReportClicked(int id);

        void onLevelClicked(int id, int currLevel);
    }
}
