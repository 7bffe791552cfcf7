/*
 * Fills one list row per company item. The logo is loaded from the item's head portrait URL as a
 * rounded image at a fixed size. The name, location, type and staff-count texts are then set in
 * one setText2 chain.
 */
package adapter2;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.image.ImageLoader;

import net.evmedor.retrofit.bean.res.CompanyItem;

import com.belvelix.cgxueba.R;

public class CompanyItemAdapter extends BaseRecyclerAdapter<CompanyItem> {

    @Override
    protected void convert(int position, ViewHolder holder, CompanyItem item) {

        ImageView logoView = holder.getView(R.id.company_logo);

        // The same dp_49 dimension is used as both target width and height, so the logo is always
        // requested square.
        ImageLoader.loadRoundedUrlSizedBytes(context, logoView, item.getHeadPortrait(), (byte) 2, 5, context.getResources().getDimensionPixelSize(R.dimen.dp_49), context.getResources().getDimensionPixelSize(R.dimen.dp_49));

        // The location is the city name followed directly by the area name, with no separator. The
        // staff count has the suffix meaning "or more people" appended.
        holder.setText2(R.id.compny_name, item.getName())
                .setText2(R.id.work_address, item.getCityName() + item.getAreaName())
                .setText2(R.id.type, item.getType())
                .setText2(R.id.staffNumber, item.getStaffNumber() + "人以上");
    }

    public CompanyItemAdapter(Context context) {
        super(context, R.layout.activity_recuitment_company_layout_item);
    }
}
