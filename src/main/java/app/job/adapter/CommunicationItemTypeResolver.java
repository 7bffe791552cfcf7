/*
 * Sorts each message into view type 1 (right layout) or 2 (left layout) by whether its recipient
 * id is 0. Holding purview 8 reverses the mapping: a recipient of 0 goes right with the purview
 * and left without it. isForViewType accepts every item, so this single resolver handles all rows.
 */
package app.job.adapter;

import app.adapter.ItemTypeProvider;

import app.session.UserSession;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.IxbeLorDetail;

public class CommunicationItemTypeResolver implements ItemTypeProvider<IxbeLorDetail> {
    /**
     * Read once at construction, so a purview change does not affect an existing resolver.
     */
    private final boolean reverseOrder;

    public CommunicationItemTypeResolver() {
        this.reverseOrder = UserSession.getInstance().hasPurview(8);
    }

    @Override
    public int getItemType(IxbeLorDetail item, int position) {
        if (this.reverseOrder) {
            if (item.getSendToUserId() == 0) {
                return 1;
            }
            return 2;
        } else if (item.getSendToUserId() == 0) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.item_communicate_right;
        }
        return R.layout.item_communicate_left;
    }

    @Override
    public boolean isForViewType(IxbeLorDetail item, int position) {
        return true;
    }
}
