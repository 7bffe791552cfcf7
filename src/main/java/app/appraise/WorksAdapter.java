/*
 * Shows works as square images sized from the screen width, which suits a two-column grid; the
 * size is worked out once in the constructor and applied on each bind.
 */
package app.appraise;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;
import util.ScreenUtils;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.Works;

public class WorksAdapter extends BaseRecyclerAdapter<Works> {
    private int itemWidth;

    public WorksAdapter(Context context) {
        super(context, R.layout.item_works);
        // Width minus the offset, halved with integer division; for example, a 1080 px screen with
        // a 135 px offset gives 472. The context must be an Activity for the cast.
        this.itemWidth = (ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimensionPixelSize(R.dimen.offset45dp)) / 2;
    }

    @Override
    protected void convert(int position, ViewHolder holder, Works item) {
        ImageView imageView = holder.getView(R.id.iv_work);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Height equals width, so every image cell is square.
        params.height = this.itemWidth;
        params.width = this.itemWidth;
        imageView.setLayoutParams(params);
        ImageLoader.loadRoundedUrlByte(this.context, imageView, item.getContent(), (byte) 0, 5);
    }
}
