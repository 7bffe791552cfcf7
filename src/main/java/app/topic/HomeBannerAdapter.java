/*
 * Binds home banner ads at a fixed size derived from the screen width and opens web links on tap.
 * The constructor casts its context to Activity, so it needs an Activity.
 */
package app.topic;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import event.CommunityEvents;
import app.image.ImageLoader;
import util.ScreenUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import net.evmedor.retrofit.bean.res.HomePageADInfo;

public class HomeBannerAdapter extends BaseRecyclerAdapter<HomePageADInfo> {

    private final int bannerWidth;
    private final int bannerHeight;

    public HomeBannerAdapter(Context context) {
        super(context, R.layout.item_home_banner);
        bannerWidth = ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimensionPixelSize(R.dimen.margin15);
        // Example: a 1035 px width gives 1035 * 312 / 960 = 336 px height after integer division.
        bannerHeight = bannerWidth * 312 / 960;   // Banner高宽比例
    }


    @Override
    protected void convert(int layoutId, ViewHolder holder, HomePageADInfo obj) {
        // The size is applied only when both values are positive; otherwise the layout's own size
        // stays.
        if (bannerWidth > 0 && bannerHeight > 0) {
            holder.setSize(R.id.ivBanner, bannerWidth, bannerHeight);
        }
        ImageLoader.loadRoundedUrlStroke(context, holder.getView(R.id.ivBanner), obj.getImageUrl(), (byte) 5,
                5, context.getResources().getDimensionPixelSize(R.dimen.border2),
                ContextCompat.getColor(context, R.color.border_color));
        holder.setOnClickListener2(R.id.ivBanner, view -> onBannerClick(obj, view));
    }

    private void onBannerClick(HomePageADInfo adInfo, View view) {
        if (clickChecker.isFastClick("adv item click")) return;
        // HIDE is posted on every click that passes the fast-click check, whatever the ad type.
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE);
        // Only data type 0 opens the WebView; other types do nothing further.
        if (adInfo.getDataType() == 0) {   // 网页
            WebViewActivity.startByUrl(context, adInfo.getJumpLink());
        }
    }

}
