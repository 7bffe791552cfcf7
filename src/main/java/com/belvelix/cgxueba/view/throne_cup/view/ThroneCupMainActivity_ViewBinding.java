/*
 * Binds the views of ThroneCupMainActivity's layout to that activity's fields and routes taps on
 * ten of them to its click methods, using Butterknife's Utils lookups. The constructor finds each
 * view by resource id inside the given root view and casts it where the field has a specific type;
 * if a required view is missing or has the wrong type, Utils throws and the quoted field
 * description names the field. Each clickable view is also kept in a private field of this object,
 * so unbind can detach its listener. unbind may run only once after construction; a second call
 * throws.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;
import net.evmedor.androidbaseconfig.widget.banner.BannerLayout;

/**
 * The target field doubles as the bound state: non-null means bound and null means already
 * unbound. unbind checks it before doing anything else.
 */
public class ThroneCupMainActivity_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and cleared only by unbind.
     */
    private ThroneCupMainActivity target;

    /**
     * Each view* field keeps the exact view that received a click listener. The activity's own
     * field for that view is cleared first in unbind, so this copy is what lets unbind still reach
     * the view and remove its listener.
     */
    private View viewTvBack;
    private View viewTvPublishTop;
    private View viewInputBg;
    private View viewIbMyTopicClose;
    private View viewIbMyTopic3D;
    private View viewIbMyTopic2D;
    private View viewIbMine;
    private View viewIbPublish;
    private View viewIbRank;
    private View viewIbLottery;

    /**
     * The root view is searched for every id. Plain display views are looked up and cast in one
     * call. Clickable views are found first as a raw View, then cast for the activity field, and
     * the raw reference gets the listener. The activity parameter is captured by each anonymous
     * listener, so those listeners keep the activity reachable until unbind removes them.
     */
    public ThroneCupMainActivity_ViewBinding(ThroneCupMainActivity throneCupMainActivity, View view) {
        this.target = throneCupMainActivity;
        throneCupMainActivity.mTvTitle = Utils.findRequiredViewAsType(view, 2131366030, "field 'mTvTitle'", TextView.class);
        throneCupMainActivity.mLlTbRight = Utils.findRequiredViewAsType(view, 2131366015, "field 'mLlTbRight'", LinearLayout.class);
        throneCupMainActivity.mToolbar = Utils.findRequiredViewAsType(view, 2131366019, "field 'mToolbar'", RelativeLayout.class);
        // The lookup and the cast are split here so the uncast View can be both stored in
        // viewTvBack and given the listener. The description string names both the field and the
        // handler, so a failure message says which binding broke.
        View findRequiredView = Utils.findRequiredView(view, 2131366029, "field 'mTvBack' and method 'clickBack'");
        throneCupMainActivity.mTvBack = Utils.castView(findRequiredView, 2131366029, "field 'mTvBack'", TextView.class);
        this.viewTvBack = findRequiredView;
        // DebouncingOnClickListener from Butterknife ignores a tap that comes before the previous
        // debounced tap has been re-enabled on the main thread. A quick double tap therefore calls
        // clickBack once. The same holds for the other nine listeners below.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throneCupMainActivity.clickBack();
            }
        });
        throneCupMainActivity.mTvContentTitle = Utils.findRequiredViewAsType(view, 2131365873, "field 'mTvContentTitle'", TextView.class);
        throneCupMainActivity.mContentRoot = Utils.findRequiredViewAsType(view, 2131365840, "field 'mContentRoot'", CoordinatorLayout.class);
        throneCupMainActivity.mCollapsedPinView = Utils.findRequiredViewAsType(view, 2131365858, "field 'mCollapsedPinView'", Toolbar.class);
        throneCupMainActivity.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(view, 2131365859, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        throneCupMainActivity.mAppBarLayout = Utils.findRequiredViewAsType(view, 2131365856, "field 'mAppBarLayout'", AppBarLayout.class);
        throneCupMainActivity.mBannerLayout = Utils.findRequiredViewAsType(view, 2131365857, "field 'mBannerLayout'", BannerLayout.class);
        throneCupMainActivity.mPublishThroneCupUserHeadImg1 = Utils.findRequiredViewAsType(view, 2131366000, "field 'mPublishThroneCupUserHeadImg1'", ImageView.class);
        throneCupMainActivity.mPublishThroneCupUserHeadImg2 = Utils.findRequiredViewAsType(view, 2131366001, "field 'mPublishThroneCupUserHeadImg2'", ImageView.class);
        throneCupMainActivity.mPublishThroneCupUserHeadImg3 = Utils.findRequiredViewAsType(view, 2131366002, "field 'mPublishThroneCupUserHeadImg3'", ImageView.class);
        throneCupMainActivity.mPublishThroneCupUserHeadImg4 = Utils.findRequiredViewAsType(view, 2131366003, "field 'mPublishThroneCupUserHeadImg4'", ImageView.class);
        throneCupMainActivity.mPublishThroneCupUserHeadImg5 = Utils.findRequiredViewAsType(view, 2131366004, "field 'mPublishThroneCupUserHeadImg5'", ImageView.class);
        throneCupMainActivity.mPublishThroneCupJoinCount = Utils.findRequiredViewAsType(view, 2131365877, "field 'mPublishThroneCupJoinCount'", TextView.class);
        // Same split lookup as the back button. Despite its name, the field is cast to ImageView,
        // not TextView.
        View findRequiredView2 = Utils.findRequiredView(view, 2131365869, "field 'mTvPublishTop' and method 'clickPublishTop'");
        throneCupMainActivity.mTvPublishTop = Utils.castView(findRequiredView2, 2131365869, "field 'mTvPublishTop'", ImageView.class);
        this.viewTvPublishTop = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throneCupMainActivity.clickPublishTop();
            }
        });
        // No cast is needed because mTabLine is declared as a plain View, so findRequiredView's
        // result is assigned directly.
        throneCupMainActivity.mTabLine = Utils.findRequiredView(view, 2131365872, "field 'mTabLine'");
        throneCupMainActivity.mTabLayout = Utils.findRequiredViewAsType(view, 2131365794, "field 'mTabLayout'", CustomSlidingTabLayout.class);
        throneCupMainActivity.mVp = Utils.findRequiredViewAsType(view, 2131365875, "field 'mVp'", ViewPager.class);
        throneCupMainActivity.mInputLayout = Utils.findRequiredViewAsType(view, 2131362410, "field 'mInputLayout'", CommunityInputLayout.class);
        // mInputBg is also a plain View, so the found view goes straight into both the activity
        // field and viewInputBg without castView.
        View findRequiredView3 = Utils.findRequiredView(view, 2131365860, "field 'mInputBg' and method 'clickInputBg'");
        throneCupMainActivity.mInputBg = findRequiredView3;
        this.viewInputBg = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throneCupMainActivity.clickInputBg();
            }
        });
        throneCupMainActivity.mClMyTopic = Utils.findRequiredViewAsType(view, 2131365863, "field 'mClMyTopic'", ConstraintLayout.class);
        throneCupMainActivity.mMyTopicBg = Utils.findRequiredView(view, 2131365866, "field 'mMyTopicBg'");
        // The close button, the 3D button and the 2D button each call a different handler:
        // clickCloseMyTopic, clickCloseMyTopic3D and clickCloseMyTopic2D. A tap on one never runs
        // the others.
        View findRequiredView4 = Utils.findRequiredView(view, 2131365867, "field 'mIbMyTopicClose' and method 'clickCloseMyTopic'");
        throneCupMainActivity.mIbMyTopicClose = Utils.castView(findRequiredView4, 2131365867, "field 'mIbMyTopicClose'", ImageButton.class);
        this.viewIbMyTopicClose = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throneCupMainActivity.clickCloseMyTopic();
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, 2131365865, "field 'mIbMyTopic3D' and method 'clickCloseMyTopic3D'");
        throneCupMainActivity.mIbMyTopic3D = Utils.castView(findRequiredView5, 2131365865, "field 'mIbMyTopic3D'", ImageButton.class);
        this.viewIbMyTopic3D = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throneCupMainActivity.clickCloseMyTopic3D();
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, 2131365864, "field 'mIbMyTopic2D' and method 'clickCloseMyTopic2D'");
        throneCupMainActivity.mIbMyTopic2D = Utils.castView(findRequiredView6, 2131365864, "field 'mIbMyTopic2D'", ImageButton.class);
        this.viewIbMyTopic2D = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throneCupMainActivity.clickCloseMyTopic2D();
            }
        });
        // The last four bindings follow the same pattern: each ImageButton is found, cast, kept
        // for unbind and wired to one activity method.
        View findRequiredView7 = Utils.findRequiredView(view, 2131365876, "field 'mIbMine' and method 'clickMine'");
        throneCupMainActivity.mIbMine = Utils.castView(findRequiredView7, 2131365876, "field 'mIbMine'", ImageButton.class);
        this.viewIbMine = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throneCupMainActivity.clickMine();
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, 2131365868, "field 'mIbPublish' and method 'clickPublish'");
        throneCupMainActivity.mIbPublish = Utils.castView(findRequiredView8, 2131365868, "field 'mIbPublish'", ImageButton.class);
        this.viewIbPublish = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throneCupMainActivity.clickPublish();
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, 2131365870, "field 'mIbRank' and method 'clickRank'");
        throneCupMainActivity.mIbRank = Utils.castView(findRequiredView9, 2131365870, "field 'mIbRank'", ImageButton.class);
        this.viewIbRank = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throneCupMainActivity.clickRank();
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, 2131365862, "field 'mIbLottery' and method 'clickLottery'");
        throneCupMainActivity.mIbLottery = Utils.castView(findRequiredView10, 2131365862, "field 'mIbLottery'", ImageButton.class);
        this.viewIbLottery = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throneCupMainActivity.clickLottery();
            }
        });
    }

    /**
     * Unbinding runs in two passes. First every bound activity field is set to null, so the
     * activity no longer holds views from this layout. Then each stored clickable view loses its
     * listener and its reference here. Removing the listeners drops the anonymous objects that
     * capture the activity.
     */
    @Override
    public void unbind() {
        ThroneCupMainActivity throneCupMainActivity = this.target;
        // A null target means unbind has already run, so the method falls through to the exception
        // instead of touching cleared fields.
        if (throneCupMainActivity != null) {
            // Cleared before the field work so the bound state changes even while the rest of this
            // block runs.
            this.target = null;
            throneCupMainActivity.mTvTitle = null;
            throneCupMainActivity.mLlTbRight = null;
            throneCupMainActivity.mToolbar = null;
            throneCupMainActivity.mTvBack = null;
            throneCupMainActivity.mTvContentTitle = null;
            throneCupMainActivity.mContentRoot = null;
            throneCupMainActivity.mCollapsedPinView = null;
            throneCupMainActivity.mCollapsingToolbarLayout = null;
            throneCupMainActivity.mAppBarLayout = null;
            throneCupMainActivity.mBannerLayout = null;
            throneCupMainActivity.mPublishThroneCupUserHeadImg1 = null;
            throneCupMainActivity.mPublishThroneCupUserHeadImg2 = null;
            throneCupMainActivity.mPublishThroneCupUserHeadImg3 = null;
            throneCupMainActivity.mPublishThroneCupUserHeadImg4 = null;
            throneCupMainActivity.mPublishThroneCupUserHeadImg5 = null;
            throneCupMainActivity.mPublishThroneCupJoinCount = null;
            throneCupMainActivity.mTvPublishTop = null;
            throneCupMainActivity.mTabLine = null;
            throneCupMainActivity.mTabLayout = null;
            throneCupMainActivity.mVp = null;
            throneCupMainActivity.mInputLayout = null;
            throneCupMainActivity.mInputBg = null;
            throneCupMainActivity.mClMyTopic = null;
            throneCupMainActivity.mMyTopicBg = null;
            throneCupMainActivity.mIbMyTopicClose = null;
            throneCupMainActivity.mIbMyTopic3D = null;
            throneCupMainActivity.mIbMyTopic2D = null;
            throneCupMainActivity.mIbMine = null;
            throneCupMainActivity.mIbPublish = null;
            throneCupMainActivity.mIbRank = null;
            throneCupMainActivity.mIbLottery = null;
            // The listener is removed through the stored view rather than mTvBack, because mTvBack
            // was already nulled above. The same applies to each pair that follows.
            this.viewTvBack.setOnClickListener(null);
            this.viewTvBack = null;
            this.viewTvPublishTop.setOnClickListener(null);
            this.viewTvPublishTop = null;
            this.viewInputBg.setOnClickListener(null);
            this.viewInputBg = null;
            this.viewIbMyTopicClose.setOnClickListener(null);
            this.viewIbMyTopicClose = null;
            this.viewIbMyTopic3D.setOnClickListener(null);
            this.viewIbMyTopic3D = null;
            this.viewIbMyTopic2D.setOnClickListener(null);
            this.viewIbMyTopic2D = null;
            this.viewIbMine.setOnClickListener(null);
            this.viewIbMine = null;
            this.viewIbPublish.setOnClickListener(null);
            this.viewIbPublish = null;
            this.viewIbRank.setOnClickListener(null);
            this.viewIbRank = null;
            this.viewIbLottery.setOnClickListener(null);
            this.viewIbLottery = null;
            return;
        }
        // Reached only on a repeated unbind call. Callers must pair one unbind with one
        // constructor call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
