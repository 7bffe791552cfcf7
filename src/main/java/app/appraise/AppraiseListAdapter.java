/*
 * Binds one mixed list made of a profile header, a grid of works, a placeholder for an empty
 * evaluation list, and appraisal rows, using the codes from AppraiseItemTypes. Partial redraws use
 * string payloads so that only like, follow or reply parts are rebound. The adapter registers on
 * the AppDataManager bus when it is built. Like results and follow changes come back as bus
 * events, and those events change the shared item objects before the rows redraw. Clicks on a
 * reply are not handled here: an InputEvent is posted for whatever subscriber shows the input
 * layout. destroy() unregisters this adapter and each nested comment adapter it created.
 */
package app.appraise;

import app.util.ClickUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;

import event.FocusChangeEvent;
import event.InputEvent;
import app.event.LikeChangeEvent;

import app.base.PageView;

import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.session.UserSession;

import app.common.CommonActions;

import app.decoration.GridDividerDecoration;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import app.image.ImageLoader;

import app.util.ListUtils;

import app.util2.UrlRouter;

import app.popup.DropdownPopup;
import app.popup.ListItem;

import app.community.reply3.ReplyPublisher;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GiveAddAppraiseLikeReq;
import net.evmedor.retrofit.bean.res.AppraiseComment;
import net.evmedor.retrofit.bean.res.MicroResumeDetails;
import net.evmedor.retrofit.bean.res.ProjectContractAppraise;
import net.evmedor.retrofit.bean.res.Works;

