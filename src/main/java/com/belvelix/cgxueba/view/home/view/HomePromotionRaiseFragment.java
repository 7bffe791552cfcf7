/*
 * Fragment offering three learning directions; tapping one opens HomeCourseLearnPathActivity with
 * that direction's number and title, unless guard reports the tap as too fast.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;

import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.base.CoreFragment;

public class HomePromotionRaiseFragment extends CoreFragment {

    @Override
    protected void bindViews(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_promotion_raise;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.direction_2d})
    public void clickDirection2d() {
        // The method name is the throttle key; a tap that guard reports as too fast returns here
        // without opening anything.
        if (guard.isFastClick("clickDirection2d")) {
            return;
        }
        // Direction number 1 here, 2 and 3 in the handlers below; the number and its title are
        // passed together.
        HomeCourseLearnPathActivity.startWithTitle(hostActivity, 1, "2D美术");
    }

    @OnClick({R.id.direction_3d})
    public void clickDirection3d() {
        if (guard.isFastClick("clickDirection3d")) {
            return;
        }
        HomeCourseLearnPathActivity.startWithTitle(hostActivity, 2, "3D模型");
    }

    @OnClick({R.id.direction_movie})
    public void clickDirectionMovie() {
        if (guard.isFastClick("clickDirectionMovie")) {
            return;
        }
        HomeCourseLearnPathActivity.startWithTitle(hostActivity, 3, "影视制作");
    }
}
