/*
 * Shows one cover image per topic attachment in a list. TopicMediaLoader fills the cover view from
 * the whole attachment item, so this adapter holds no media logic itself.
 */
package app.classvideo.ui;

import android.content.Context;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.util2.TopicMediaLoader;

import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

public class MultimediaAdapter extends BaseRecyclerAdapter<TopicAttachMultimedia> {


    MultimediaAdapter(Context context) {
        super(context, R.layout.item_topic_multimedia);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, TopicAttachMultimedia item) {
        TopicMediaLoader.bindCover(context, holder.getView(R.id.image_cover), item);
    }
}
