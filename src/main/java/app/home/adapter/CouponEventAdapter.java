/*
 * Lists coupon events the user can claim, each with a receive button. convert styles the button
 * from the item's accepted flag and binds the coupon fields. A tap goes through onCouponClick to
 * acceptCoupon, which sends the request for that one event id. On a handled success the matching
 * item is marked accepted and redrawn with the "refresh" payload, which convertPayloads uses to
 * restyle only the button. The count of items still unaccepted is then passed to the optional
 * listener.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.common.CommonActions;
import app.coupon2.CouponViewBinder;
import json.JsonUtils;

import com.belvelix.cgxueba.R;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.AccecptUserCouponsEventReq;
import net.evmedor.retrofit.bean.res.UserCouponEvent;

import app.session.UserSession;
import apiconfig.RemoteApi;
import callback.ResponseCallback;

public class CouponEventAdapter extends BaseRecyclerAdapter<UserCouponEvent> {

    /**
     * Optional; when it is null, accept results still update the list but no count is reported.
     */
    private OnAcceptedCountListener countListener;

    /**
     * Package-private, so only code in app.home.adapter can create it.
     */
    CouponEventAdapter(Context context) {
        super(context, R.layout.item_coupon_event);
    }

    private void acceptCoupon(int position, int couponEventIds) {
        AccecptUserCouponsEventReq req = new AccecptUserCouponsEventReq(UserSession.getInstance().getCheckCode());
        // The request field takes a serialized array of ids, so the single id is wrapped in an int
        // array before serializing.
        req.setUserCouponEventIds(JsonUtils.toJson(new int[]{couponEventIds}));
        req.setUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().acceptUserCouponsEvent(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Local state changes only when handleResponseCode accepts the response. The
                // item is looked up by id, since the list may have changed since the tap.
                if (CommonActions.handleResponseCode(context, response)) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getUserCouponEventId() == couponEventIds) {
                            items.get(i).setAccepted(true);
                            notifyItemChanged(i, "refresh");
                            break;
                        }
                    }

                    // Counted over the whole list after the update. For example, three events with
                    // one accepted earlier and one just accepted gives 1.
                    int unAccepted = 0;
                    for (UserCouponEvent event : items) {
                        if (!event.isAccepted()) {
                            unAccepted++;
                        }
                    }

                    if (countListener != null) {
                        countListener.onCountChanged(unAccepted);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure nothing in the list changes, so the button stays in the receive state
                // and can be tapped again.
                CommonActions.showNetworkError(context, error);
            }
        }, null);
    }

    private void onCouponClick(UserCouponEvent event, ViewHolder holder, View view) {
        // Fast repeated taps are dropped before any request is sent, and already accepted events
        // send nothing.
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        if (!event.isAccepted()) {
            acceptCoupon(holder.getPosition(), event.getUserCouponEventId());
        }
    }

    @Override
    protected void convert(int position, ViewHolder holder, UserCouponEvent item) {
        // Accepted items get a disabled button with the received text, muted colour, pebble stroke
        // and padding_default on both sides. Unaccepted items get padding_small on both sides.
        holder.setEnabled2(R.id.tvReceive, !item.isAccepted())
                .setTextRes(R.id.tvReceive, item.isAccepted() ?
                        R.string.received : R.string.receive)
                .setTextColorRes(R.id.tvReceive, item.isAccepted() ?
                        R.color.unAccepted : R.color.login_register_shallow)
                .setBackgroundResource2(R.id.tvReceive, item.isAccepted() ?
                        R.mipmap.bg_rect_stroke_pebble_radius_2dp : R.mipmap.bg_rect_stroke_blue_radius_2dp)
                .setPaddingLeft(R.id.tvReceive, context.getResources().getDimensionPixelSize(
                        item.isAccepted() ? R.dimen.padding_default :  R.dimen.padding_small))
                .setPaddingRight(R.id.tvReceive, context.getResources().getDimensionPixelSize(
                        !item.isAccepted() ? R.dimen.padding_small : R.dimen.padding_default));

        CouponViewBinder.bindCoupon(context, holder.getView(R.id.tvType), holder.getView(R.id.tvCondition),
                holder.getView(R.id.tvValue), holder.getView(R.id.tvCouponName), item.getCouponName(),
                item.getType(), item.getValue(), item.getPreconditionValue());

        // The listener captures this item and holder and is set again on every bind, so a recycled
        // holder acts on its current item.
        holder.setOnClickListener2(R.id.tvReceive, view -> onCouponClick(item, holder, view));
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, UserCouponEvent item, List<Object> payloads) {
        // Only the "refresh" payload is handled, and any other payload leaves the view unchanged.
        // String.valueOf turns a null payload into the text "null", which is ignored.
        for (Object payload : payloads) {
            if ("refresh".equals(String.valueOf(payload))) {
                holder.setTextRes(R.id.tvReceive, item.isAccepted() ?
                                R.string.received : R.string.receive)
                        .setTextColorRes(R.id.tvReceive, item.isAccepted() ?
                                R.color.unAccepted : R.color.login_register_shallow)
                        .setBackgroundResource2(R.id.tvReceive, item.isAccepted() ?
                                R.mipmap.bg_rect_stroke_pebble_radius_2dp : R.mipmap.bg_rect_stroke_blue_radius_2dp)
                        .setPaddingLeft(R.id.tvReceive, context.getResources().getDimensionPixelSize(
                                item.isAccepted() ? R.dimen.padding_default :  R.dimen.padding_small))
                        .setPaddingRight(R.id.tvReceive, context.getResources().getDimensionPixelSize(
                                !item.isAccepted() ? R.dimen.padding_small : R.dimen.padding_default));
            }
        }
    }

    public void setCountListener(OnAcceptedCountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Receives the number of events still unaccepted after each handled claim.
     */
    public interface OnAcceptedCountListener {

        void onCountChanged(int count);

    }

}
