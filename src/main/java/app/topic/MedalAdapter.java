/*
 * Binds medal icons into a row and shows the tvNum view only on the last medal.
 */
package app.topic;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.Medals;

public class MedalAdapter extends BaseRecyclerAdapter<Medals> {

    public MedalAdapter(Context context) {
        super(context, R.layout.item_medai);
    }

    @Override
    protected void convert(int layoutId, ViewHolder holder, Medals obj) {
        // Example: with three medals only position 2 shows tvNum.
        holder.setVisible(R.id.tvNum, holder.getPosition() == items.size() - 1);
        ImageLoader.loadUrl(context, holder.getView(R.id.ivMedal), obj.getIcon(), (byte) 0);
    }
}
