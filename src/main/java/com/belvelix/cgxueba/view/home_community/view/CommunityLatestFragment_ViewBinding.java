/*
 * Adds the hot and newest toggles to the base list binding: it binds both text views into
 * CommunityLatestFragment and sends their clicks to clickHot and clickNewest. The superclass
 * constructor runs first to bind the shared list views. unbind clears this class's fields and
 * listeners before calling super.unbind, and throws if called twice.
 */
package com.belvelix.cgxueba.view.home_community.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.base.view.BaseCommunityListFragment_ViewBinding;

public class CommunityLatestFragment_ViewBinding extends BaseCommunityListFragment_ViewBinding {
    /**
     * This class keeps its own reference to the target, separate from the base binding's, and
     * nulls it in unbind.
     */
    private CommunityLatestFragment target;

    private View viewHot;
    private View viewNewest;

    public CommunityLatestFragment_ViewBinding(final CommunityLatestFragment target, View source) {
        super(target, source);
        this.target = target;


        View view;
        view = Utils.findRequiredView(source, R.id.tv_hot, "field 'mTvHot' and method 'clickHot'");
        target.mTvHot = Utils.castView(view, R.id.tv_hot, "field 'mTvHot'", TextView.class);
        viewHot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHot();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_newest, "field 'mTvNewest' and method 'clickNewest'");
        target.mTvNewest = Utils.castView(view, R.id.tv_newest, "field 'mTvNewest'", TextView.class);
        viewNewest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNewest();
            }
        });
    }

    @Override
    public void unbind() {
        CommunityLatestFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvHot = null;
        target.mTvNewest = null;

        viewHot.setOnClickListener(null);
        viewHot = null;
        viewNewest.setOnClickListener(null);
        viewNewest = null;

        super.unbind();
    }
}
