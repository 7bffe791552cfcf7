/*
 * Lists gift cards a member can send, opens a SendGiftCardPopup for the tapped card, and removes a
 * card when a "vip_send_gift_card_success" bus event carries its user coupon id. The constructor
 * registers on the app bus, so unregister must be called when the list is released. VipAdapter
 * makes that call in releaseAdapters. The popup is built on the first send tap and reused
 * afterwards.
 */
package vip;

import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import app.image.ImageLoader;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.popup.SendGiftCardPopup;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;

/**
 * 会员赠送礼品卡列表适配器
 */
public class GiftCardAdapter extends BaseRecyclerAdapter<CouponListOfOrdinaryUsers> {
    private SendGiftCardPopup giftCardPopup;

    public GiftCardAdapter(Context context) {
        super(context, R.layout.item_gift_card);
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, CouponListOfOrdinaryUsers data) {
        ImageLoader.loadRoundedUrlByte(context, holder.getView(R.id.imageGiftCardPhoto), data.getImageUrl(), (byte) 1, 12);
        holder.setText2(R.id.textGiftCardType, data.getCouponName())
                .setText2(R.id.textGiftCardDescribe, data.getRemark());
        holder.setOnClickListener2(R.id.textToSendGiftCard, (view) -> onSendClick(data, view));
    }

    private void onSendClick(CouponListOfOrdinaryUsers data, View view) {
        // Fast repeated taps on the same view id are dropped, so the popup is not shown twice.
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        if (null == giftCardPopup) {
            giftCardPopup = new SendGiftCardPopup(context);
        }
        giftCardPopup.showWithCoupon(view, data);
    }

    /**
     * 接收礼品卡赠送成功通知，需要手动调用取消事件注册
     * {@link #unregister()}
     */
    @Subscribe(tags = {@Tag("vip_send_gift_card_success")}, thread = EventThread.MAIN_THREAD)
    public void sendGiftCardSuccess(Integer userCouponId) {
        // Only the first item with a matching id is removed. An id that is not in the list changes
        // nothing.
        for (CouponListOfOrdinaryUsers item : items) {
            if (item.getUserCouponId() == userCouponId) {
                removeItem(item);
                break;
            }
        }
    }

    public void unregister() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
    }
}
