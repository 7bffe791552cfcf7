/*
 * Shows a three-column province, city and area picker and reports the three current names when the
 * confirm button is tapped. setData fills the province column and cascades: the first province's
 * cities fill the second column, and the first city's areas fill the third. Scrolling a column
 * rebuilds only the columns to its right, each starting at its first entry. The three name fields
 * are what confirm passes on, and taps do nothing until a listener is set through
 * setSelfOnClickListener.
 */
package com.belvelix.cgxueba.widget.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.pickerview.base.PickerView;

import java.util.ArrayList;
import java.util.List;

import disposable.PickerItem;

import net.evmedor.retrofit.bean.res.CGWArea;
import net.evmedor.retrofit.bean.res.CGWCity;
import net.evmedor.retrofit.bean.res.CGWProvince;

import app.region.AreaItem;
import app.region.CityItem;
import app.region.ProvinceItem;

/**
 * 省市区滚动选择器
 */
public class CityPickerView extends ConstraintLayout
{
  private TextView        cancelButton;
  private TextView        confirmButton;
  private PickerView      provincePicker;
  private PickerView      cityPicker;
  private PickerView      areaPicker;
  private String          selectedProvince;
  private String          selectedCity;
  private String          selectedArea;
  /**
   * Index of the last province handled by onProvinceSelected; it starts at -1 so that the first
   * selection, even of index 0, rebuilds the lower columns.
   */
  private int             provinceIndex     = -1;
  /**
   * Reset to -1 on each province change, so choosing index 0 in a new city list still rebuilds the
   * areas even when the previous city was also at index 0.
   */
  private int             cityIndex         = -1;
  private boolean         enableSelectArea  = true;

  private CityPickerListener listener;

  /**
   * onConfirm receives the names last stored by the selection handlers or by setData; before
   * setData all three are null.
   */
  public interface CityPickerListener
  {
    void onCancel();

    void onConfirm(String selectedProvince, String selectedCity, String selectedArea);
  }

  public abstract static class SimpleCityPickerListener implements CityPickerListener
  {

  }

  public CityPickerView(Context context)
  {
    this(context, null);
  }

