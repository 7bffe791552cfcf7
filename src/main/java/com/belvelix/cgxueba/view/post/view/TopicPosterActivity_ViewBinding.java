/*
 * Binds TopicPosterActivity's fields to views by id inside the given root and routes three
 * clickable views to the activity's click methods; unbind undoes all of it. Lookups run in order
 * in the constructor. A missing required view makes the lookup fail with the quoted field or
 * method name in its message, so every id used here must exist in the layout. unbind may run once:
 * it nulls the activity's fields and clears the listeners kept in the three ref fields.
 */
package com.belvelix.cgxueba.view.post.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class TopicPosterActivity_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as cleared.
     */
    private TopicPosterActivity target;

    /**
     * Views that carry click listeners, kept so unbind can detach them.
     */
    private View mSaveViewRef;
    private View mFinishViewRef;
    private View mChangeImgViewRef;

    public TopicPosterActivity_ViewBinding(TopicPosterActivity target, View source)
    {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.topic_poster_root, "field 'mRootView'", ConstraintLayout.class);
        target.mRlToolbarRoot = Utils.findRequiredViewAsType(source, R.id.topic_poster_title_root, "field 'mRlToolbarRoot'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.topic_poster_tv_title, "field 'mTvTitle'", TextView.class);
        target.mContentRoot = Utils.findRequiredView(source, R.id.topic_poster_content_root, "field 'mContentRoot'");
        target.mIvTip = Utils.findRequiredViewAsType(source, R.id.topic_poster_iv_tip, "field 'mIvTip'", ImageView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.topic_poster_iv_image, "field 'mIvImg'", ImageView.class);
        target.mIvUserHeader = Utils.findRequiredViewAsType(source, R.id.topic_poster_iv_user_head, "field 'mIvUserHeader'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.topic_poster_tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.topic_poster_iv_qrcode, "field 'mIvQRCode'", ImageView.class);

        // The save view is both a field and a click target. It is looked up once as a plain View,
        // cast for the field, and given the listener.
        View view2 = Utils.findRequiredView(source, R.id.topic_poster_save_view, "field 'mSaveView' and method 'clickSave'");
        target.mSaveView = Utils.castView(view2, R.id.topic_poster_save_view, "field 'mSaveView'", ConstraintLayout.class);
        mSaveViewRef = view2;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick, in addition to the
        // activity's own fast-click check.
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.clickSave();
            }
        });
        target.mSaveTitle = Utils.findRequiredViewAsType(source, R.id.topic_poster_save_title, "field 'mSaveTitle'", TextView.class);
        target.mSaveIcon = Utils.findRequiredViewAsType(source, R.id.topic_poster_save_icon, "field 'mSaveIcon'", ImageView.class);

        View view3 = Utils.findRequiredView(source, R.id.topic_poster_finish, "method 'clickFinish'");
        mFinishViewRef = view3;
        view3.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.clickFinish();
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.topic_poster_change_img, "method 'clickChangeImg'");
        mChangeImgViewRef = view4;
        view4.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.clickChangeImg();
            }
        });
    }

    @Override
    public void unbind()
    {
        // A second call finds target already null and throws instead of clearing twice.
        TopicPosterActivity activity = this.target;
        if (activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from keeping references to the views.
        activity.mRootView = null;
        activity.mRlToolbarRoot = null;
        activity.mTvTitle = null;
        activity.mContentRoot = null;
        activity.mIvTip = null;
        activity.mIvImg = null;
        activity.mIvUserHeader = null;
        activity.mTvUserName = null;
        activity.mIvQRCode = null;
        activity.mSaveView = null;
        activity.mSaveTitle = null;
        activity.mSaveIcon = null;

        // The listeners capture the constructor's target argument, not this.target, so they keep
        // reaching the activity until they are removed here.
        mSaveViewRef.setOnClickListener(null);
        mSaveViewRef = null;

        mFinishViewRef.setOnClickListener(null);
        mFinishViewRef = null;

        mChangeImgViewRef.setOnClickListener(null);
        mChangeImgViewRef = null;
    }
}
