/*
 * Builds the message list in a ConsultTalkAdapter that bindRecyclerView must create before any
 * request. Row 0 is the consultation row made by consultRow from ConsultMessageDao, and talk rows
 * from TalkContentLoader follow it. The list is refreshed each time the page becomes visible, and
 * finishLoad then ends the ProgressView's refresh or load-more state.
 */
package app.consult3;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.consult.ConsultTalkAdapter;
import app.consult2.TalkContentLoader;
import app.database.ConsultMessageDao;
import app.playback.ProgressView;
import app.session.UserSession;
import app.util.ListUtils;
import callback.ResponseCallback;
import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ConsultMessageModel;
import net.evmedor.retrofit.bean.res.TalkContentProfile;

/**
 * The message tab's conversations: the user's consultation with CGW on top, from the consult
 * messages kept on the phone, then the outsourcing talks, which only CGW users have. Refresh
 * (direction -1) reloads the talks from the start, load-more (direction 1) pages on from the last
 * talk shown.
 */
public class MessageListPresenter extends FragmentPresenter {
    private final ProgressView view;
    private final TalkContentLoader talkLoader;
    private final ConsultMessageDao consultMessages;
    private ConsultTalkAdapter adapter;

    public MessageListPresenter(Context context, ProgressView view) {
        super(context, view);
        this.view = view;
        // The loader is bound to the view's lifecycle, so talk requests stop with the page.
        talkLoader = new TalkContentLoader(context, view.bindToLifecycle());
        consultMessages = new ConsultMessageDao(context);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        adapter = new ConsultTalkAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        requestTalks(-1);
    }

    public void requestTalks(int pullDirection) {
        boolean refresh = pullDirection < 0;
        // Signed-out and non-CGW users get just the consultation row and no paging.
        if (UserSession.getInstance().getUser() == null || !UserSession.getInstance().isCgwUser()) {
            adapter.setData(consultRow());
            finishLoad(refresh, true);
            view.showNoMoreData();
            return;
        }
        // A talkId of 0 on refresh asks for talks from the start; on load-more it is the id of the
        // last talk row, taken from its talk content when present and else its session id, so a
        // last row with talk content id 57 gives talkId 57.
        int talkId = 0;
        if (!refresh && adapter.getItemCount() > 0 && adapter.getItem(adapter.getItemCount() - 1) instanceof TalkContentProfile) {
            TalkContentProfile last = (TalkContentProfile) adapter.getItem(adapter.getItemCount() - 1);
            talkId = last.getTalkContent() != null ? last.getTalkContent().getTalkId() : last.getTalkSessionId();
        }
        talkLoader.loadTalkContent(pullDirection, talkId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // A response the common handler rejects leaves the list as it was.
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                List<TalkContentProfile> talks = JsonUtils.fromJson(response.getData(), new TypeToken<List<TalkContentProfile>>() {
                });
                // A refresh first resets the list to a fresh consultation row, so talks from the
                // earlier load are not kept, and scrolls back to the top.
                if (refresh) {
                    adapter.setData(consultRow());
                    view.scrollToPosition(0);
                }
                if (ListUtils.isNotEmpty(talks)) {
                    adapter.addAll(new ArrayList<>(talks));
                } else if (!refresh) {
                    view.showNoMoreData();
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onFinish() {
                finishLoad(refresh, success);
            }
        });
    }

    /**
     * The consultation row: the newest consult message with its unread count, or an empty row that
     * still opens the consultation when none was kept.
     */
    private List<Object> consultRow() {
        List<Object> rows = new ArrayList<>();
        int userId = UserSession.getInstance().getUserId();
        ConsultMessageModel latest = consultMessages.getLatestMessage(userId);
        if (latest == null) {
            latest = new ConsultMessageModel();
            latest.setConsulterUserId(userId);
        }
        // The unread count is set on a kept message too, since it is counted apart from the
        // message itself.
        latest.setNewMsgCount(consultMessages.getUnreadCountByConsulter(userId));
        rows.add(latest);
        return rows;
    }

    private void finishLoad(boolean refresh, boolean success) {
        if (refresh) {
            // A refresh ends through showEmpty, which the view decides on; load-more reports
            // through setLoading whether the request succeeded.
            view.showEmpty();
        } else {
            view.setLoading(success);
        }
        view.updateRefreshEnabled();
    }
}
