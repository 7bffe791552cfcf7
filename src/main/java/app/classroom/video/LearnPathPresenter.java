/*
 * Drives a learning-path album screen. It takes the album id from an "id" URI query parameter or
 * from intent extras, loads the album details and fills a LearnPathAdapter with an Albums header,
 * one ChapterListState row per non-empty chapter, and the entries of the single expanded chapter.
 * It then pages VideoScore rows below a board, using the loaded, loading, hasMore and cursor
 * fields. loadFirstPage starts paging, loadMore continues it, and chooseYear and
 * refreshAfterEvaluate reset it. Bus subscribers, registered in the constructor and unregistered
 * in onDestroyed, react to chapter and year choice, evaluation, subscription deletion, purchase
 * and collection changes. bindRecyclerView must run before onPrepare because the album callbacks
 * use the adapter unchecked.
 */
package app.classroom.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.view.buy.bean.BuyCourseInfo;
import com.belvelix.cgxueba.view.buy.view.BuyActivity;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.classvideo.ui.LearnPathAdapter;
import app.common.CommonActions;
import app.course.api.VideoAlbumRequest;
import app.event.BuySuccessEvent;
import event.CollectEvent;
import app.event.SubscriptionDeleteEvent;
import json.JsonUtils;
import app.media.data.ChapterListState;
import app.media.data.SettingsBean;
import callback.ResponseCallback;
import app.session.UserSession;
import app.util.ListUtils;

import course.CourseVideoView;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.Albums;
import net.evmedor.retrofit.bean.res.Chapter;
import net.evmedor.retrofit.bean.res.CourseDataInChapter;
import net.evmedor.retrofit.bean.res.ShareModel;
import net.evmedor.retrofit.bean.res.VideoScore;

public class LearnPathPresenter extends FragmentPresenter {
    /**
     * 0 means no id is known; loadFirstPage will not page while it is 0.
     */
    private int albumsId;
    /**
     * Replaced on every successful album load. On reloads, fields are copied onto the header item
     * already in the adapter, so after a reload this object and item 0 are different instances.
     */
    private Albums albums;
    private LearnPathAdapter adapter;
    private final VideoAlbumRequest model;
    /**
     * Paging state: hasMore is false once the last page is reached, and cursor holds the last
     * ranking returned, with 0 meaning the first page.
     */
    private boolean hasMore = true;
    private long cursor = 0;
    /**
     * loaded becomes true once the first page is requested; loading is true while a score request
     * is in flight.
     */
    private boolean loaded;
    private boolean loading;
    private int category;
    private final CourseVideoView learnPathView;
    /**
     * Records whether a logged-in user has been seen; onResumed reloads once when this turns true.
     */
    private boolean userChecked;
    private int year;

