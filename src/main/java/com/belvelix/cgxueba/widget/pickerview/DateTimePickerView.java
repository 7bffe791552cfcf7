/*
 * Lets the user pick a day, hour and minute in a window that opens at startDate and, when endDate
 * is set, stops before the end day. Every rebuild runs in refreshPickers, which is called whenever
 * the view is made visible, so the setters take effect at the next setVisibility(VISIBLE). Dates
 * travel as int[7] arrays holding year, month, day, hour and minute at indexes 0 to 4 and a
 * weekday value at 6. Each handler writes into the shared selectedDate array and passes that same
 * array to the listener.
 */
package com.belvelix.cgxueba.widget.pickerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.pickerview.base.PickerView;

import java.util.ArrayList;
import java.util.List;

import app.util.ListUtils;
import app.util2.DateUtils;

import app.region.TreeNodeItem;
import app.region.SimpleLabelItem;

import disposable.PickerItem;

public class DateTimePickerView extends RelativeLayout
{
  private PickerView dayPicker;
  private PickerView hourPicker;
  private PickerView minutePicker;
  private int[]      startDate;
  private int[]      endDate;
  /**
   * Null means nothing is chosen yet, and refreshPickers then selects the first entry of each
   * column. The same array is handed to the listener each time, so a caller that keeps it will see
   * later changes.
   */
  private int[]      selectedDate;
  /**
   * When false, the start day is dropped from the day list, and hours and minutes always run in
   * full.
   */
  private boolean    useStartDay;
  /**
   * Zero while the start day is chosen, which is also the value before any scroll. lastHourIndex
   * is likewise zero while the start hour is chosen on the start day.
   */
  private int        lastDayIndex;
  private int        lastHourIndex;

  public interface OnDateTimeSelectedListener
  {
    void onSelected(int[] date);
  }

  private OnDateTimeSelectedListener listener;

  public DateTimePickerView(Context context)
  {
    this(context, null);
  }

  public DateTimePickerView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public DateTimePickerView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public void setOnSelectedListener(OnDateTimeSelectedListener listener)
  {
    this.listener = listener;
  }

  public void setStartDate(int[] date)
  {
    this.startDate = date;
  }

  public void setEndDate(int[] date)
  {
    this.endDate = date;
  }

  public void clearSelectedDate()
  {
    this.selectedDate = null;
  }

  /**
   * selectedDate is kept, so a stored choice that now falls outside the window is dropped at the
   * next refresh.
   */
  public void reset()
  {
    int[] today = DateUtils.getCurrentDateFields();
    this.startDate = today;
    this.endDate = null;
  }

  public void setStartDay(boolean isStartDay)
  {
    this.useStartDay = isStartDay;
  }

  /**
   * The fields read here hold the year, month, day and weekday that buildDays packed in; the cast
   * holds because the day column is filled only from buildDays.
   */
  private void onDaySelected(PickerView pv, PickerItem node, int position)
  {
    if (null == this.selectedDate)
    {
      this.selectedDate = new int[7];
    }

    TreeNodeItem dayItem = (TreeNodeItem) node;

    this.selectedDate[0] = dayItem.getId();
    this.selectedDate[1] = dayItem.getLevel();
    this.selectedDate[2] = dayItem.getParentId();
    this.selectedDate[6] = dayItem.getSortOrder();

    if (null != this.listener)
    {
      this.listener.onSelected(this.selectedDate);
    }

    // With useStartDay, index 0 is the start day. Entering it limits hours and minutes to the
    // start time onward; leaving it restores 0-23 and 0-59. Moving between two later days
    // rebuilds nothing.
    if (useStartDay && 0 == position && lastDayIndex != 0)
    {
      lastDayIndex = 0;
      lastHourIndex = 0;
      // Hours are reset before minutes because the minute range that begins at the start minute
      // only fits the start hour. Each update also notifies the listener, so one day change can
      // report three times.
      updateHours(true, true);
      updateMinutes(true, true);
    }
    else if (useStartDay && 0 != position && lastDayIndex == 0)
    {
      lastDayIndex = position;
      updateHours(false, false);
      updateMinutes(false, false);
    }
  }

