/*
 * Binds AttendProject rows into the project list layout: title, a deadline or long-term label, a
 * coloured state label, and a cover background that shows either a shield or a dark overlay. The
 * browse, trial and join counters in the shared layout stay hidden for these rows. The constructor
 * registers the adapter with AppDataManager, and unregister detaches it while ignoring any
 * exception.
 */
package com.belvelix.cgxueba.view.outsource_work;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import app.session.UserSession;

import com.belvelix.cgxueba.R;

import java.util.List;

import net.evmedor.retrofit.bean.res.AttendProject;

public class AttendProjectAdapter extends BaseRecyclerAdapter<AttendProject> {
    public AttendProjectAdapter(Context context) {
        super(context, R.layout.item_attend_project);
        AppDataManager.getInstance().register(this);
    }

    public void unregister() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
    }

    private void updateShield(ViewHolder holder, int publicity) {
        // The shield shows only for projects whose publicity is not 1, and only to users holding
        // purview 97 or 9. For example, publicity 0 with purview 9 shows icon_shield, while
        // publicity 1 always shows the overlay.
        boolean showShield = publicity != 1
                && (UserSession.getInstance().hasPurview(97) || UserSession.getInstance().hasPurview(9));
        holder.setBackgroundResource2(R.id.iv_cover, showShield ? R.drawable.icon_shield : R.drawable.bg_dark_overlay);
    }

    @Override
    protected void convert(int position, ViewHolder holder, AttendProject project) {
        // A deadline above zero is formatted with deadline_template; zero or a negative value
        // shows the long-term text.
        holder.setText2(R.id.tv_title, project.getProjectName())
                .setText2(R.id.tv_deadline, (project.getDeadline() > 0 ? context.getString(R.string.deadline_template, project.getDeadline()) : context.getString(R.string.long_term)))
                .setVisible(R.id.tv_browser_num, false).setVisible(R.id.tv_is_trial, false).setVisible(R.id.tv_join_num, false);
        switch (project.getState()) {
            case 1:
                holder.setTextRes(R.id.tv_state, R.string.project_state_ongoing_uppercase)
                        .setTextColorRes(R.id.tv_state, R.color.dark_red);
                break;
            case 2:
                holder.setTextRes(R.id.tv_state, R.string.project_state_settling_uppercase)
                        .setTextColorRes(R.id.tv_state, R.color.colorPrimary);
                break;
            // States 3, 4 and 5 all show as finished. Any other state clears tv_state.
            case 3:
            case 4:
            case 5:
                holder.setTextRes(R.id.tv_state, R.string.project_state_finished_uppercase)
                        .setTextColorRes(R.id.tv_state, R.color.gray);
                break;
            default:
                holder.setText2(R.id.tv_state, "");
                break;
        }
        updateShield(holder, project.getPublicity());
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, AttendProject item, List<Object> payloads) {
        // Every payload is checked, but only payload_refresh_shield repaints anything, and it
        // touches just the cover background.
        for (Object payload : payloads) {
            String payloadStr = String.valueOf(payload);
            if ("payload_refresh_shield".equals(payloadStr)) {
                updateShield(holder, item.getPublicity());
            }
        }
    }

}
