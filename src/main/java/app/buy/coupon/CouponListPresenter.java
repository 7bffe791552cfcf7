/*
 * Presents the coupons a user can pick for a given price. onNewIntent reads the price, product
 * type, an optional preloaded list and the previously chosen coupon id. initAdapter must then run
 * before loadCoupons, which binds the preloaded list or fetches one. bindCoupons moves coupons the
 * price cannot satisfy to the end, shows the first coupon's deduction and reselects the earlier
 * choice. Item clicks update the selection and the shown deduction, and getSelectedCoupon reads
 * the selection back.
 */
package app.buy.coupon;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.buy.view.ResourceBuyView;
import app.coupon.CouponAdapter;
import app.common.CommonActions;
import json.JsonUtils;
import app.model.SearchResultAdapter;
import callback.ResponseCallback;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;
import net.evmedor.retrofit.bean.res.GetCouponListOfOrdinaryUsersRes;

public class CouponListPresenter extends FragmentPresenter{

    /**
     * Set to "3" for type 0 and "6" for type 1; any other type leaves it unchanged.
     */
    private String productType;
    private float price;
    private final SearchResultAdapter couponApi;
    private final ResourceBuyView couponView;
    /**
     * Previously chosen coupon id from the intent; 0 or less means nothing is preselected.
     */
    private int selectedUserCouponId;
    private List<CouponListOfOrdinaryUsers> couponList;
    private CouponAdapter couponAdapter;

    public CouponListPresenter(ResourceBuyView view){
        super(view);
        couponView=view;
        couponApi=new SearchResultAdapter(context,view.bindToLifecycle());
    }

    /**
     * Changes the passed list in place. Both callers pass only non-empty lists, which the get(0)
     * below requires.
     */
    private void bindCoupons(List<CouponListOfOrdinaryUsers> couponList){
        // 将不可用优惠券移后
        List<CouponListOfOrdinaryUsers> lateList=new ArrayList<>();
        // Walking backwards keeps the remaining indices valid during removal. Moved coupons are
        // appended in reverse of their original order, so unusable A then B end up as B, A at the
        // end.
        for(int i=couponList.size()-1;i>=0;i--){
            CouponListOfOrdinaryUsers coupon = couponList.get(i);
            // Parsed as (precondition > 0 and bit 0x20000 and precondition > price*10) or (bit
            // 0x40000 and precondition > price). Example: at price 5, a 0x40000 coupon needing 8
            // is moved.
            if(coupon.getPreconditionValue() > 0
                    && (coupon.getType() & 0x20000) > 0
                    && coupon.getPreconditionValue() > price * 10
                    || (coupon.getType() & 0x40000) > 0
                    && coupon.getPreconditionValue() > price) {
                lateList.add(coupon);
                couponList.remove(coupon);
            }
        }
        couponList.addAll(lateList);

        // After reordering, the first coupon's deduction is shown only if it has no precondition
        // or its type's precondition is met.
        CouponListOfOrdinaryUsers coupon = couponList.get(0);
        // 按第一张优惠券显示抵扣
        if(coupon.getPreconditionValue()<=0){
            if ((coupon.getType() & 0x20000) > 0) {
                couponView.showPrice(true, coupon.getValue());
            } else if ((coupon.getType() & 0x40000) > 0) {
                couponView.showPrice(false, coupon.getValue());
            }
        }else{
            if ((coupon.getType() & 0x20000) > 0
                    && coupon.getPreconditionValue() <= price * 10) {
                couponView.showPrice(true, coupon.getValue());
            } else if ((coupon.getType() & 0x40000) > 0
                    && coupon.getPreconditionValue() <= price) {
                couponView.showPrice(false, coupon.getValue());
            }
        }
        // 设置列表数据
        couponAdapter.setData(couponList);
        couponView.showBottomFunction();
        // 默认选中之前选择的优惠券
        if(selectedUserCouponId>0) {
            for(int i=0;i<couponAdapter.getItemCount();i++) {
                if(couponAdapter.getItem(i).getUserCouponId() == selectedUserCouponId) {
                    if(couponAdapter.selectItem(i)){
                        if ((couponAdapter.getItem(i).getType() & 0x20000) > 0) {
                            couponView.showPrice(true, couponAdapter.getItem(i).getValue());
                        } else if ((couponAdapter.getItem(i).getType() & 0x40000) > 0) {
                            couponView.showPrice(false, couponAdapter.getItem(i).getValue());
                        }
                    }
                    break;
                }
            }
        }
    }

    public void loadCoupons(){
        // A preloaded list skips the network request.
        if(ListUtils.isNotEmpty(couponList)){
            bindCoupons(couponList);
            couponView.showEmpty();
        }else{
            couponApi.getCoupons(productType, new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (CommonActions.handleResponseCode(context, response)) {
                        GetCouponListOfOrdinaryUsersRes res = JsonUtils.fromJson(response.getData(), GetCouponListOfOrdinaryUsersRes.class);
                        if (res != null && ListUtils.isNotEmpty(res.getList())) {
                            bindCoupons(res.getList());
                        } else {
                            couponView.setNoResultVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    CommonActions.showNetworkError(context, errorMessage);
                }

                @Override
                public void onStart() {
                    couponView.setNetErrorVisibility(View.GONE);
                }

                @Override
                public void onFinish() {
                    // showEmpty runs after every request, and the network error view is shown when
                    // the request did not succeed.
                    couponView.showEmpty();
                    if(!success){
                        couponView.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        price=intent.getFloatExtra("price",0);
        int type=intent.getIntExtra("type",0);
        if(type==0) {
            productType = "3";
        }else if(type==1){
            productType="6";
        }
        // A missing extra leaves couponList null, which makes loadCoupons fetch coupons from the
        // server.
        couponList = (ArrayList<CouponListOfOrdinaryUsers>)intent.getSerializableExtra("data");
        selectedUserCouponId=intent.getIntExtra("UserCouponId",0);
    }

    public void initAdapter(RecyclerView rvCouponList) {
        // couponAdapter is created here, so this must run before loadCoupons, and after
        // onNewIntent so that setRatio gets the intent's price.
        rvCouponList.setAdapter(couponAdapter=new CouponAdapter(context));
        couponAdapter.setRatio(price);
        couponAdapter.setOnItemClickListener((view, position) -> onCouponClick(view, position));
    }

    private void onCouponClick(View view, int position) {
        // Clicks that requestGuard judges too fast under this key are dropped.
        if(requestGuard.isFastClick("ChooseCouponAdapter")){
            return;
        }
        if(couponAdapter.selectItem(position)) {
            CouponListOfOrdinaryUsers listOfUsers = couponAdapter.getItem(position);
            if ((listOfUsers.getType() & 0x20000) > 0) {
                couponView.showPrice(true, listOfUsers.getValue());
            } else if ((listOfUsers.getType() & 0x40000) > 0) {
                couponView.showPrice(false, listOfUsers.getValue());
            }
        }
    }

    public CouponListOfOrdinaryUsers getSelectedCoupon(){
        // Returns null when nothing is selected.
        if(couponAdapter.getSelectedPosition()<0){
            return null;
        }
        return couponAdapter.getItem(couponAdapter.getSelectedPosition());
    }
}
