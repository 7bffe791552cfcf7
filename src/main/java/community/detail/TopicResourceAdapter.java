/*
 * Binds a ranked list of topic resources whose row layouts come from TopicLayoutResolver. convert
 * fills a resource row with rank, file size, price, title, sales count and a rounded cover, and it
 * badges the top three ranks. It gives the entry layout a click that opens the resource home
 * screen.
 */
package community.detail;

import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.home.view.HomeResourceActivity;

import app.util.ListUtils;

import app.image.ImageLoader;

import net.evmedor.retrofit.bean.res.TopicN;

public class TopicResourceAdapter extends BaseRecyclerAdapter<TopicN> {

    @Override
    protected void convert(int position, ViewHolder holder, TopicN data) {
        // Only a bind position of -1 takes the entry branch; every other position is bound as a
        // ranked resource row.
        if (position == -1) {
            holder.setOnClickListener2(R.id.layout_entry, v -> openResourceHome(v));
        } else {
            // The shown rank is holder position plus one, so position 0 reads "1", and the badge
            // view is visible only for positions 0 to 2.
            holder.setText2(R.id.tv_rank, String.valueOf(holder.getPosition() + 1))
                    .setVisible(R.id.iv_topic_rank, holder.getPosition() <= 2)
                    .setText2(R.id.tv_resourceSize,data.getTopicResource().getFileSizeStr())
                    .setText2(R.id.tv_money,String.valueOf(data.getMoney()))
                    .setText2(R.id.tv_resourceName,data.getTopicResource().getTitle())
                    .setText2(R.id.tv_salesCount,context.getString(R.string.text_resource_sale_count,data.getSalesCount()));

            // There is no branch past position 2, because those rows already have the badge hidden
            // by the visibility call above.
            if (holder.getPosition() == 0)
                holder.setImageResource2(R.id.iv_topic_rank, R.drawable.shape_resource_rank1);
            else if (holder.getPosition() == 1)
                holder.setImageResource2(R.id.iv_topic_rank, R.drawable.shape_resource_rank2);
            else if (holder.getPosition() == 2)
                holder.setImageResource2(R.id.iv_topic_rank, R.drawable.shape_resource_rank3);

            // Only the first attachment becomes the cover; a null or empty list gets the default
            // picture, with the same 5 passed to both loaders.
            if (ListUtils.isNotEmpty(data.getAttachMultimedias())) {
                ImageLoader.loadRoundedUrlByte(context, holder.getView(R.id.iv_resource),
                        data.getAttachMultimedias().get(0).getResourceUrl(), (byte) 1, 5);
            } else {
                ImageLoader.showDeepDefaultPic(context,holder.getView(R.id.iv_resource),5);
            }
        }
    }

    public TopicResourceAdapter(Context context) {
        super(context, new TopicLayoutResolver());
    }

    private void openResourceHome(View view) {
        HomeResourceActivity.start(context);
    }
}
