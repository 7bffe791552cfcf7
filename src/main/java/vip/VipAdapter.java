/*
 * Builds the VIP page as one list of mixed rows chosen by view type through VipItemTypeSupport: a
 * user header, VIP products, coupon lists, gift cards, course recommendations and an album banner.
 * Several rows hold their own nested RecyclerView, which is set up once per row view and then
 * cleared and refilled on every bind. vipState also serves as the index of the selected VIP
 * product. It drives the header text, the buy button label, the product onBuyClick purchases, and
 * whether the "TYPE_LIFELONG_WELFARE" row is present. The nested coupon and gift-card adapters
 * register on the app bus, so the owner must call releaseAdapters when the page is torn down.
 */
package vip;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import app.decoration.GridDividerDecoration;
import app.home.adapter.TextAdapter;
import app.image.ImageLoader;
import app.session.UserSession;
import app.util.ListUtils;
import util.ScreenUtils;

import coupon.CouponBundle;
import coupon.CourseListData;
import coupon.VipCouponData;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.buy.bean.BuyVipInfo;
import com.belvelix.cgxueba.view.buy.view.BuyActivity;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.webview.WebViewForHtmlActivity;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import java.util.List;

import net.evmedor.retrofit.bean.res.User;
import net.evmedor.retrofit.bean.res.VIPProduct;
import net.evmedor.retrofit.bean.res.VideoAlbumsBrief;

public class VipAdapter extends BaseRecyclerAdapter<Object> {
    /**
     * Index of the selected product. It starts at 0 and becomes 1 in the constructor when the
     * user's VIP state is 1, or in refreshUser when the state is non-zero and index 0 is selected.
     */
    private int vipState = 0;
    /**
     * Snapshot of the session user, taken in the constructor and replaced only by refreshUser.
     * bindUser and the buy label read this copy rather than the session.
     */
    private User user;
    /**
     * Holds the most recently created nested adapters so that releaseAdapters can unregister them
     * from the bus.
     */
    private CouponExchangeAdapter couponAdapter;
    private GiftCardAdapter giftCardAdapter;
    /**
     * Set by setSku and copied into every BuyVipInfo built by onBuyClick. Until setSku runs,
     * skuType stays null and skuId stays 0.
     */
    private String skuType;
    private int skuId;

