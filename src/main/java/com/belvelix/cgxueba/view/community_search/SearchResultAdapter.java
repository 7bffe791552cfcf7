/*
 * Binds a mixed list of search results: topics, news data, tags, users, course sections, outsource
 * projects, jobs and video albums, each laid out by the view type that SearchItemTypeResolver
 * assigns. Topic and card rendering goes to two binder objects, while tags, users and albums are
 * bound here, and each album nests an AlbumChapterAdapter list. The adapter registers on the
 * AppDataManager bus when constructed and listens for tag and user follow changes. Matching items
 * are updated and only their follow views are refreshed through payloads, and destroy must be
 * called to unregister and release the topic binder.
 */
package com.belvelix.cgxueba.view.community_search;

import app.util.ClickUtils;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import apiconfig.RemoteApi;
import app.community.reply3.FeedCardBinder;
import app.community.reply3.TopicCardBinder;
import app.bus.AppDataManager;
import callback.ResponseCallback;
import app.common.CommonActions;
import app.util2.Dialogs;
import event.FocusChangeEvent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.image.ImageLoader;
import app.community.adapter.SearchItemTypeResolver;
import app.session.UserSession;
import app.view.RootViewHolder;
import app.util.ListUtils;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.LearnPathActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.PayAttentionToTagReq;
import net.evmedor.retrofit.bean.res.JobItemByFuzzyQuery;
import net.evmedor.retrofit.bean.res.NewData;
import net.evmedor.retrofit.bean.res.OutSourceProjectList;
import net.evmedor.retrofit.bean.res.SearchVideoAlbums;
import net.evmedor.retrofit.bean.res.SearchVideoEntries;
import net.evmedor.retrofit.bean.res.TagHeadInfo;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.UserListINFuzzyQuery;
import net.evmedor.retrofit.bean.res.VideoAlbumsChapter;
import net.evmedor.retrofit.bean.res.VideoAlbumsChapterSection;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseRecyclerAdapter<Object> {
  /**
   * Both pixel sizes are read once in the constructor and passed as padding to the news card
   * binders.
   */
  private final int spacingSmall;
  private final int spacingLarge;
  /**
   * When true, news cards get spacingLarge as top padding instead of 0, and outsource project rows
   * get a transparent background.
   */
  private boolean paddingTopEnabled;

  private final TopicCardBinder topicRenderer;
  private final FeedCardBinder courseRenderer;

  /**
   * Passed to the topic binder, and its bindToLifecycle result is attached to the tag and user
   * follow requests.
   */
  private final RootViewHolder accountHelper;

  /**
   * Highlighted in tag names, user nicknames, album text and chapter rows. setKeyword also
   * forwards it to both binders.
   */
  private String keyword;

  /**
   * Each check-more handler debounces by view id, then posts community_search_check_more with a
   * number. Course, course section and album rows post 2, outsource posts 4, job 5, tag 7 and user
   * 8.
   */
  private void onCourseCheckMoreClick(View view) {
    if (ClickUtils.isFastClick(view.getId())) {
      return;
    }
    AppDataManager.getInstance().post("community_search_check_more", 2);
  }

  private void onCourseSectionCheckMoreClick(View view) {
    if (ClickUtils.isFastClick(view.getId())) {
      return;
    }

    AppDataManager.getInstance().post("community_search_check_more", 2);
  }

  private void onOutsourceCheckMoreClick(View view) {
    if (ClickUtils.isFastClick(view.getId())) {
      return;
    }

    AppDataManager.getInstance().post("community_search_check_more", 4);
  }

  private void onJobCheckMoreClick(View view) {
    if (ClickUtils.isFastClick(view.getId())) {
      return;
    }

    AppDataManager.getInstance().post("community_search_check_more", 5);
  }

  private void onAlbumCheckMoreClick(View view) {
    if (ClickUtils.isFastClick(view.getId())) {
      return;
    }
    AppDataManager.getInstance().post("community_search_check_more", 2);
  }

  private void onTagCheckMoreClick(View view) {
    if (ClickUtils.isFastClick(view.getId())) {
      return;
    }

    AppDataManager.getInstance().post("community_search_check_more", 7);
  }

  /**
   * The position is read from the holder when the click happens, not captured when the row is
   * bound.
   */
  private void onTagFocusClick(ViewHolder holder, TagHeadInfo tagHeadInfo, View view) {
    if (ClickUtils.isFastClick(view.getId())) {
      return;
    }

    toggleTagFocus(holder.getPosition(), tagHeadInfo.isHasFollow());
  }

  /**
   * The chapter index is ignored, so every chapter row opens the album's learning path, just as
   * the album title and description do.
   */
  private void onChapterClick(SearchVideoAlbums albums, View view, int index) {
    if (ClickUtils.isFastClickByTag("LearnPathActivity.start")) {
      return;
    }

    LearnPathActivity.start(context, albums.getAlbumsId());
  }

  private void onAlbumClick(SearchVideoAlbums albums, View view) {
    if (ClickUtils.isFastClickByTag("LearnPathActivity.start")) {
      return;
    }

    LearnPathActivity.start(context, albums.getAlbumsId());
  }

  private void onAlbumTitleClick(SearchVideoAlbums albums, View view) {
    if (ClickUtils.isFastClickByTag("LearnPathActivity.start")) {
      return;
    }

    LearnPathActivity.start(context, albums.getAlbumsId());
  }

  /**
   * Asks for the opposite of the current follow state and does not modify the item. The item
   * changes only when a personal_change_focus event reaches changeFocus.
   */
  private void onUserFocusClick(UserListINFuzzyQuery userItem, View view) {
    if (ClickUtils.isFastClick(view.getId())) {
      return;
    }

    CommonActions.toggleFollow(context, userItem.getUserId(), !userItem.isHasFollow(),
        accountHelper.bindToLifecycle());
  }

  private void onUserCheckMoreClick(View view) {
    if (ClickUtils.isFastClick(view.getId())) {
      return;
    }

    AppDataManager.getInstance().post("community_search_check_more", 8);
  }

  // Following a tag happens directly; cancelling asks for confirmation first.
  private void toggleTagFocus(int position, boolean hasFollow) {
    if (!hasFollow) {
      followTag(position);
    } else {
      showFollowDialog(position);
    }
  }

  /**
   * Runs when the cancel-follow dialog is confirmed. The tag is still marked as followed, so
   * followTag sends an unfollow.
   */
  private void onRetryClick(int position, View view) {
    followTag(position);
  }

  /**
   * The cancel-follow confirmation dialog is created once and reused. It is dismissed after a
   * handled follow response, and destroy releases it.
   */
  private Dialog loadingDialog;

  /**
   * The dialog's listener is created only once and reads this field at click time, so the field is
   * updated on every show to point the dialog at the row that opened it.
   */
  private int pendingUnfollowPosition;

  /**
   * Sends the inverse of the tag's current follow state without touching the item first. On a
   * handled response it builds a FocusChangeEvent and applies it directly through
   * changeLabelFocus, which flips the flag and adjusts the count.
   */
  private void followTag(final int position) {
    // The cast relies on position holding a tag header, because only tag rows call this.
    final TagHeadInfo tagInfo = (TagHeadInfo) getItem(position);

    PayAttentionToTagReq req = new PayAttentionToTagReq(UserSession.getInstance().getCheckCode());
    req.setUserId(UserSession.getInstance().getUserId());
    req.setTagId(tagInfo.getTagId());
    req.setPayAttention(!tagInfo.isHasFollow());
    RemoteApi.getInstance()
        .payAttentionToTag(req, new ResponseCallback() {
          @Override
          public void onSuccess(Response response) {
            if (CommonActions.handleResponseCode(context, response)) {
              FocusChangeEvent focusChangeEvent = new FocusChangeEvent();
              // isHasFollow still holds the state from before the request, so negating it gives
              // the new state.
              focusChangeEvent.setFocused(!tagInfo.isHasFollow());
              focusChangeEvent.setTargetId(tagInfo.getTagId());
              changeLabelFocus(focusChangeEvent);
              // Dismisses the dialog if it was ever created, whether or not it is currently
              // showing.
              if (loadingDialog != null) {
                loadingDialog.dismiss();
              }
            }
          }

          @Override
          public void onFailure(String errorCode) {
            CommonActions.showNetworkError(context, errorCode);
          }
        }, accountHelper.bindToLifecycle());
  }

  private void showFollowDialog(final int position) {
    pendingUnfollowPosition = position;
    // Built lazily on the first unfollow, with its text taken from label_dialog_cancel_follow_tag.
    if (loadingDialog == null) {
      loadingDialog = Dialogs.createMessageDialogDefault(context,
          context.getString(R.string.label_dialog_cancel_follow_tag),
          view -> onRetryClick(pendingUnfollowPosition, view));
    }
    loadingDialog.show();
  }

  /**
   * The bus registration made here is undone only by destroy.
   */
  SearchResultAdapter(Context context, RootViewHolder accountHelper) {
    super(context, new SearchItemTypeResolver());
    this.accountHelper = accountHelper;
    topicRenderer = new TopicCardBinder(context, accountHelper, this);
    courseRenderer = new FeedCardBinder(context);

    spacingLarge = context.getResources().getDimensionPixelSize(R.dimen.horizontal_margin_25);
    spacingSmall = context.getResources().getDimensionPixelSize(R.dimen.horizontal_margin_15);

    AppDataManager.getInstance().register(this);
  }

  /**
   * For tag and user rows only the first payload string is compared, and those strings are the
   * ones that changeLabelFocus and changeFocus send. Topic rows hand the whole list to the topic
   * binder, and other view types do nothing on payload updates.
   */
  @Override
  protected void convertPayloads(int viewType, ViewHolder holder, Object item, List<Object> payloads) {
    switch (viewType) {
      case 0:
        topicRenderer.bindPayload(holder, (TopicN) item, payloads);
        break;
      case 2:
        if (((String)payloads.get(0)).equals("payload_refresh_label_focus")) {
          bindTagFocus(holder, (TagHeadInfo) item);
        }
        break;
      case 3:
        if (((String)payloads.get(0)).equals("payload_refresh_user_focus")) {
          bindUserFocus(holder, (UserListINFuzzyQuery) item);
        }
        break;
    }

  }

  @Override
  protected void convert(int viewType, ViewHolder holder, Object item) {
    switch (viewType) {
      case 0:
        topicRenderer.bindTopic(holder, (TopicN) item);
        break;
      case 4: {
        // Padding goes in the binder's parameter order, and the fourth value is spacingLarge only
        // when paddingTopEnabled is true.
        courseRenderer.bindNewsCard(holder, (NewData) item,
            spacingSmall, spacingLarge, spacingSmall, paddingTopEnabled ? spacingLarge : 0);
        break;
      }
      case 5: {
        courseRenderer.bindNewsCardWithThumbs(holder, (NewData) item,
            spacingSmall, spacingLarge, spacingSmall, paddingTopEnabled ? spacingLarge : 0);
        break;
      }
      case 2: {
        bindTagHeader(holder, (TagHeadInfo) item);
        break;
      }
      case 3: {
        bindUser(holder, (UserListINFuzzyQuery) item);
        break;
      }
      case 6: {
        courseRenderer.bindCourseItem(holder, ((SearchVideoEntries) item).getCourseSection());
        holder.setVisible(R.id.tvCheckMore, ((SearchVideoEntries) item).isNeedShowCheckMore());
        holder.setOnClickListener2(R.id.tvCheckMore, view -> onCourseCheckMoreClick(view));
        break;
      }
      case 7: {
        courseRenderer.bindCourseWithImages(holder, ((SearchVideoEntries) item).getCourseSection());

        holder.setVisible(R.id.courseSectionCheckMore, ((SearchVideoEntries) item).isNeedShowCheckMore());
        holder.setOnClickListener2(R.id.courseSectionCheckMore, view -> onCourseSectionCheckMoreClick(view));
        break;
      }
      case 8: {

        // Only the row at position 0 gets a top margin. Every other row is set back to 0, which
        // clears a margin a recycled holder may still carry.
        holder.setTopMargin(R.id.layoutRoot, holder.getPosition() == 0 ? context.getResources().getDimensionPixelSize(R.dimen.horizontal_margin_10): 0);

        courseRenderer.bindOutsourceProject(holder, ((OutSourceProjectList) item));

        holder.setVisible(R.id.projectCheckMore, ((OutSourceProjectList) item).isNeedShowCheckMore());
        // The background is changed only in padding-top mode.
        if (paddingTopEnabled) {
          holder.setBackgroundResource2(R.id.layoutRoot, R.color.transparent);
        }
        holder.setOnClickListener2(R.id.projectCheckMore, view -> onOutsourceCheckMoreClick(view));
        break;
      }
      case 9: {
        courseRenderer.bindJob(holder, (JobItemByFuzzyQuery) item);
        holder.setVisible(R.id.jobCheckMore, ((JobItemByFuzzyQuery) item).isNeedShowCheckMore());
        holder.setOnClickListener2(R.id.jobCheckMore, view -> onJobCheckMoreClick(view));
        break;
      }
      case 10: {
        SearchVideoEntries videoAlbums = ((SearchVideoEntries) item);
        // Album rows wrap a SearchVideoAlbums inside the SearchVideoEntries item, and bindAlbums
        // binds that inner object.
        bindAlbums(holder, videoAlbums.getVideoAlbum());

        holder.setVisible(R.id.albumCheckMore, ((SearchVideoEntries) item).isNeedShowCheckMore());
        holder.setOnClickListener2(R.id.albumCheckMore, view -> onAlbumCheckMoreClick(view));
        break;
      }
    }
  }

  /**
   * Follow text and count come from bindTagFocus, which the payload path also calls so that a
   * follow change redraws only those views.
   */
  private void bindTagHeader(ViewHolder holder, TagHeadInfo item) {
    ImageLoader.loadRoundedUrlStroke(context, holder.getView(R.id.imgTagCover), item.getCoverUrl(),
        (byte) 0, 5, context.getResources().getDimensionPixelSize(R.dimen.horizontal_margin_20),
        ContextCompat.getColor(context, R.color.default_image_bg));
    holder.setText2(R.id.tvTagName, item.getTagName());
    ((CustomRichTextView) holder.getView(R.id.tvTagName))
        .highlightText(keyword, ContextCompat.getColor(context, R.color.bright_blue));
    bindTagFocus(holder, item);
    holder.setVisible(R.id.tagCheckMore, item.isNeedShowCheckMore());
    holder.setOnClickListener2(R.id.btnTagFocus, view -> onTagFocusClick(holder, item, view))
        .setOnClickListener2(R.id.tagCheckMore, view -> onTagCheckMoreClick(view));
  }

  private void bindUserFocus(ViewHolder holder, UserListINFuzzyQuery item) {
    // Colour, label and visibility all follow the item's follow state. The button is hidden on the
    // signed-in user's own entry, found by comparing user ids.
    holder.setTextColorRes(R.id.btnFocus, item.isHasFollow() ? R.color.dark_slate_grey : R.color.theme_blue)
        .setTextRes(R.id.btnFocus,
            item.isHasFollow() ? R.string.label_follow_cancel : R.string.label_follow)
        .setVisible(R.id.btnFocus, item.getUserId() != UserSession.getInstance().getUserId());
  }

  private void bindUser(ViewHolder holder, UserListINFuzzyQuery item) {
    ImageLoader.loadRoundedUrl(context, holder.getView(R.id.imgHeader), item.getHeadImageUrl());
    // The certification badge shows only when the verified state equals 1.
    holder.setText2(R.id.tvNickname, item.getNickname())
        .setVisible(R.id.imgCertificated, item.getVerifiedState() == 1)
        .setText2(R.id.tvDesp, item.getSignature());
    ((CustomRichTextView) holder.getView(R.id.tvNickname))
        .highlightText(keyword, ContextCompat.getColor(context, R.color.bright_blue));
    CommonActions.bindLevelButton(context, holder.getView(R.id.imgLevel),
        item.getActivityLevel(), item.getUserId());
    bindUserFocus(holder, item);
    holder.setVisible(R.id.userCheckMore, item.isNeedShowCheckMore());
    holder.setOnClickListener2(R.id.btnFocus, view -> onUserFocusClick(item, view))
        .setOnClickListener2(R.id.userCheckMore, view -> onUserCheckMoreClick(view));
  }

  private void bindAlbums(ViewHolder holder, SearchVideoAlbums item) {
    holder.setText2(R.id.tvAlbumTitle, item.getAlbumsName())
        .setText2(R.id.tvContent, item.getDescription())
        .setText2(R.id.tvStudyCount, context.getString(R.string.label_learned_num, item.getVisitNum()));
    ImageLoader.loadRoundedUrlByte(context, holder.getView(R.id.imgAlbumCover), item.getBannerImgUrl(),
        (byte) 0, 5);

    ((CustomRichTextView) holder.getView(R.id.tvAlbumTitle))
        .highlightText(keyword, ContextCompat.getColor(context, R.color.bright_blue));
    ((CustomRichTextView) holder.getView(R.id.tvContent))
        .highlightText(keyword, ContextCompat.getColor(context, R.color.bright_blue));

    // Setup runs only the first time a holder is bound: a new adapter, layout manager and divider.
    // Later binds reuse that adapter and clear its items, so decorations do not pile up on
    // recycled rows.
    RecyclerView recyclerView = holder.getView(R.id.rv_chapter);
    if (ListUtils.isNotEmpty(item.getChapter())) {
      recyclerView.setVisibility(View.VISIBLE);
      AlbumChapterAdapter albumChapterAdapter;
      if (recyclerView.getAdapter() == null) {
        albumChapterAdapter = new AlbumChapterAdapter(context);
        recyclerView.setAdapter(albumChapterAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerDecoration.Builder(context).setHeightRes(
            R.dimen.horizontal_margin_25).setColorRes(R.color.transparent)
            .setSkipCondition((position, parent) -> isLastItem(position, parent))
            .build());
      } else {
        albumChapterAdapter = (AlbumChapterAdapter) recyclerView.getAdapter();
        albumChapterAdapter.clear();
      }
      // Both values are set before the new items are added, so the chapter rows bind with this
      // album's keyword and id.
      albumChapterAdapter.setKeyword(keyword);
      albumChapterAdapter.setAlbumId(item.getAlbumsId());
      // Flattens the chapters into one list: a title section for each named chapter, followed by
      // that chapter's entries. A chapter with an empty name adds only its entries. For example,
      // chapter A with two entries and an unnamed chapter with one entry give [A title, e1, e2,
      // e3].
      List<VideoAlbumsChapterSection> data = new ArrayList<>();
      for (VideoAlbumsChapter chapter : item.getChapter()) {
        if (!TextUtils.isEmpty(chapter.getChapterName())) {
          VideoAlbumsChapterSection section = new VideoAlbumsChapterSection();
          section.setTitle(true);
          section.setSectionName(chapter.getChapterName());
          data.add(section);
        }

        if (ListUtils.isNotEmpty(chapter.getEntries())) {
          data.addAll(chapter.getEntries());
        }
      }
      albumChapterAdapter.addAll(data);
      // The listener is set again on every bind so that it captures the album currently shown in
      // this holder.
      albumChapterAdapter.setOnItemClickListener((view, position) -> onChapterClick(item, view, position));
    } else {
      // With no chapters the nested list is hidden, and its old items stay in its adapter until
      // the next bind with chapters.
      recyclerView.setVisibility(View.GONE);
    }
    holder.setOnClickListener2(R.id.tvAlbumTitle, view -> onAlbumClick(item, view))
        .setOnClickListener2(R.id.tvContent, view -> onAlbumTitleClick(item, view));
  }

  /**
   * Skip condition for the divider, so no gap is drawn after the final row. With 5 items, position
   * 4 is skipped.
   */
  private static boolean isLastItem(int position, RecyclerView parent) {
    return parent.getAdapter() != null && parent.getAdapter().getItemCount() - 1 == position;
  }

  private void bindTagFocus(ViewHolder holder, TagHeadInfo item) {
    // The button reads label_follow_cancel when the tag is followed and label_follow_fetch when it
    // is not, and the count text is formatted from getFollowNum.
    holder.setTextColorRes(R.id.btnTagFocus, item.isHasFollow() ? R.color.dark_slate_grey : R.color.theme_blue)
        .setTextRes(R.id.btnTagFocus,
            item.isHasFollow() ? R.string.label_follow_cancel : R.string.label_follow_fetch)
        .setText2(R.id.tvUserCount,
            context.getString(R.string.label_follow_num, item.getFollowNum()));
  }

  /**
   * Releases the topic binder, drops the dialog and leaves the bus. Bus events stop reaching this
   * adapter only after this runs.
   */
  public void destroy() {
    topicRenderer.release();
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
    AppDataManager.getInstance().unregister(this);
  }

  @Subscribe(tags = {
      @Tag("community_label_change_focus")
  }, thread = EventThread.MAIN_THREAD)
  public void changeLabelFocus(FocusChangeEvent messageEvent) {
    for (Object item : getItems()) {
      if (item instanceof TagHeadInfo
          && ((TagHeadInfo) item).getTagId() == messageEvent.getTargetId()) {
        ((TagHeadInfo) item).setHasFollow(messageEvent.isFocused());
        ((TagHeadInfo) item).setFollowNum(((TagHeadInfo) item).isHasFollow() ? ((TagHeadInfo) item).getFollowNum() + 1
            : ((TagHeadInfo) item).getFollowNum() - 1);
        notifyItemChanged(getItems().indexOf(item), "payload_refresh_label_focus");
      }
    }
  }

  @Subscribe(tags = {
      @Tag("personal_change_focus")
  }, thread = EventThread.MAIN_THREAD)
  public void changeFocus(FocusChangeEvent focusChangeEvent) {
    for (Object item : getItems()) {
      if (item instanceof UserListINFuzzyQuery
          && ((UserListINFuzzyQuery) item).getUserId() == focusChangeEvent.getTargetId()) {
        ((UserListINFuzzyQuery) item).setHasFollow(focusChangeEvent.isFocused());
        notifyItemChanged(getItems().indexOf(item), "payload_refresh_user_focus");
      }
    }
  }

  /**
   * Only stores the keyword and forwards it to the binders. Rows that are already bound keep their
   * old highlighting until they are bound again.
   */
  void setKeyword(String key) {
    keyword = key;
    topicRenderer.setHighlightText(key);
    courseRenderer.setKeyword(key);
  }

  /**
   * Only sets the topic binder's setShowHideTags to true, and nothing else in this adapter
   * changes.
   */
  void showLoading() {
    topicRenderer.setShowHideTags(true);
  }

  /**
   * Takes effect for rows bound after the call, because nothing is refreshed here.
   */
  public void setPaddingTopEnabled(boolean enabled) {
    paddingTopEnabled = enabled;
  }
}
