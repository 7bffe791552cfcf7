package app.contactlist;

import android.content.Context;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;

import net.evmedor.retrofit.bean.res.VideoTeacherBrief;

/**
 * Rows of the mention picker for the people of a course entry's team: avatar and name.
 */
public class TeamListAdapter extends BaseRecyclerAdapter<VideoTeacherBrief> {

    public TeamListAdapter(Context context) {
        super(context, R.layout.item_focus_user);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, VideoTeacherBrief item) {
        ImageLoader.loadRoundedUrl(context, holder.getView(R.id.iv_head), item.getHeadImgUrl());
        holder.setText2(R.id.tv_name, item.getName())
                .setVisible(R.id.tv_focus, false);
    }
}
