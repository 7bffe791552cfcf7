/*
 * Lists outsourced projects with name, amount, description, purpose, deadline and a shield icon
 * driven by the publicity value. Each adapter registers on the AppDataManager bus when it is
 * built. A change_shield event of type 102 updates the matching project's publicity. It then
 * triggers a payload rebind that redraws just the icon through convertPayloads. unregister must be
 * called to leave the bus.
 */
package com.belvelix.cgxueba.view.outsource;

import android.content.Context;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.bus.AppDataManager;
import app.event.ShieldChangeEvent;
import app.session.UserSession;

import java.util.List;

import net.evmedor.retrofit.bean.res.OutSourceProjectList;

public class OutSourceProjectAdapter extends BaseRecyclerAdapter<OutSourceProjectList> {
    public OutSourceProjectAdapter(Context context) {
        super(context, R.layout.item_out_source_project);

        AppDataManager.getInstance().register(this);
    }

    /**
     * Shows ico_zhofu only when shield is not 1 and the user holds purview 97 or 9; otherwise it
     * shows ico_gongkai. For example, shield 0 with neither purview still gets ico_gongkai.
     */
    private void updateShieldIcon(ViewHolder holder, int shield) {
        int drawable = shield != 1
                && (UserSession.getInstance().hasPurview(97)
                || UserSession.getInstance().hasPurview(9))
                ? R.drawable.ico_zhofu
                : R.drawable.ico_gongkai;

        holder.setBackgroundResource2(R.id.iv_shield, drawable);
    }

    @Override
    protected void convert(int position, ViewHolder holder, OutSourceProjectList item) {
        // A deadline of 0 or less shows the negotiate text instead of a day count; a deadline of 7
        // formats day_number with 7.
        holder.setText2(R.id.tv_out_source_name, item.getProjectName())
                .setText2(R.id.tv_out_source_amount, context.getString(R.string.amount_number, item.getProjectMoney()))
                .setText2(R.id.tv_out_source_content, item.getDescription())
                .setText2(R.id.tv_out_source_rame, item.getPurpose())
                .setText2(R.id.tv_deadline, item.getDeadline() > 0 ? context.getString(R.string.day_number, item.getDeadline()) : context.getString(R.string.negotiate));

        updateShieldIcon(holder, item.getPublicity());
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, OutSourceProjectList item, List<Object> payloads) {
        // Only the first payload is read and cast to String. This adapter's own partial update
        // posts the payload_refresh_shield string.
        String payload = (String) payloads.get(0);
        if ("payload_refresh_shield".equals(payload)) {
            updateShieldIcon(holder, item.getPublicity());
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag(value = "change_shield")
    })
    public void onChangeShield(ShieldChangeEvent event) {
        // Events of any other type are ignored.
        if (event.getType() != 102) return;

        // Only the first project whose id matches is updated. The event's publicity is cast to
        // byte before it is stored.
        for (OutSourceProjectList data : items) {
            if (event.getProjectId() != data.getProjectId()) continue;

            data.setPublicity((byte) event.getPublicity());
            // Passing a payload avoids a full rebind, so only the shield icon is redrawn.
            notifyItemChanged(items.indexOf(data), "payload_refresh_shield");
            break;
        }
    }

    public void unregister() {
        // Errors from unregistering are ignored.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {

        }
    }
}
