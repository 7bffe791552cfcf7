/*
 * Drives the chat screen's list of conversation summaries. setupList builds an IxbeLorAdapter,
 * then onPrepare fills it in one of two ways: from a remote request when the session purview check
 * sets isCompanyUser, or from the local CommunicationBriefDao otherwise. Each summary's unread
 * badge is recomputed from RecruitmentCommunicationCache using a normalized sender/receiver pair,
 * and onNewCommunication keeps the list updated and ordered newest-first as messages arrive.
 * Long-press deletion, taps that open a conversation and clearing all unread counts change both
 * the stores and the adapter. setupList must run before onPrepare, because loading binds straight
 * into the adapter.
 */
package app.communication2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import callback.ResponseCallback;
import app.common.CommonActions;
import view.CommonView;
import app.database.CommunicationBriefDao;
import app.database.RecruitmentCommunicationCache;
import app.util2.DateUtils;
import app.dialog2.HintView;
import event.CommunityEvents;
import json.JsonUtils;
import app.miraria.IxbeLorAdapter;
import app.vip.api.VipApiRequest;
import app.session.UserSession;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.recruitment_communication.view.RecruitmentCommunicationActivity;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.IxbeLor;
import net.evmedor.retrofit.bean.res.IxbeLorBrief;
import net.evmedor.retrofit.bean.res.RecruitmentCommunication;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面
 */

public class CommunicationListPresenter extends FragmentPresenter {
    private final CommonView commonView;
    private final VipApiRequest requestHelper;
    /**
     * Read once at construction; only clearAllUnread and fetchBriefsRemote read the session user
     * id again.
     */
    private final int currentUserId;
    /**
     * Chooses the remote path with no long-press deletion, and changes how sender/receiver pairs
     * are normalized for unread counts.
     */
    private final boolean isCompanyUser;
    /**
     * Created in setupList only for non-company users, and shown on long press.
     */
    private HintView refreshLayout;
    /**
     * Row index and summary saved by the last long press and read by markBriefRead.
     */
    private int selectedPosition;
    private IxbeLorBrief selectedBrief;
    private IxbeLorAdapter adapter;
    /**
     * Created in onPrepare only for non-company users and null otherwise.
     */
    private CommunicationBriefDao briefRepository;
    private RecruitmentCommunicationCache messageRepository;

    public CommunicationListPresenter(CommonView view) {
        super(view);
        this.commonView = view;
        requestHelper = new VipApiRequest(context, view.bindToLifecycle());
        isCompanyUser = UserSession.getInstance().hasPurview(8);
        currentUserId = UserSession.getInstance().getUserId();
    }

    /**
     * Rewrites each item's content into its display form, stores its unread count, then replaces
     * the adapter contents and toggles the no-result view. For company users the pair becomes
     * (currentUserId, other party), where the other party is sendToUserId unless that is 0; e.g.
     * current user 5 and an item with send 12 / sendTo 0 gives (5, 12).
     */
    private void bindBriefs(List<IxbeLorBrief> list) {
        for (IxbeLorBrief item : list) {
            item.setContent(CommonActions.getDisplayContent(item.getContentType(), item.getContent()));
            int sendUserId = item.getSendUserId();
            int sendToUserId = item.getSendToUserId();
            if (isCompanyUser) {
                sendUserId = currentUserId;
                sendToUserId = item.getSendToUserId() == 0 ? item.getSendUserId() : item.getSendToUserId();
            }
            item.setMsgCount(messageRepository.countConversationUnread(currentUserId, sendUserId, sendToUserId, item.getJobId()));
        }
        adapter.clear();
        adapter.addAll(list);
        if (list.size() > 0) {
            commonView.setNoResultVisibility(View.GONE);
        } else {
            commonView.setNoResultVisibility(View.VISIBLE);
        }
    }

