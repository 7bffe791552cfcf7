/*
 * Gives each list item a view type and layout by its class: a ProjectContractAppraise is 0, an
 * Integer is 1, and anything else is a comment, 2.
 */
package app.appraise;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.ProjectContractAppraise;

public class AppraiseViewTypeResolver implements ItemTypeProvider<Object> {
    @Override
    public int getItemType(Object object, int position) {
        return (object instanceof ProjectContractAppraise) ?
                0 : (object instanceof Integer ?
                1 :
                2);
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.item_coursera_evaluation;
            case 1:
                return R.layout.item_title_type;
            default:
                return R.layout.item_article_comment;
        }
    }

    @Override
    public boolean isForViewType(Object object, int position) {
        // Always true, so this provider accepts every item and getItemType alone sets the type.
        return true;
    }
}
