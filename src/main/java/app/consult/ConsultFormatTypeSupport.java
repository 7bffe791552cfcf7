/*
 * Picks one of two row layouts for consult format items; isForViewType accepts every item, so all
 * of them go through this provider.
 */
package app.consult;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.ConsultFormatData;

public class ConsultFormatTypeSupport implements ItemTypeProvider<ConsultFormatData> {

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_consult_self : R.layout.item_consult_other;
    }

    @Override
    public boolean isForViewType(ConsultFormatData item, int position) {
        return true;
    }

    @Override
    public int getItemType(ConsultFormatData consultFormatData, int position) {
        // Panel message type 31 gives view type 1 and item_consult_other; any other value, e.g.
        // 30, gives 0 and item_consult_self.
        return consultFormatData.getPanelMessageType()==31 ? 1 : 0;
    }
}
