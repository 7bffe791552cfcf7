/*
 * Drives the identity-tag screen. onPrepare calls loadTags, which fetches the user's saved
 * selection and builds a flat list of the portrait, headers and options in bindTagPage, marking
 * what was already chosen. createLayoutManager places that list on a six-span grid, and
 * getIdentityImage rebuilds the portrait URL on bus events. submitSelectedTags validates and saves
 * the choice, then updates the session, the cache and other screens through the bus. The adapter
 * is shared state created in setRecyclerView, so that call must come before any load result or
 * layout lookup.
 */
package app.tag.identity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.session.UserSession;
import app.tag.model.SelectedTagModel;
import app.tag.select.TagAdapter;
import app.tag.select.TagItem;
import app.util.ListUtils;
import app.util.ObjectCache;

import apiconfig.ApiClient;

import callback.ResponseCallback;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import com.hwangjr.rxbus.annotation.Subscribe;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.SelectedIdentityTag;
import net.evmedor.retrofit.bean.res.Tag;
import net.evmedor.retrofit.bean.res.TagPage;

public class IdentityTagPresenter extends FragmentPresenter {
    /**
     * The view is used to show toasts, report the load outcome through onItemSelected, and close
     * the screen.
     */
    private final app.callback3.ItemSelectListener view;
    private final SelectedTagModel model;
    private TagAdapter adapter;

    public IdentityTagPresenter(app.callback3.ItemSelectListener view) {
        super(view);
        this.view = view;
        this.model = new SelectedTagModel(context, view.bindToLifecycle());
        // Registration lets getIdentityImage receive "design_portrait_change_choice" events;
        // onDestroyed removes it.
        AppDataManager.getInstance().register(this);
    }


