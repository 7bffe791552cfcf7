/*
 * Fills ThroneCupRankActivity's thirteen view fields from a root view and sends debounced taps on
 * the back button to clickBack. unbind clears every field and that listener. Each lookup uses a
 * required-view helper, so a layout without one of these ids, or with a view of another type,
 * fails while binding instead of leaving a null field. Only the back button gets a click listener
 * here.
 */
package com.belvelix.cgxueba.view.throne_cup_rank.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.NumberTextView;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class ThroneCupRankActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; a null target is what marks the binding as already cleared.
   */
  private ThroneCupRankActivity target;

  /**
   * The only view given a listener here, kept so unbind can remove it.
   */
  private View viewBack;

  /**
   * Runs the lookups in a fixed order, and a failure partway through leaves the fields after it
   * unset.
   */
  public ThroneCupRankActivity_ViewBinding(final ThroneCupRankActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is found once by id and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'clickBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mGroupSelf = Utils.findRequiredViewAsType(source, R.id.group_self, "field 'mGroupSelf'", Group.class);
    target.mIvTodayRankIcon = Utils.findRequiredViewAsType(source, R.id.iv_today_rank_icon, "field 'mIvTodayRankIcon'", ImageView.class);
    target.mTvTodayRank = Utils.findRequiredViewAsType(source, R.id.tv_today_rank, "field 'mTvTodayRank'", NumberTextView.class);
    target.mIvTodayTicketsIcon = Utils.findRequiredViewAsType(source, R.id.iv_today_tickets_icon, "field 'mIvTodayTicketsIcon'", ImageView.class);
    target.mTvTodayTickets = Utils.findRequiredViewAsType(source, R.id.tv_today_tickets, "field 'mTvTodayTickets'", NumberTextView.class);
    target.mIvTotalTicketsIcon = Utils.findRequiredViewAsType(source, R.id.iv_total_tickets_icon, "field 'mIvTotalTicketsIcon'", ImageView.class);
    target.mTvTotalTickets = Utils.findRequiredViewAsType(source, R.id.tv_total_tickets, "field 'mTvTotalTickets'", NumberTextView.class);
    // Bound as a plain View because the activity only changes its layout height.
    target.mSpaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'mSpaceView'");
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ThroneCupRankActivity target = this.target;
    // A second unbind throws instead of running again on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any activity code still running must check the fields before using
    // them.
    target.mIvBack = null;
    target.mTabLayout = null;
    target.mIvTop = null;
    target.mTvTime = null;
    target.mGroupSelf = null;
    target.mIvTodayRankIcon = null;
    target.mTvTodayRank = null;
    target.mIvTodayTicketsIcon = null;
    target.mTvTodayTickets = null;
    target.mIvTotalTicketsIcon = null;
    target.mTvTotalTickets = null;
    target.mSpaceView = null;
    target.mVp = null;

    // Clearing the listener drops the anonymous class's hold on the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
