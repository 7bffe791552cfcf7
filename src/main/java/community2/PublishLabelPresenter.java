/*
 * Runs a label picker for publishing: it loads the available labels, lets the user select up to
 * five, and remembers recently used ones. onNewIntent must run before initLabelAdapter and
 * initSelectedAdapter, because it sets the mode, the preselected choices and the lock flag that
 * both adapters read. onPrepare then fetches labels from one of three model calls and fills
 * labelAdapter with a course section, a classification section and, at the top, a history section
 * read from ObjectCache. selectedAdapter holds the chosen labels. Bus events and selectLabel keep
 * it, the page index and labelAdapter's max count in step. saveHistoryLabels writes the chosen
 * labels back to the cache.
 */
package community2;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.common.rxbus.ChangeTagSelectStatus;
import com.belvelix.cgxueba.view.community_publish.bean.PublishLabelItem;

import app.util.ListUtils;
import app.util.ObjectCache;

import app.base.FragmentPresenter;

import app.bus.AppDataManager;

import app.common.CommonActions;

import app.publish.ui.PublishLabelAdapter;
import app.publish.ui.SelectedTagAdapter;

import app.video.view.CourseProgressView;

import java.util.ArrayList;
import java.util.List;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.IdentityTagItem;

import callback.ResponseCallback;

import json.JsonUtils;

import topic.TopicDataPresenter;

public class PublishLabelPresenter extends FragmentPresenter {
    private final TopicDataPresenter model;
    private final CourseProgressView labelView;

    private PublishLabelAdapter labelAdapter;
    private SelectedTagAdapter selectedAdapter;

    /**
     * Picks the load endpoint: 0 and 1 map to specific model calls, and any other value falls
     * through to loadTopicDetail. A value of 2 also turns isActivityMode off.
     */
    private int labelType;
    private ArrayList<PublishLabelItem> choices;
    private boolean needCheckAwardLabel;
    private boolean isActivityMode;
    /**
     * Last list read from the cache. saveHistoryLabels merges into it, so the history survives
     * only if loadHistoryLabels ran first.
     */
    private ArrayList<PublishLabelItem> historyLabels;

    public PublishLabelPresenter(CourseProgressView view) {
        super(view);
        labelView = view;
        model = new TopicDataPresenter(context, view.bindToLifecycle());
        AppDataManager.getInstance().register(this);
    }

