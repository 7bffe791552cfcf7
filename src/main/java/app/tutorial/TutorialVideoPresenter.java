/*
 * Drives a tutorial video screen with two lists: a detail list that loadDetail fills through
 * adapter, and a paged list of further videos kept in videoList and shown through lockedAdapter.
 * The video id comes from onNewIntent, from a link's query or an extra. checkNewVideos fetches one
 * entry and, when its id differs from the first cached video, calls loadVideos(true) to put fresh
 * videos at the front; loadVideos(false) adds the next page at the end. setupAdapter and
 * setupLockedAdapter must be called before any load, since the callbacks call setVideos on those
 * fields.
 */
package app.tutorial;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.common.UrlConfig;
import json.JsonUtils;
import callback.ResponseCallback;
import app.topic.data.TopicDataPresenter;
import app.tutorial.view.TutorialVideoView;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.video_list.VideoAdapter;

import java.util.ArrayList;
import java.util.LinkedList;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.IdThumbTitle;
import net.evmedor.retrofit.bean.res.ShareModel;
import net.evmedor.retrofit.bean.res.TutorialVideo;
import net.evmedor.retrofit.bean.res.TutorialVideosContainEntry;

public class TutorialVideoPresenter extends FragmentPresenter {

    private final TutorialVideoView tutorialView;
    private final TopicDataPresenter dataPresenter;
    /**
     * -1 means no id was found in the intent.
     */
    private int videoId = -1;
    /**
     * Starts as an empty instance so getVideoUrl can be called before the detail load completes.
     */
    private TutorialVideosContainEntry containEntry = new TutorialVideosContainEntry();
    private VideoAdapter adapter;
    /**
     * A LinkedList so videos can be added at both ends: new ones in front, older pages at the
     * back.
     */
    private final LinkedList<TutorialVideo> videoList = new LinkedList<>();
    private VideoAdapter lockedAdapter;
    /**
     * Recomputed as list size plus one after each merge and sent as the page argument; 10 cached
     * videos give 11.
     */
    private int pageIndex = 1;

    public TutorialVideoPresenter(TutorialVideoView view) {
        super(view);

        tutorialView = view;
        dataPresenter = new TopicDataPresenter(context, view.bindToLifecycle());
    }

    /**
     * Empty or unparseable data gives false, and an empty cached list gives true. Otherwise it
     * returns true when the first cached video's id differs from the fetched entry's id.
     */
    private boolean isNewVideo(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        // Parsed as a single TutorialVideo, matching the one-entry request made in checkNewVideos.
        IdThumbTitle entry = JsonUtils.fromJson(data, TutorialVideo.class);
        if (entry == null) {
            return false;
        }
        if (videoList.isEmpty()) {
            return true;
        }
        return entry.getId() != videoList.getFirst().getId();
    }

    /**
     * Returns null when the data is empty, unparseable or an empty list, so the caller skips
     * updating the adapter.
     */
    private LinkedList<TutorialVideo> appendVideos(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayList<TutorialVideo> entries = JsonUtils.fromJsonType(data, new TypeToken<ArrayList<TutorialVideo>>() {
        });
        if (ListUtils.isEmpty(entries)) {
            return null;
        }
        for (int i = 0, size = entries.size(); i < size; i++) {
            // Entries are added at the end in the order received.
            videoList.offerLast(entries.get(i));
        }
        pageIndex = videoList.size() + 1;
        return videoList;
    }

    /**
     * Unlike appendVideos, an empty list still returns the cached list, and when pageIndex is 1 it
     * first empties it, so the adapter is refreshed to show nothing.
     */
    private LinkedList<TutorialVideo> prependVideos(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayList<TutorialVideo> entries = JsonUtils.fromJsonType(data, new TypeToken<ArrayList<TutorialVideo>>() {
        });
        if (entries == null) {
            return null;
        }
        if (entries.isEmpty()) {
            if (pageIndex == 1) {
                videoList.clear();
            }
            return videoList;
        }
        // On page 1 the fetched entries replace the cached list instead of being stacked on it.
        if (pageIndex == 1) {
            videoList.clear();
        }
        // Walking backwards with offerFirst keeps the server order: fetched [A, B] before cached
        // [C] gives [A, B, C].
        for (int i = entries.size() - 1; i >= 0; i--) {
            videoList.offerFirst(entries.get(i));
        }
        pageIndex = videoList.size() + 1;
        return videoList;
    }

