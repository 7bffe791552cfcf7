/*
 * Drives a tag page with two modes, chosen by view.isAllTab() each time it is checked. loadTags
 * fetches the tag list, passes it to the view, and builds a grid of selectable entries with fixed
 * groups added around it. loadHeadInfo fetches the follow state for the current mode and caches
 * it, so later calls only refresh the follow button. Follow taps send a follow request at once,
 * but unfollowing first asks for confirmation in a dialog. A successful change is posted as a
 * FocusChangeEvent. The adapter keeps two separate choices: a pinned id among rank-1 entries and a
 * selected id among the other entries.
 */
package app.community3;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonActions;
import app.common.UrlConfig;
import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.topic.SelectableIdName;
import app.topic.SelectableIdNameAdapter;
import app.topic2.TagAttentionLoader;
import app.util2.Dialogs;

import com.google.gson.reflect.TypeToken;

import event.FocusChangeEvent;

import java.util.ArrayList;
import java.util.List;

import app.views.TagView;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ShareModel;
import net.evmedor.retrofit.bean.res.TagHeadInfo;
import net.evmedor.retrofit.bean.res.TagOfWangzuobei;

import callback.ResponseCallback;

import json.JsonUtils;

public class TagPresenter extends FragmentPresenter
{
    private final TagView view;
    private final TagAttentionLoader model;

    // 话题标签列表
    private SelectableIdNameAdapter tagAdapter;

    /**
     * Each field caches the head info for one mode. Which one applies is decided by
     * view.isAllTab() at each use, so both stay null until their own load succeeds.
     */
    private TagHeadInfo communityHeadInfo, otherHeadInfo;
    private List<TagOfWangzuobei> tagList;

    /**
     * Created on first use and reused after that.
     */
    private Dialog dialog;


    public TagPresenter(TagView view)
    {
        super(view);
        this.view = view;
        this.model= new TagAttentionLoader(context, view.bindToLifecycle());
    }

    /**
     * Entries marked selected act as section headers and ignore taps, and so does a tap on the
     * entry that is already chosen. Rank-1 entries move the pinned id, which is paired with the
     * selected position. Other entries move the selected id, which is paired with the highlight
     * position. Each branch redraws the old position before storing the new one, and then the
     * tapped position is redrawn.
     */
    private void onTagItemClick(View view, int position)
    {
        SelectableIdName idName = tagAdapter.getItem(position);
        if (idName.isSelected() || idName.getId() == tagAdapter.getPinnedId() || idName.getId() == tagAdapter.getSelectedId())
            return;

        if (idName.getRank() == 1)
        {
            tagAdapter.setPinnedId(idName.getId());
            tagAdapter.notifyItemChanged(tagAdapter.getSelectedPosition());
            tagAdapter.setSelectedPosition(position);
        }
        else
        {
            tagAdapter.setSelectedId(idName.getId());
            tagAdapter.notifyItemChanged(tagAdapter.getHighlightPosition());
            tagAdapter.setHighlightPosition(position);
        }
        tagAdapter.notifyItemChanged(position);
    }

