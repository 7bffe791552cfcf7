/*
 * Draws project phases as a timeline: each row shows its percent and name. The connecting lines
 * are hidden at the two ends.
 */
package com.belvelix.cgxueba.view.outsource;

import android.content.Context;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import net.evmedor.retrofit.bean.req.ProjectPhase;

/**
 * @description:项目阶段
 */
public class ProjectPhaseAdapter extends BaseRecyclerAdapter<ProjectPhase> {

    public ProjectPhaseAdapter(Context context) {
        super(context, R.layout.item_project_phase);
    }

    @Override
    protected void convert(int position, ViewHolder holder, ProjectPhase item) {
        // The top line is hidden on the first row and the bottom line on the last; with a single
        // item both are hidden. The spacer copies the dot's height as read at bind time.
        holder.setText2(R.id.tv_phase_per, item.getPercent() + "%")
                .setText2(R.id.tv_phase_name, item.getName())
                .setHeight(R.id.view_phase_space, holder.getHeight(R.id.view_phase_dot))
                .setVisible(R.id.view_line_top, holder.getPosition() != 0)
                .setVisible(R.id.view_line_bottom, holder.getPosition() != getItemCount() - 1);

    }
}