  public CityPickerView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public CityPickerView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context)
  {
    // Inflated apart and then added: the picker itself may carry the id R.id.pv_city, which a
    // lookup on this view would find before the inner city picker.
    View view = LayoutInflater.from(context).inflate(R.layout.layout_city_picker, this, false);
    addView(view);

    provincePicker = view.findViewById(R.id.pv_province);
    cityPicker = view.findViewById(R.id.pv_city);
    areaPicker = view.findViewById(R.id.pv_area);
    cancelButton = view.findViewById(R.id.btn_cancel);
    confirmButton = view.findViewById(R.id.btn_confirm);

    provincePicker.setTextSizeBounds(context.getResources().getDimensionPixelSize(R.dimen.text_size_17),
        context.getResources().getDimensionPixelSize(R.dimen.text_size_16));
    cityPicker.setTextSizeBounds(context.getResources().getDimensionPixelSize(R.dimen.text_size_17),
        context.getResources().getDimensionPixelSize(R.dimen.text_size_16));
    areaPicker.setTextSizeBounds(context.getResources().getDimensionPixelSize(R.dimen.text_size_17),
        context.getResources().getDimensionPixelSize(R.dimen.text_size_16));

    provincePicker.setTopBottomPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_25));
    cityPicker.setTopBottomPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_25));
    areaPicker.setTopBottomPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_25));

    provincePicker.setSelectedTextColor(ContextCompat.getColor(context, R.color.color_4C525C));
    cityPicker.setSelectedTextColor(ContextCompat.getColor(context, R.color.color_4C525C));
    areaPicker.setSelectedTextColor(ContextCompat.getColor(context, R.color.color_4C525C));
    provincePicker.setUnSelectTextColor(ContextCompat.getColor(context, R.color.color_CDD1DB));
    cityPicker.setUnSelectTextColor(ContextCompat.getColor(context, R.color.color_CDD1DB));
    areaPicker.setUnSelectTextColor(ContextCompat.getColor(context, R.color.color_CDD1DB));

    provincePicker.setCanScrollLoop(false);
    cityPicker.setCanScrollLoop(false);
    areaPicker.setCanScrollLoop(false);

    provincePicker.setSelectedOrientation((byte) 1);
    cityPicker.setSelectedOrientation((byte) 1);
    areaPicker.setSelectedOrientation((byte) 1);

    provincePicker.setUseTextSizeByScale(true);
    cityPicker.setUseTextSizeByScale(true);
    areaPicker.setUseTextSizeByScale(true);

    provincePicker.setNeedChangeAlpha(true);
    cityPicker.setNeedChangeAlpha(true);
    areaPicker.setNeedChangeAlpha(true);

    // Bound last, because each handler reads the data lists of the other pickers found above.
    bindListeners();
  }

  private void onCancelClick(View v)
  {
    if (null != this.listener)
    {
      this.listener.onCancel();
    }
  }

  private void onConfirmClick(View v)
  {
    if (null != this.listener)
    {
      this.listener.onConfirm(
          this.selectedProvince,
          this.selectedCity,
          this.selectedArea);
    }
  }

  /**
   * A repeat of the current index is ignored. Otherwise the city column is rebuilt from the chosen
   * province and the area column from the new first city, so both lower names reset to first
   * entries. The cast holds because setData fills this column only with ProvinceItem.
   */
  private void onProvinceSelected(PickerView view, PickerItem selectedNode, int selectedIndex)
  {
    if (this.provinceIndex == selectedIndex)
    {
      return;
    }

    this.provinceIndex = selectedIndex;
    this.cityIndex = -1;
    this.selectedProvince = selectedNode.text();
    this.updateCityData((ProvinceItem) this.provincePicker.getDataList().get(selectedIndex));
    this.updateAreaData((CityItem) this.cityPicker.getDataList().get(0));
  }

  private void onCitySelected(PickerView view, PickerItem selectedNode, int selectedIndex)
  {
    if (this.cityIndex == selectedIndex)
    {
      return;
    }

    this.cityIndex = selectedIndex;
    this.selectedCity = selectedNode.text();
    // The cast relies on updateCityData having filled this column with CityItem entries.
    this.updateAreaData((CityItem) this.cityPicker.getDataList().get(selectedIndex));
  }

  private void onAreaSelected(PickerView view, PickerItem selectedNode, int selectedIndex)
  {
    // There is no index guard here because no column below needs rebuilding; only the name is
    // stored.
    this.selectedArea = selectedNode.text();
  }

  /**
   * Wraps each area, hands the picker a copy of the list and takes the first name as the
   * selection; an empty area list makes nodes.get(0) throw IndexOutOfBoundsException.
   */
  private void updateAreaData(CityItem city)
  {
    List<CGWArea> areas = city.getAreas();
    List<AreaItem> nodes = new ArrayList<>();

    for (CGWArea area : areas)
    {
      nodes.add(new AreaItem(area));
    }

    this.areaPicker.setDataList(new ArrayList<>(nodes));
    this.selectedArea = nodes.get(0).text();
  }

  /**
   * Works like updateAreaData one level up, and a province with no cities throws at nodes.get(0).
   * The area column is left as it is, so callers follow with updateAreaData.
   */
  private void updateCityData(ProvinceItem province)
  {
    List<CGWCity> citys = province.getCitys();
    List<CityItem> nodes = new ArrayList<>();

    for (CGWCity city : citys)
    {
      nodes.add(new CityItem(city));
    }

    this.cityPicker.setDataList(new ArrayList<>(nodes));
    this.selectedCity = nodes.get(0).text();
  }

  private void bindListeners()
  {
    this.cancelButton.setOnClickListener(this::onCancelClick);
    this.confirmButton.setOnClickListener(this::onConfirmClick);
    this.provincePicker.setOnSelectListener(this::onProvinceSelected);
    this.cityPicker.setOnSelectListener(this::onCitySelected);
    this.areaPicker.setOnSelectListener(this::onAreaSelected);
  }

  /**
   * Precondition: the list holds at least one province whose first city has an area, otherwise a
   * get(0) throws.
   */
  public void setData(List<CGWProvince> list)
  {
    //地址数据
    List<ProvinceItem> nodes = new ArrayList<>();
    for (CGWProvince province : list)
    {
      nodes.add(new ProvinceItem(province));
    }
    this.provincePicker.setDataList(new ArrayList<>(nodes));
    this.selectedProvince = nodes.get(0).text();
    this.updateCityData(nodes.get(0));
    this.updateAreaData((CityItem) this.cityPicker.getDataList().get(0));
  }

  /**
   * Only shows or hides the area column; selectedArea is still filled and passed to onConfirm
   * while the column is gone.
   */
  public void setEnableSelectArea(boolean enable)
  {
    this.enableSelectArea = enable;
    // 区域选择
    this.areaPicker.setVisibility(enable ? View.VISIBLE : View.GONE);
  }

  public void setSelfOnClickListener(CityPickerListener listener)
  {
    this.listener = listener;
  }
}
