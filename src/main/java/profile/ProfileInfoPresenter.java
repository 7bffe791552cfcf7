/*
 * Drives a profile-info screen: it loads the province and city list, fills two tag lists, uploads
 * a new head image and changes the user's sex. Each change keeps UserSession's user, its JSON copy
 * cached under "userInfo" and the app event bus in step. onPrepare starts a silent province load,
 * which uses the list held in CompetitionCache when present and otherwise fetches and caches it.
 * The tag adapters are created by the bind methods, so bindIdentityTags and bindTopicTags must run
 * before the matching refresh method or before changeSex's success path uses the identity adapter.
 */
package profile;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import adapter.StringItemAdapter;

import apiconfig.ApiClient;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.citypicker.CityView;
import app.common.CommonActions;
import app.session.CompetitionCache;
import app.session.UserSession;
import app.util.ListUtils;
import app.util.ObjectCache;
import app.util2.UploadCache;

import callback.ResponseCallback;

import com.belvelix.cgxueba.R;

import comment.ImageRepository;

import event.CommunityEvents;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ProvinceContainCities;
import net.evmedor.retrofit.bean.res.SelectedIdentityTag;
import net.evmedor.retrofit.bean.res.Tag;
import net.evmedor.retrofit.bean.res.UserInfo;

public class ProfileInfoPresenter extends FragmentPresenter {
    private final CityView cityView;
    private final ImageRepository repository;
    /**
     * Created by bindIdentityTags; item 0 holds the sex label when the selected tag has sex 1 or
     * 2.
     */
    private StringItemAdapter identityTagAdapter;
    private StringItemAdapter topicTagAdapter;

    public ProfileInfoPresenter(CityView view) {
        super(view);
        this.cityView = view;
        repository = new ImageRepository(context, cityView.bindToLifecycle());
    }

    /**
     * When silent is true, as in the background load from onPrepare, provinces are still pushed to
     * the view, but the loading UI, error messages and the picker are suppressed.
     */
    public void loadProvinces(final boolean silent) {
        // On a cache hit the stored list is shown with the user's current province and city, and
        // no request is made.
        if (CompetitionCache.getInstance().getProvinces() != null) {
            UserInfo currentInfo = UserSession.getInstance().getUser();
            cityView.showProvinces(CompetitionCache.getInstance().getProvinces(), currentInfo.getProvince(), currentInfo
                    .getCity());

            if (!silent) {
                cityView.showLocationPicker();
            }
            return;
        }


        repository.loadImageTags(new ResponseCallback() {
            @Override
            public void onFinish() {
                if (!silent) {
                    cityView.hideLoading();
                }
            }

            @Override
            public void onStart() {
                if (!silent) {
                    cityView.showLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!silent) {
                    CommonActions.showNetworkError(context, msg);
                }
            }

            @Override
            public void onSuccess(Response response) {
                // The parsed list is cached before it is displayed, so later calls take the cache
                // branch above.
                List<ProvinceContainCities> provinces = JsonUtils.fromJson(response.getResultCode() + response.getData(),
                        new TypeToken<List<ProvinceContainCities>>() {});
                CompetitionCache.getInstance().setProvinces(provinces);
                UserInfo userInfo = UserSession.getInstance().getUser();
                cityView.showProvinces(provinces, userInfo.getProvince(), userInfo.getCity());

                if (!silent) {
                    cityView.showLocationPicker();
                }
            }
        });
    }

    /**
     * Replaces the whole list; bindIdentityTags must have created the adapter first.
     */
    public void refreshIdentityTags(List<String> tags) {
        identityTagAdapter.clear();
        identityTagAdapter.addAll(tags);
    }

    public void refreshTopicTags(List<String> tags) {
        topicTagAdapter.clear();
        topicTagAdapter.addAll(tags);
    }

