/*
 * Binds PublishProject rows into the same list layout as attended projects, adding apply, trial
 * and shortlist counters and a status label derived from deadline, reapply flag and verified
 * state. The cover shows a shield or a dark overlay depending on publicity and the user's
 * purviews. A change_shield event of type 102 makes onChangeShield update the matching project's
 * publicity and request a payload rebind, which convertPayloads turns into an updateShield call
 * without rebinding the rest of the row. The constructor registers nothing; unregister detaches
 * the adapter from AppDataManager and ignores any exception.
 */
package com.belvelix.cgxueba.view.outsource_work;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.bus.AppDataManager;
import app.event.ShieldChangeEvent;
import app.session.UserSession;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.util.List;

import net.evmedor.retrofit.bean.res.PublishProject;

public class PublishProjectAdapter extends BaseRecyclerAdapter<PublishProject> {
    public PublishProjectAdapter(Context context) {
        super(context, R.layout.item_attend_project);
    }

    public void unregister() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignore) {
        }
    }

    private void bindStatus(ViewHolder holder, PublishProject project) {
        // A deadline of zero or less overrides every other field and shows start_now.
        if (project.getDeadline() <= 0) {
            holder.setText2(R.id.tv_state, context.getString(R.string.start_now)).setTextColorRes(R.id.tv_state, R.color.gray);
        } else if (project.isReapply()) {// 可以重新报名
            // Reapply and normal projects map verified states 0, 1 and 2 alike except for the
            // labels of states 0 and 2. Any other value writes nothing, so tv_state keeps its
            // previous text.
            switch (project.getVerifiedState()) {
                case 0:
                    holder.setText2(R.id.tv_state, context.getString(R.string.reapply)).setTextColorRes(R.id.tv_state, R.color.dark_orange);
                    break;
                case 1:
                    holder.setText2(R.id.tv_state, context.getString(R.string.long_term_name)).setTextColorRes(R.id.tv_state, R.color.gold);
                    break;
                case 2:
                    holder.setText2(R.id.tv_state, context.getString(R.string.closure)).setTextColorRes(R.id.tv_state, R.color.gray);
                    break;
            }
        } else {
            switch (project.getVerifiedState()) {
                case 0:
                    holder.setText2(R.id.tv_state, context.getString(R.string.recruiting_uppercase)).setTextColorRes(R.id.tv_state, R.color.dark_orange);
                    break;
                case 1:
                    holder.setText2(R.id.tv_state, context.getString(R.string.long_term_name)).setTextColorRes(R.id.tv_state, R.color.gold);
                    break;
                case 2:
                    holder.setText2(R.id.tv_state, context.getString(R.string.out_source_over_verify)).setTextColorRes(R.id.tv_state, R.color.gray);
                    break;
            }
        }
    }

    private void updateShield(ViewHolder holder, int publicity) {
        boolean showShield = publicity != 1
                && (UserSession.getInstance().hasPurview(97) || UserSession.getInstance().hasPurview(9));
        holder.setBackgroundResource2(R.id.iv_cover, showShield ? R.drawable.icon_shield : R.drawable.bg_dark_overlay);
    }

    @Override
    protected void convert(int position, ViewHolder holder, PublishProject project) {
        // tv_is_trial is visible only when the project needs a trial; the other two counters are
        // always visible.
        holder.setText2(R.id.tv_title, project.getProjectName())
                .setText2(R.id.tv_deadline, (project.getDeadline() > 0 ? context.getString(R.string.deadline_template, project.getDeadline()) : context.getString(R.string.long_term)))
                .setVisible(R.id.tv_browser_num, true).setVisible(R.id.tv_is_trial, project.isNeedTrial()).setVisible(R.id.tv_join_num, true);
        bindStatus(holder, project);
        // 报名人数
        CustomRichTextView tvBrowserNum = holder.getView(R.id.tv_browser_num);
        // tv_browser_num carries the apply_num label followed by the apply user count, appended in
        // colorPrimary.
        tvBrowserNum.setText(R.string.apply_num);
        tvBrowserNum.appendText(String.valueOf(project.getApplyUserNum()), ContextCompat.getColor(context, R.color.colorPrimary));
        // 可试稿人数
        if (project.isNeedTrial()) {
            // The trial counter is filled only for trial projects; otherwise the view is hidden
            // and keeps its old text.
            CustomRichTextView tvJoinNum = holder.getView(R.id.tv_is_trial);
            tvJoinNum.setText(R.string.can_trial_num);
            tvJoinNum.appendText(String.valueOf(project.getTrialUserNum()), ContextCompat.getColor(context, R.color.colorPrimary));
        }
        // 入围人数
        CustomRichTextView tvJoinNum = holder.getView(R.id.tv_join_num);
        tvJoinNum.setText(R.string.final_list_num);
        tvJoinNum.appendText(String.valueOf(project.getJoinUserNum()), ContextCompat.getColor(context, R.color.colorPrimary));
        updateShield(holder, project.getPublicity());
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, PublishProject project, List<Object> payloads) {
        // Only the first payload is read, and it is cast to String; the payload posted by
        // onChangeShield meets both conditions.
        String payloadStr = (String) payloads.get(0);
        if ("payload_refresh_shield".equals(payloadStr)) {
            updateShield(holder, project.getPublicity());
        }
    }

    @Subscribe(tags = {@Tag("change_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeShield(ShieldChangeEvent event) {
        // Events of any type other than 102 are ignored.
        if (event.getType() != 102) {
            return;
        }
        // Only the first project with a matching id is updated, and its publicity is narrowed to a
        // byte before it is stored.
        for (PublishProject item : items) {
            if (event.getProjectId() == item.getProjectId()) {
                item.setPublicity((byte) event.getPublicity());
                // Passing payload_refresh_shield routes the rebind through convertPayloads, so
                // only the cover background is redrawn.
                notifyItemChanged(items.indexOf(item), "payload_refresh_shield");
                break;
            }
        }
    }
}
