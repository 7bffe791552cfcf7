/*
 * Fills the home banner pages: each row loads the ad's image rounded into ivBanner and routes a
 * tap through AttachLinkRouter by the ad's data type, content type and content.
 */
package app.adapter3;

import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;
import app.util.ClickUtils;
import app.util2.AttachLinkRouter;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.Advertisement;

/**
 * The home page's top banners: one ad picture a page; a tap opens what the ad links to.
 */
public class HomeBannerAdapter extends BaseRecyclerAdapter<Advertisement> {

    public HomeBannerAdapter(Context context) {
        super(context, R.layout.item_home_banner);
    }

    @Override
    protected void convert(int layoutId, ViewHolder holder, Advertisement adv) {
        ImageLoader.loadRoundedUrlByte(context, holder.getView(R.id.ivBanner), adv.getImage(), (byte) 4, 5);
        // The listener is replaced on every bind, so a recycled row opens the ad it now shows.
        holder.setOnClickListener2(R.id.ivBanner, v -> onBannerClick(adv, v));
    }

    private void onBannerClick(Advertisement adv, View v) {
        // Taps repeated too fast on the same view id are dropped.
        if (ClickUtils.isFastClick(v.getId())) return;
        AttachLinkRouter.route(context, adv.getDataType(), adv.getContentType(), adv.getContent());
    }
}
