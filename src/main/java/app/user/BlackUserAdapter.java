/*
 * Lists blocked users in a recycler and lets each one be removed from the block list. Tapping
 * remove opens a one-item dropdown above the button and stores that user's id as the popup's
 * selected value. Choosing the item asks for confirmation through a shared action. The adapter
 * registers on the app event bus when it is built and drops a row when a change_pull_black_status
 * event reports that user unblocked. Calling unregister() detaches it again.
 */
package app.user;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.image.ImageLoader;
import app.popup.DropdownPopup;
import app.popup.ListItem;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;

import app.event.PullBlackEvent;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.BlackUser;

public class BlackUserAdapter extends BaseRecyclerAdapter<BlackUser> {

    /**
     * Shared by every row: onRemoveClick stores the target user id before showing it, and
     * onMoreClick reads that id back.
     */
    private final DropdownPopup morePopup;

    public BlackUserAdapter(Context context) {
        super(context, R.layout.item_black_user);
        morePopup = new DropdownPopup(context);
        List<ListItem> popupItems = new ArrayList<>();
        popupItems.add(new ListItem("移除黑名单", 0));
        morePopup.setItems(popupItems);
        morePopup.setXOffset(context.getResources().getDimensionPixelSize(R.dimen.md_spacing_16));
        morePopup.setItemClickListener((item, index) -> onMoreClick(context, item, index));
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void convert(int index, ViewHolder holder, BlackUser item) {
        ImageView avatarView = holder.getView(R.id.avatarView);
        ImageLoader.loadRoundedUrl(context, avatarView, item.getHeadImageUrl());
        holder.setText2(R.id.nicknameTv, item.getNickname()).setText2(R.id.signatureTv, item.getSignature());
        holder.setOnClickListener2(R.id.avatarView, view -> onAvatarClick(item, view))
                .setOnClickListener2(R.id.removeTv, view -> onRemoveClick(item, view));
    }

    private void onAvatarClick(BlackUser item, View view) {
        // Repeated quick taps on the same view id are ignored.
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        CommunityPersonalActivityN.start(context, item.getUserId());
    }

    private void onRemoveClick(BlackUser item, View view) {
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        morePopup.setSelectedValue(item.getUserId());
        morePopup.showAboveAnchor(view);
    }

    private void onMoreClick(Context context, View item, int index) {
        // Quick repeat selections are throttled under one fixed tag instead of a view id.
        if (clickChecker.isFastClickTag("mMorePopup")) {
            return;
        }
        // Uses the id stored when the popup was shown, not anything from the clicked item.
        CommonActions.confirmBlackUser(context, morePopup.getSelectedValue(), false);
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("change_pull_black_status")
            }
    )
    public void changePullBlackStatus(PullBlackEvent event) {
        // Only unblock events matter; a block event leaves the list untouched.
        if (!event.isBlack()) {
            // Breaks right after removing, so the loop never continues over the changed list, and
            // only the first row with that id goes.
            for (BlackUser user : items) {
                if (user.getUserId() == event.getUserId()) {
                    removeItem(items.indexOf(user));
                    morePopup.dismiss();
                    break;
                }
            }
        }
    }

    public void unregister() {
        AppDataManager.getInstance().unregister(this);
    }

}