    //删除长按选中的会话，并清除其未读记录
    private void markBriefRead() {
        // Returns early if nothing was long-pressed or the saved position no longer fits, e.g.
        // position 4 when only 4 items remain (last index 3).
        if (selectedBrief == null || selectedPosition > adapter.getItemCount() - 1) {
            return;
        }
        int sendUserId = selectedBrief.getSendUserId();
        int sendToUserid = selectedBrief.getSendToUserId();
        int jobId = selectedBrief.getJobId();
        // Unread records are cleared before the summary is deleted, so they are gone even when the
        // delete reports zero rows.
        messageRepository.markRead(currentUserId, sendUserId, sendToUserid, jobId);
        int count = briefRepository.deleteBriefs(sendUserId, sendToUserid, jobId);
        // A count of zero or less leaves the list untouched and shows the handle_fail toast.
        if (count <= 0) {
            String msg = context.getResources().getString(R.string.handle_fail);
            commonView.showShortToast(msg);
        } else {
            adapter.removeItem(selectedPosition);
            adapter.notifyDataSetChanged();
            // After a successful delete, UPDATE is posted under the main_forth_login key, and the
            // empty view returns if the list is now empty.
            AppDataManager.getInstance().post("main_forth_login", CommunityEvents.UPDATE);
            if (adapter.getItemCount() == 0) {
                commonView.setNoResultVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Local path: reads every stored summary for the current user and binds it.
     */
    private void loadBriefs() {
        List<IxbeLorBrief> list = briefRepository.getBriefsByUser(currentUserId);
        bindBriefs(list);
        if (list.size() > 0) {
            commonView.setNoResultVisibility(View.GONE);
        } else {
            commonView.setNoResultVisibility(View.VISIBLE);
        }
    }

    /**
     * 进入通讯具体界面
     */
    private void openCommunication(View view, int position) {
        // Opens the conversation screen for the tapped row. Company users see the counterpart's
        // nickname and pass the other party's id (sendToUserId, or sendUserId when that is 0);
        // other users see the company name and pass 0.
        IxbeLorBrief obj = adapter.getItem(position);
        RecruitmentCommunicationActivity.start(context,
                3,
                obj.getJobId(),
                isCompanyUser ? obj.getLastCommNickName() : obj.getCompanyName(),
                obj.getJobName(),
                "",
                isCompanyUser ? obj.getSendToUserId() == 0 ? obj.getSendUserId() : obj.getSendToUserId() : 0);
        // The badge is cleared only in memory; a row is redrawn only when it had a nonzero count.
        if (obj.getMsgCount() != 0) {
            obj.setMsgCount(0);
            adapter.notifyItemChanged(position);
        }

    }

    /**
     * Merges an incoming message into the list. It finds the summary with the same job id and
     * counterpart, refreshes its unread count from the cache and takes over the message content
     * unless the message is older. It then moves the row to keep the list newest-first. An
     * unmatched message becomes a new summary at the top.
     */
    public void onNewCommunication(RecruitmentCommunication msg) {
        int sendUserId = msg.getSendUserId();
        int sendToUserId = msg.getSendToUserId();
        //非供应商时，发送者id不为0则取接收者id
        //供应商时，若当前是发出者，则拿接受者id;反之取发送者id，
        int userId = isCompanyUser ? currentUserId == sendUserId ? sendToUserId : sendUserId : sendUserId != 0 ? sendToUserId : sendUserId;
        boolean matchBrief = false;
        // Works on a copy; the loop removes from it only right before breaking, so iteration is
        // not disturbed.
        List<IxbeLorBrief> briefs = new ArrayList<>(adapter.getItems());
        for (IxbeLorBrief brief : briefs) {
            if (brief.getJobId() == msg.getJobId() && (brief.getSendUserId() == userId || brief.getSendToUserId() == userId)) {
                matchBrief = true;
                int u = brief.getSendUserId();
                int sUId = brief.getSendToUserId();
                //供应商,重新设置其id
                if (isCompanyUser) {
                    u = currentUserId;
                    sUId = brief.getSendToUserId() == 0 ? brief.getSendUserId() : brief.getSendToUserId();
                }
                long unReadCount = messageRepository.countConversationUnread(currentUserId, u, sUId, brief.getJobId());
                brief.setMsgCount(unReadCount);
                // A result of 0 or more is treated as the message being at least as recent as the
                // summary, so its content, time and type replace the summary's.
                int compare = DateUtils.compareDateTimes(msg.getCreationTime(), brief.getCreationTime());
                if (compare >= 0) {//最近消息，更新内容
                    brief.setContent(CommonActions.getDisplayContent(msg.getContentType(), msg.getContent()));
                    brief.setCreationTime(msg.getCreationTime());
                    brief.setContentType(msg.getContentType());
                }
                // With a single row nothing can move, so only that row is redrawn.
                if (adapter.getItemCount() == 1) {
                    adapter.notifyItemChanged(briefs.indexOf(brief));//直接更新内容即可
                } else if (adapter.getItemCount() > 1) {//修改list,并移动位置
                    // originIndex is measured in the full list and targetIndex in the list without
                    // this brief. E.g. with rows [A, B, C] and B updated, originIndex is 1; if A
                    // is not newer than the message the search stops at 0, so B moves to the top.
                    int originIndex = briefs.indexOf(brief);
                    briefs.remove(brief);
                    int targetIndex = 0;
                    for (int i = 0; i < briefs.size(); i++) {
                        IxbeLor otherBrief = briefs.get(i);
                        if (DateUtils.compareDateTimes(msg.getCreationTime(), otherBrief.getCreationTime()) >= 0) {//寻找第一个时间较早的消息，作index
                            targetIndex = i;
                            break;
                        }
                    }
                    // Equal indexes mean the row stays where it is and is just redrawn.
                    if (originIndex != targetIndex) {
                        adapter.removeItem(brief);
                        adapter.insertItem(targetIndex, brief);
                    } else {
                        adapter.notifyItemChanged(originIndex);
                    }
                }
                break;
            }
        }

        // New conversation: a fresh summary with unread count 1 goes to the top. Company users get
        // the sender's nickname and avatar; others get company name plus job name and an empty
        // avatar.
        if (!matchBrief) {//不存在此消息，添加
            IxbeLorBrief brief = new IxbeLorBrief();
            brief.setSendUserId(msg.getSendUserId());
            brief.setSendToUserId(msg.getSendToUserId());
            brief.setContent(CommonActions.getDisplayContent(msg.getContentType(), msg.getContent()));
            brief.setCreationTime(msg.getCreationTime());
            brief.setJobId(msg.getJobId());
            brief.setCompanyName(msg.getCompanyName());
            brief.setJobName(msg.getJobName());
            brief.setMsgCount(1);
            if (isCompanyUser) {
                brief.setLastCommNickName(msg.getNickname());
                brief.setJobSeekerHeadImg(msg.getHeadImg());
            } else {
                brief.setLastCommNickName(msg.getCompanyName() + msg.getJobName());
                brief.setJobSeekerHeadImg("");
            }
            adapter.insertItem(0, brief);
            // The empty view is hidden only when this insert created the first row.
            if (adapter.getItemCount() == 1) {
                commonView.setNoResultVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化list
     */
    public void setupList(RecyclerView list) {
        // Creates the adapter that the rest of the presenter relies on. Long-press deletion is
        // wired only for non-company users, together with the HintView whose item click runs
        // markBriefRead.
        list.setAdapter(adapter = new IxbeLorAdapter(context));
        adapter.setOnItemClickListener((itemView, position) -> openCommunication(itemView, position));
        if (!isCompanyUser) {
            refreshLayout = new HintView(context, list);
            refreshLayout.setOnItemClickListener(() -> markBriefRead());
            adapter.setOnItemLongClickListener((itemView, position) -> onBriefLongClick(itemView, position));
        }
    }

    /**
     * 长按关闭聊天功能
     */
    private boolean onBriefLongClick(View view, int position) {
        selectedBrief = adapter.getItem(position);
        selectedPosition = position;
        refreshLayout.show();
        return false;
    }

    /**
     * The message cache is created for both paths, but only the local path gets a
     * CommunicationBriefDao, matching the long-press wiring in setupList.
     */
    @Override
    public void onPrepare() {
        messageRepository = new RecruitmentCommunicationCache(context);
        if (isCompanyUser) {//查询远程
            fetchBriefsRemote();
        } else {
            briefRepository = new CommunicationBriefDao(context);
            loadBriefs();
        }
    }

    /**
     * 清除所有未读记录
     */
    public void clearAllUnread() {
        // Clears every unread record for the session user, zeroes each badge in place, redraws the
        // whole list, then posts the same UPDATE event as deletion.
        messageRepository.markAllRead(UserSession.getInstance().getUserId());
        for (IxbeLorBrief brief : adapter.getItems()) {
            brief.setMsgCount(0);
        }
        adapter.notifyDataSetChanged();
        AppDataManager.getInstance().post("main_forth_login", CommunityEvents.UPDATE);
    }

    /**
     * Remote path: onStart and onFinish show and hide the loading indicator. A response accepted
     * by handleResponseCode hides the network error view and binds the parsed list. A null or
     * empty list is skipped, leaving the current rows and empty view as they were. A rejected
     * response or a failure shows the network error view.
     */
    public void fetchBriefsRemote() {
        int userId = UserSession.getInstance().getUserId();
        requestHelper.send(userId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    commonView.setNetErrorVisibility(View.GONE);
                    List<IxbeLorBrief> list = JsonUtils.parseList(response.getData(),
                            new TypeToken<List<IxbeLorBrief>>() {
                            });
                    if (ListUtils.isNotEmpty(list)) {
                        bindBriefs(list);
                    }
                } else {
                    commonView.setNetErrorVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
                commonView.setNetErrorVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                commonView.hideLoading();
            }

            @Override
            public void onStart() {
                commonView.showLoading();
            }
        });
    }

}
