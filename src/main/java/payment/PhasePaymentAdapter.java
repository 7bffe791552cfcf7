/*
 * Lists contract payment phases, showing name and percentage always and fee, submit time and paid
 * time only when the phase has a payment record. Every field is written on each bind, as an empty
 * string when missing, so a recycled row never keeps an earlier phase's text.
 */
package payment;

import android.content.Context;
import android.text.TextUtils;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.ContractPhasePayment;

public class PhasePaymentAdapter extends BaseRecyclerAdapter<ContractPhasePayment> {

    @Override
    protected void convert(int position, ViewHolder holder, ContractPhasePayment data) {
        holder.setText2(R.id.tv_phaseName,data.getName())
                .setText2(R.id.tv_phaseScale,data.getPercent()+"%");
        if(data.getPayment()!=null){
            holder.setText2(R.id.tv_fee,context.getString(R.string.text_fee,data.getPayment().getMoney()))
                    .setText2(R.id.tv_phaseSubmitTime,context.getString(R.string.text_phase_submit_time,data.getPayment().getCreateTime()));
            // The paid date is shown only once it is non-empty, and the field is blanked
            // otherwise.
            if (!TextUtils.isEmpty(data.getPayment().getReciveMoneyDate()))
                holder.setText2(R.id.tv_phasePaidTime,context.getString(R.string.text_phase_paid_time,data.getPayment().getReciveMoneyDate()));
            else
                holder.setText2(R.id.tv_phasePaidTime,"");
        } else {
            // Without a payment, all three payment fields are cleared.
            holder.setText2(R.id.tv_fee,"")
                    .setText2(R.id.tv_phaseSubmitTime,"")
                    .setText2(R.id.tv_phasePaidTime,"");
        }
    }

    public PhasePaymentAdapter(Context context) {
        super(context, R.layout.item_payment_phase);
    }
}
