/*
 * Binds a CommunityAnswerFragment to its inflated layout with ButterKnife. The constructor finds
 * each required view, assigns it to the fragment's field, and gives the three title tabs debounced
 * click listeners that call clickNewest, clickHighReward and click30Day. unbind nulls those fields
 * and detaches the listeners, and it throws if called a second time.
 */
package com.belvelix.cgxueba.view.home_community.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class CommunityAnswerFragment_ViewBinding implements Unbinder {
    private CommunityAnswerFragment target;

    /**
     * Retained only so unbind can remove the listeners set in the constructor.
     */
    private View viewTitleNewest;
    private View viewTitleHighReward;
    private View viewTitle30Day;

    /**
     * Every lookup fails with an exception when its id is missing or the view has the wrong type,
     * so the layout must contain all seven views.
     */
    @UiThread
    public CommunityAnswerFragment_ViewBinding(final CommunityAnswerFragment target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", RelativeLayout.class);
        // Each tab is found as a plain View for the listener, then cast to TextView for the
        // fragment field.
        view = Utils.findRequiredView(source, R.id.tv_title_newest, "field 'mTitleNewest' and method 'clickNewest'");
        target.mTitleNewest = Utils.castView(view, R.id.tv_title_newest, "field 'mTitleNewest'", TextView.class);
        viewTitleNewest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNewest();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_high_reward, "field 'mTitleHighReward' and method 'clickHighReward'");
        target.mTitleHighReward = Utils.castView(view, R.id.tv_title_high_reward, "field 'mTitleHighReward'", TextView.class);
        viewTitleHighReward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickHighReward();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_thirty, "field 'mTitle30Day' and method 'click30Day'");
        target.mTitle30Day = Utils.castView(view, R.id.tv_title_thirty, "field 'mTitle30Day'", TextView.class);
        viewTitle30Day = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click30Day();
            }
        });
        // These two ids are raw numbers that match the fragment's @BindView values; changing only
        // one side breaks the lookup.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131361948, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, 2131361947, "field 'mRcv'", RecyclerView.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    }

    /**
     * Setting target to null first marks the binding as cleared. The title listeners are then
     * removed because each one captures the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommunityAnswerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mTitleNewest = null;
        target.mTitleHighReward = null;
        target.mTitle30Day = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNoResult = null;

        viewTitleNewest.setOnClickListener(null);
        viewTitleNewest = null;
        viewTitleHighReward.setOnClickListener(null);
        viewTitleHighReward = null;
        viewTitle30Day.setOnClickListener(null);
        viewTitle30Day = null;
    }
}