    /**
     * 关注或者取消关注 话题标签
     */
    private void followTag()
    {
        TagHeadInfo model = view.isAllTab() ? communityHeadInfo : otherHeadInfo;
        // The request asks for the opposite of the cached state, so a cached "following" sends an
        // unfollow.
        boolean newFollow = !model.isHasFollow();

        this.model.sendAttention(view.getCurrentTagId(), newFollow, new ResponseCallback() {
            @Override public void onSuccess(Response response)
            {
                if (CommonActions.handleResponseCode(context,response))
                {
                    // The event carries the requested state and the current tag id. This method
                    // does not change the cached head info itself.
                    FocusChangeEvent focusEvent = new FocusChangeEvent();
                    focusEvent.setFollow(newFollow);
                    focusEvent.setTagId(view.getCurrentTagId());
                    AppDataManager.getInstance().post("community_label_change_focus", focusEvent);

                    // The dialog is dismissed whenever it has been created, including when the
                    // follow came straight from the button.
                    if (dialog!=null)
                        dialog.dismiss();
                }
            }

            @Override public void onFailure(String msg)
            {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    /**
     * 显示取消关注对话框
     */
    private void showUnfollowDialog()
    {
        // The dialog's confirm action calls followTag, and later calls show the same dialog again.
        if (dialog == null)
            dialog = Dialogs.createMessageDialogDefault(context,context.getString(2131821717), v->onFollowButtonClick(v));
        dialog.show();
    }

    @Override public void onPrepare()
    {
        // Both requests start together for the current tag id, and neither waits for the other.
        loadTags();
        loadHeadInfo();
    }

    /*========================= Interfaces =========================*/


    public ShareModel getShareModel()
    {
        // Returns null until the head info for the current mode has loaded. The share text and
        // title come from that info, and the link is fixed.
        if(view.isAllTab() && communityHeadInfo == null)
        {
            return null;
        }
        if(!view.isAllTab() && otherHeadInfo == null)
        {
            return null;
        }

        ShareModel viewModel = new ShareModel();
        viewModel.setShareSummary((view.isAllTab() ? communityHeadInfo : otherHeadInfo).getShareText());
        viewModel.setShareTitle((view.isAllTab() ? communityHeadInfo : otherHeadInfo).getShareTitle());
        viewModel.setShareLink(UrlConfig.wangzuobeiShareUrl);
        return viewModel;
    }

    public void loadHeadInfo()
    {
        if(view.isAllTab() && communityHeadInfo != null)
        {
            view.updateFocusButton(communityHeadInfo.isHasFollow());
            return;
        }

        if(!view.isAllTab() && otherHeadInfo != null)
        {
            view.updateFocusButton(otherHeadInfo.isHasFollow());
            return;
        }

        // The mode is captured before the request, so the response is stored under the mode it was
        // requested for even if the tab changes meanwhile. The button is refreshed only if the
        // view is still in that mode.
        final boolean allTab = view.isAllTab();
        model.toggleAttention(view.getCurrentTagId(), new ResponseCallback() {
            @Override public void onSuccess(Response response)
            {
                if (CommonActions.handleResponseCode(context,response))
                {
                    if(allTab)
                    {
                        communityHeadInfo = JsonUtils.parseObject(response.getData(), TagHeadInfo.class);
                        if(communityHeadInfo != null && view.isAllTab())
                        {
                            view.updateFocusButton(communityHeadInfo.isHasFollow());
                        }
                    }
                    else
                    {
                        otherHeadInfo = JsonUtils.parseObject(response.getData(), TagHeadInfo.class);
                        if(otherHeadInfo != null && !view.isAllTab())
                        {
                            view.updateFocusButton(otherHeadInfo.isHasFollow());
                        }
                    }
                }
            }

            @Override public void onFailure(String msg)
            {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    public void onFollowClick()
    {
        // Shows a toast and sends nothing while the head info for the current mode has not loaded.
        if(view.isAllTab() && communityHeadInfo == null || !view.isAllTab() && otherHeadInfo == null)
        {
            view.showShortToast(context.getString(2131820865));
            return;
        }

        TagHeadInfo model = view.isAllTab() ? communityHeadInfo : otherHeadInfo;
        boolean newFollow = !model.isHasFollow();

        // Following happens at once; unfollowing, where newFollow is false, goes through the
        // confirmation dialog.
        if (newFollow)
            followTag();
        else
            showUnfollowDialog();

    }

    /**
     * Applies saved ids to the adapter and does nothing before setupTagList has run. Ids of zero
     * or less are ignored, and so is an id that already matches. Each block redraws the old
     * position, then scans for the first item with that id and redraws it. If no item matches, the
     * id is still stored but the position keeps its old value.
     */
    public void  restoreSelection(int selectId,int groupId){
        if(tagAdapter==null){
            return;
        }
        if (selectId > 0 && tagAdapter.getSelectedId() != selectId)
        {
            tagAdapter.setSelectedId(selectId);
            tagAdapter.notifyItemChanged(tagAdapter.getHighlightPosition());
            for (int i = 0; i < tagAdapter.getItems().size(); i++)
            {
                if (tagAdapter.getItems().get(i).getId() == selectId)
                {
                    tagAdapter.setHighlightPosition(i);
                    tagAdapter.notifyItemChanged(tagAdapter.getHighlightPosition());
                    break;
                }
            }
        }

        // 置顶
        if (groupId > 0 && tagAdapter.getPinnedId() != groupId)
        {
            tagAdapter.setPinnedId(groupId);
            tagAdapter.notifyItemChanged(tagAdapter.getSelectedPosition());
            for (int i = 0; i < tagAdapter.getItems().size(); i++)
            {
                if (tagAdapter.getItems().get(i).getId() == groupId)
                {
                    tagAdapter.setSelectedPosition(i);
                    tagAdapter.notifyItemChanged(tagAdapter.getSelectedPosition());
                    break;
                }
            }
        }
    }

     public void updateFollowState(boolean isHasFollow){
         // Writes into the cache for the current mode, so that mode's head info must already have
         // loaded.
         if(view.isAllTab()){
             communityHeadInfo.setHasFollow(isHasFollow);
         }else{
             otherHeadInfo.setHasFollow(isHasFollow);
         }
    }

    public void setupTagList(RecyclerView recyclerView)
    {
        tagAdapter = new SelectableIdNameAdapter(context);

        // Uses three columns. Header entries are marked selected and span the whole row, and every
        // other entry takes one cell, so entries flow three per row between headers.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override public int getSpanSize(int position)
            {
                return tagAdapter.getItem(position).isSelected() ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener((v, i)->onTagItemClick(v, i));
    }

    private void onFollowButtonClick(View v)
    {
         followTag();
    }

    public void loadTags()
    {
        // The error view gets Android visibility values: 8 (View.GONE) when the request starts,
        // and 0 (View.VISIBLE) on failure or a rejected response code.
        model.attentionTag(view.getCurrentTagId(), new ResponseCallback() {
            @Override public void onSuccess(Response response)
            {
                if (CommonActions.handleResponseCode(context, response))
                {
                     tagList = JsonUtils.parseList(response.getData(), new TypeToken<List<TagOfWangzuobei>>(){});
                    view.onTagsLoaded(tagList);

                    // 服务器返回的标签前后补上固定的分组
                    List<SelectableIdName> idNames = new ArrayList<>();

                    // Builds the list in order: a header, two fixed rank-1 groups with fixed ids,
                    // one rank-1 entry per server tag, a second header, and two rank-2 entries
                    // with fixed ids. The headers are marked selected, which makes them full-width
                    // and ignore taps.
                    SelectableIdName idName = new SelectableIdName();
                    idName.setName("\u5168\u90e8\u5206\u7c7b");
                    idName.setSelected(true);
                    idNames.add(idName);
                    SelectableIdName galleryGroup = new SelectableIdName();
                    galleryGroup.setRank(1);
                    galleryGroup.setName(context.getString(2131821372));
                    galleryGroup.setId(10086);
                    idNames.add(galleryGroup);
                    SelectableIdName commGroup = new SelectableIdName();
                    commGroup.setRank(1);
                    commGroup.setName(context.getString(2131821122));
                    commGroup.setId(10000);
                    idNames.add(commGroup);

                    for (TagOfWangzuobei tag : tagList)
                    {
                        // Server tags are rank 1, so tapping one moves the pinned id, just as the
                        // two fixed groups do.
                        SelectableIdName tagIdName = new SelectableIdName();
                        tagIdName.setRank(1);
                        tagIdName.setName(tag.getName());
                        tagIdName.setId(tag.getId());
                        idNames.add(tagIdName);
                    }

                    SelectableIdName idName1 = new SelectableIdName();
                    idName1.setName("\u5206\u7c7b");
                    idName1.setSelected(true);
                    idNames.add(idName1);
                    SelectableIdName idName2  = new SelectableIdName();
                    idName2.setName("2D组");
                    idName2.setId(601);
                    idName2.setRank(2);
                    idNames.add(idName2);
                    SelectableIdName idName3  = new SelectableIdName();
                    idName3.setName("3D组");
                    idName3.setId(602);
                    idName3.setRank(2);
                    idNames.add(idName3);

                    // Replaces any earlier entries with the full list, including the added groups
                    // and headers.
                    tagAdapter.setData(idNames);
                }
                else
                {
                    view.setNetErrorVisibility(0);
                }
            }

            @Override public void onFailure(String msg)
            {
                CommonActions.showNetworkError(context, msg);
                view.setNetErrorVisibility(0);
            }

            @Override public void onStart()
            {
                view.setNetErrorVisibility(8);
            }
        });
    }

    public int getSelectedTagId()
    {
        // Returns the pinned id, which is chosen among the rank-1 entries: the fixed groups and
        // the server tags.
        return tagAdapter.getPinnedId();
    }

    public int getSelectedGroupId()
    {
        // Returns the id chosen among the entries that are not rank 1, which here are the two
        // rank-2 entries.
        return tagAdapter.getSelectedId();
    }

    public List<TagOfWangzuobei> getTagList()
    {
        return tagList;
    }
}
