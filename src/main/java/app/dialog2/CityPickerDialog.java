/*
 * Bottom popup that wraps a CityPickerView and is built entirely in the constructor. Province data
 * comes in through setProvinces, and setEnableSelectArea is forwarded to the picker. The picker's
 * own cancel and confirm callbacks always dismiss the popup first and then forward to the listener
 * given to setSelectListener, if one is set. Tapping the overlay only dismisses, with repeat taps
 * throttled.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.pickerview.CityPickerView;

import app.util.ActionThrottle;

import java.util.List;

import net.evmedor.retrofit.bean.res.CGWProvince;

import app.popup.BasePopup;

public class CityPickerDialog extends BasePopup {
    private CityPickerView cityPicker;
    private final ActionThrottle clickGuard = new ActionThrottle();
    private CityPickerView.CityPickerListener selectListener;

    public CityPickerDialog(Context context) {
        super(context);
        applyInset = false;
        initView();
    }

    private void initView() {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.dialog_select_city, null);
        setContentView(view);

        overlay = view.findViewById(R.id.overlay);
        // The picker doubles as the popup's container, so the BasePopup logic that works on
        // container acts on the picker itself.
        container = cityPicker = view.findViewById(R.id.pv_city);
        overlay.setOnClickListener(this::onSelectClick);

        // selectListener is read when each callback fires, not when this one is attached, so
        // setSelectListener may be called after construction.
        cityPicker.setSelfOnClickListener(new CityPickerView.CityPickerListener() {
            @Override
            public void onCancel() {
                dismissWithAnimation();
                if (selectListener != null) {
                    selectListener.onCancel();
                }
            }

            @Override
            public void onConfirm(String province, String city, String district) {
                dismissWithAnimation();
                if (selectListener != null) {
                    selectListener.onConfirm(province, city, district);
                }
            }
        });

        addBottomPadding(cityPicker);
    }

    private void onSelectClick(View v) {
        // Taps are throttled per view id, so repeated overlay taps inside the guard's window are
        // ignored.
        if (clickGuard.isThrottledByCode(v.getId())) {
            return;
        }
        dismissWithAnimation();
    }

    public void setProvinces(List<CGWProvince> provinces) {
        cityPicker.setData(provinces);
    }

    public void setEnableSelectArea(boolean b) {
        cityPicker.setEnableSelectArea(b);
    }

    public void setSelectListener(CityPickerView.CityPickerListener listener) {
        selectListener = listener;
    }
}
