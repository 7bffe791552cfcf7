/*
 * Displays participating users one per row. Each row shows an avatar, a verification badge, the
 * name, a completion and score summary, a level button and a follow button. The adapter registers
 * itself on the AppDataManager bus when it is built. A follow tap asks CommonActions.toggleFollow
 * for the opposite state. A FocusChangeEvent tagged personal_change_focus then updates the
 * matching row on the main thread. Owners must call unregister when done, or the bus keeps holding
 * the adapter.
 */
package com.belvelix.cgxueba.view.outsource;

import app.util.ClickUtils;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.resume.view.ResumeActivity;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.bus.AppDataManager;
import app.common.CommonActions;
import event.FocusChangeEvent;
import app.image.ImageLoader;
import app.session.UserSession;

import net.evmedor.retrofit.bean.res.AttendUserInfo;

/**
 * @description:参与人员
 */
public class AttendUserAdapter extends BaseRecyclerAdapter<AttendUserInfo> {

    /**
     * Registering in the constructor means every instance stays subscribed until unregister is
     * called.
     */
    public AttendUserAdapter(Context context) {
        super(context, R.layout.item_attend_user);

        AppDataManager.getInstance().register(this);
    }

    /**
     * The follow button is hidden on the current user's own row. Its label and colour both come
     * from isHasFollow, so the row must be rebound after that flag changes.
     */
    @Override
    protected void convert(int position, ViewHolder holder, AttendUserInfo item) {

        //头像
        ImageLoader.loadRoundedUrl(context, (ImageView) holder.getView(R.id.riv_avatar), item.getHeadImgUrl());

        //是否认证
        holder.setVisible(R.id.iv_add_v, item.isHadAddV())
                //关注按钮
                .setVisible(R.id.tv_focus, item.getUserId() != UserSession.getInstance().getUserId())
                .setTextRes(R.id.tv_focus, item.isHasFollow() ? R.string.following : R.string.add_concern)

                .setTextColorRes(R.id.tv_focus, item.isHasFollow() ? R.color.color_c5c5c5 : R.color.color_282828)

                .setText2(R.id.tv_user_name, item.getNickName())
                .setText2(R.id.tv_user_info,
                        context.getString(R.string.bidding_complete_ratio,
                                item.getCompleteRate(),
                                item.getCommunicationScore(),
                                item.getQualityScore())
                );

        ImageButton imageButton = holder.getView(R.id.ibtn_position);
        //设置等级帽子图标及背景
        CommonActions.bindLevelButton(context, imageButton, item.getActivityLevel(), item.getUserId());

        // Listeners are reattached on every bind, so the lambdas capture the item this recycled
        // holder now shows.
        holder.setOnClickListener2(R.id.riv_avatar, view -> openResume(item, view))
                .setOnClickListener2(R.id.tv_focus, view -> onClickFollow(item, view));
    }



    /**
     * 查看个人简历
     */
    private void openResume(AttendUserInfo attendUserInfo,View view) {
        // isFastClick, keyed by view id, ignores rapid repeat taps on the avatar.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }

        ResumeActivity.start(context, attendUserInfo.getUserId());
    }

    /**
     * 点击按钮关注或取消关注
     */
    private void onClickFollow(AttendUserInfo item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        // The requested state is the inverse of the current flag. The row itself is not changed
        // here; it waits for the bus event.
        CommonActions.toggleFollow(context, item.getUserId(), !item.isHasFollow(), null);
    }

    /**
     * 改变了关注数据
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag(value = "personal_change_focus")
    })
    public void onChangeFocus(FocusChangeEvent event) {

        // Stops at the first row with the event's user id whose flag differs. Rows that already
        // match are skipped, so no redundant redraw happens. If the same user appears twice, only
        // one row is updated.
        for (AttendUserInfo userInfo : items) {
            if (userInfo.getUserId() ==event.getUserId() && userInfo.isHasFollow() != event.isFollowed()) {
                userInfo.setHasFollow(event.isFollowed());
                notifyItemChanged(items.indexOf(userInfo));
                break;
            }
        }
    }

    public void unregister() {
        // Any exception from unregistering is swallowed, so a repeated call during teardown does
        // not propagate an error.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {

        }
    }
}
