package app.contactlist;

import android.content.Context;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;

import net.evmedor.retrofit.bean.res.UserSearch;

/**
 * Rows of the mention picker for the users the current user follows: avatar and name.
 */
public class FocusListAdapter extends BaseRecyclerAdapter<UserSearch> {

    public FocusListAdapter(Context context) {
        super(context, R.layout.item_focus_user);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, UserSearch item) {
        ImageLoader.loadRoundedUrl(context, holder.getView(R.id.iv_head), item.getHeadImgUrl());
        holder.setText2(R.id.tv_name, item.getUserName())
                .setVisible(R.id.tv_focus, false);
    }
}
