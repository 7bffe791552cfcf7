/*
 * Maps VideoScore items to row layouts for the evaluate list: the item's data type is used
 * directly as the view type, type 1 gets the header layout and every other type the score row.
 */
package app.classvideo.ui;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.VideoScore;

public class EvaluateLayoutResolver implements ItemTypeProvider<VideoScore> {
    @Override
    public int getLayoutId(int itemType) {
        if (itemType == 1) {
            return R.layout.item_video_score_header;
        } else {
            return R.layout.item_video_score;
        }
    }

    @Override
    public int getItemType(VideoScore item, int position) {
        return item.getDataType();
    }

    @Override
    public boolean isForViewType(VideoScore item, int position) {
        return true;
    }
}