    /**
     * This must run before loadTags completes, because bindTagPage, getIdentityImage,
     * submitSelectedTags and the span lookup all dereference the adapter.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        adapter = new TagAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    private void bindTagPage(TagPage data) {

        // A null parse result leaves the adapter empty, since loadTags cleared it just before.
        if (data == null) return;
        // The layout is fixed: index 0 is the portrait item, whose name later holds the image URL;
        // index 1 is the gender header; 2 is male; 3 is female. Groups start at index 4.
        List<TagItem> tagItemList = new ArrayList<>();
        //放入头像
        tagItemList.add(new TagItem());
        //放入标题
        TagItem identityHeader = new TagItem();
        identityHeader.setName("选择我的性别");
        identityHeader.setSelected(true);
        tagItemList.add(identityHeader);
        //放入适配器顶部性别标签
        TagItem male = new TagItem();
        male.setName("帅哥");
        // Category holds the sex code sent on submit (2 for this item, 1 for the next). Order 3
        // gives each of the two items half of the six-span row.
        male.setCategory(2);
        male.setMode(0);
        male.setOrder(3);
        tagItemList.add(male);

        TagItem female = new TagItem();
        female.setName("美女");
        female.setCategory(1);
        female.setMode(0);
        female.setOrder(3);
        tagItemList.add(female);

        // Sex 2 maps to position 2 and sex 1 to position 3, matching the indexes above. Any other
        // value leaves the primary position unset.
        if (data.getSelectedTag().getSex() == 1 || data.getSelectedTag().getSex() == 2)
            adapter.setPrimaryPosition(4 - data.getSelectedTag().getSex());
        for (IdentityTagItem group : data.getAllTags()) {

            //放入标题
            if (data.getAllTags().indexOf(group) == 0) {
                TagItem mStatusHeader = new TagItem();
                mStatusHeader.setName("选择我的状态");
                mStatusHeader.setSelected(true);
                tagItemList.add(mStatusHeader);
            } else {
                if (data.getAllTags().get(data.getAllTags().indexOf(group) - 1).getTagType() != group.getTagType()) {
                    TagItem mLoveHeader = new TagItem();
                    mLoveHeader.setName("选择我的爱好(最多选择三个标签)");
                    mLoveHeader.setSelected(true);
                    tagItemList.add(mLoveHeader);
                }
            }
//           放入适配器标签
            TagItem mGroupItem = new TagItem();
            mGroupItem.setName(group.getName());
            // The tag id is stored as the category and read back as the tag id on submit.
            mGroupItem.setCategory(group.getTagId());
            mGroupItem.setMode(group.getTagType());
            tagItemList.add(mGroupItem);

            // If the saved tags contain this item's id, type 1 makes it the single secondary
            // position and any other type adds it to the selected tags. The index size() - 1 is
            // the item just appended.
            for (Tag tag : data.getSelectedTag().getTagList()) {
                if (tag.getTagId() == mGroupItem.getCategory()) {
                    if (tag.getTagType() == 1) {
                        adapter.setSecondaryPosition(tagItemList.size() - 1);
                        break;
                    } else {
                        adapter.addSelectedTag(tagItemList.size() - 1);
                        break;
                    }
                }
            }

        }
        adapter.setData(tagItemList);
        // The portrait is computed once from the restored selection; a null event object is passed
        // because the method ignores it.
        getIdentityImage(null);
    }

    @Subscribe(tags = {@com.hwangjr.rxbus.annotation.Tag("design_portrait_change_choice")},thread = EventThread.MAIN_THREAD)
    public void getIdentityImage(Object o) {
        String location = "";
        // A URL is built only when a status and at least one hobby are selected; otherwise item 0
        // gets an empty name.
        if (adapter.hasSecondaryPosition() && adapter.hasSelectedTags()) {
            location = "" + adapter.getItem(adapter.getPrimaryPosition()).getCategory();
            location += adapter.getItem(adapter.getSecondaryPosition()).getCategory();
            // The category values are concatenated as text. For example, sex 2, status id 5 and
            // last hobby id 12 give "2512", then ".../IdentityTag/2512.png".
            location += adapter.getItem(adapter.getSelectedTags().get(adapter.getSelectedTags().size() - 1)).getCategory();
            location = ApiClient.resolveImageUrl("/Content/TagImage/IdentityTag/" + location + ".png");
        }
        // Only row 0 is refreshed, because only its name changed.
        adapter.getItem(0).setName(location);
        adapter.notifyItemChanged(0);
    }

    public void submitSelectedTags() {
        // An empty adapter means no load has finished, so there is nothing to submit.
        if (adapter.getItemCount() == 0) return;
        if (!adapter.hasSecondaryPosition())
        {
            view.showShortToast("请添加状态标签");
            return;
        }
        if (!adapter.hasSelectedTags())
        {
            view.showShortToast("请添加爱好标签");
            return;
        }
        SelectedIdentityTag data = new SelectedIdentityTag();
        // The primary item's category is the sex code 1 or 2, narrowed to byte.
        data.setSex((byte) adapter.getItem(adapter.getPrimaryPosition()).getCategory());
        List<Tag> tagList = new ArrayList<>();
        Tag tag = new Tag();
        tag.setTagId(adapter.getItem(adapter.getSecondaryPosition()).getCategory());
        tag.setTagName(adapter.getItem(adapter.getSecondaryPosition()).getName());
        // The status tag is sent with type 1 and each hobby with type 2, the same split
        // bindTagPage uses when restoring.
        tag.setTagType((byte) 1);
        tagList.add(tag);

        for (Integer i : adapter.getSelectedTags()) {
            Tag tags = new Tag();
            tags.setTagId(adapter.getItem(i).getCategory());
            tags.setTagName(adapter.getItem(i).getName());
            tags.setTagType((byte) 2);
            tagList.add(tags);
        }
        data.setTagList(tagList);

        model.saveSelectedTag(UserSession.getInstance().getUserId(), data, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // The response data is posted to "showToast" before the code check, so it is sent
                // whatever the outcome.
                AppDataManager.getInstance().post("showToast",response.getData());
                if (CommonActions.handleResponseCode(context, response)) {
                    List<String> tags = new ArrayList<>();
                    // The label list is ordered gender name, status name, then hobby names in
                    // selection order.
                    tags.add(adapter.getItem(adapter.getPrimaryPosition()).getName());
                    tags.add(adapter.getItem(adapter.getSecondaryPosition()).getName());
                    if (adapter.hasSelectedTags())
                        for (int i : adapter.getSelectedTags())
                            tags.add(adapter.getItem(i).getName());

                    UserSession.getInstance().getUser().setSelectedTag(data);
                    // Category 2 yields the male string; any other value yields the female string.
                    String sex ="女";
                    if (adapter.getItem(adapter.getPrimaryPosition()).getCategory() == 2)
                        sex="男";
                    UserSession.getInstance().getUser().setSex(sex);
                    // The updated session user is serialized to JSON under "userInfo" so the
                    // cached copy matches the session.
                    ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(UserSession.getInstance().getUser()));
                    AppDataManager.getInstance().post("personal_change_sex",sex);
                    AppDataManager.getInstance().post("personal_change_label",tags);
                    // A user with no topic tags yet is sent on to the tag-setting web page before
                    // this screen closes.
                    if(ListUtils.isEmpty(UserSession.getInstance().getUser().getSelectedTopicTag()))
                    {
                        WebViewActivity.startSettingTag(context);
                    }
                    view.finish();
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }

        });
    }

    public GridLayoutManager createLayoutManager() {
        // Six spans let rows hold one, two or three items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types 0 and 1 take the full row. Other items take their order value when it
                // is positive (3 for the gender items, two per row), else 2 (three per row).
                switch (adapter.getItemViewType(position)) {
                    case 0:
                    case 1:
                        return 6;
                    default:
                        //如果有设置order为大于零的值说明这个tag需要根据order的值设置独占的份数，正常为2份
                        if (adapter.getItem(position).getOrder() > 0) {
                            return adapter.getItem(position).getOrder();
                        } else {
                            return 2;
                        }

                }
            }
        });
        return gridLayoutManager;
    }

    @Override
    public void onPrepare() {
        loadTags();
    }

    public void loadTags() {
        model.fetchSelectedTags(UserSession.getInstance().getUserId(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // On success, the view is told 8 and the list is cleared before rebuilding. A
                // rejected code or a network failure tells it 0.
                if (CommonActions.handleResponseCode(context, response)) {
                    adapter.clear();
                    IdentityTagPresenter.this.view.onItemSelected(8);
                    bindTagPage(JsonUtils.fromJson(response.getData(), TagPage.class));
                } else {
                    IdentityTagPresenter.this.view.onItemSelected(0);
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
                IdentityTagPresenter.this.view.onItemSelected(0);

            }
        });
    }

    @Override
    public void onDestroyed() {
        try {
            // The unregister is guarded so that a failure there cannot skip super.onDestroyed.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroyed();
    }
}
