/*
 * Supplies the two row kinds for the category list: title items use view type 0 and the title
 * layout, all others type 1 and the chip layout.
 */
package app.adapter3;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.JobCategory;

public class JobCategoryItemProvider implements ItemTypeProvider<JobCategory> {
    @Override
    public boolean isForViewType(JobCategory item, int position) {
        return true;
    }

    @Override
    public int getItemType(JobCategory item, int position) {
        return item.isTitle() ? 0 : 1;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Any view type other than 0 gets the chip layout.
        return viewType == 0 ? R.layout.item_title_selector : R.layout.item_simple_selector;
    }
}
