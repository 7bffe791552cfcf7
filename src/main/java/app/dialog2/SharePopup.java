/*
 * Bottom sheet with a map action and a cancel action for a title and URL. showShare stores the
 * title and URL and then shows the sheet. A tap on the map action passes them to MapNavigator.
 * Cancel or the overlay dismisses the sheet with animation.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.session.MapNavigator;
import app.popup.BasePopup;
import app.util.DeviceUtil;

import com.belvelix.cgxueba.R;

public class SharePopup extends BasePopup implements View.OnClickListener {
    private String shareUrl;
    private String shareTitle;

    public SharePopup(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // overlay and container are inherited fields that this assigns, so the base class's bottom
        // showing and animated dismissal work on these views. Both get a bottom margin added.
        View contentView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_share, null);
        setContentView(contentView);
        this.overlay = contentView.findViewById(R.id.view_overlay);
        this.container = contentView.findViewById(R.id.ll_container);
        TextView gotoMapTextView = contentView.findViewById(R.id.tv_goto_map);
        TextView cancelTextView = contentView.findViewById(R.id.tv_cancel);
        gotoMapTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        this.overlay.setOnClickListener(this);
        addBottomMargin(this.container);
        addBottomMargin(this.overlay);
    }

    public void showShare(View view, String title, String url) {
        this.shareTitle = title;
        this.shareUrl = url;
        showAtBottom(view);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Overlay and cancel fall through to the animated dismissal. The map action navigates
        // without dismissing the sheet, and any other id does nothing.
        if (id != R.id.view_overlay && id != R.id.tv_cancel) {
            if (id == R.id.tv_goto_map) {
                MapNavigator.searchAndNavigate(this.context, this.shareTitle, this.shareUrl);
                return;
            }
            return;
        }
        dismissWithAnimation();
    }

    /**
     * Reports only what DeviceUtil.isAmapInstalled returns for this context.
     */
    public static boolean isShareAvailable(Context context) {
        return DeviceUtil.isAmapInstalled(context);
    }
}