    public LearnPathPresenter(CourseVideoView view) {
        super(view);
        learnPathView = view;
        model = new VideoAlbumRequest(context, view.bindToLifecycle());
        AppDataManager.getInstance().register(this);
        userChecked = UserSession.getInstance().getUser() != null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Uri uri = intent.getData();
        // With a data URI only the id is read, and year and category keep their current values;
        // otherwise all three come from extras, defaulting to 0.
        if (uri != null) {
            String id = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                albumsId = Integer.parseInt(id);
            }
        } else {
            albumsId = intent.getIntExtra("id", 0);
            year = intent.getIntExtra("albums_year", 0);
            category = intent.getIntExtra("professional_category", 0);
        }
    }

    @Subscribe(tags = @Tag("learn_path_choose_chapter"), thread = EventThread.MAIN_THREAD)
    public void chooseChapter(String name) {
        if (adapter == null) return;
        // -1 means no chapter group has that name; otherwise that group is collapsed and the view
        // seeks to its index.
        int i = adapter.indexOfChapterGroup(name);
        if (i != -1) {
            adapter.collapseChapterAt(i);
            learnPathView.seekTo(i);
        }
    }

    @Subscribe(tags = @Tag("learn_path_choose_year"), thread = EventThread.MAIN_THREAD)
    public void chooseYear(Integer year) {
        // A null year, or one equal to the current year, changes nothing.
        if (adapter == null || year == null || year == this.year) return;
        this.year = year;
        adapter.setSelectedYear(year);
        // Paging goes back to its initial state (not loaded, cursor 0, more pages) and the list is
        // cleared down to the header and chapters, so the next loadFirstPage starts over for the
        // new year.
        loaded = false;
        loading = false;
        hasMore = true;
        cursor = 0;
        adapter.clear();
        // The header and chapters come back only if an album is loaded; scores return only when
        // loadFirstPage is called again.
        if (albums != null) {
            adapter.addItem(albums);
            addChapters();
        }
        // The title is the year formatted with %d and followed by 版.
        learnPathView.showVideoTitle(String.format("%d版", year));
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        // The category from the intent is fixed when the adapter is created, so onNewIntent must
        // come first.
        adapter = new LearnPathAdapter(context, learnPathView, category);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(View view, int position) {
        if (requestGuard.isRepeatClick("LearnPathAdapter")) return;
        // A CourseDataInChapter set as the clicked view's tag wins over the item at the position;
        // rows of any other type do nothing.
        Object model = view.getTag() instanceof CourseDataInChapter ? view.getTag() : adapter.getItem(position);
        if (model instanceof CourseDataInChapter) {
            CourseDataInChapter data = (CourseDataInChapter) model;
            ClassroomVideosActivity.launch(context, data.getEntryId());
        }
    }

    // Only the chapter holding the entry being viewed (else the first non-empty one) is expanded.
    private void addChapters() {
        // First pass. Example: chapters A (no entries), B (3 entries, none viewing), C (2 entries,
        // the second viewing) → first = 1, selected = 2, so C is expanded; with no viewing entry B
        // would be.
        if (albums == null || ListUtils.isEmpty(albums.getChapters())) return;
        int selectedChapterIndex = -1, first = -1;
        int index = 0;
        for (Chapter chapter : albums.getChapters()) {
            if (ListUtils.isNotEmpty(chapter.getEntries())) {
                if (first == -1) first = index;
                if (selectedChapterIndex == -1 && hasViewingEntry(chapter)) {
                    selectedChapterIndex = index;
                }
            }
            index++;
        }
        if (selectedChapterIndex == -1) selectedChapterIndex = first;
        index = 0;
        for (Chapter chapter : albums.getChapters()) {
            if (ListUtils.isNotEmpty(chapter.getEntries())) {
                ChapterListState state = new ChapterListState();
                // The state's index is set to the chapter's entry count.
                state.setIndex(chapter.getEntries().size());
                state.setTitle(chapter.getChapterName());
                state.setChapters(chapter.getEntries());
                // Exactly one non-empty chapter is marked unlocked, and only its entries are added
                // as rows.
                state.setUnlocked(index == selectedChapterIndex);
                adapter.addItem(state);
                if (state.isUnlocked()) {
                    for (CourseDataInChapter data : chapter.getEntries()) {
                        // Each expanded entry takes the album's money and subscription flag.
                        data.setAlbumsMoney(albums.getMoney());
                        data.setHadSubscription(albums.isHadSubScripted());
                        adapter.addItem(data);
                        if (data.isViewing()) {
                            // Right after the add, the viewing entry sits at itemCount - 1, which
                            // becomes the view's back-to-last-learned position.
                            learnPathView.setBackLastLearnPosition(adapter.getItemCount() - 1);
                        }
                    }
                }
            }
            index++;
        }
    }

    private boolean hasViewingEntry(Chapter chapter) {
        for (CourseDataInChapter data : chapter.getEntries()) {
            if (data.isViewing()) return true;
        }
        return false;
    }

    private void loadAlbums() {
        model.getAlbumDetails(albumsId, new ResponseCallback() {
            @Override
            public void onStart() {
                learnPathView.setNoResultVisibility(View.GONE);
                learnPathView.setNetErrorVisibility(View.GONE);
                learnPathView.showLoading();
            }

            @Override
            public void onFinish() {
                learnPathView.hideLoading();
                // If nothing is shown once loading ends, success shows the no-result view and
                // failure shows the network-error view.
                if (adapter.getItemCount() == 0) {
                    if (success) {
                        learnPathView.setNoResultVisibility(View.VISIBLE);
                    } else {
                        learnPathView.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                albums = JsonUtils.parseObject(response.getData(), Albums.class);
                if (albums != null) {
                    // setPlaying receives the album's collection flag.
                    learnPathView.setPlaying(albums.isHasCollections());
                    // A non-empty adapter means a reload: shown items are updated in place and the
                    // list is not rebuilt.
                    if (adapter.getItemCount() > 0) {
                        // Refresh the items already shown with the newly loaded state
                        int position = -1;
                        // position starts at -1 and is incremented first, so it is the 0-based
                        // index of item.
                        for (Object item : adapter.getItems()) {
                            position++;
                            if (item instanceof Albums) {
                                Albums albumsItem = (Albums) item;
                                albumsItem.setHasGraded(albums.isHasGraded());
                                albumsItem.setHadSubScripted(albums.isHadSubScripted());
                                albumsItem.setPurviewValue(albums.getPurviewValue());
                                continue;
                            }
                            // Each entry row is matched by entry id across all new chapters, and
                            // the first match copies its viewing and subscription flags; rows with
                            // no match keep their old flags.
                            if (item instanceof CourseDataInChapter && ListUtils.isNotEmpty(albums.getChapters())) {
                                boolean found = false;
                                for (Chapter chapter : albums.getChapters()) {
                                    for (CourseDataInChapter data : chapter.getEntries()) {
                                        if (data.getEntryId() == ((CourseDataInChapter) item).getEntryId()) {
                                            ((CourseDataInChapter) item).setViewing(data.isViewing());
                                            ((CourseDataInChapter) item).setHadSubscription(data.isHadSubscription());
                                            if (data.isViewing()) {
                                                learnPathView.setBackLastLearnPosition(position);
                                            }
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (found) break;
                                }
                            }
                        }
                        learnPathView.showCourseDetail(buildAlbumsInfo());
                        // A full refresh is needed because items were changed in place rather than
                        // added or removed.
                        adapter.notifyDataSetChanged();
                    } else {
                        // First fill: header, chapters and detail, then loadFirstPage, which needs
                        // albums set and a non-zero id.
                        adapter.addItem(albums);
                        addChapters();
                        learnPathView.showCourseDetail(buildAlbumsInfo());
                        loadFirstPage();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    /**
     * Copies album id, name, money, charge type and subscription flag into the SettingsBean
     * setters named here; with no album every field keeps its default.
     */
    private SettingsBean buildAlbumsInfo() {
        SettingsBean settings = new SettingsBean();
        if (albums != null) {
            settings.setBitrate(albums.getAlbumsId());
            settings.setLabel(albums.getAlbumsName());
            settings.setCount(albums.getMoney());
            settings.setFormat(albums.getChargeType());
            settings.setMuted(albums.isHadSubScripted());
        }
        return settings;
    }

    @Subscribe(tags = @Tag("learn_path_evaluate_done"), thread = EventThread.MAIN_THREAD)
    public void refreshAfterEvaluate(Boolean ignored) {
        // The album is always reloaded. If scores were already requested, the board is hidden and
        // paging returns to the first page; scores already listed are dropped from new pages by
        // the id filter in loadScores.
        if (adapter == null) return;
        loadAlbums();
        if (loaded) {
            hasMore = true;
            adapter.setBoardVisible(false);
            cursor = 0;
            // While a request is in flight no second one starts, and the reset cursor is used by
            // the next loadMore.
            if (!loading) {
                loadScores();
            }
        }
    }

    public void loadFirstPage() {
        // Runs only once per reset, and only after album details and a non-zero id exist.
        if (loaded || loading) return;
        if (albums == null || albumsId == 0) return;
        loaded = true;
        adapter.addBoard();
        loadScores();
    }

    public void loadMore() {
        // canLoadMore below reports this same condition.
        if (!loaded || loading || !hasMore) return;
        loadScores();
    }

    public boolean canLoadMore() {
        return loaded && !loading && hasMore;
    }

    private void loadScores() {
        final boolean firstPage;
        // Cleared in onFinish, which blocks overlapping requests through loadFirstPage, loadMore
        // and refreshAfterEvaluate.
        loading = true;
        // The id has to be set on the model before getScoreList, which takes only the cursor.
        model.setRelDataId(albumsId);
        final long oldCursor = cursor;
        // A cursor of 0 marks the first page.
        firstPage = oldCursor == 0;
        model.getScoreList(oldCursor, new ResponseCallback() {
            @Override
            public void onFinish() {
                loading = false;
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                List<VideoScore> items = JsonUtils.parseList(response.getData(), new TypeToken<List<VideoScore>>() {
                });
                // Returns here if the adapter is gone when the response arrives.
                if (adapter == null) return;
                // Scores already in the list are left out
                List<VideoScore> filtered = VideoScoreUtils.filterScores(items, collectScoreIds());
                if (firstPage) {
                    // If the first page brings nothing and no scores are listed, paging stops and
                    // the board is shown instead of scores.
                    if (VideoScoreUtils.isEmptyOrTypeTwo(items) || (filtered.isEmpty() && collectScoreIds().isEmpty())) {
                        hasMore = false;
                        adapter.setBoardVisible(true);
                    } else {
                        if (!filtered.isEmpty()) adapter.appendScores(filtered);
                        // hasMore and cursor both come from the raw page, not from the filtered
                        // list.
                        hasMore = VideoScoreUtils.isNotScoreTypeTwo(items);
                        cursor = VideoScoreUtils.getLastRanking(items);
                        if (!hasMore) {
                            // The footer marks the end of the list once paging stops.
                            adapter.addFooter();
                        }
                    }
                } else {
                    if (!filtered.isEmpty()) {
                        adapter.appendScores(filtered);
                    }
                    // A later page stops paging when it adds nothing new, or when
                    // isNotScoreTypeTwo returns false for the raw page.
                    if (filtered.isEmpty() || !VideoScoreUtils.isNotScoreTypeTwo(items)) {
                        hasMore = false;
                    }
                    cursor = VideoScoreUtils.getLastRanking(items);
                    if (!hasMore) {
                        adapter.addFooter();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    /**
     * Builds the ids of the VideoScore rows shown now; it is rebuilt on each call, up to twice per
     * first page.
     */
    private List<Integer> collectScoreIds() {
        List<Integer> ids = new ArrayList<>();
        for (Object item : adapter.getItems()) {
            if (item instanceof VideoScore) {
                ids.add(((VideoScore) item).getScoreId());
            }
        }
        return ids;
    }

    public boolean isSubscribed() {
        // Only subscription type 1 counts as subscribed.
        return albums != null && albums.getSubScriptType() == 1;
    }

    public void cancelSubscription() {
        model.deleteSubscriptions(String.valueOf(albumsId), 1, new ResponseCallback() {
            @Override
            public void onStart() {
                learnPathView.showLoading();
            }

            @Override
            public void onFinish() {
                learnPathView.hideLoading();
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                SubscriptionDeleteEvent event = new SubscriptionDeleteEvent();
                event.setBatch(false);
                event.setId(albumsId);
                // This presenter also subscribes to this tag, so deleteSubscript updates its own
                // album state as well.
                AppDataManager.getInstance().post("delete_subscription", event);
                learnPathView.showShortToast(context.getString(2131821073));
                learnPathView.showPlayerControls();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    @Subscribe(tags = @Tag("delete_subscription"), thread = EventThread.MAIN_THREAD)
    public void deleteSubscript(SubscriptionDeleteEvent event) {
        // Batch deletions and other ids are ignored.
        if (!event.isBatch() && event.getId() == albumsId) {
            albums.setHadSubScripted(false);
            albums.setSubScriptType(0);
            learnPathView.showCourseDetail(buildAlbumsInfo());
        }
    }

    @Subscribe(tags = @Tag("buy_success_course"), thread = EventThread.MAIN_THREAD)
    public void buyCourseSuccess(BuySuccessEvent event) {
        // The purchased coin is subtracted from the header item's money, e.g. 30 − 10 → 20; the
        // local variable shadows the albums field.
        if (event.getId() != albumsId) return;
        for (Object item : adapter.getItems()) {
            if (item instanceof Albums) {
                Albums albums = (Albums) item;
                albums.setMoney(albums.getMoney() - event.getCoin());
                break;
            }
        }
    }

    public void buyCourse() {
        Albums albums = null;
        // Uses the first Albums found among the rows; with none, a toast is shown and no purchase
        // starts.
        for (Object item : adapter.getItems()) {
            if (item instanceof Albums) {
                albums = (Albums) item;
                break;
            }
        }
        if (albums != null) {
            BuyCourseInfo info = new BuyCourseInfo();
            info.setId(albums.getAlbumsId());
            info.setTitle(albums.getAlbumsName());
            info.setAliIntroduction(albums.getDescription());
            info.setImg(albums.getThumbImageUrl());
            info.setCoin(albums.getMoney());
            info.setPayAlertMessage(albums.getPayAlertMessage());
            info.setAlbum(true);
            // Charge type 1 marks the album as free for VIP, the same test isFreeForVip uses.
            info.setFreeForVip(albums.getChargeType() == 1);
            BuyActivity.startCourse(context, info);
        } else {
            learnPathView.showShortToast(context.getString(2131820865));
        }
    }

    public boolean isFreeForVip() {
        Object item = adapter.getItem(0);
        return item instanceof Albums && ((Albums) item).getChargeType() == 1;
    }

    public void subscribe() {
        model.subscribeVideo(albumsId, new ResponseCallback() {
            @Override
            public void onStart() {
                learnPathView.showLoading();
            }

            @Override
            public void onFinish() {
                learnPathView.hideLoading();
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // Posts the album id on this tag; this presenter has no subscriber for it.
                    AppDataManager.getInstance().post("learn_path_subscription", albumsId);
                } else {
                    // On a failed response code the response data is shown as the toast text.
                    learnPathView.showShortToast(response.getData());
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    public boolean isCollected() {
        // False when there is no adapter or item 0 is not an Albums.
        return !(adapter == null || !(adapter.getItem(0) instanceof Albums)) && ((Albums) adapter.getItem(0)).isHasCollections();
    }

    public void toggleCollect() {
        if (adapter.getItemCount() == 0) {
            learnPathView.showShortToast(context.getString(2131820865));
            return;
        }
        // Requests the opposite of the header's current collection state; item 0 is cast to
        // Albums.
        model.collectAlbums(!((Albums) adapter.getItem(0)).isHasCollections(), albumsId, new ResponseCallback() {
            @Override
            public void onStart() {
                learnPathView.showLoading();
            }

            @Override
            public void onFinish() {
                learnPathView.hideLoading();
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                CollectEvent event = new CollectEvent();
                event.setAlbumsId(albumsId);
                // The header still holds the old state here, so negating it gives the new state;
                // the header is flipped only when changeCollectTutorial receives this event.
                event.setCollected(!((Albums) adapter.getItem(0)).isHasCollections());
                AppDataManager.getInstance().post("change_collect_albums", event);
                if (event.isCollected()) {
                    learnPathView.showShortToast(context.getString(2131820765));
                } else {
                    learnPathView.showShortToast(context.getString(2131820694));
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    @Subscribe(tags = @Tag("change_collect_albums"), thread = EventThread.MAIN_THREAD)
    public void changeCollectTutorial(CollectEvent event) {
        if (adapter != null && ListUtils.isNotEmpty(adapter.getItems()) && adapter.getItem(0) instanceof Albums) {
            if (((Albums) adapter.getItem(0)).getAlbumsId() == event.getAlbumsId()) {
                // The flag is written only when it differs, but the view is updated either way.
                if (((Albums) adapter.getItem(0)).isHasCollections() != event.isCollected()) {
                    ((Albums) adapter.getItem(0)).setHasCollections(event.isCollected());
                }
                learnPathView.setPlaying(((Albums) adapter.getItem(0)).isHasCollections());
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adapter != null) {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPrepare() {
        loadAlbums();
    }

    @Override
    public void onPaused() {
        super.onPaused();
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Reload once the user has logged in since the page was opened
        if (!userChecked && UserSession.getInstance().getUser() != null) {
            // Reloads album details; paging isn't reset here.
            onPrepare();
            userChecked = true;
        }
    }

    @Override
    public void onDestroyed() {
        AppDataManager.getInstance().unregister(this);
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroyed();
    }

    @SuppressLint("DefaultLocale")
    public ShareModel buildShareModel() {
        // Returns null when the list is empty or the header has no share model; item 0 is cast to
        // Albums.
        if (adapter.getItemCount() == 0) return null;
        Albums albums = (Albums) adapter.getItem(0);
        if (albums.getShareModel() == null) return null;
        ShareModel shareModel = new ShareModel();
        shareModel.setShareLink(albums.getShareModel().getShareLink());
        shareModel.setShareThumbData(albums.getShareModel().getShareThumbData());
        shareModel.setShareTitle(albums.getShareModel().getShareTitle());
        shareModel.setShareSummary(albums.getShareModel().getShareSummary());
        shareModel.setShareMiniProgram(true);
        // The mini-program path carries the album id, e.g. id 12 gives albumsId=12.
        shareModel.setShareMiniProgramPath(String.format("/pages/tutorial-albums/tutorial-albums?albumsId=%d", albumsId));
        return shareModel;
    }

    public int getAlbumsId() {
        return albumsId;
    }

    public Albums getAlbums() {
        return albums;
    }

    public int getYear() {
        return year;
    }
}
