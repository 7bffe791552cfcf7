/*
 * Binds each consumption record into an item_consum row: the change time, the amount, the currency
 * unit, a business-type label and a payment-method label. Each value is wrapped in a string
 * resource format before it is set on the holder.
 */
package app.tag.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.ConsumRecord;

public class ConsumRecordAdapter extends BaseRecyclerAdapter<ConsumRecord> {


    public ConsumRecordAdapter(Context context) {
        super(context, R.layout.item_consum);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(int position, ViewHolder holder, ConsumRecord item) {
        // Money type 1 shows the amount with two decimals, so 12.5 becomes "12.50". Any other type
        // casts to int, truncating toward zero, so 12.9 shows as "12". The same check chooses
        // between the money and study-currency unit strings.
        holder.setText2(R.id.tv_time, context.getString(R.string.not_e_tip,item.getChangeTime()))
                .setText2(R.id.tv_num,item.getMoneyType() == 1 ? String.format("%.2f", item.getStudyMoney())
                        : String.valueOf((int)item.getStudyMoney()))
                .setText2(R.id.tv_money,context.getString(item.getMoneyType() == 1?R.string.rmon:R.string.study_currency));//1代表钱，其他代表学币;
        // A business type outside the listed codes (for example 1, 8 or 9) keeps the empty string,
        // so the detail line still renders with a blank value.
        String typeDetail="";
        switch (item.getBizType()) {
            case 2:
                typeDetail="充值学币";
                break;
            case 3:
                typeDetail="购买单教程视频";
                break;
            case 4:
                typeDetail="充值余额";
                break;
            case 5:
                typeDetail="增加悬赏学币";
                break;
            case 6:
                typeDetail="购买资源";
                break;
            case 7:
                typeDetail="发表悬赏帖";
                break;
            case 10:
                typeDetail="购买专辑";
                break;
            case 11:
                typeDetail="购买VIP";
                break;
        }
        holder.setText2(R.id.tv_detail,context.getString(R.string.not_f_tip,typeDetail));
        // An unknown pay-type code likewise leaves an empty payment label inside the paymentMode
        // text.
        String payType = "";
        switch (item.getPayType()){
            case 1:
                payType="支付宝支付";
                break;
            case 2:
                payType="微信支付";
                break;
            case 3:
                payType="Apple内购";
                break;
            case 4:
                payType="学币";
                break;
        }
        holder.setText2(R.id.tv_pay,context.getString(R.string.paymentMode,payType));
    }
}
