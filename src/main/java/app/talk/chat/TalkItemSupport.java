/*
 * Sorts chat messages into three row kinds: talkId -1 marks the tips row (2), messages sent by the
 * logged-in user are type 1 and all others are type 0.
 */
package app.talk.chat;

import app.adapter.ItemTypeProvider;
import app.session.UserSession;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.TalkContent;

public class TalkItemSupport implements ItemTypeProvider<TalkContent> {

    @Override
    public boolean isForViewType(TalkContent entity, int position) {
        return true;
    }

    @Override
    public int getItemType(TalkContent entity, int position) {
        if (entity.getTalkId() == -1) {
            return 2;
        }
        if (entity.getSendUserId() == UserSession.getInstance().getUserId()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 0) {
            return R.layout.list_item_chat_left;
        } else if (viewType == 2) {
            return R.layout.item_chat_tips;
        } else {
            return R.layout.list_item_chat_right;
        }
    }


}
