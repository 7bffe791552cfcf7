/*
 * Shows recommended users with avatar, nickname and a follow button, and listens on the app bus
 * for focus changes. A full bind always draws the button as not followed. When a
 * "personal_change_focus" event names a listed user, that row gets a payload rebind drawn as
 * followed. Each instance registers itself when constructed, so its owner must call unregisterBus.
 */
package app.community.adapter2;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import event.FocusChangeEvent;
import app.image.ImageLoader;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import java.util.List;

import net.evmedor.retrofit.bean.res.UserInfo;

/**
 * 关注列表
 */
public class UserInfoAdapter extends BaseRecyclerAdapter<UserInfo> {
    public UserInfoAdapter(Context context) {
        super(context, R.layout.item_focus_user);
        // Every instance stays subscribed from here until unregisterBus is called.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void convert(int position, ViewHolder holder, UserInfo userInfo) {
        ImageLoader.loadRoundedUrl(context, holder.getView(R.id.iv_head), userInfo.getHeadImageUrl());
        holder.setText2(R.id.tv_name, userInfo.getNickname());
        // A full bind always resets the button to the unfollowed look.
        setFocusButton(holder, false);
    }

    /**
     * Runs on the main thread. It finds the first item whose user id equals the event's, notifies
     * that row with the event as payload, then stops. An event for a user not in the list changes
     * nothing.
     */
    @Subscribe(
            tags = {@Tag("personal_change_focus")},
            thread = EventThread.MAIN_THREAD
    )
    public void onChangeFocus(FocusChangeEvent focusEvent) {
        for (UserInfo info : items) {
            if (info.getUserId().intValue() == focusEvent.getUserId()) {
                notifyItemChanged(items.indexOf(info), focusEvent);
                break;
            }
        }
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, UserInfo userInfo, List<Object> payloads) {
        // The payload contents are not read: any payload rebind draws the followed state.
        setFocusButton(holder, true);
    }

    public void unregisterBus() {
        // Any exception from the bus is swallowed, so calls from a release loop never throw.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }

    }

    /**
     * With hasFocus true the button shows "已关注", no start drawable (0) and a gray background. With
     * false it shows "关注", the add icon and a blue background.
     */
    private void setFocusButton(ViewHolder holder, boolean hasFocus) {
        holder.setText2(R.id.tv_focus, hasFocus ? "已关注" : "关注")
                .setStartDrawable(R.id.tv_focus, hasFocus ? 0 : R.drawable.add_icon)
                .setBackgroundResource2(R.id.tv_focus, hasFocus ? R.drawable.shape_gray_round : R.drawable.shape_blue_round);
    }
}
