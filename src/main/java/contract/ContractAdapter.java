/*
 * Renders contract rows and keeps each row's status label in step with signature events from the
 * app bus. The constructor registers the adapter on the bus. convert binds every field and hands
 * the status label to bindFlowState, while convertPayloads reruns only that status step for a
 * "payload_change_status" payload. A "signature_success" event moves the matching item to flow
 * state 2 and redraws it. unregister must be called when the list is released, because the
 * registration is kept until then.
 */
package contract;

import android.content.Context;
import android.text.TextUtils;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import event.SignatureSuccessEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.List;

import net.evmedor.retrofit.bean.res.ContractItem;

/**
 * 合同模块列表适配器
 */
public class ContractAdapter extends BaseRecyclerAdapter<ContractItem> {

    public ContractAdapter(Context context) {
        super(context, R.layout.item_contract);
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, ContractItem data) {
        // The remark block is hidden when the remark is null or empty, and the create time is
        // formatted into the create_time_contract string.
        holder.setText2(R.id.textContName, data.getContractName())
                .setText2(R.id.textContType, data.getContent())
                .setText2(R.id.textContTime, context.getString(R.string.create_time_contract, data.getCreateTime()))
                .setVisible(R.id.layoutContRemark, TextUtils.isEmpty(data.getRemark()) ? false : true)
                .setText2(R.id.textContRemak, data.getRemark());
        bindFlowState(holder, data);
    }

    private void bindFlowState(ViewHolder holder, ContractItem data) {
        // Only states 1, 2, 3, 5 and 10 set the label, with 3 and 5 sharing the signed text. Any
        // other state leaves the text and colour this holder showed for its previous item.
        switch (data.getFlowState()) {
            case 1:
                holder.setTextRes(R.id.textStatus, R.string.to_be_signed);
                holder.setTextColorRes(R.id.textStatus, R.color.colorGoldYellow);
                break;
            case 2:
                holder.setTextRes(R.id.textStatus, R.string.signing);
                holder.setTextColorRes(R.id.textStatus, R.color.colorGoldYellow);
                break;
            case 3:
            case 5:
                holder.setTextRes(R.id.textStatus, R.string.signed);
                holder.setTextColorRes(R.id.textStatus, R.color.colorGoldYellow);
                break;
            case 10:
                holder.setTextRes(R.id.textStatus, R.string.waiting_cancel);
                holder.setTextColorRes(R.id.textStatus, R.color.colorTextRed);
                break;
            default:
                break;
        }
    }

    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, ContractItem data, List<Object> payloads) {
        for (Object payload : payloads) {
            String key = String.valueOf(payload);
            // Payloads are matched by their string form, so any other payload leaves the row
            // unchanged.
            if ("payload_change_status".equals(key)) {
                bindFlowState(holder, data);
            }
        }
    }

    /**
     * 接收签名通知，需要手动取消事件注册
     * {@link #unregister()}
     */
    @Subscribe(tags = {@Tag("signature_success")}, thread = EventThread.MAIN_THREAD)
    public void signatureSuccess(SignatureSuccessEvent successEvent) {
        for (ContractItem item : items) {
            // Stops at the first item with the same contract id. Each matching event raises times
            // by one, and the row is rebound in full through notifyItemChanged with no payload.
            if (successEvent.getContractId() == item.getContractId()) {
                item.setFlowState(2);
                item.setTimes(item.getTimes() + 1);
                notifyItemChanged(items.indexOf(item));
                break;
            }
        }
    }

    public void unregister() {
        AppDataManager.getInstance().unregister(this);
    }
}