public class AppraiseListAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * Its bindToLifecycle() result is passed with every follow and like request started here.
     */
    private final PageView callback;
    /**
     * Each CommentListAdapter created in bindComments is kept here, because each one registers
     * itself on the bus and must be unregistered in destroy().
     */
    private final List<CommentListAdapter> commentAdapters;
    /**
     * A single popup serves all appraisal rows. onMoreClick stores the row position as the popup's
     * extra value, and onMorePopupItemClick reads it back to find the appraisal.
     */
    private final DropdownPopup morePopupMenu;

    /**
     * The popup's offsets and click listener are set once here. Registering on the bus lets
     * changeLike and onChangeFocus receive events until destroy() is called.
     */
    public AppraiseListAdapter(Context context, PageView callback) {
        super(context, new AppraiseItemTypes());
        this.callback = callback;
        this.commentAdapters = new ArrayList<>();
        morePopupMenu = new DropdownPopup(context);
        morePopupMenu.setXOffset(context.getResources().getDimensionPixelSize(2131165506));
        morePopupMenu.setYOffset(context.getResources().getDimensionPixelSize(2131165580));
        morePopupMenu.setBottomOffset(context.getResources().getDimensionPixelSize(2131165513));
        morePopupMenu.setItemClickListener((v, position) -> onMorePopupItemClick(context, v, position));
        AppDataManager.getInstance().register(this);
    }

    /**
     * Each case casts the item to the class that AppraiseItemTypes matched for that code. The cast
     * to List<Works> is unchecked, so a list of another element type fails only when bindWorks
     * uses it.
     */
    @Override
    protected void convert(int viewType, ViewHolder holder, Object item) {
        switch (viewType) {
            case 0:
                bindPersonalInfo(holder, (MicroResumeDetails) item);
                break;
            case 1:
                bindWorks(holder, (List<Works>) item);
                break;
            case 2:
                bindNoneEvaluate(holder);
                break;
            case 3:
                bindAppraise(holder, (ProjectContractAppraise) item);
                break;
        }
    }

    /**
     * Only the first payload is read, and it is cast to String. A payload string not listed here
     * leaves the row as it was.
     */
    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, Object item, List<Object> payloads) {
        switch ((String) payloads.get(0)) {
            case "payload_focus": {
                MicroResumeDetails details = (MicroResumeDetails) item;
                bindFollowState(details.isHasFollow(), details.getUserId(), holder);
            }
            break;
            case "payload_refresh_like_status": {
                ProjectContractAppraise appraise = (ProjectContractAppraise) item;
                bindLikeState(holder, appraise.isLike(), appraise.getLikeTotal());
            }
            break;
            case "payload_refresh_reply": {
                ProjectContractAppraise appraise = (ProjectContractAppraise) item;
                bindComments(holder, appraise);
            }
            break;
        }
    }

    private void bindNoneEvaluate(ViewHolder holder) {
        holder.setVisible(R.id.tvNoDateFinish, true);
    }

    /**
     * The verification badge shows only on the user's own profile and only when the real-name
     * state is 1. The description label and its text both hide when the description is empty.
     */
    private void bindPersonalInfo(ViewHolder holder, MicroResumeDetails details) {
        ImageLoader.loadRoundedUrl(context, holder.getView(R.id.ivAppraiseUserHead), details.getHeadImageUrl());
        holder.setText2(R.id.tvAppraiseUserName, details.getNickname())
                .setVisible(R.id.ivAppraiseUserVerify, details.isUserHadV())
                .setText2(R.id.tvAppraiseUserSucRate, details.getFinishRate() + "%")
                .setText2(R.id.tvAppraiseUserQuality, String.valueOf(details.getQualityScore()))
                .setText2(R.id.tvAppraiseUserAttitude, String.valueOf(details.getCommunicationScore()))
                .setVisible(R.id.cur, !TextUtils.isEmpty(details.getDescription()))
                .setVisible(R.id.tvDescriptionAss, !TextUtils.isEmpty(details.getDescription()))
                .setVisible(R.id.tvAppraiseUserIatn, UserSession.getInstance().getUserId() == details.getUserId() && details.getRealNameState() == 1)
                .setText2(R.id.cur, details.getDescription());
        // The same method refreshes this button on a "payload_focus" redraw, so the full bind and
        // the partial bind agree.
        bindFollowState(details.isHasFollow(), details.getUserId(), holder);
        // Only sex values "0" and "1" set an end drawable. Any other value leaves the drawable the
        // view already had.
        switch (details.getSex()) {
            case "0":
                holder.setEndDrawable(R.id.tvAppraiseUserName, 2131624186);
                break;
            case "1":
                holder.setEndDrawable(R.id.tvAppraiseUserName, 2131624021);
                break;
        }
        holder.setOnClickListener2(R.id.tvAppraiseItemFollow, view -> onFollowClick(details, view));
    }

    /**
     * The follow button is hidden on the user's own profile. For anyone else, its text and colour
     * pair depend on whether they are already followed.
     */
    private void bindFollowState(boolean hasFollow, int userId, ViewHolder holder) {
        if (userId == UserSession.getInstance().getUserId()) {
            holder.setVisible(R.id.tvAppraiseItemFollow, false);
        } else {
            holder.setVisible(R.id.tvAppraiseItemFollow, true);
            if (hasFollow) {
                holder.setText2(R.id.tvAppraiseItemFollow, context.getString(2131821082)).setTextColorRes(R.id.tvAppraiseItemFollow, 2131099762);
            } else {
                holder.setText2(R.id.tvAppraiseItemFollow, context.getString(2131820670)).setTextColorRes(R.id.tvAppraiseItemFollow, 2131099783);
            }
        }
    }

    /**
     * The nested grid gets its layout manager, decoration and adapter only the first time this
     * holder is bound. Later binds clear and refill the existing adapter, so decorations are not
     * added again on every rebind.
     */
    private void bindWorks(ViewHolder holder, List<Works> list) {
        RecyclerView recyclerView = holder.getView(R.id.rvAppraiseUserCGImg);
        WorksAdapter adapter;
        if (recyclerView.getLayoutManager() == null || recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.addItemDecoration(new GridDividerDecoration(context)
                    .setHorizontalSpacing(2131165506)
                    .setColor(2131100091));
            adapter = new WorksAdapter(context);
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (WorksAdapter) recyclerView.getAdapter();
            adapter.clear();
        }
        // The listener is replaced on every bind so that it refers to this bind's list and not to
        // one from an earlier use of the holder.
        adapter.setOnItemClickListener((view, position) -> openWorkPreview(list, view, position));
        adapter.addAll(list);
    }

    /**
     * Builds a two-entry menu: value 0 toggles follow and is marked selected from
     * appraise.isHasFollow(), and value 1 opens the report page. The holder position is saved so
     * that the click handler can look the appraisal up in items.
     */
    private void onMoreClick(ProjectContractAppraise appraise, ViewHolder holder, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        List<ListItem> data = new ArrayList<>();
        ListItem item = new ListItem(context.getString(2131821013), 0);
        item.setSubtitle(context.getString(2131821082));
        item.setSelected(appraise.isHasFollow());
        data.add(item);
        data.add(new ListItem(context.getString(2131821593), 1));
        morePopupMenu.setItems(data);
        morePopupMenu.setExtraValue(holder.getPosition());
        morePopupMenu.showAboveAnchor(view);
    }


    /**
     * Posts a type 11 InputEvent that targets the appraisal itself. The offset is taken from the
     * bottom of a view in the row. When the reply block is visible, its height plus a fixed
     * dimension is subtracted, so the input lines up above the replies.
     */
    private void openCommentInput(ViewHolder holder, ProjectContractAppraise appraise, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        InputEvent event = new InputEvent();
        int offset = holder.getBottom2(2131364156);
        if (holder.isVisible(R.id.liReplyView)) {
            offset = offset - holder.getHeight(R.id.liReplyView) - context.getResources().getDimensionPixelSize(2131165511);
        }
        event.setOffset(offset).setToUserId(appraise.getUserId()).setTargetId(appraise.getAppraiseId()).setType(11).setOptionEnabled(false).setToUserName(appraise.getNickname());
        AppDataManager.getInstance().post("community_set_input_layout_visible", event);
    }

    /**
     * The holder's current position is passed, so toggleLike reads whatever item is at that index
     * now.
     */
    private void onLikeClick(ViewHolder holder, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        toggleLike(holder.getPosition());
    }

    /**
     * Requests the opposite of the current follow state. The details object is not changed here;
     * onChangeFocus applies follow changes that arrive on the bus.
     */
    private void onFollowClick(MicroResumeDetails details, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        CommonActions.toggleFollow(context, details.getUserId(), !details.isHasFollow(), callback.bindToLifecycle());
    }

    /**
     * The works list is converted to preview items, and the preview opens at the clicked index.
     */
    private void openWorkPreview(List list, View view, int position) {
        if (ClickUtils.isFastClickFor("")) { // image click
            return;
        }
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.worksToUploadItems(list), position, (byte) 0);
    }

    /**
     * The saved extra value is used as an index into items and cast to ProjectContractAppraise. It
     * therefore depends on the row still being at the position it had when the menu opened.
     */
    private void onMorePopupItemClick(Context context, View view, int position) {
        if (ClickUtils.isFastClickFor("mMorePopup item click")) {
            return;
        }
        ListItem item = morePopupMenu.getItem(position);
        ProjectContractAppraise appraise = (ProjectContractAppraise) items.get(morePopupMenu.getExtraValue());
        switch (item.getValue()) {
            case 0:
                CommonActions.toggleFollow(context, appraise.getUserId(), !appraise.isHasFollow(), callback.bindToLifecycle());
                break;
            case 1:
                UrlRouter.openReport(context, 12, appraise.getAppraiseId());
                break;
        }
    }

    /**
     * Sends the opposite of the item's current like state and leaves the item unchanged until the
     * server answers. On success, "out_source_change_like" is posted, and changeLike applies it.
     * For example, with isLike false the request carries like true, and the event later turns a
     * total of 4 into 5. On failure, an error is shown and nothing changes.
     */
    private void toggleLike(int position) {
        ProjectContractAppraise appraise = (ProjectContractAppraise) items.get(position);
        GiveAddAppraiseLikeReq req = new GiveAddAppraiseLikeReq(UserSession.getInstance().getCheckCode());
        req.setLike(!appraise.isLike());
        req.setReplyId(appraise.getAppraiseId());
        req.setType((byte) 1);
        req.setUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().giveAddAppraiseLike(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // The event is posted only when handleResponseCode accepts the response.
                if (CommonActions.handleResponseCode(context, response)) {
                    LikeChangeEvent event = new LikeChangeEvent();
                    event.setAppraiseId(appraise.getAppraiseId());
                    event.setLike(req.isLike());
                    AppDataManager.getInstance().post("out_source_change_like", event);
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        }, callback.bindToLifecycle());
    }

    /**
     * Each star's visibility call depends on whether the score reaches that star's rank. A score
     * of 3 passes true for starOne, starTwo and starThree, and false for starFour and starFive.
     */
    private void bindAppraise(ViewHolder holder, ProjectContractAppraise appraise) {
        holder.setText2(R.id.tvUserNameAppraise, appraise.getNickname())
                .setText2(R.id.tvTimeAppraise, appraise.getCreationTime())
                .setInvisible(R.id.starFive, appraise.getScore() >= 5)
                .setInvisible(R.id.starFour, appraise.getScore() >= 4)
                .setInvisible(R.id.starThree, appraise.getScore() >= 3)
                .setInvisible(R.id.starTwo, appraise.getScore() >= 2)
                .setInvisible(R.id.starOne, appraise.getScore() >= 1)
                .setText2(R.id.tvProjectAppraise, appraise.getProjectName())
                .setText2(R.id.tvAppraiseDescription, appraise.getAppraise());
        bindLikeState(holder, appraise.isLike(), appraise.getLikeTotal());
        bindComments(holder, appraise);
        holder.setOnClickListener2(R.id.ivAppraiseMenu, view -> onMoreClick(appraise, holder, view))
                .setOnClickListener2(R.id.tvAppraiseReply, view -> openCommentInput(holder, appraise, view))
                .setOnClickListener2(R.id.cbAppraiseLike, view -> onLikeClick(holder, view));
    }

    /**
     * The count text is always shown. The text colour and start drawable switch together between a
     * liked pair and an unliked pair.
     */
    private void bindLikeState(ViewHolder holder, boolean like, int likeTotal) {
        holder.setText2(R.id.cbAppraiseLike, String.valueOf(likeTotal))
                .setTextColorRes(R.id.cbAppraiseLike, like ? 2131099842 : 2131099711)
                .setStartDrawable(R.id.cbAppraiseLike, like ? 2131624380 : 2131624379);
    }

    /**
     * The reply button shows the full comment total. When loaded replies exist, "look more"
     * appears only if the total is larger than the loaded list: a total of 5 with 3 loaded shows
     * it, and 3 with 3 loaded hides it. An empty or missing reply list hides the whole reply
     * block.
     */
    private void bindComments(ViewHolder holder, ProjectContractAppraise appraise) {
        holder.setText2(R.id.tvAppraiseReply, String.valueOf(appraise.getCommentTotal()));
        if (ListUtils.isNotEmpty(appraise.getReplyCommentList())) {
            holder.setVisible(R.id.liReplyView, true)
                    .setText2(R.id.tvLookMoreReplyAppraise, context.getString(2131821590, appraise.getCommentTotal()))
                    .setVisible(R.id.tvLookMoreReplyAppraise, appraise.getCommentTotal() > appraise.getReplyCommentList().size());
            RecyclerView recyclerView = holder.getView(R.id.rvReplyListAppraise);
            CommentListAdapter adapter;
            if (recyclerView.getLayoutManager() == null || recyclerView.getAdapter() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.addItemDecoration(new DividerDecoration.Builder(context)
                        .setHeightRes(2131165329)
                        .setColorRes(2131099927)
                        .build());
                adapter = new CommentListAdapter(context);
                recyclerView.setAdapter(adapter);
                // Added only when created, so each nested adapter appears in the list once and is
                // unregistered once in destroy().
                commentAdapters.add(adapter);
            } else {
                adapter = (CommentListAdapter) recyclerView.getAdapter();
                adapter.clear();
            }
            // Rebound on every bind so that clicks refer to this appraisal and this holder.
            adapter.setOnItemClickListener((view, position) -> openReplyInput(appraise, holder, recyclerView, view, position));
            adapter.addAll(appraise.getReplyCommentList());
        } else {
            holder.setVisible(R.id.liReplyView, false);
        }
    }

    /**
     * Posts a type 12 InputEvent that targets the appraisal and carries the clicked comment's id
     * and author as the user being replied to. The offset is adjusted so the input sits at the
     * clicked reply rather than at the row's bottom.
     */
    private void openReplyInput(ProjectContractAppraise appraise, ViewHolder holder, RecyclerView recyclerView, View view, int position) {
        AppraiseComment comment = appraise.getReplyCommentList().get(position);
        // Shift the input position up by the space below the clicked reply
        int offset = holder.getBottom2(2131364156);
        // This subtracts the height of the reply list below the clicked view. For a list 300 high
        // whose clicked view ends at 100, the offset drops by 200.
        offset -= (recyclerView.getBottom() - recyclerView.getTop() - view.getBottom());
        offset -= context.getResources().getDimensionPixelSize(2131165503);
        // The "look more" label sits below the list, so its height is subtracted only while it
        // shows.
        if (holder.isVisible(R.id.tvLookMoreReplyAppraise)) {
            offset -= holder.getHeight(R.id.tvLookMoreReplyAppraise);
        }
        InputEvent event = new InputEvent();
        event.setOffset(offset).setToUserId(comment.getUserId()).setTargetId(appraise.getAppraiseId()).setType(12).setToUserName(comment.getNickname()).setCommentId(comment.getCommentId()).setOptionEnabled(false);
        AppDataManager.getInstance().post("community_set_input_layout_visible", event);
    }

    /**
     * Each unregister step is wrapped on its own, so a failure in the nested adapters still lets
     * this adapter unregister.
     */
    public void destroy() {
        try {
            for (CommentListAdapter commentAdapter : commentAdapters) {
                if (commentAdapter != null) {
                    commentAdapter.unregister();
                }
            }
        } catch (Exception ignored) {
        }
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Any poster of this tag, not only toggleLike, updates every appraisal with the matching id.
     * The total is moved by one from the stored value: liking turns 4 into 5, and unliking turns 4
     * into 3. Only the like part of the row is then redrawn.
     */
    @Subscribe(tags = {@Tag("out_source_change_like")}, thread = EventThread.MAIN_THREAD)
    public void changeLike(LikeChangeEvent event) {
        Object item;
        for (int i = 0; i < getItems().size(); i++) {
            item = getItems().get(i);
            if (item instanceof ProjectContractAppraise) {
                ProjectContractAppraise appraise = (ProjectContractAppraise) item;
                if (appraise.getAppraiseId() == event.getAppraiseId()) {
                    appraise.setLike(event.isLike());
                    appraise.setLikeTotal(appraise.isLike() ? appraise.getLikeTotal() + 1 : appraise.getLikeTotal() - 1);
                    notifyItemChanged(getItems().indexOf(item), "payload_refresh_like_status");
                }
            }
        }
    }

    /**
     * Header items with a matching user id get the new follow state and a "payload_focus" redraw.
     * Matching appraisal items only have their flag updated without a redraw, because that flag is
     * read when the more menu is next opened.
     */
    @Subscribe(tags = {@Tag("personal_change_focus")}, thread = EventThread.MAIN_THREAD)
    public void onChangeFocus(FocusChangeEvent event) {
        Object item;
        for (int i = 0; i < getItems().size(); i++) {
            item = getItems().get(i);
            if (item instanceof MicroResumeDetails) {
                MicroResumeDetails details = (MicroResumeDetails) item;
                if (details.getUserId() == event.getUserId()) {
                    details.setHasFollow(event.isFollow());
                    notifyItemChanged(getItems().indexOf(item), "payload_focus");
                }
            } else if (item instanceof ProjectContractAppraise && ((ProjectContractAppraise) item).getUserId() == event.getUserId()) {
                ((ProjectContractAppraise) item).setHasFollow(event.isFollow());
            }
        }
    }
}
