/*
 * Connects a fragment's layout to the fragment. The constructor looks up fifteen views by resource
 * id inside the given root view and stores them in the fragment's fields. It also attaches
 * debouncing click listeners to seven views, and each listener calls one of the fragment's click
 * methods. The seven clickable views are kept in this object's own fields because unbind needs
 * them to detach the listeners after it has nulled the fragment's fields. The target field doubles
 * as the bound state: unbind clears it, so only the first unbind call succeeds and any later call
 * throws.
 */
package com.belvelix.cgxueba.view.community_publish.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.widget.CustomRichTextView;

import net.evmedor.androidbaseconfig.widget.rich.RichEditText;

public class PublishCommunicationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses a null here to detect a
     * repeated call.
     */
    private PublishCommunicationFragment target;
    /**
     * These seven references exist only so unbind can remove the listeners; four of them (emotion,
     * contact, money, invite answer) have no fragment field at all.
     */
    private View labelAskView;
    private View labelDrawView;
    private View visibleTypeView;
    private View emotionView;
    private View contactView;
    private View moneyView;
    private View inviteAnswerView;

    /**
     * Every lookup is required: if the root view lacks one of the ids, or a view has the wrong
     * type, the Utils call throws. Its message uses the description string, such as "field
     * 'mTvLabelAsk'", to name what failed, so the layout must contain all of these ids.
     */
    public PublishCommunicationFragment_ViewBinding(final PublishCommunicationFragment target, View view) {
        this.target = target;
        // One lookup serves both the mTvLabelAsk field and the clickLabelAsk listener; castView
        // then checks that the view is a TextView.
        View findRequiredView = Utils.findRequiredView(view, 2131365160, "field 'mTvLabelAsk' and method 'clickLabelAsk'");
        target.mTvLabelAsk = Utils.castView(findRequiredView, 2131365160, "field 'mTvLabelAsk'", TextView.class);
        this.labelAskView = findRequiredView;
        // The anonymous listener captures target, so this view keeps the fragment reachable until
        // unbind sets the listener to null.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.clickLabelAsk();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, 2131365161, "field 'mTvLabelDraw' and method 'clickLabelDraw'");
        target.mTvLabelDraw = Utils.castView(findRequiredView2, 2131365161, "field 'mTvLabelDraw'", TextView.class);
        this.labelDrawView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.clickLabelDraw();
            }
        });
        // These views are only assigned to fields and get no listener, so this object keeps no
        // reference to them.
        target.mSvRootView = Utils.findRequiredViewAsType(view, 2131365170, "field 'mSvRootView'", NestedScrollView.class);
        target.mEtInput = Utils.findRequiredViewAsType(view, 2131365159, "field 'mEtInput'", RichEditText.class);
        target.mTvInputCount = Utils.findRequiredViewAsType(view, 2131365171, "field 'mTvInputCount'", CustomRichTextView.class);
        View findRequiredView3 = Utils.findRequiredView(view, 2131365172, "field 'mTvVisibleType' and method 'clickVisibleType'");
        target.mTvVisibleType = Utils.castView(findRequiredView3, 2131365172, "field 'mTvVisibleType'", TextView.class);
        this.visibleTypeView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.clickVisibleType();
            }
        });
        target.mRcvPic = Utils.findRequiredViewAsType(view, 2131365169, "field 'mRcvPic'", RecyclerView.class);
        target.mRcvLabel = Utils.findRequiredViewAsType(view, 2131365155, "field 'mRcvLabel'", RecyclerView.class);
        target.mGroupMoney = Utils.findRequiredViewAsType(view, 2131365165, "field 'mGroupMoney'", Group.class);
        target.mTvMoney = Utils.findRequiredViewAsType(view, 2131365163, "field 'mTvMoney'", TextView.class);
        target.mTvAskTitle = Utils.findRequiredViewAsType(view, 2131365152, "field 'mTvAskTitle'", TextView.class);
        target.mGroupAsk = Utils.findRequiredViewAsType(view, 2131365150, "field 'mGroupAsk'", Group.class);
        target.mIvAskHeader = Utils.findRequiredViewAsType(view, 2131365153, "field 'mIvAskHeader'", ImageView.class);
        target.mTvAskNickName = Utils.findRequiredViewAsType(view, 2131365154, "field 'mTvAskNickName'", TextView.class);
        target.mTvLabelTitle = Utils.findRequiredViewAsType(view, 2131365162, "field 'mTvLabelTitle'", TextView.class);
        // Bound for its click alone; the fragment gets no field for this view.
        View findRequiredView4 = Utils.findRequiredView(view, 2131365158, "method 'clickEmotion'");
        this.emotionView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Unlike the other handlers, clickEmotion receives the clicked view as its
                // argument.
                target.clickEmotion(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, 2131365157, "method 'clickContact'");
        this.contactView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.clickContact();
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, 2131365164, "method 'clickMoney'");
        this.moneyView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.clickMoney();
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, 2131365149, "method 'clickInviteAnswer'");
        this.inviteAnswerView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.clickInviteAnswer();
            }
        });
    }

    @Override
    public void unbind() {
        PublishCommunicationFragment target = this.target;
        if (target != null) {
            // Nulling target before anything else means a second call falls through to the throw
            // below instead of touching fields that are already cleared.
            this.target = null;
            target.mTvLabelAsk = null;
            target.mTvLabelDraw = null;
            target.mSvRootView = null;
            target.mEtInput = null;
            target.mTvInputCount = null;
            target.mTvVisibleType = null;
            target.mRcvPic = null;
            target.mRcvLabel = null;
            target.mGroupMoney = null;
            target.mTvMoney = null;
            target.mTvAskTitle = null;
            target.mGroupAsk = null;
            target.mIvAskHeader = null;
            target.mTvAskNickName = null;
            target.mTvLabelTitle = null;
            this.labelAskView.setOnClickListener(null);
            this.labelAskView = null;
            this.labelDrawView.setOnClickListener(null);
            this.labelDrawView = null;
            this.visibleTypeView.setOnClickListener(null);
            this.visibleTypeView = null;
            this.emotionView.setOnClickListener(null);
            this.emotionView = null;
            this.contactView.setOnClickListener(null);
            this.contactView = null;
            this.moneyView.setOnClickListener(null);
            this.moneyView = null;
            this.inviteAnswerView.setOnClickListener(null);
            this.inviteAnswerView = null;
            return;
        }
        // Reached on any call after the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
