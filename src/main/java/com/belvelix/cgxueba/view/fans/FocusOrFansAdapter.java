/*
 * Renders one row per UserSearch in a follow or fan list: name, city, signature, a verified star,
 * a level button and a round avatar. Every user other than the logged-in one also gets a follow
 * toggle. Tapping the toggle asks CommonActions.toggleFollow to flip the follow state, and the
 * adapter listens on the app bus for personal_change_focus to update the matching row. It
 * registers on the bus in its constructor, so its owner must call unregisterBus when done.
 */
package com.belvelix.cgxueba.view.fans;

import com.trello.rxlifecycle2.LifecycleTransformer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import app.image.ImageLoader;

import app.common.CommonActions;
import app.session.UserSession;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import event.FocusChangeEvent;

import net.evmedor.retrofit.bean.res.UserSearch;

public class FocusOrFansAdapter extends BaseRecyclerAdapter<UserSearch> {

    /**
     * Passed to toggleFollow so that a follow request is tied to the owner's lifecycle.
     */
    private final LifecycleTransformer lifecycleTransformer;

    FocusOrFansAdapter(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, R.layout.rcv_focus_or_fans);
        this.lifecycleTransformer = lifecycleTransformer;
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void convert(int position, final ViewHolder holder, final UserSearch data) {
        // The star shows only for a verified state of exactly 1, and the location icon only when
        // the city name is non-empty.
        holder.setText2(R.id.tv_user_name, data.getUserName()).setText2(R.id.tv_city, data.getNativeCityName())
                .setText2(R.id.tv_signature, data.getSignature())
                .setVisible(R.id.iv_star, data.getVerifiedState() == 1)
                .setVisible(R.id.iv_loc, !TextUtils.isEmpty(data.getNativeCityName()));
        CommonActions.bindLevelButton(context, holder.getView(R.id.tv_level), data.getActivityLevel(), data.getUserId());
        ImageView headIv = holder.getView(R.id.civ_head);
        ImageLoader.loadRoundedUrl(context, headIv, data.getHeadImgUrl());
        // The viewer's own row hides the toggle, so users cannot follow themselves from the list.
        if (data.getUserId() == UserSession.getInstance().getUserId()) {
            holder.setVisible(R.id.btn_focus_toggle, false);
        } else {
            holder.setVisible(R.id.btn_focus_toggle, true);
            // Button text and colors follow the current flag: a followed user shows the unfocus
            // label on white, otherwise the focus label appears with a red border.
            if (data.isHadFocus()) {
                holder.setText2(R.id.btn_focus_toggle, context.getString(R.string.unfocus))
                        .setBackgroundResource2(R.id.btn_focus_toggle, R.drawable.shape_round_click_white_b)
                        .setTextColorRes(R.id.btn_focus_toggle, R.color.black_141414);
            } else {
                holder.setText2(R.id.btn_focus_toggle, context.getString(R.string.focus))
                        .setBackgroundResource2(R.id.btn_focus_toggle, R.drawable.shape_round_click_white_red_border)
                        .setTextColorRes(R.id.btn_focus_toggle, R.color.red_E5423E);
            }
            holder.setOnClickListener2(R.id.btn_focus_toggle, v -> toggleFocus(data, v));
        }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("personal_change_focus")}
    )
    public void onChangeFocus(FocusChangeEvent bean) {
        // Only the first row with the event's user id is updated and redrawn; rows for other users
        // stay untouched.
        for (UserSearch item : getItems()) {
            if (item.getUserId() == bean.getUserId()) {
                item.setHadFocus(bean.isFocus());
                notifyItemChanged(getItems().indexOf(item));
                break;
            }
        }
    }

    private void toggleFocus(UserSearch data, View v) {
        // Requests the opposite of the row's current flag. The row is not changed here;
        // onChangeFocus updates it when the matching event arrives.
        CommonActions.toggleFollow(context, data.getUserId()
                , !data.isHadFocus()
                , lifecycleTransformer);
    }

    public void unregisterBus() {
        try {
            // Any exception from unregister is swallowed so the caller's teardown continues.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
    }
}
