/*
 * Shows the works of one competition group in a three-column spanned grid. setupLayout must create
 * the adapter before onPrepare runs, because onPrepare adds works to it. onNewIntent takes the
 * group from the view. onPrepare then gives the first two works image modes 1 and 2 and adds all
 * the works. buildSpanSize maps those modes to grid cell sizes.
 */
package app.community3;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.topic.FeaturedWorkAdapter;

import communityview.CompetitionGroupView;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.widget.layout_manager.SpannedGridLayoutManager;
import net.evmedor.retrofit.bean.res.CGCompetitionGroup;
import com.belvelix.cgxueba.R;

public class CompetitionGroupPresenter extends FragmentPresenter {

    //region 成员变量

    private final CompetitionGroupView groupView;

    private CGCompetitionGroup group;
    private FeaturedWorkAdapter adapter;

    //endregion

    public CompetitionGroupPresenter(CompetitionGroupView view) {
        super(view);

        groupView = view;
    }

    //region 父类方法覆写
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        group = groupView.getData();
    }

    @Override
    public void onPrepare() {
        // With no group from onNewIntent, the grid stays empty.
        if (group == null) {
            return;
        }

        // The loop stops after index 1, so works from index 2 onward keep whatever image mode they
        // already had.
        for (int i = 0; i < group.getWorks().size(); i++) {
            if (i == 0) {
                group.getWorks().get(0).setImageMode((byte) 1);
            } else if (i == 1) {
                group.getWorks().get(1).setImageMode((byte) 2);
            } else {
                break;
            }
        }

        adapter.addAll(group.getWorks());
    }
    //endregion

    //region 控件初始化

    public void setupLayout(RecyclerView view) {

        SpannedGridLayoutManager layoutManager = new SpannedGridLayoutManager(this::buildSpanSize, 3, 1.f);
        layoutManager.setHeaderOffset(context.getResources().getDimensionPixelSize(R.dimen.item_grid_offset));
        view.setLayoutManager(layoutManager);

        adapter = new FeaturedWorkAdapter(context);
        adapter.setShowMedals(true);
        view.setAdapter(adapter);
    }

    private SpannedGridLayoutManager.SpanSize buildSpanSize(int position) {

        SpannedGridLayoutManager.SpanSize spanSize = new SpannedGridLayoutManager.SpanSize(1, 1);

        // Mode 1 takes 3x3 cells and mode 2 takes 2x2. Mode 3 and any other value stay 1x1. For
        // example, works [A, B, C, D] give A the full three columns, B a 2x2 block, and C and D
        // single cells.
        switch (adapter.getItem(position).getImageMode()) {

            case 1:
                spanSize.rowSpan = 3;
                spanSize.columnSpan = 3;
                break;

            case 2:
                spanSize.rowSpan = 2;
                spanSize.columnSpan = 2;
                break;

            case 3:
                spanSize.rowSpan = 1;
                spanSize.columnSpan = 1;
                break;
        }

        return spanSize;
    }

    //endregion

    public String getTitle() {
        // Returns an empty title until a group is set.
        return group != null ? group.getTitle() : "";
    }
}
