/*
 * Chooses each consult message's view type and layout. In the mode where the user session reports
 * purview 1, server messages get type 1 and all others type 0; otherwise the mapping is reversed.
 * Type 0 uses x_rec_list_consult_text and any other type uses x_send_list_consult_text.
 * isForViewType accepts every message.
 */
package app.consult;

import app.adapter.ItemTypeProvider;

import app.session.UserSession;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.ConsultMessageModel;

class ConsultMessageLayoutProvider implements ItemTypeProvider<ConsultMessageModel> {

    // 是否是反向布局
    private final boolean isReversedLayout;

    ConsultMessageLayoutProvider() {
        isReversedLayout = UserSession.getInstance().hasPurview(1);
    }

    @Override
    public int getItemType(ConsultMessageModel consultMessageModel, int position) {

        if (isReversedLayout) {
            return consultMessageModel.isFromServer() ? 1 : 0;
        } else {
            return consultMessageModel.isFromServer() ? 0 : 1;
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.x_rec_list_consult_text : R.layout.x_send_list_consult_text;
    }

    @Override
    public boolean isForViewType(ConsultMessageModel consultMessageModel, int position) {
        return true;
    }
}
