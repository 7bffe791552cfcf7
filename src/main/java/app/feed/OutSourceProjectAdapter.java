/*
 * Lists outsource projects and keeps each row's publicity styling in step with shield-change
 * events posted on the app bus. The constructor registers the adapter with AppDataManager, and
 * unregisterBus undoes that. onChangeShield updates the matching item's publicity and notifies its
 * row with a payload. convertPayloads maps that payload to bindPublicity alone, instead of the
 * full convert, which binds the avatar, the text fields and the listeners.
 */
package app.feed;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.bus.AppDataManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.event.ShieldChangeEvent;

import app.image.ImageLoader;

import app.session.UserSession;

import com.hwangjr.rxbus.thread.EventThread;

import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;

import java.util.List;

import net.evmedor.retrofit.bean.res.OutSourceProjectList;
import com.belvelix.cgxueba.R;

public class OutSourceProjectAdapter extends BaseRecyclerAdapter<OutSourceProjectList> {
    public OutSourceProjectAdapter(Context context) {
        super(context, R.layout.item_outsource_project_template);
        // Registration happens for every instance, so unregisterBus is the only shown way to stop
        // it receiving events.
        AppDataManager.getInstance().register(this);
    }

    /**
     * The default background with dp_17 bottom padding is used when publicity is 1 or the user has
     * neither purview 97 nor purview 9. Otherwise the selector background is used with dp_12 on
     * all four sides. For example, publicity 0 with purview 9 gives the selector and 12dp bottom
     * padding, while publicity 0 with neither purview gives the default background.
     */
    private void bindPublicity(ViewHolder holder, int publicity) {
        holder
            .setBackgroundResource2(R.id.mContent, publicity == 1 || (!UserSession.getInstance().hasPurview(97) && !UserSession.getInstance().hasPurview(9)) ? R.drawable.shape_bg_publicity_default : R.drawable.selector_bg_publicity)
            .setPadding2(R.id.mContent, context.getResources().getDimensionPixelSize(R.dimen.dp_12), context.getResources().getDimensionPixelSize(R.dimen.dp_12), context.getResources().getDimensionPixelSize(R.dimen.dp_12), context.getResources().getDimensionPixelSize(publicity == 1 || (!UserSession.getInstance().hasPurview(97) && !UserSession.getInstance().hasPurview(9)) ? R.dimen.dp_17 : R.dimen.dp_12));
    }

    private void openAuthorPage(OutSourceProjectList item, View v) {
        if (clickChecker.isFastClick(v.getId())) {
            return;
        }
        CommunityPersonalActivityN.start(context, item.getUserId());
    }

    @Override
    protected void convert(int position, ViewHolder holder, OutSourceProjectList item) {
        // The avatar loads first; it is also the only view given a click handler here, which opens
        // the author's page by user id.
        ImageLoader.loadRoundedUrl(context, holder.getView(R.id.iv_head_portrait), item.getHeadImageUrl());
        // The exclusive flag both shows the mExclusive view and gives the content a dp_14 top
        // margin, or zero when the flag is false.
        holder
            .setVisible(R.id.mExclusive, item.isOnlyForCGWangStudent())
            .setTopMargin(R.id.mContent, item.isOnlyForCGWangStudent() ? context.getResources().getDimensionPixelSize(R.dimen.dp_14) : 0)
            .setText2(R.id.tv_name, item.getProjectName())
            .setText2(R.id.tv_reward, context.getString(R.string.reward_money, item.getProjectMoney()))
            .setText2(R.id.tv_desc, item.getDescription())
            .setText2(R.id.tag, item.getPurpose())
            .setText2(R.id.tv_deadline, item.getDeadline() > 0 ? context.getString(R.string.outsource_project_deadline_info, item.getDeadline()) : context.getString(R.string.outsource_project_empty_deadline_info));
      // Publicity styling is shared with the payload path, so a full bind and a shield refresh
      // produce the same look.
      bindPublicity(holder, item.getPublicity());
        holder.setOnClickListener2(R.id.iv_head_portrait, v -> openAuthorPage(item, v));
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, OutSourceProjectList item, List<Object> payLoads) {
        // Only the first payload is read, and it is expected to be a String. Other strings leave
        // the row unchanged.
        String payLoad = (String) payLoads.get(0);
        if ("payload_refresh_shield".equals(payLoad)) {
            bindPublicity(holder, item.getPublicity());
        }
    }

    /**
     * Runs on the main thread, so the list change and the notify happen there. Events whose target
     * type is not 102 are ignored.
     */
    @Subscribe(tags = {@Tag("change_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeShield(ShieldChangeEvent event) {
        if (event.getTargetType() != 102) {
            return;
        }

        // Only the first project whose id equals the event's target id is updated. Its publicity
        // is narrowed to a byte, and indexOf finds its position so that row alone is refreshed
        // with the payload.
        for (OutSourceProjectList outsourceProject : items) {
            if (event.getTargetId() != outsourceProject.getProjectId()) {
                continue;
            }
            outsourceProject.setPublicity((byte) event.getPublicity());
            int index = items.indexOf(outsourceProject);
            notifyItemChanged(index, "payload_refresh_shield");
            break;
        }
    }

    public void unregisterBus() {
        try {
            // Any exception from unregistering is caught and ignored, so calling this more than
            // once does not throw.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
    }
}
