/*
 * Shows a two-row menu, and on share builds a ShareModel from the title, summary and link, hands
 * it to a lazily created SharePopup and dismisses itself. Callers track the first row's checked
 * flag through a setter and a getter.
 */
package app.popup2;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.ShareModel;

import app.popup.MenuPopup;
import app.popup.OptionItem2;
import app.share2.SharePopup;

/**
 * Two-item menu: item 0 is the collect toggle (收藏, 已收藏 when checked) and item 1 is share.
 */
public class SharePopup2 extends MenuPopup {

    public SharePopup2(Context ctx) {
        super(ctx);
        initItems();
    }

    private void initItems() {
        List<OptionItem2> options = new ArrayList<>();

        // The collect item starts unchecked. Position 0 is what setFirstItemEnabled and
        // isFirstItemEnabled read.
        OptionItem2 item1 = new OptionItem2(context.getString(R.string.phrase_broadcast), 0);
        // Only the first row gets a checked state, a subtitle and the extra drawable; the second
        // row carries just an icon.
        item1.setChecked(false).setIconRes(R.drawable.ic_phone_20dp).setSubtitle(context.getString(R.string.displays_meager_audience)).setBadgeCount(R.drawable.ic_chevron_right_14dp);
        options.add(item1);
        OptionItem2 item2 = new OptionItem2(context.getString(R.string.phrase_share), 1);
        item2.setIconRes(R.drawable.ic_share_24dp);
        options.add(item2);

        setItems(options);
    }

    private SharePopup shareHelper;

    /**
     * Does nothing if share was never called.
     */
    public void releaseShareHelper() {
        if (shareHelper != null) {
            shareHelper.release();
        }
    }

    public void setFirstItemEnabled(boolean checked) {
        adapter.getItems().get(0).setChecked(checked);
        refreshItem(0);
    }

    public void share(@NonNull View anchor, String title, String summary, String shareLink) {
        // The helper is built on the first share with that call's anchor and reused afterwards, so
        // later anchors are not passed to it.
        if (shareHelper == null) {
            shareHelper = new SharePopup(context, anchor);
        }
        ShareModel shareModel = new ShareModel();
        shareModel.setShareTitle(title);
        shareModel.setShareLink(shareLink);
        shareModel.setShareSummary(summary);
        shareHelper.showWithoutTarget(shareModel);
        dismiss();
    }

    public boolean isFirstItemEnabled() {
        return adapter.getItems().get(0).isChecked();
    }
}