    /**
     * position must be valid for the detail list; an empty list gives an empty string.
     */
    public String getVideoUrl(int position) {
        if (!ListUtils.isEmpty(containEntry.getTutorialVideoList())) {
            return containEntry.getTutorialVideoList().get(position).getVideoUrl();
        }
        return "";
    }

    /**
     * Uses the detail entry from the last loadDetail; the link is the open-course share URL with
     * that entry's id appended.
     */
    public ShareModel buildShareModel() {
        ShareModel entry = new ShareModel();
        entry.setShareTitle(containEntry.getGongKaiKeEntry().getTitle());
        entry.setShareLink(UrlConfig.openCourseShareUrl + containEntry.getGongKaiKeEntry().getId());
        entry.setShareThumbData(containEntry.getGongKaiKeEntry().getThumbUrl());
        return entry;
    }

    public void setupAdapter(ListView listView) {
        // Adapter for the detail list filled by loadDetail.
        adapter = new VideoAdapter(context, 2131558785, false);
        listView.setAdapter(adapter);
    }

    public void setupLockedAdapter(ListView listView) {
        // Adapter for the paged list filled by loadVideos; the final true argument is what
        // separates it from setupAdapter's adapter.
        lockedAdapter = new VideoAdapter(context, 2131558874, true);
        listView.setAdapter(lockedAdapter);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            // A link's id query parameter takes precedence over the extra. A missing or
            // non-numeric value falls back to the extra.
            try {
                videoId = Integer.parseInt(data.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                videoId = intent.getIntExtra("id", -1);
            }
        } else {
            // With no link, only the "id" extra is read, defaulting to -1.
            videoId = intent.getIntExtra("id", -1);
        }
    }

    public void checkNewVideos() {
        dataPresenter.getTaskList(1, 1, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    if (isNewVideo(response.getData())) {
                        // Refresh is not ended here; loadVideos ends it in its onFinish.
                        loadVideos(true);
                    } else {
                        tutorialView.finishRefresh();
                    }
                } else {
                    tutorialView.finishRefresh();
                }
            }

            @Override
            public void onFailure(String error) {
                tutorialView.finishRefresh();
                CommonActions.showNetworkError(context, error);
            }
        });
    }

    public void loadVideos(boolean checkNew) {
        // Requests five videos for videoId at the current pageIndex.
        dataPresenter.getTaskPage(videoId, pageIndex, 5, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    LinkedList<TutorialVideo> entries = null;
                    if (checkNew) {
                        entries = prependVideos(response.getData());
                    } else {
                        entries = appendVideos(response.getData());
                    }
                    // A null result means nothing parseable arrived, so the shown list is left as
                    // is.
                    if (entries != null) {
                        lockedAdapter.setVideos(entries);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }

            @Override
            public void onFinish() {
                tutorialView.finishRefresh();
                // Runs after the request whatever the outcome in onSuccess, ending both
                // pull-to-refresh and load-more.
                tutorialView.loadMore(success);

            }
        });
    }

    public void loadDetail() {
        dataPresenter.getTopicDetail(videoId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    if (TextUtils.isEmpty(response.getData())) {
                        return;
                    }
                    containEntry = JsonUtils.fromJsonType(response.getData(), new TypeToken<TutorialVideosContainEntry>() {
                    });
                    // An empty or missing video list leaves the share button and the detail list
                    // untouched.
                    if (containEntry == null || !ListUtils.isNotEmpty(containEntry.getTutorialVideoList())) {
                        return;
                    }
                    tutorialView.setRightEnabled(true);
                    // Each successful detail load shows and enables the share button.
                    tutorialView.setRightVisibility(View.VISIBLE);
                    // The detail list always shows the full list from the latest response.
                    adapter.setVideos(containEntry.getTutorialVideoList());
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        });
    }

    /**
     * Setting 1 makes the next prepend replace the cached list rather than add to it.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
