/*
 * Shows a bottom popup with a province list and a city list where the user picks a home city and
 * saves it to the server. setSelection must run before show: it fills the province list, resolves
 * the initial selection from names and fills the city list for that province, and show refuses to
 * open while the province list is empty. Each adapter keeps its own selected index, which the
 * click handlers move and redraw. Saving sends the selected city id, then updates the cached user,
 * calls the listener and posts a location-change event on the app bus.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.AppDataManager;
import app.common.CommonActions;
import app.popup.BasePopup;
import app.session.UserSession;
import app.util.AppHelper;
import app.util.ObjectCache;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import com.belvelix.cgxueba.R;

import java.util.List;

import json.JsonUtils;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.City;
import net.evmedor.retrofit.bean.res.ProvinceContainCities;

public class LocationPickerPopup extends BasePopup {

    private RecyclerView provinceList;
    private RecyclerView cityList;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private final View anchorView;
    private final Context hostContext;
    private OnLocationChangeListener locationListener;
    /**
     * Blocks a second save while a request is running. saveLocation clears it before sending, and
     * the callback's onFinish sets it back.
     */
    private boolean canSave = true;

    public LocationPickerPopup(Context context, View anchorView) {
        super(context);
        this.hostContext = context;
        this.anchorView = anchorView;
        animated = false;
        initView();
    }

    /**
     * A tap on the city that is already selected does nothing. Otherwise both the new and the
     * previous row are rebound, so exactly one row stays highlighted.
     */
    private void onCityClick(View view, int position) {
        int selectedIndex = cityAdapter.getSelectedIndex();
        if (selectedIndex == position) {
            return;
        }
        cityAdapter.setSelectedIndex(position);
        cityAdapter.notifyItemChanged(position);
        cityAdapter.notifyItemChanged(selectedIndex);
    }

    /**
     * Changing province rebinds the old and new province rows. It then swaps in that province's
     * cities with the first city preselected and scrolls the city list back to the top.
     */
    private void onProvinceClick(View view, int position) {
        int selectedIndex = provinceAdapter.getSelectedIndex();
        if (selectedIndex == position) {
            return;
        }
        provinceAdapter.setSelectedIndex(position);
        provinceAdapter.notifyItemChanged(selectedIndex);
        provinceAdapter.notifyItemChanged(position);
        cityAdapter.clear();
        // The index is reset before addAll, so the new rows bind with position 0 highlighted. It
        // also keeps a stale index from the previous province from pointing past the end of a
        // shorter list.
        cityAdapter.setSelectedIndex(0);
        cityAdapter.addAll(provinceAdapter.getItems().get(position).getListCities());
        cityList.scrollToPosition(0);
    }

    private void saveLocation() {
        if (!canSave)
            return;
        canSave = false;

        // Assumes the city list is not empty. The id sent is taken from the selection at the
        // moment of the tap.
        City selectedCity = cityAdapter.getItem(cityAdapter.getSelectedIndex());
        int cityId = selectedCity.getCityId();
        int userId = UserSession.getInstance().getUserId();

        RemoteApi.getInstance().changeNativeCity(UserSession.getInstance().getCheckCode(), userId, cityId, new ResponseCallback() {
            @Override
            public void onStart() {
                // A loading indicator is shown only when the host context is one of the two base
                // activity types. Any other context shows none.
                if (hostContext instanceof BaseActivity) {
                    ((BaseActivity) hostContext).showLoading();
                } else if (hostContext instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) hostContext).showLoading();
                }
            }

            @Override
            public void onSuccess(Response response) {
                // The names are read from the adapters' current selections when the response
                // arrives, not from the values captured when saving started.
                String provinceName = provinceAdapter.getItem(provinceAdapter.getSelectedIndex()).getProvince().getProvinceName();
                String cityName = cityAdapter.getItem(cityAdapter.getSelectedIndex()).getCityName();

                UserSession.getInstance().getUser().setProvince(provinceName);
                UserSession.getInstance().getUser().setCity(cityName);
                // The session user is updated first and then serialized to JSON under the userInfo
                // key, so the cached copy carries the new province and city.
                ObjectCache.putCachedObject(hostContext, "userInfo", JsonUtils.toJson(UserSession.getInstance().getUser()));

                dismissWithAnimation();
                AppHelper.showShortToast(hostContext, hostContext.getString(R.string.saved));
                if (locationListener != null) {
                    // The listener and the bus event both receive the province and city names
                    // joined with no separator.
                    locationListener.onLocationChanged(provinceName + cityName);
                }
                AppDataManager.getInstance().post("personal_change_location", provinceName + cityName);
            }

            @Override
            public void onFinish() {
                // Saving is re-enabled and the loading indicator hidden for the same host types
                // that onStart handled.
                canSave = true;
                if (hostContext instanceof BaseActivity) {
                    ((BaseActivity) hostContext).hideLoading();
                } else if (hostContext instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) hostContext).hideLoading();
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(hostContext, error);
            }
        });
    }

    private void initCityList(Context context, View view) {
        cityList = view.findViewById(R.id.rv_city);
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(context);
        cityList.setLayoutManager(cityLayoutManager);
        cityAdapter = new CityAdapter(context, R.layout.item_city);
        cityList.setAdapter(cityAdapter);
        // Both lists report taps through their adapters' item click listeners, which pass the
        // tapped position to the popup's handlers.
        cityAdapter.setOnItemClickListener((itemView, position) -> onCityClick(itemView, position));
    }

    private void initProvinceList(Context context, View view) {
        provinceList = view.findViewById(R.id.rv_province);
        LinearLayoutManager provinceLayoutManager = new LinearLayoutManager(context);
        provinceList.setLayoutManager(provinceLayoutManager);
        provinceAdapter = new ProvinceAdapter(context, R.layout.item_province);
        provinceList.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener((itemView, position) -> onProvinceClick(itemView, position));
    }

    private void initView() {
        View view = LayoutInflater.from(hostContext).inflate(R.layout.popup_location_picker, null);
        setContentView(view);

        // overlay and container are fields of the base popup, taken here from this layout. The
        // overlay tap and the cancel text both just dismiss.
        overlay = view.findViewById(R.id._overly);
        container = view.findViewById(R.id.frame_picker);

        overlay.setOnClickListener(this::onCancelClick);
        ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(this::onDismissClick);
        ((TextView) view.findViewById(R.id.tv_save)).setOnClickListener(this::onSaveClick);
        // The adapters are created here but stay empty until setSelection supplies data.
        initProvinceList(hostContext, view);
        initCityList(hostContext, view);
    }

    /**
     * Does nothing for a null or empty list. When both names are empty, it selects the first
     * province and its first city.
     */
    public void setSelection(List<ProvinceContainCities> result, String province, String city) {
        if (result == null || result.size() == 0) {
            return;
        }

        int provinceIndex = -1;
        int cityIndex = -1;
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            provinceIndex = 0;
            cityIndex = 0;
        } else {
            // A non-empty city name is searched in every province's cities and takes priority over
            // the province name. For example, a city found at index 2 in the fourth province gives
            // provinceIndex 3 and cityIndex 2, and the loop stops.
            for (int i = 0; i < result.size(); i++) {
                ProvinceContainCities pcList = result.get(i);
                if (!TextUtils.isEmpty(city)) {
                    for (int j = 0; j < pcList.getListCities().size(); j++) {
                        if (pcList.getListCities().get(j).getCityName().equals(city)) {
                            provinceIndex = i;
                            cityIndex = j;
                            break;
                        }
                    }
                } else if (pcList.getProvince().getProvinceName().equals(province)) {
                    // With no city name, a province matched by name selects that province and its
                    // first city.
                    provinceIndex = i;
                    cityIndex = 0;
                }

                // The loop stops at the first match, so if a city name occurs in several provinces
                // the earliest province wins.
                if (provinceIndex != -1) {
                    break;
                }
            }
        }

        // A name that matches nothing falls back to the first province and its first city.
        if (provinceIndex == -1) {
            provinceIndex = 0;
            cityIndex = 0;
        }
        // The indices are set before the items are added, so the first binding already highlights
        // the chosen rows.
        provinceAdapter.setSelectedIndex(provinceIndex);
        cityAdapter.setSelectedIndex(cityIndex);
        provinceList.scrollToPosition(provinceIndex);
        cityList.scrollToPosition(cityIndex);
        // Items are appended to whatever the adapters already hold.
        provinceAdapter.addAll(result);
        cityAdapter.addAll(result.get(provinceIndex).getListCities());
    }

    /**
     * Shows a toast instead of opening when no provinces are loaded. The popup appears at the
     * bottom, relative to the anchor view given at construction.
     */
    public void show() {
        if (provinceAdapter.getItemCount() == 0) {
            AppHelper.showShortToast(hostContext, "数据异常! ");
            return;
        }
        showAtBottom(anchorView);
    }

    private void onCancelClick(View view) {
        dismissWithAnimation();
    }

    private void onDismissClick(View view) {
        dismissWithAnimation();
    }

    private void onSaveClick(View view) {
        saveLocation();
    }

    public interface OnLocationChangeListener {
        void onLocationChanged(String location);
    }

    /**
     * Optional listener that receives the joined province and city names after a successful save.
     */
    public void setOnLocationChangeListener(OnLocationChangeListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * Lets callers check whether setSelection has loaded any provinces before calling show.
     */
    public int getProvinceCount() {
        return provinceAdapter.getItemCount();
    }
}
