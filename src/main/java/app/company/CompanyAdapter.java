/*
 * Binds each CompanyItem to an item_company row: a circular cover image, the name, website, type
 * and a formatted staff count. Tapping the website text opens a web view on whatever text that
 * view holds, so the link followed is the website bound to that row.
 */
package app.company;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import net.evmedor.retrofit.bean.res.CompanyItem;

public class CompanyAdapter extends BaseRecyclerAdapter<CompanyItem> {

    private void onWebsiteClick(View view) {
        // The URL comes from the tapped TextView rather than the item, so it relies on convert
        // having written the website into txtWebsite.
        String url = ((TextView) view).getText().toString();
        WebViewActivity.startByUrl(context, url);
    }

    @Override
    protected void convert(int position, ViewHolder holder, CompanyItem companyItem) {
        ImageLoader.loadUrlCircle(context, holder.getView(R.id.img_cover), companyItem.getHeadPortrait(), R.mipmap.ic_loading_default);
        // The staff number is inserted into the company_staff_number format string, not shown raw.
        holder.setText2(R.id.txt_name, companyItem.getName())
                .setText2(R.id.txtWebsite, companyItem.getWebsite())
                .setText2(R.id.txt_type, companyItem.getType())
                .setText2(R.id.txt_staff_number, context.getString(R.string.company_staff_number, companyItem.getStaffNumber()));
        holder.setOnClickListener2(R.id.txtWebsite, (view) -> onWebsiteClick(view));

    }

    public CompanyAdapter(Context context) {
        super(context, R.layout.item_company);
    }
}
