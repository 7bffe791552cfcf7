/*
 * Assigns each list item a view type and each view type a layout. Four fixed String markers map to
 * header types 0 and 1 and empty-state types 3 and 4. Anything else, including unrecognised
 * strings, falls through to type 2, the project row. Because isForViewType accepts every item,
 * this provider handles the whole list by itself.
 */
package app.talk.chat;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

public class ProjectTypeProvider implements ItemTypeProvider<Object> {

    @Override
    public boolean isForViewType(Object data, int position) {
        return true;
    }

    @Override
    public int getItemType(Object data, int position) {
        if (data instanceof String && data.equals("project"))
            return 0;
        else if (data instanceof String && data.equals("cooperate_project"))
            return 1;
        else if (data instanceof String && data.equals("none_project"))
            return 3;
        else if (data instanceof String && data.equals("none_cooperate_project"))
            return 4;
        return 2;
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
            case 1:
                return R.layout.talk_item_my_project_title;
            case 3:
            case 4:
                return R.layout.talk_item_null_project;
            default:
                return R.layout.talk_item_my_project;
        }
    }

}