    private void loadLabels() {
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<IdentityTagItem> data = JsonUtils.fromJson(response.getData(), new TypeToken<List<IdentityTagItem>>() {
                    });
                    if (ListUtils.isNotEmpty(data)) {
                        showLabels(data);
                    }
                }
            }

            @Override
            public void onStart() {
                labelView.showLoading();
                labelView.setNetErrorVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                labelView.hideLoading();
                // success is a flag on the callback. When the request did not succeed, the error
                // view is shown after loading ends.
                if (!success) {
                    labelView.setNetErrorVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        };
        // Any labelType other than 0 or 1, including the value 2 used for resource mode, loads
        // through loadTopicDetail.
        if (labelType == 0) {
            model.loadTopicComments(responseCallback);
        } else if (labelType == 1) {
            model.loadTopicList(responseCallback);
        } else {
            model.loadTopicDetail(responseCallback);
        }
    }

    /**
     * Splits the fetched tags into two sections, each headed by a title item. Tags with tagType 3
     * go under the course title with labelType 0, and all others go under the classification title
     * with labelType 1. Example: tags [a(type 3), b(type 1), c(type 3)] give [courseTitle, a, c,
     * classTitle, b].
     */
    private void showLabels(List<IdentityTagItem> data) {
        List<PublishLabelItem> labelItems = new ArrayList<>();
        List<PublishLabelItem> others = new ArrayList<>();
        List<PublishLabelItem> classified = new ArrayList<>();

        PublishLabelItem publishLabelItem = new PublishLabelItem();
        publishLabelItem.setTitle(true);
        publishLabelItem.setName(context.getString(R.string.select_course));
        publishLabelItem.setLabelType((byte) 0);
        others.add(publishLabelItem);

        publishLabelItem = new PublishLabelItem();
        publishLabelItem.setTitle(true);
        // The classification heading text depends on the mode, so resource mode and activity mode
        // show different section names.
        if (isActivityMode) {
            publishLabelItem.setName("参与活动");
        } else {
            publishLabelItem.setName("资源分类");
        }
        publishLabelItem.setLabelType((byte) 1);
        classified.add(publishLabelItem);

        for (IdentityTagItem identityTagItem : data) {
            PublishLabelItem item = new PublishLabelItem();
            item.setName(identityTagItem.getName());
            item.setTagId(identityTagItem.getTagId());
            item.setTagType(identityTagItem.getTagType());
            item.setChildrenTag(identityTagItem.getChildrenTag());
            item.setParentTagId(identityTagItem.getParentTagId());
            if (item.getTagType() == (byte) 3) {
                item.setLabelType((byte) 0);
                others.add(item);
            } else {
                item.setLabelType((byte) 1);
                classified.add(item);
            }
        }
        labelItems.addAll(others);
        labelItems.addAll(classified);
        labelAdapter.setData(labelItems);
        // Recent labels are inserted into labelAdapter after setData, which would clear them.
        loadHistoryLabels();
    }

    private void loadHistoryLabels() {
        // Activity mode and resource mode keep separate history under different cache keys.
        // saveHistoryLabels uses the same choice, so each mode reads only its own history.
        Object cached = ObjectCache.getCachedObject(context, isActivityMode ? "sp_publish_label_history_choice" : "sp_publish_label_history_choice_resource");
        if (cached == null) return;
        historyLabels = JsonUtils.fromJson(String.valueOf(cached), new TypeToken<ArrayList<PublishLabelItem>>() {
        });
        if (!ListUtils.isNotEmpty(historyLabels)) return;
        // The stored items are inserted first and the title is inserted afterwards at index 0, so
        // the title ends up above them: [historyTitle, h1, h2, ..., courseTitle, ...].
        labelAdapter.insertItems(0, historyLabels);
        PublishLabelItem historyTitle = new PublishLabelItem();
        historyTitle.setTitle(true);
        historyTitle.setName("最近使用标签");
        historyTitle.setLabelType((byte) 2);
        labelAdapter.insertItem(0, historyTitle);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to 0 when the extra is absent, which gives activity mode and the
        // loadTopicComments endpoint.
        labelType = intent.getIntExtra("labelType", 0);
        choices = (ArrayList<PublishLabelItem>) intent.getSerializableExtra("choices");
        needCheckAwardLabel = intent.getBooleanExtra("needCheckAwardLabel", false);
        isActivityMode = labelType != 2;
    }

    @Subscribe(tags = {@Tag("publish_label_change_status")}, thread = EventThread.MAIN_THREAD)
    public void changeSelect(ChangeTagSelectStatus changedTag) {
        // Labels are matched by name, not by tagId. A selection whose name is already in
        // selectedAdapter is ignored, so the same name cannot appear twice.
        if (changedTag.isSelect()) {
            boolean isExist = false;
            for (PublishLabelItem item : selectedAdapter.getItems()) {
                if (item.getName().equals(changedTag.getName())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                PublishLabelItem innerLabelItem = new PublishLabelItem();
                innerLabelItem.setTagType(changedTag.getTagType());
                innerLabelItem.setTagId(changedTag.getTagId());
                innerLabelItem.setName(changedTag.getName());
                innerLabelItem.setCustom(changedTag.isCustom());
                selectedAdapter.addItem(innerLabelItem);
                // The page index and labelAdapter's max count both follow the number of selected
                // labels after each add or remove.
                labelView.setPageIndex(selectedAdapter.getItemCount());
                labelAdapter.setMaxCount(selectedAdapter.getItemCount());
            }
        } else {
            // When a label is deselected, only the first selected item with that name is removed.
            // The loop breaks right after the removal, so the list is not changed while it is
            // still being iterated.
            for (PublishLabelItem item : selectedAdapter.getItems()) {
                if (item.getName().equals(changedTag.getName())) {
                    selectedAdapter.removeItem(item);
                    labelView.setPageIndex(selectedAdapter.getItemCount());
                    labelAdapter.setMaxCount(selectedAdapter.getItemCount());
                    break;
                }
            }
        }
    }

    @Subscribe(tags = {@Tag("publish_label_change_status_by_remove")}, thread = EventThread.MAIN_THREAD)
    public void changeSelectByRemove(PublishLabelItem removedItem) {
        // Only the label list is updated here. The count is read from selectedAdapter as it
        // stands, and this handler does not remove anything from it itself.
        labelView.setPageIndex(selectedAdapter.getItemCount());
        labelAdapter.setMaxCount(selectedAdapter.getItemCount());
        labelAdapter.removeLabel(removedItem.getName());
        labelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyed() {
        // Exceptions from unregistering are swallowed, so teardown still reaches
        // super.onDestroyed.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {}
        super.onDestroyed();
    }

    // Returns true when a label got selected or a new custom label was added
    public boolean selectLabel(String showName) {
        // Rejects the call when exactly five labels are selected, or when labelAdapter reports the
        // competition label as chosen.
        if (selectedAdapter.getItemCount() == 5) {
            labelView.showShortToast(context.getString(R.string.cgx_max_count, 5));
            return false;
        } else if (labelAdapter.isThroneCupSelected()) {
            labelView.showShortToast(context.getString(R.string.cgx_you_have_selected_competition));
            return false;
        }
        boolean isExist = false;
        boolean isSelected = false;
        // Searches the visible labels by name first. If a label matches, it is toggled on unless
        // it is already selected, in which case a toast is shown and the method returns false.
        for (PublishLabelItem item : labelAdapter.getItems()) {
            if (item.getName().equals(showName)) {
                if (labelAdapter.isLabelSelected(showName)) {
                    labelView.showShortToast("该标签已选择");
                } else {
                    labelAdapter.toggleLabel(item);
                    isSelected = true;
                }
                isExist = true;
                break;
            }
            // For labels whose sub-labels are not loaded yet, the children are also searched by
            // name. A matching child is copied into a new item and added to both adapters.
            if (!item.isHadLoadedSubLabel()) {
                if (ListUtils.isNotEmpty(item.getChildrenTag())) {
                    boolean hasItem = false;
                    for (IdentityTagItem itemInner : item.getChildrenTag()) {
                        if (itemInner.getName().equals(showName)) {
                            hasItem = true;
                            PublishLabelItem innerLabelItem = new PublishLabelItem();
                            innerLabelItem.setName(itemInner.getName());
                            innerLabelItem.setTagType(itemInner.getTagType());
                            innerLabelItem.setTagId(itemInner.getTagId());
                            selectedAdapter.addItem(innerLabelItem);
                            labelView.setPageIndex(selectedAdapter.getItemCount());
                            labelAdapter.addLabel(innerLabelItem);
                            labelAdapter.setMaxCount(selectedAdapter.getItemCount());
                            isSelected = true;
                            isExist = true;
                            break;
                        }
                    }
                    if (hasItem)
                        break;
                }
            }
        }
        // A name found nowhere becomes a custom label, unless selectedAdapter already holds that
        // name. The custom label carries no tagId.
        if (!isExist) {
            for (PublishLabelItem item : selectedAdapter.getItems()) {
                if (item.getName().equals(showName)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                PublishLabelItem itemInner = new PublishLabelItem();
                itemInner.setName(showName);
                itemInner.setCustom(true);
                selectedAdapter.addItem(itemInner);
                labelView.setPageIndex(selectedAdapter.getItemCount());
                labelAdapter.setMaxCount(selectedAdapter.getItemCount());
                return true;
            }
        }
        // Returns false when the name matched a label that was already selected, or a custom label
        // that was already chosen.
        return isSelected;
    }

    /**
     * Moves the current selection to the front of the history, with no duplicate names, and keeps
     * at most six entries. Example: history [A,B,C] and selection [B,D] give [A,C] after
     * deduplication, then [B,D,A,C]. Walking backwards lets remove(i) run without skipping
     * entries.
     */
    public void saveHistoryLabels() {
        if (historyLabels == null) {
            historyLabels = new ArrayList<>();
        } else {
            for (int i = historyLabels.size() - 1; i >= 0; i--) {
                for (PublishLabelItem tag : selectedAdapter.getItems()) {
                    if (historyLabels.get(i).getName().equals(tag.getName())) {
                        historyLabels.remove(i);
                        break;
                    }
                }
            }
        }
        historyLabels.addAll(0, selectedAdapter.getItems());
        for (PublishLabelItem item : historyLabels) {
            // Every stored entry is marked with labelType 2, the type of the history section, so
            // entries restored later render under the history title.
            item.setLabelType((byte) 2);
        }
        if (historyLabels.size() > 6) {
            // Removes entries from the end down to index 6. Example: 8 entries drop indices 7 and
            // 6, leaving 6.
            for (int i = historyLabels.size() - 1; i > 5; i--) {
                historyLabels.remove(i);
            }
        }
        ObjectCache.putCachedObject(context, isActivityMode ? "sp_publish_label_history_choice" : "sp_publish_label_history_choice_resource", JsonUtils.toJson(historyLabels));
    }

    public void initLabelAdapter(RecyclerView view) {
        // Depends on isActivityMode and choices, which onNewIntent sets, so it must be called
        // after onNewIntent.
        labelAdapter = new PublishLabelAdapter(context, isActivityMode);
        view.setAdapter(labelAdapter);
        if (ListUtils.isNotEmpty(choices)) {
            labelAdapter.restoreLabels(choices);
        }
    }

    public void initSelectedAdapter(RecyclerView view) {
        selectedAdapter = new SelectedTagAdapter(context);
        // The lock state comes from needCheckAwardLabel. Preselected choices are shown at once and
        // set the page index to their count.
        selectedAdapter.setLocked(this.needCheckAwardLabel);
        view.setAdapter(selectedAdapter);
        if (ListUtils.isNotEmpty(choices)) {
            selectedAdapter.setData(choices);
            labelView.setPageIndex(choices.size());
        }
    }

    public ArrayList<PublishLabelItem> getSelectedLabels() {
        return (ArrayList<PublishLabelItem>) selectedAdapter.getItems();
    }

    @Override
    public void onPrepare() {
        // Labels are fetched only when the page is prepared, after the adapters have been built.
        loadLabels();
    }
}
