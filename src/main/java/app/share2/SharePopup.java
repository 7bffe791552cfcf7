/*
 * A bottom share sheet. It offers external share targets in a four-column grid, plus poster,
 * forward and copy-link buttons. The grid is built in the constructor with item types 2 to 6. show
 * stores the ShareModel and the optional target, adds or removes the type 1 forward item at
 * position 0, and anchors the popup. A click on an item or button first dismisses the popup, then
 * either starts an activity chosen by the target's runtime type or passes shareModel to the
 * WeChatShare, QqShare and WeiboShare singletons. A share link is required for all external shares
 * and for copying.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.BasePopup;
import app.util.AppHelper;
import util.ScreenUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_forward.view.CommunityForwardActivity;
import com.belvelix.cgxueba.view.post.view.TopicPosterActivity;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.res.NewData;
import net.evmedor.retrofit.bean.res.ShareModel;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicResourceInfo;
import net.evmedor.retrofit.bean.res.TopicsSharingInfo;

import share.QqShare;
import share.WeChatShare;
import share.WeiboShare;

public class SharePopup extends BasePopup implements View.OnClickListener {

    private ShareItemAdapter adapter;
    private View anchorView;

    private ShareModel shareModel;
    /**
     * Can be any object; forwarding and posters act only on the TopicN, TopicsSharingInfo,
     * TopicResourceInfo and NewData types, and any other type is ignored.
     */
    private Object target;
    private TextView posterButton;
    private TextView forwardButton;

    public SharePopup(Context context, View anchorView) {
        super(context);
        this.anchorView = anchorView;
        // The views are inflated here, so the setters below can be called right after
        // construction.
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.share_popup, null);
        setContentView(view);

        // overlay and container are assigned here but are not declared in this class. A tap on the
        // overlay goes to onClick, which dismisses the popup and matches no button id.
        overlay = view.findViewById(R.id.tv_overlay);
        container = view.findViewById(R.id.share2_container);
        overlay.setOnClickListener(this);

        posterButton = view.findViewById(R.id.button_to_poster);
        // The forward button gets no listener here; its behaviour comes only from
        // setForwardClickListener.
        forwardButton = view.findViewById(R.id.button_forward_iswift);
        TextView linkButton = view.findViewById(R.id.button_share_link);
        RecyclerView recyclerView = view.findViewById(R.id.share2_recycler);

        posterButton.setOnClickListener(this);
        linkButton.setOnClickListener(this);
        // The context must be an Activity, or this cast throws. Each button gets a quarter of the
        // screen width after one horizontal margin is taken off: with a 1080 px screen and a 60 px
        // margin, each is 255 px wide.
        int buttonWidth = (ScreenUtils.getScreenWidth((Activity) context) -
                context.getResources().getDimensionPixelSize(R.dimen.page_horizontal_margin_default)) / 4;
        posterButton.setWidth(buttonWidth);
        forwardButton.setWidth(buttonWidth);
        linkButton.setWidth(buttonWidth);

        addBottomPadding(container);
        animateIn();

        recyclerView.addItemDecoration(new DividerDecoration.Builder(context)
                .setHeightRes(R.dimen.share_divider_size)
                .setColorRes(R.color.white_FFFFFF)
                .build());
        // Four columns: the five default items fill a full row and one cell of a second row, and
        // adding the forward item makes it six.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter = new ShareItemAdapter(context));

        adapter.setOnItemClickListener((v, position) -> onItemClick(v, position));

        // item types: 1 in-app forward, 2 WeChat friend, 3 moments, 4 QQ friend, 5 Weibo, 6 QZone
        List<ShareItem> itemList = new ArrayList<>();
        // Type 1 is not in the initial list; show inserts it on demand, and it then always sits at
        // position 0.
        ShareItem data = new ShareItem();
        data.type = 2;
        data.iconRes = R.drawable.anything_community_share_to_wechat_icon_n;
        data.label = "微信好友";
        itemList.add(data);

        data = new ShareItem();
        data.type = 3;
        data.iconRes = R.drawable.anything_community_share_to_wechat_moments_icon_n;
        data.label = "朋友圈";
        itemList.add(data);

        data = new ShareItem();
        data.type = 4;
        data.iconRes = R.drawable.anything_community_share_to_qq_icon_n;
        data.label = "QQ好友";
        itemList.add(data);

        data = new ShareItem();
        data.type = 5;
        data.iconRes = R.drawable.anything_community_share_to_weibo_icon_n;
        data.label = "新浪微博";
        itemList.add(data);

        data = new ShareItem();
        data.type = 6;
        data.iconRes = R.drawable.anything_community_share_to_qzone_icon_n;
        data.label = "QQ空间";
        itemList.add(data);

        adapter.setData(itemList);
    }

    /**
     * The popup is dismissed before acting, so it closes even when the click ends in a toast.
     */
    private void onItemClick(View v, int position) {
        dismissWithAnimation();
        ShareItem entry = adapter.getItem(position);
        switch (entry.type) {
            case 1:
                if (target instanceof TopicN) {
                    CommunityForwardActivity.startWithTopic(context, (TopicN) target);

                } else if (target instanceof TopicsSharingInfo) {
                    CommunityForwardActivity.startWithSharingInfo(context, (TopicsSharingInfo) target);

                } else if (target instanceof TopicResourceInfo) {
                    CommunityForwardActivity.startWithResourceInfo(context, (TopicResourceInfo) target);

                } else if (target instanceof NewData) {
                    CommunityForwardActivity.startWithNewData(context, (NewData) target);
                }
                break;

            case 2:
                // show only checks the title, so the link is checked again before every external
                // share; without a link, a toast appears and nothing is shared.
                if (shareModel == null || TextUtils.isEmpty(shareModel.getShareLink())) {
                    AppHelper.showShortToast(context, context.getString(R.string.no_content));
                } else {
                    shareToWeChat();
                }
                break;

            case 3:
                if (shareModel == null || TextUtils.isEmpty(shareModel.getShareLink())) {
                    AppHelper.showShortToast(context, context.getString(R.string.no_content));
                } else {
                    shareToMoments();
                }
                break;

            case 4:
                if (shareModel == null || TextUtils.isEmpty(shareModel.getShareLink())) {
                    AppHelper.showShortToast(context, context.getString(R.string.no_content));
                } else {
                    shareToQq();
                }
                break;

            case 5:
                if (shareModel == null || TextUtils.isEmpty(shareModel.getShareLink())) {
                    AppHelper.showShortToast(context, context.getString(R.string.no_content));
                } else {
                    shareToWeibo();
                }
                break;

            case 6:
                if (shareModel == null || TextUtils.isEmpty(shareModel.getShareLink())) {
                    AppHelper.showShortToast(context, context.getString(R.string.no_content));
                } else {
                    shareToQzone();
                }
                break;
        }
    }

    /**
     * Handles the overlay, the poster button and the link button; it dismisses first in every
     * case.
     */
    @Override
    public void onClick(View v) {
        dismissWithAnimation();
        int resId = v.getId();
        if (resId == R.id.button_to_poster) {
            // Posters are started only for TopicN and TopicsSharingInfo targets; any other target
            // closes the popup without doing anything.
            if (target instanceof TopicN) {
                TopicPosterActivity.startWithTopic(context, (TopicN) target);
            } else if (target instanceof TopicsSharingInfo) {
                TopicPosterActivity.startWithSharingInfo(context, (TopicsSharingInfo) target);
            }

        } else if (resId == R.id.button_share_link) {
            if (shareModel == null || TextUtils.isEmpty(shareModel.getShareLink())) {
                AppHelper.showShortToast(context, context.getString(R.string.no_content));
            } else {
                copyLink();
            }
        }
    }

    /**
     * Sets each share singleton to a suspended or busy state before releasing it, then clears
     * anchorView, so a later show would pass null to showAtBottom.
     */
    public void release() {
        WeChatShare.getInstance().setSuspended(true);
        WeiboShare.getInstance().setBusy(true);
        QqShare.getInstance().setSuspended(true);
        WeChatShare.getInstance().release();
        WeiboShare.getInstance().release();
        QqShare.getInstance().release();
        anchorView = null;
    }

    public void setForwardVisible(boolean visible) {
        if (visible) {
            forwardButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes up no space in the row.
            forwardButton.setVisibility(View.GONE);
        }
    }

    public void setPosterVisible(boolean visible) {
        if (visible) {
            posterButton.setVisibility(View.VISIBLE);
        } else {
            posterButton.setVisibility(View.GONE);
        }
    }

    /**
     * A call is rejected, with only a toast, when the adapter is empty, or when the model is null
     * or has an empty title; the fields from the previous call then stay as they were. An accepted
     * call overwrites shareModel and target, then shows the popup.
     */
    public void show(ShareModel shareModel, Object target) {
        if (adapter == null || adapter.getItemCount() == 0 ||
                shareModel == null || TextUtils.isEmpty(shareModel.getShareTitle())) {
            AppHelper.showShortToast(context, context.getString(R.string.no_content));
            return;
        }
        this.shareModel = shareModel;
        this.target = target;
        // the in-app forward entry (type 1) is only offered when there is a target
        if (target == null) {
            // getItemCount was checked above, so position 0 exists. The checks make repeated calls
            // idempotent: after show(m, topic) the grid has 6 items, a second show(m, topic)
            // inserts nothing, and a later show(m, null) brings it back to 5.
            ShareItem entry = adapter.getItem(0);
            if (entry.type == 1) {
                adapter.removeItem(0);
            }
        } else {
            ShareItem entry = adapter.getItem(0);
            if (entry.type != 1) {
                entry = new ShareItem();
                entry.type = 1;
                entry.iconRes = R.drawable.anything_community_forward_iswift_icon_n;
                entry.label = "转至示例社区";
                adapter.insertItem(0, entry);
            }
        }
        showAtBottom(anchorView);
    }

    private void copyLink() {
        AppHelper.copyToClipboard(context, shareModel.getShareLink());
    }

    private void shareToQq() {
        // true here for QQ friends and false in shareToQzone; this flag is all that tells the two
        // targets apart.
        QqShare.getInstance().share(context, shareModel, true);
    }

    private void shareToQzone() {
        QqShare.getInstance().share(context, shareModel, false);
    }

    private void shareToWeChat() {
        // The boolean picks the WeChat target: false for a friend chat, true for Moments in
        // shareToMoments.
        WeChatShare.getInstance().share(context, false, shareModel);
    }

    private void shareToMoments() {
        WeChatShare.getInstance().share(context, true, shareModel);
    }

    private void shareToWeibo() {
        WeiboShare.getInstance().share(context, shareModel);
    }

    /**
     * This listener replaces the popup as the forward button's handler, so the popup is not
     * dismissed automatically when that button is tapped.
     */
    public void setForwardClickListener(View.OnClickListener listener) {
        forwardButton.setOnClickListener(listener);
    }

    /**
     * A null target makes show drop the type 1 forward item if it is present.
     */
    public void showWithoutTarget(ShareModel shareModel) {
        show(shareModel, null);
    }
}