    public VipAdapter(Context context) {
        super(context, new VipItemTypeSupport());
        user = UserSession.getInstance().getUser();
        if (null != user && user.getCurrentVIPState() == 1) {
            vipState = 1;
        }
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, Object data) {
        // data is cast to the class expected for each view type, so a row whose type and data
        // disagree throws ClassCastException. View types not listed here bind nothing.
        switch (viewType) {
            case 0:
                bindUser(holder);
                break;
            case 5://赠送优惠券
                bindCoupons(holder, (CouponBundle) data);
                break;
            case 1://会员开通
                bindVipProducts(holder, (VipCouponData) data);
                break;
            case 2://兑换优惠券
                bindExchangeCoupons(holder, (CouponBundle) data);
                break;
            case 6://礼品卡发放
                bindGiftCards(holder, (CouponBundle) data);
                break;
            case 7://课程推荐
                bindCourses(holder, (CourseListData) data);
                break;
            case 9://专辑推广
                bindVideoAlbums(holder, (VideoAlbumsBrief) data);
                break;
        }
    }

    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, Object data, List<Object> payloads) {
        // Payloads are ignored. Every partial update, such as the "refresh" that onProductSelected
        // sends to row 0, rebinds the whole row exactly as convert does.
        switch (viewType) {
            case 0:
                bindUser(holder);
                break;
            case 5://赠送优惠券
                bindCoupons(holder, (CouponBundle) data);
                break;
            case 1://会员开通
                bindVipProducts(holder, (VipCouponData) data);
                break;
            case 2://兑换优惠券
                bindExchangeCoupons(holder, (CouponBundle) data);
                break;
            case 6://礼品卡发放
                bindGiftCards(holder, (CouponBundle) data);
                break;
            case 7://课程推荐
                bindCourses(holder, (CourseListData) data);
                break;
            case 9://专辑推广
                bindVideoAlbums(holder, (VideoAlbumsBrief) data);
                break;
        }
    }

    /**
     * 绑定用户信息和会员状态信息
     */
    private void bindUser(ViewHolder holder) {
        // With a user, the header text depends on both the user's VIP state and vipState. A VIP
        // state outside 0–2 leaves the text from the previous bind but still sets the background.
        if (null != user) {
            ImageLoader.loadRoundedUrl(context, holder.getView(R.id.imageVipPhoto), user.getHeadImageUrl());
            holder.setText2(R.id.textNameVip, user.getNickname());
            switch (user.getCurrentVIPState()) {
                case 0:
                    holder.setText2(R.id.textVipTime, context.getString(vipState == 0 ? R.string.limit_vip_user : R.string.welfare_vip))
                            .setTextRes(R.id.textBgVip, vipState == 0 ? R.string.new_welfare : R.string.immediate_use);
                    break;
                case 1:
                    holder.setEndDrawable(R.id.textNameVip, R.drawable.vip);
                    if (vipState == 0) {
                        holder.setTextRes(R.id.textVipTime, R.string.limit_vip_user)
                                .setTextRes(R.id.textBgVip, R.string.new_welfare);
                    } else {
                        holder.setTextRes(R.id.textVipTime, R.string.name_to_login)
                                .setText2(R.id.textBgVip, context.getString(R.string.vip_expire_days, user.getVIPExpireDay()));
                    }
                    break;
                case 2:
                    holder.setEndDrawable(R.id.textNameVip, R.drawable.vip);
                    holder.setTextRes(R.id.textVipTime, R.string.lifelong_vip)
                            .setTextRes(R.id.textBgVip, R.string.new_welfare);
                    break;
            }
            // The second background is used for lifelong members (state 2) or when product 0 is
            // selected, and the first background otherwise.
            holder.setBackgroundResource2(R.id.imageBgVip, user.getCurrentVIPState() == 2 || vipState == 0 ? R.drawable.bg_vip_icon02 : R.drawable.bg_vip_icon01);
        } else {
            // Without a user, the texts match VIP state 0, except that the name line switches
            // between click_to_login and name_to_login by vipState.
            holder.setTextRes(R.id.textNameVip, vipState == 0 ? R.string.click_to_login : R.string.name_to_login)
                    .setText2(R.id.textVipTime, context.getString(vipState == 0 ? R.string.limit_vip_user : R.string.welfare_vip))
                    .setTextRes(R.id.textBgVip, vipState == 0 ? R.string.new_welfare : R.string.immediate_use);
            holder.setBackgroundResource2(R.id.imageBgVip, vipState == 0 ? R.drawable.bg_vip_icon02 : R.drawable.bg_vip_icon01);
        }
    }

    /**
     * 绑定vip商品信息
     */
    private void bindVipProducts(ViewHolder holder, VipCouponData allData) {
        // The renew label appears only when a non-first product is selected and the cached user
        // has a non-zero VIP state. Otherwise the open label is shown.
        holder.setTextRes(R.id.textToVip, vipState != 0 && null != user && user.getCurrentVIPState() != 0 ? R.string.renew_membership : R.string.open_membership);
        RecyclerView productRecyclerView = holder.getView(R.id.recyclerViewProducts);
        VipProductAdapter productAdapter = (VipProductAdapter) productRecyclerView.getAdapter();
        // A recycled row keeps its nested adapter, so the adapter is only cleared here. The layout
        // manager and adapter are created once, when either is missing.
        if (null == productRecyclerView.getLayoutManager() || null == productAdapter) {
            productRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            productAdapter = new VipProductAdapter(context);
            productRecyclerView.setAdapter(productAdapter);
        } else {
            productAdapter.clear();
        }
        // Coupons and the selected index are set before setData, so the first bind of each product
        // already uses the discounted price and the highlight.
        productAdapter.setCoupons(allData.getCouponList());
        productAdapter.setSelectedIndex(vipState);
        VipProductAdapter finalProductAdapter = productAdapter;
        // The item listener and both button listeners capture this row's adapter, so
        // onProductSelected and onBuyClick act on the products currently shown.
        productAdapter.setOnItemClickListener((View viewItem, int position) -> onProductSelected(finalProductAdapter, holder, viewItem, position));
        productAdapter.setData(allData.getVipProducts());
        holder.setOnClickListener2(R.id.textAgreement, (view) -> onProtocolClick(view))
                .setOnClickListener2(R.id.textToVip, (view) -> onBuyClick(finalProductAdapter, view));
    }

    /**
     * 绑定赠送优惠券信息
     */
    private void bindCoupons(ViewHolder holder, CouponBundle couponBundle) {
        // The title switches to the lifelong wording only when the current session user, not the
        // cached one, has VIP state 2.
        if (UserSession.getInstance().getUser() != null && UserSession.getInstance().getUser().getCurrentVIPState() == 2) {
            holder.setText2(R.id.textTitleCoupon, "终身VIP专享特惠券");
        } else {
            holder.setText2(R.id.textTitleCoupon, "VIP专享特惠券");
        }
        RecyclerView couponRecyclerView = holder.getView(R.id.recyclerViewCoupon);
        // Stored in the field on each bind, so that releaseAdapters unregisters the adapter
        // currently attached.
        couponAdapter = (CouponExchangeAdapter) couponRecyclerView.getAdapter();
        if (null == couponRecyclerView.getLayoutManager() || null == couponAdapter) {
            couponRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The divider is added only on first setup, so rebinding a recycled row does not stack
            // extra dividers. isLastCouponItem skips the divider under the last coupon.
            couponRecyclerView.addItemDecoration(new DividerDecoration.Builder(context).setHeightRes(R.dimen.dp_17).setColorRes(R.color.colorTextNew1).setSkipCondition(VipAdapter::isLastCouponItem).build());
            couponAdapter = new CouponExchangeAdapter(context);
            couponRecyclerView.setAdapter(couponAdapter);
        } else {
            couponAdapter.clear();
        }
        couponAdapter.setData(couponBundle.getCoupons());
    }

    /**
     * 绑定模块推荐课程信息
     */
    private void bindCourses(ViewHolder holder, CourseListData courseListData) {
        RecyclerView videoRecyclerView = holder.getView(R.id.recyclerViewVideos);
        CourseAdapter videoAdapter = (CourseAdapter) videoRecyclerView.getAdapter();
        if (null == videoRecyclerView.getLayoutManager() || null == videoAdapter) {
            videoRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            videoRecyclerView.addItemDecoration(new GridDividerDecoration(context).setColor(R.color.colorTextNew1).setVerticalSpacing(R.dimen.dp_8).setHorizontalSpacing(R.dimen.dp_10));
            videoAdapter = new CourseAdapter(context);
            videoRecyclerView.setAdapter(videoAdapter);
        } else {
            videoAdapter.clear();
        }
        // The listener is replaced on each bind, so clicks look up the course by position in this
        // bind's data.
        videoAdapter.setOnItemClickListener((View viewItem, int position) -> onCourseClick(courseListData, viewItem, position));
        videoAdapter.setData(courseListData.getCourses());
        holder.setOnClickListener2(R.id.textChangeVideo, (view) -> onCourseMoreClick(courseListData, view));
    }

    /**
     * 绑定会员赠送礼品卡信息
     */
    private void bindGiftCards(ViewHolder holder, CouponBundle couponBundle) {
        RecyclerView giftRecyclerView = holder.getView(R.id.recyclerViewGift);
        // Kept in the field for the same reason as couponAdapter, so releaseAdapters reaches the
        // gift-card adapter currently attached.
        giftCardAdapter = (GiftCardAdapter) giftRecyclerView.getAdapter();
        if (null == giftRecyclerView.getLayoutManager() || null == giftCardAdapter) {
            giftRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            giftRecyclerView.addItemDecoration(new DividerDecoration.Builder(context).setHeightRes(R.dimen.dp_17).setColorRes(R.color.colorTextNew1).setSkipCondition(VipAdapter::isLastGiftCardItem).build());
            giftCardAdapter = new GiftCardAdapter(context);
            giftRecyclerView.setAdapter(giftCardAdapter);
        } else {
            giftCardAdapter.clear();
        }
        giftCardAdapter.setData(couponBundle.getCoupons());
    }

    /**
     * 绑定专辑推荐信息
     */
    private void bindVideoAlbums(ViewHolder holder, VideoAlbumsBrief albumsInfo) {
        // Banner width is the screen width minus two dp_15 margins, and the two heights are
        // 105/329 and 31/329 of it. With a 1080 px screen and dp_15 = 45 px, the width is 990,
        // giving 315 and 93 px after integer division.
        int itemWidth = ScreenUtils.getScreenWidth((Activity) context);
        itemWidth -= (context.getResources().getDimensionPixelSize(R.dimen.dp_15) * 2);
        int heightPortrait = itemWidth * 31 / 329;
        int heightHorizontal = itemWidth * 105 / 329;
        holder.setSize(R.id.layoutVideo, itemWidth, heightHorizontal)
                .setHeight(R.id.layoutAboutClasses, heightPortrait);
        ImageLoader.loadRoundedUrlByte(context, holder.getView(R.id.imageVideo), albumsInfo.getBannerImgUrl(), (byte) 5, 8);
        holder.setText2(R.id.textClasses, context.getString(R.string.album_chapter_count, albumsInfo.getChapterNum(), albumsInfo.getTotalVideos()))
                .setText2(R.id.textClassesName, albumsInfo.getAlbumsName())
                .setText2(R.id.textSubscription, context.getString(R.string.album_subscription_count, albumsInfo.getVisitNum()));
        //头像列表
        RecyclerView headRecyclerView = holder.getView(R.id.recyclerViewSubscriptions);
        // The avatar list is hidden when there are no subscriber head images. Otherwise its
        // adapter is created once and then refilled.
        if (ListUtils.isNotEmpty(albumsInfo.getSubScriptUsersHeadImgUrls())) {
            headRecyclerView.setVisibility(View.VISIBLE);
            TextAdapter headAdapter = (TextAdapter) headRecyclerView.getAdapter();
            if (null == headRecyclerView.getLayoutManager() || null == headAdapter) {
                headRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                headAdapter = new TextAdapter(context);
                headRecyclerView.setAdapter(headAdapter);
            } else {
                headAdapter.clear();
            }
            headAdapter.setData(albumsInfo.getSubScriptUsersHeadImgUrls());
        } else {
            headRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定用户优惠券信息
     */
    private void bindExchangeCoupons(ViewHolder holder, CouponBundle couponBundle) {
        RecyclerView exchangeRecyclerView = holder.getView(R.id.recyclerViewExchangeCoupons);
        CouponUseAdapter couponUseAdapter = (CouponUseAdapter) exchangeRecyclerView.getAdapter();
        if (null == exchangeRecyclerView.getLayoutManager() || null == couponUseAdapter) {
            exchangeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            exchangeRecyclerView.addItemDecoration(new DividerDecoration.Builder(context).setColorRes(R.color.colorTextNew1).setHeightRes(R.dimen.dp_17).setSkipCondition(VipAdapter::isLastHeadCouponItem).build());
            couponUseAdapter = new CouponUseAdapter(context);
            exchangeRecyclerView.setAdapter(couponUseAdapter);
        } else {
            couponUseAdapter.clear();
        }
        // The login flag is refreshed before setData, so the coupon rows reflect the session at
        // bind time.
        couponUseAdapter.refreshLoginState();
        couponUseAdapter.setData(couponBundle.getCoupons());
    }

    /**
     * vip商品被选择变化
     * 需要处理好终身会员福利类型的移除和插入
     */
    private void onProductSelected(VipProductAdapter productAdapter, ViewHolder holder, View viewItem, int position) {
        // selectPosition returns false for a tap on the product already selected, so nothing below
        // runs.
        if (productAdapter.selectPosition(position)) {
            int oldVipState = vipState;
            // Leaving product 0 removes the "TYPE_LIFELONG_WELFARE" marker row. Returning to
            // product 0 inserts that marker at the index of the "TYPE_WELFARE" row. Moving between
            // non-zero products only updates vipState. In the first two cases row 0 is refreshed,
            // because the header text depends on whether vipState is 0.
            if (oldVipState == 0 && position != 0) {
                vipState = position;
                for (Object item : items) {//剔除终身会员福利类型
                    if ("TYPE_LIFELONG_WELFARE".equals(item)) {
                        removeItem(item);
                        break;
                    }
                }
                notifyItemChanged(0, "refresh");
            } else if (oldVipState != 0 && position == 0) {
                vipState = 0;
                for (Object item : items) {//增加终身会员福利类型
                    if ("TYPE_WELFARE".equals(item)) {
                        int index = items.indexOf(item);
                        insertItem(index, "TYPE_LIFELONG_WELFARE");
                        break;
                    }
                }
                notifyItemChanged(0, "refresh");
            } else {
                vipState = position;
            }
            // The buy label is reset directly on this holder, because only row 0 is notified.
            holder.setTextRes(R.id.textToVip, vipState != 0 && null != user && user.getCurrentVIPState() != 0 ? R.string.renew_membership : R.string.open_membership);
        }
    }

    /**
     * VIP的购买协议
     */
    private void onProtocolClick(View viewItem) {
        if (clickChecker.isFastClick(viewItem.getId())) {
            return;
        }
        WebViewForHtmlActivity.start(context, (byte) 4);
    }

    /**
     * 立即购买按钮点击
     */
    private void onBuyClick(VipProductAdapter productAdapter, View viewItem) {
        if (clickChecker.isFastClick(viewItem.getId())) {
            return;
        }
        // Buys the product at index vipState in the row's product adapter, carrying that product's
        // price, name and type id plus the stored sku values.
        VIPProduct vipProduct = productAdapter.getItem(vipState);
        BuyVipInfo buyVipInfo = new BuyVipInfo();
        buyVipInfo.setRmb(vipProduct.getRMBPrice());
        buyVipInfo.setVipName(vipProduct.getVIPName());
        buyVipInfo.setVipTypeId(vipProduct.getVIPTypeId());
        buyVipInfo.setSkuId(skuId);
        buyVipInfo.setSkuType(skuType);
        BuyActivity.startVip(context, buyVipInfo);
    }

    /**
     * The divider is skipped at the last position and whenever the list has no adapter. All three
     * isLast helpers apply this same rule to their own lists.
     */
    private static boolean isLastCouponItem(int pos, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || pos == adapter.getItemCount() - 1;
    }

    /**
     * 推荐课程点击
     */
    private void onCourseClick(CourseListData courseListData, View viewItem, int position) {
        // Fast-click checking is keyed by a fixed tag rather than the view id, so taps on
        // different course cells share one throttle.
        if (clickChecker.isFastClickByTag("CourseRecommendAdapter")) {
            return;
        }
        int courseId = courseListData.getCourses().get(position).getEntryId();
        ClassroomVideosActivity.launch(context, courseId);
    }

    private void onCourseMoreClick(CourseListData courseListData, View view) {
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        // Posts the ranking of the last shown course under "vip_change_course". The course list
        // must be non-empty here, or get throws.
        AppDataManager.getInstance().post("vip_change_course", courseListData.getCourses().get(courseListData.getCourses().size() - 1).getRanking());
    }

    private static boolean isLastGiftCardItem(int pos, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || pos == adapter.getItemCount() - 1;
    }

    private static boolean isLastHeadCouponItem(int pos, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || pos == adapter.getItemCount() - 1;
    }

    /**
     * Needed when the page is destroyed, because both nested adapters register on the bus in their
     * constructors. Adapters that were never created are skipped.
     */
    public void releaseAdapters() {
        if (null != couponAdapter) {
            couponAdapter.unregister();
        }
        if (null != giftCardAdapter) {
            giftCardAdapter.unregister();
        }
    }

    public void refreshUser() {
        user = UserSession.getInstance().getUser();
        // Only raises vipState from 0 to 1 for members. A non-zero product choice is kept, and a
        // user who stops being a member does not reset it.
        if (null != user && user.getCurrentVIPState() != 0 && vipState == 0) {
            vipState = 1;
        }
    }

    /**
     * These values are read only at purchase time, so calling this after binding still takes
     * effect.
     */
    public void setSku(String skuType, int skuId) {
        this.skuType = skuType;
        this.skuId = skuId;
    }
}