  private void onHourSelected(PickerView pv, PickerItem node, int position)
  {
    if (null == this.selectedDate)
    {
      this.selectedDate = new int[7];
    }

    int value = Integer.parseInt(node.text());

    this.selectedDate[3] = value;

    if (null != this.listener)
    {
      this.listener.onSelected(this.selectedDate);
    }

    // On the start day, hour index 0 is the start hour. Entering it limits minutes to the start
    // minute onward, and leaving it restores 0-59.
    if (useStartDay && lastDayIndex == 0 && 0 == position && lastHourIndex != 0)
    {
      lastHourIndex = 0;
      updateMinutes(true, true);
    }
    else if (useStartDay && lastDayIndex == 0 && 0 != position && lastHourIndex == 0)
    {
      lastHourIndex = position;
      updateMinutes(false, false);
    }
  }

  private void onMinuteSelected(PickerView pv, PickerItem node, int position)
  {
    if (null == this.selectedDate)
    {
      this.selectedDate = new int[7];
    }

    int value = Integer.parseInt(node.text());

    this.selectedDate[4] = value;

    if (null != this.listener)
    {
      this.listener.onSelected(this.selectedDate);
    }
  }

  //==== 私有方法 ====

  private ArrayList<TreeNodeItem> buildDays(int[] start, int[] end)
  {
    // A null start means the current date; today holds only the current year, which is used to
    // drop the year from day labels.
    int today = DateUtils.getCurrentYear();
    int sy;
    int sm;
    int sd;

    if (null == start)
    {
      start = DateUtils.getCurrentDateFields();
    }

    sy = start[0];
    sm = start[1];
    // 循环内先自增，所以从前一天开始
    sd = start[2] - 1;

    ArrayList<TreeNodeItem> output = new ArrayList<>();
    int startWeekday = start[6];
    int weekday;
    String weekdayName = "";

    // At most 1000 days are made. maxDay is read before sd moves, so a start of December 31 gives
    // 31 on pass 0, then 32 > 31 on pass 1, which rolls the month to 13, then to January of the
    // next year with sd at 1.
    for (int i = 0; i < 1000; i++)
    {
      int maxDay = DateUtils.getDaysInMonth(sy, sm);

      sd++;
      if (sd > maxDay)
      {
        sm++;
        if (sm > 12)
        {
          sy++;
          sm = 1;
        }
        sd = 1;
      }
      // 0 is Saturday and 6 is Friday, counted on from start[6], so start[6] must use the same
      // numbering.
      weekday = (startWeekday + i) % 7;
      switch (weekday)
      {
        case 0:
          weekdayName = "六";
          break;
        case 1:
          weekdayName = "日";
          break;
        case 2:
          weekdayName = "一";
          break;
        case 3:
          weekdayName = "二";
          break;
        case 4:
          weekdayName = "三";
          break;
        case 5:
          weekdayName = "四";
          break;
        case 6:
          weekdayName = "五";
          break;
        default:
          break;
      }

      String day = sd < 10 ? "0" + sd : String.valueOf(sd);

      TreeNodeItem node = new TreeNodeItem();

      // id, level, parentId and sortOrder carry the year, month, day and weekday that the handlers
      // and refreshPickers read back.
      node.setId(sy)
          .setLevel(sm)
          .setParentId(sd)
          .setSortOrder(weekday)
          .setCode(String.format("周%s", weekdayName))
          .setRank(getContext().getResources().getDimensionPixelSize(R.dimen.text_size_14));

      if (sy == today)
      {
        node.setName(String.format("%s月%s日", sm, day));
      }
      else
      {
        node.setName(String.format("%s年%s月%s日", sy, sm, day));
      }

      // End is exclusive: the end day never appears, and an end at or before start leaves the list
      // empty.
      if (null != end && (sy > end[0] || (sy == end[0] && sm > end[1]) || (sy == end[0] && sm == end[1] && sd >= end[2])))
      {
        break;
      }

      output.add(node);
    }

    return output;
  }

  /**
   * The range is half-open and zero-padded, so buildHours(8, 24) gives 08 to 23; buildMinutes
   * follows the same rule.
   */
  @SuppressLint("DefaultLocale")
  private ArrayList<SimpleLabelItem> buildHours(int start, int end)
  {
    ArrayList<SimpleLabelItem> output = new ArrayList<>();

    for (int i = start; i < end; i++)
    {
      if (i < 10)
      {
        output.add(new SimpleLabelItem().setLabel(String.format("0%d", i)));
      }
      else
      {
        output.add(new SimpleLabelItem().setLabel(String.valueOf(i)));
      }
    }

    return output;
  }

