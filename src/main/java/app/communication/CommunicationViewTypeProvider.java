/*
 * Splits chat rows by sender: messages from the logged-in user get the sent layout (type 2), and
 * all others get the received layout (type 1).
 */
package app.communication;

import app.adapter.ItemTypeProvider;
import app.session.UserSession;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.RecruitmentCommunication;

/**
 * 聊天条目的ViewTypeProvide
 */

public class CommunicationViewTypeProvider implements ItemTypeProvider<RecruitmentCommunication> {
    /**
     * Read once at construction, so every row is compared with the user who was logged in at that
     * moment.
     */
    private final int currentUserId = UserSession.getInstance().getUserId();

    CommunicationViewTypeProvider() {
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.item_recruit_other;
            case 2:
                return R.layout.item_recruit_send;
            // Any unknown type falls back to the sent layout.
            default:
                return R.layout.item_recruit_send;
        }
    }

    @Override
    public int getItemType(RecruitmentCommunication item, int position) {

        if (currentUserId == item.getSendUserId()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public boolean isForViewType(RecruitmentCommunication item, int position) {
        // Accepts every item, since getItemType alone separates the two kinds.
        return true;
    }
}