    public void bindIdentityTags(RecyclerView view) {
        // The adapter is assigned before the null check below, so a user without a selected tag
        // still gets an empty adapter that the refresh calls can fill.
        view.setAdapter(identityTagAdapter = new StringItemAdapter(context));

        List<String> strings = new ArrayList<>();
        SelectedIdentityTag tag = UserSession.getInstance().getUser().getSelectedTag();
        if (tag == null) {
            return;
        }

        // Sex 1 and 2 each map to a label that goes first, and any other value adds no label. For
        // example, sex 2 with tags A and B gives the label for 2, then A, then B.
        if (tag.getSex() == 1) {
            strings.add("美女");
        } else if (tag.getSex() == 2) {
            strings.add("帅哥");
        }

        if (ListUtils.isNotEmpty(tag.getTagList())) {
            for (Tag t : tag.getTagList()) {
                strings.add(t.getTagName());
            }
        }

        identityTagAdapter.addAll(strings);
    }

    public void bindTopicTags(RecyclerView view) {
        view.setAdapter(topicTagAdapter = new StringItemAdapter(context));

        List<String> strings = new ArrayList<>();
        List<Tag> selectedTag = UserSession.getInstance().getUser().getSelectedTopicTag();

        // Topic tags are added only when the selected list is non-empty; otherwise the adapter
        // stays empty.
        if (ListUtils.isNotEmpty(selectedTag)) {
            for (Tag tag : selectedTag) {
                strings.add(tag.getTagName());
            }

            topicTagAdapter.addAll(strings);
        }
    }

    public void uploadHeadImage(String path) {
        repository.uploadImage(path, UserSession.getInstance().getUserId(), new ResponseCallback() {
            @Override
            public void onFinish() {
                cityView.hideLoading();
                // Cleared on every finish, whether the upload succeeded or failed, so the upload
                // cache's items do not carry into the next upload.
                UploadCache.getInstance().getItems().clear();
            }

            @Override
            public void onStart() {
                cityView.showLoading();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // The response data is appended to ApiClient.defaultBaseUrl for display, while
                    // the session stores the data as returned; for example, data "img/1.png" shows
                    // as the base URL followed by "img/1.png".
                    cityView.showMessage(ApiClient.defaultBaseUrl + response.getData());
                    UserSession.getInstance().getUser().setHeadImageUrl(response.getData());
                    AppDataManager.getInstance().post("finish_check_in", 0);
                    cityView.showShortToast("头像修改成功");
                    AppDataManager.getInstance().post("personal_change_head_img", CommunityEvents.CHANGED);

                    ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(UserSession.getInstance()
                                                                                                 .getUser()));
                } else {
                    // Result code "01" shows the image-unqualified message and "02" the
                    // system-error message; any other failure code shows nothing here.
                    if (response.getResultCode().equals("01")) {
                        cityView.showShortToast(context.getString(R.string.image_unqualified));
                    } else if (response.getResultCode().equals("02")) {
                        cityView.showShortToast(context.getString(R.string.system_error));
                    }
                }
            }
        });
    }

    @Override
    public void onPrepare() {
        // The load is silent so the location fields are filled when the page opens, without a
        // spinner or the picker.
        loadProvinces(true);
    }


    public void changeSex(final boolean male) {
        // The request goes through the repository's loadImages call with the user id and the
        // chosen sex flag.
        repository.loadImages(UserSession.getInstance().getUserId(), male, new ResponseCallback() {
            @Override
            public void onFinish() {
                cityView.hideLoading();
            }

            @Override
            public void onStart() {
                cityView.showLoading();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    String sex;

                    if (male) {
                        sex = "男";
                    } else {
                        sex = "女";
                    }

                    if (UserSession.getInstance().getUser().getSelectedTag() != null) {
                        // The tag uses 2 for male and 1 for female, the same codes that
                        // bindIdentityTags maps to its labels.
                        UserSession.getInstance().getUser().getSelectedTag().setSex(male ? 2 : 1);
                    }

                    // The profile field holds the text value chosen above, while the tag holds the
                    // numeric code.
                    UserSession.getInstance().getUser().setSex(sex);
                    ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(UserSession.getInstance()
                                                                                                 .getUser()));
                    AppDataManager.getInstance().post("personal_change_sex", sex);

                    // the first identity tag is the sex label
                    identityTagAdapter.removeItem(0);
                    // The new label matches the code set above: male gives the label that
                    // bindIdentityTags shows for 2.
                    identityTagAdapter.insertItem(0, male ? "帅哥" : "美女");
                    cityView.dismissSexDialog();
                    cityView.showShortToast(context.getString(R.string.update_success));
                }
            }
        });
    }

}
