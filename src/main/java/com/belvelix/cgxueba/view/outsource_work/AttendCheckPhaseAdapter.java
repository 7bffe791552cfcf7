/*
 * Shows attendance check phases as a vertical timeline and tracks two positions: the selected
 * phase and the highlighted one. A full bind draws each row from its state and the selection, then
 * replaces the marker of the highlighted row. A payload rebind only sets the name colour and
 * marker from the highlight, ignoring state. setSelectedPosition sets both positions,
 * setHighlightedPosition moves only the highlight, and isSelectable allows only unstarted phases
 * that are not selected.
 */
package com.belvelix.cgxueba.view.outsource_work;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import java.util.List;

import net.evmedor.retrofit.bean.res.AttendCheckPhase;

/**
 * 选择考勤阶段界面的Adapter
 *
 *
 */
public class AttendCheckPhaseAdapter extends BaseRecyclerAdapter<AttendCheckPhase> {
    /** 高亮展示的View的位置 */
    private int highlightedPosition = -1;
    /** 选中的Position */
    private int selectedPosition;

    /**
     * 创建一个进行项目阶段选择的Adapter
     *
     * @param context
     *            {@code Context}
     */
    public AttendCheckPhaseAdapter(Context context) {
        super(context, R.layout.item_attend_check_phase_layout);
    }

    @Override
    protected void convert(int position, ViewHolder vh, final AttendCheckPhase item) {
        // 名称展示，第一个Position没有前面的时间轴
        vh.setText2(R.id.name, item.getName())
            .setVisible(R.id.timeline_start, vh.getPosition() != 0)
            .setVisible(R.id.timeline_stop, vh.getPosition() != items.size() - 1);
        // A state 0 row is drawn like state 1 when it is the selected one and dimmed otherwise;
        // state 2 colours both timeline segments. Any other state sets only the name and timeline
        // visibility, so the first row never shows a leading segment and the last never shows a
        // trailing one.
        switch (item.getState()) {
            case 0:
                if (selectedPosition == vh.getPosition()) {
                    vh.setTextColorRes(R.id.name, R.color.a_min_trans)
                        .setImageResource2(R.id.marker_color, R.drawable.drawable_attend_normal)
                        .setBackgroundResource2(R.id.timeline_start, R.color.a_min_trans)
                        .setBackgroundResource2(R.id.timeline_stop, R.color.transparency);
                } else {
                    vh.setTextColorRes(R.id.name, R.color.color_ffffff_cor3)
                        .setImageResource2(R.id.marker_color, R.drawable.drawable_attend_unstarted)
                        .setBackgroundResource2(R.id.timeline_start, R.color.transparency)
                        .setBackgroundResource2(R.id.timeline_stop, R.color.transparency);
                }
                break;
            case 1:
                vh.setTextColorRes(R.id.name, R.color.a_min_trans)
                    .setImageResource2(R.id.marker_color, R.drawable.drawable_attend_normal)
                    .setBackgroundResource2(R.id.timeline_start, R.color.a_min_trans)
                    .setBackgroundResource2(R.id.timeline_stop, R.color.transparency);
                break;
            case 2:
                vh.setTextColorRes(R.id.name, R.color.color_999999_cor3)
                    .setImageResource2(R.id.marker_color, R.drawable.drawable_attend_normal)
                    .setBackgroundResource2(R.id.timeline_start, R.color.a_min_trans)
                    .setBackgroundResource2(R.id.timeline_stop, R.color.a_min_trans);
                break;
        }
        // 高亮的位置使用选中的标记
        if (highlightedPosition == vh.getPosition()) {
            vh.setImageResource2(R.id.marker_color, R.drawable.drawable_attend_selector);
        }
    }

    @Override
    protected void convertPayloads(int position, ViewHolder vh, final AttendCheckPhase item, List<Object> payloads) {
        // For example, an unstarted row that is not highlighted turns grey with the normal marker
        // after such a rebind.
        vh.setTextColorRes(R.id.name, highlightedPosition == vh.getPosition() ? R.color.a_min_trans : R.color.color_999999_cor3)
            .setImageResource2(R.id.marker_color, highlightedPosition == vh.getPosition() ? R.drawable.drawable_attend_selector : R.drawable.drawable_attend_normal);
    }

    /**
     * 设置选择的位置，同时作为高亮的位置
     *
     * @param selectedPosition
     *            Position
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Both positions move together here and can later differ through setHighlightedPosition.
        // Neither setter notifies, so the caller must trigger the rebind.
        this.highlightedPosition = selectedPosition;
    }

    /**
     * 获得高亮显示的位置
     *
     * @return Position
     * @see AttendCheckPhaseAdapter#setHighlightedPosition(int)
     */
    public int getHighlightedPosition() {
        return highlightedPosition;
    }

    /**
     * 获得选择的位置
     *
     * @return Position
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 指定的Position是否可以进行选择
     *
     * @param position
     *            {@code Position}
     * @return {@code true} position的状态为未开启，并且没有进行选择
     */
    public boolean isSelectable(int position) {
        AttendCheckPhase phase = items.get(position);
        // For example, position 3 in state 0 is selectable unless it is the current selection;
        // rows in states 1 or 2 never are.
        return phase.getState() == 0 && selectedPosition != position;
    }

    /**
     * 设置高亮显示的位置
     *
     * @param highlightedPosition
     *            Position
     */
    public void setHighlightedPosition(int highlightedPosition) {
        this.highlightedPosition = highlightedPosition;
    }
}