  @SuppressLint("DefaultLocale")
  private ArrayList<SimpleLabelItem> buildMinutes(int start, int end)
  {
    ArrayList<SimpleLabelItem> output = new ArrayList<>();

    for (int i = start; i < end; i++)
    {
      if (i < 10)
      {
        output.add(new SimpleLabelItem().setLabel(String.format("0%d", i)));
      }
      else
      {
        output.add(new SimpleLabelItem().setLabel(String.valueOf(i)));
      }
    }

    return output;
  }

  private void initView(Context context)
  {
    View view = View.inflate(context, R.layout.layout_date_time_picker, this);

    dayPicker = view.findViewById(R.id.pv_day);
    hourPicker = view.findViewById(R.id.pv_hour);
    minutePicker = view.findViewById(R.id.pv_minute);

    dayPicker.setTextSizeBounds(context.getResources().getDimensionPixelSize(R.dimen.text_size_16),
        context.getResources().getDimensionPixelSize(R.dimen.text_size_16));
    hourPicker.setTextSizeBounds(context.getResources().getDimensionPixelSize(R.dimen.text_size_16),
        context.getResources().getDimensionPixelSize(R.dimen.text_size_16));
    minutePicker.setTextSizeBounds(context.getResources().getDimensionPixelSize(R.dimen.text_size_16),
        context.getResources().getDimensionPixelSize(R.dimen.text_size_16));

    dayPicker.setTopBottomPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_25));
    hourPicker.setTopBottomPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_25));
    minutePicker.setTopBottomPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_25));

    dayPicker.setSelectedTextColor(ContextCompat.getColor(context, R.color.color_255796));
    hourPicker.setSelectedTextColor(ContextCompat.getColor(context, R.color.color_255796));
    minutePicker.setSelectedTextColor(ContextCompat.getColor(context, R.color.color_255796));
    dayPicker.setUnSelectTextColor(ContextCompat.getColor(context, R.color.color_CBD7ED));
    hourPicker.setUnSelectTextColor(ContextCompat.getColor(context, R.color.color_CBD7ED));
    minutePicker.setUnSelectTextColor(ContextCompat.getColor(context, R.color.color_CBD7ED));

    dayPicker.setCanScrollLoop(false);
    hourPicker.setCanScrollLoop(false);
    minutePicker.setCanScrollLoop(false);

    dayPicker.setSelectedOrientation((byte) 0);
    hourPicker.setSelectedOrientation((byte) 0);
    minutePicker.setSelectedOrientation((byte) 0);

    dayPicker.setUseTextSizeByScale(false);
    hourPicker.setUseTextSizeByScale(false);
    minutePicker.setUseTextSizeByScale(false);

    dayPicker.setNeedChangeAlpha(false);
    hourPicker.setNeedChangeAlpha(false);
    minutePicker.setNeedChangeAlpha(false);

    dayPicker.setTextOrientation((byte) 2);

    dayPicker.setOnSelectListener(this::onDaySelected);
    hourPicker.setOnSelectListener(this::onHourSelected);
    minutePicker.setOnSelectListener(this::onMinuteSelected);

    // Gives refreshPickers a start even when setStartDate is never called; with useStartDay set,
    // refreshPickers reads startDate's fields directly.
    startDate = DateUtils.getCurrentDateFields();
  }

  /**
   * Selects the first hour of the new list into selectedDate[3] and notifies the listener;
   * selectedDate must be non-null, and the handlers allocate it first.
   */
  private void updateHours(boolean isStartDay, boolean firstIndex)
  {
    ArrayList<SimpleLabelItem> hours;
    if (!isStartDay)
    {
      hours = buildHours(0, 24);
    }
    else
    {
      if (firstIndex)
      {
        int[] today = startDate;
        hours = buildHours(today[3], 24);
      }
      else
      {
        hours = buildHours(0, null != endDate ? endDate[3] : 24);
      }
    }
    hourPicker.setDataList(new ArrayList<>(hours));

    int hourValue = Integer.parseInt(hours.get(0).text());

    selectedDate[3] = hourValue;

    if (null != this.listener)
    {
      this.listener.onSelected(selectedDate);
    }
  }

  private void updateMinutes(boolean isStartDay, boolean firstIndex)
  {
    List<SimpleLabelItem> minutes;
    if (!isStartDay)
    {
      minutes = buildMinutes(0, 60);
    }
    else
    {
      if (firstIndex)
      {
        int[] today = startDate;
        minutes = buildMinutes(today[4], 60);
      }
      else
      {
        minutes = buildMinutes(0, null != endDate ? endDate[4] : 60);
      }
    }
    minutePicker.setDataList(new ArrayList<>(minutes));

    int minuteValue = Integer.parseInt(minutes.get(0).text());

    selectedDate[4] = minuteValue;

    if (null != this.listener)
    {
      this.listener.onSelected(selectedDate);
    }
  }

  /**
   * The day list must not be empty, or days.get(0) throws; with useStartDay false the start day is
   * removed, so at least two days are needed.
   */
  private void refreshPickers()
  {
    ArrayList<TreeNodeItem> days = buildDays(startDate, endDate);

    if (!useStartDay && ListUtils.isNotEmpty(days))
    {
      days.remove(0);
    }

    dayPicker.setDataList(new ArrayList<>(days));

    List<SimpleLabelItem> hours;
    List<SimpleLabelItem> minutes;

    if (useStartDay)
    {
      int ehs = 0;
      // Hours start at the start hour when the start day is selected, or when nothing is, since
      // the first day is then the start day. With a start of 14:30, a later day gives 00-23.
      if (null != selectedDate && selectedDate[0] == startDate[0]
          && selectedDate[1] == startDate[1]
          && selectedDate[2] == startDate[2])
      {
        ehs = startDate[3];
      }
      else if (null == selectedDate)
      {
        ehs = startDate[3];
      }

      hours = buildHours(ehs, 24);

      int ems = 0;
      // With a start of 14:30, hour 14 on the start day gives minutes 30-59, and hour 15 gives
      // 00-59.
      if (null != selectedDate && selectedDate[0] == startDate[0]
          && selectedDate[1] == startDate[1]
          && selectedDate[2] == startDate[2]
          && selectedDate[3] == startDate[3])
      {
        ems = startDate[4];
      }
      else if (null == selectedDate)
      {
        ems = startDate[4];
      }

      minutes = buildMinutes(ems, 60);
    }
    else
    {
      hours = buildHours(0, 24);
      minutes = buildMinutes(0, 60);
    }
    hourPicker.setDataList(new ArrayList<>(hours));
    minutePicker.setDataList(new ArrayList<>(minutes));

    if (null != selectedDate)
    {
      // Restores the stored day, hour and minute by value. If a value is missing from a rebuilt
      // list, the selection restarts from the first entries.
      int matched = 0;
      for (TreeNodeItem day : days)
      {
        if (day.getId() == selectedDate[0]
            && day.getLevel() == selectedDate[1]
            && day.getParentId() == selectedDate[2])
        {
          int index = days.indexOf(day);
          dayPicker.setSelected(index);
          matched++;
          break;
        }
      }
      for (SimpleLabelItem hour : hours)
      {
        if (Integer.parseInt(hour.text()) == selectedDate[3])
        {
          int index = hours.indexOf(hour);
          hourPicker.setSelected(index);
          matched++;
          break;
        }
      }
      for (SimpleLabelItem minute : minutes)
      {
        if (Integer.parseInt(minute.text()) == selectedDate[4])
        {
          int index = minutes.indexOf(minute);
          minutePicker.setSelected(index);
          matched++;
          break;
        }
      }
      // A stored value missing from the rebuilt lists clears the selection; the recursive call
      // then takes the null branch, so it recurses only once.
      if (matched < 3)
      {
        selectedDate = null;
        refreshPickers();
      }
    }
    else
    {
      selectedDate = new int[7];

      selectedDate[0] = days.get(0).getId();
      selectedDate[1] = days.get(0).getLevel();
      selectedDate[2] = days.get(0).getParentId();
      selectedDate[6] = days.get(0).getSortOrder();

      int hourValue = Integer.parseInt(hours.get(0).text());
      int minuteValue = Integer.parseInt(minutes.get(0).text());

      selectedDate[3] = hourValue;
      selectedDate[4] = minuteValue;

      if (null != this.listener)
      {
        this.listener.onSelected(selectedDate);
      }
    }
  }

  /**
   * Rebuilding before super.setVisibility means the columns already hold fresh data when the view
   * appears; other visibility values leave the data alone.
   */
  @Override
  public void setVisibility(int visibility)
  {
    if (View.VISIBLE == visibility)
    {
      refreshPickers();
    }

    super.setVisibility(visibility);
  }
}
