package app.video.view;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.belvelix.cgxueba.R;

import app.base.CoreFragment;
import app.decoration.GridDividerDecoration;
import util.ScreenUtils;
import community2.PublishBasePresenter;

/**
 * Base for classroom fragments driven by a PublishBasePresenter. It holds the visibility and
 * pending-refresh flags for subclasses. publishPresenter must be assigned before either setup
 * method runs, since both call it directly.
 */
public abstract class BaseRecyclerFragment<T extends PublishBasePresenter> extends CoreFragment implements ClassroomView {

    /** 是否对用户可见 */
    protected boolean visibleToUser;
    /** 待刷新标记 */
    protected boolean pendingRefresh;

    protected T publishPresenter;

    /** 流布局 */
    protected void setupFlexLayout(RecyclerView recyclerView, int resId, boolean isEdit) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(hostActivity);
        //设置主轴排列方式
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //设置主轴对齐方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);//设置 RecyclerView 布局管理器为 FlexboxLayoutManager
        // The flexbox manager is attached before the presenter builds the label list, so tags wrap
        // left to right in rows.
        publishPresenter.initLabelList(recyclerView, resId, isEdit);
    }
    /** 网格布局 */
    protected void setupGridLayout(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 3));
        recyclerView.addItemDecoration(new GridDividerDecoration(hostActivity).setColor(R.color.background).
                setVerticalSpacing(R.dimen.grid_decoration_spacing)
                .setHorizontalSpacing(R.dimen.grid_decoration_spacing));

        // Width of one of three columns: screen width minus the page padding on both sides and the
        // two gaps between columns. Example: (1080 - 2*30 - 2*15) / 3 = 330 px. Integer division
        // drops any remainder.
        int itemWidth = (ScreenUtils.getScreenWidth(hostActivity)
                - 2 * getResources().getDimensionPixelSize(R.dimen.page_horizontal_padding)
                - 2 * getResources().getDimensionPixelSize(R.dimen.grid_decoration_spacing)) / 3;

        publishPresenter.setupRecycler(recyclerView, itemWidth);
        publishPresenter.setShowAddButton(true);
    }

    @Override
    public void setVisibleToUser(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //不是当前页 不做处理
        if (!getUserVisibleHint()) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        // publishPresenter may not be set yet when a result arrives.
        if (publishPresenter == null) {
            return;
        }
        publishPresenter.onActivityResult(requestCode, resultCode, data);
    }

}
