/*
 * Builds one FrameLayout per title inside a horizontal LinearLayout, each holding the title
 * TextView as child 0 and a hidden MsgView tip as child 1, and the tip and title lookups depend on
 * that order. The fields currentTab and currentOffset are shared by clicks, setCurrentTab, the
 * ViewPager callbacks and onDraw: onPageScrolled only moves the indicator, while selection
 * restyles every tab and scrolls the strip. The style setters store a value and most call
 * updateTabStyles, which reapplies everything to all tabs; the indicator setters only redraw. Tips
 * live inside the tabs, so setViewPager or setData must run before showTip or showDot, and a later
 * call rebuilds the tabs and drops the tips.
 */
package net.evmedor.androidbaseconfig.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;

/**
 * A scrolling tab strip in the manner of FlycoTabLayout's SlidingTabLayout: the titles come from a
 * ViewPager's adapter (setViewPager) or from setData, the selected tab's title is underlined by an
 * indicator (a color, a left-to-right gradient of colors, or a drawable), and each tab can carry a
 * count tip or a dot (FlycoTabLayout's MsgView).
 */
public class CustomSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /** setTextBold: bold only while selected, or always. */
    private static final int BOLD_WHEN_SELECT = 1;
    private static final int BOLD_BOTH = 2;
    /** setTextGravity: title at the bottom or the top of the tab, setTextMarginTopOrBottom away. */
    private static final byte GRAVITY_BOTTOM = 2;
    private static final byte GRAVITY_TOP = 3;

    /**
     * The only child of the scroll view; its child index is the tab index and matches the titles
     * array.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Starts empty so getTabCount and the range check in setCurrentTab work before any titles are
     * set.
     */
    private String[] titles = new String[0];
    /**
     * While the pager is dragged this is the page at the left of the two in view, which need not
     * be the selected page.
     */
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab's title toward the next one; onDraw uses it
     * to slide the indicator.
     */
    private float currentOffset;
    private OnTabSelectListener listener;

    /**
     * Held in pixels; the setter converts from dp and updateTabStyles truncates it to int.
     */
    private float tabPadding;
    /**
     * Pixels; any value of 0 or less lets each tab wrap its title.
     */
    private float tabWidth;
    private int tabMarginLeft;
    private Drawable tabSelectDrawable;
    private Drawable tabUnSelectDrawable;
    /**
     * Both sizes are in pixels, converted from sp, and applied with COMPLEX_UNIT_PX.
     */
    private float textSize;
    private float unSelectTextSize;
    private int textSelectColor = 0xFF333333;
    private int textUnselectColor = 0xFF999999;
    private int textBold;
    /**
     * Any value other than GRAVITY_TOP or GRAVITY_BOTTOM centers the title, including the default
     * 0.
     */
    private byte textGravity;
    private int textMarginTopOrBottom;
    private int indicatorColor = 0xFF0099FF;
    /**
     * Null or a single entry gives a plain color; two or more give a gradient.
     */
    private int[] indicatorColors;
    /**
     * When set, this wins over both indicator colors.
     */
    private Drawable indicatorDrawable;
    private int indicatorHeight;

    /**
     * In sp, unlike the title sizes, because styleTip applies it with COMPLEX_UNIT_SP.
     */
    private float tipTextSize = 10;
    private int tipTextColor = 0xFFFFFFFF;
    private int tipBackgroundColor = 0xFFF00000;
    private int tipMarginTop;
    private int tipMarginLeft;
    /**
     * The value -1 means keep the MsgView's own setting; styleTip and placeTip apply these only
     * when they are 0 or more.
     */
    private int tipMinWidth = -1;
    private int tipViewHeight = -1;
    private int tipViewPadding = -1;
    private int tipIconTopMargin;
    /**
     * Counts above this show as the limit with a plus, so 150 shows as "99+".
     */
    private int maxTipCount = 99;

    public CustomSlidingTabLayout(Context context) {
        this(context, null);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab container to the view's width when the tabs are narrower.
        setFillViewport(true);
        // Keeps onDraw running for this view group, since it paints the indicator.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // Full height lets the top and bottom title gravities place titles against the strip's
        // edges.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tabPadding = dp(10);
        textSize = unSelectTextSize = sp(15);
        indicatorHeight = (int) dp(2);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing before adding keeps a second call with the same pager from registering this
        // listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter yields zero tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        String[] pageTitles = new String[count];
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab label.
            pageTitles[i] = title == null ? "" : title.toString();
        }
        // Set before setTabs so the first styling marks the pager's current page.
        currentTab = viewPager.getCurrentItem();
        setTabs(pageTitles);
    }

    /**
     * Tabs without a ViewPager: a click only selects the tab and tells the listener.
     */
    public void setData(String[] titles) {
        // currentTab is kept; setTabs resets it to 0 only if it falls outside the new titles.
        setTabs(titles);
    }

    private void setTabs(String[] titles) {
        this.titles = titles;
        // Every old tab goes, with any tip shown on it.
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setSingleLine();
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            MsgView tip = new MsgView(getContext());
            tip.setVisibility(GONE);
            tab.addView(tip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            final int position = i;
            // The lambda captures the final copy of the loop index, so each tab reports its own
            // position.
            tab.setOnClickListener(v -> onTabClick(position));
            tabsContainer.addView(tab);
        }
        // For example, currentTab 5 with three new titles becomes 0; an empty array also gives 0.
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    /**
     * A click on the selected tab only reports a reselect; any other tab is selected without
     * smooth scrolling and with the listener told.
     */
    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position, false, true);
    }

    private TextView getTitleView(int position) {
        // The casts hold because setTabs builds every tab as a FrameLayout with the title first.
        return (TextView) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(0);
    }

    private MsgView getTipView(int position) {
        return (MsgView) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            // Fresh tab params each pass, so width and margin follow the current settings.
            LinearLayout.LayoutParams params = tabWidth > 0
                    ? new LinearLayout.LayoutParams((int) tabWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The first tab gets no margin so the strip starts flush at its left edge.
            params.leftMargin = i > 0 ? tabMarginLeft : 0;
            tab.setLayoutParams(params);
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            Drawable background = selected ? tabSelectDrawable : tabUnSelectDrawable;
            tab.setBackground(background);
            TextView title = getTitleView(i);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSize : unSelectTextSize);
            // Any textBold other than BOLD_BOTH or BOLD_WHEN_SELECT gives normal weight.
            boolean bold = textBold == BOLD_BOTH || (textBold == BOLD_WHEN_SELECT && selected);
            title.setTypeface(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
            // The title's params are changed in place and set back so the new gravity is laid out.
            FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) title.getLayoutParams();
            if (textGravity == GRAVITY_TOP) {
                titleParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                titleParams.topMargin = textMarginTopOrBottom;
            } else if (textGravity == GRAVITY_BOTTOM) {
                titleParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                titleParams.bottomMargin = textMarginTopOrBottom;
            } else {
                titleParams.gravity = Gravity.CENTER;
            }
            title.setLayoutParams(titleParams);
            styleTip(getTipView(i));
        }
        // The indicator may move with the selection, so the view is redrawn.
        invalidate();
    }

    private void styleTip(MsgView tip) {
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, tipTextSize);
        tip.setTextColor(tipTextColor);
        tip.setBackgroundColor(tipBackgroundColor);
        // A negative value leaves the MsgView's default minimum width and padding.
        if (tipMinWidth >= 0) {
            tip.setMinWidth(tipMinWidth);
        }
        if (tipViewPadding >= 0) {
            tip.setPadding(tipViewPadding, 0, tipViewPadding, 0);
        }
    }

    /**
     * Places the tip at the top right of the tab's title.
     */
    private void placeTip(int position, int topMargin) {
        TextView title = getTitleView(position);
        MsgView tip = getTipView(position);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tip.getLayoutParams();
        // The tip starts centered over the title; the posted translation then shifts it right.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = topMargin;
        // A tip with no text keeps its own height.
        if (tipViewHeight >= 0 && tip.getText().length() > 0) {
            params.height = tipViewHeight;
        }
        tip.setLayoutParams(params);
        // Posted so the widths are measured first. Both views are centered, so moving half the
        // title, the margin and half the tip puts the tip's left edge tipMarginLeft past the
        // title's right edge: title 80, tip 20, margin 4 gives 40 + 4 + 10 = 54 px.
        title.post(() -> tip.setTranslationX(title.getWidth() / 2f + tipMarginLeft + tip.getWidth() / 2f));
    }

    /**
     * Shows count on the tab's tip, or maxTipCount followed by "+" above it; no count hides it.
     */
    public void showTip(int position, int count) {
        // Positions past the last tab are ignored.
        if (position >= tabsContainer.getChildCount()) {
            return;
        }
        // A count of 0 or less hides the tip instead.
        if (count <= 0) {
            hideTip(position);
            return;
        }
        MsgView tip = getTipView(position);
        tip.setVisibility(VISIBLE);
        // With maxTipCount 99, a count of 99 shows "99" and 100 shows "99+".
        tip.setText(count > maxTipCount ? maxTipCount + "+" : String.valueOf(count));
        placeTip(position, tipMarginTop);
    }

    public void showDot(int position) {
        if (position >= tabsContainer.getChildCount()) {
            return;
        }
        MsgView tip = getTipView(position);
        UnreadMsgUtils.show(tip, 0);
        // A dot uses its own top margin, not the one for count tips.
        placeTip(position, tipIconTopMargin);
    }

    public void hideTip(int position) {
        if (position < tabsContainer.getChildCount()) {
            getTipView(position).setVisibility(GONE);
        }
    }

    public void setCurrentTab(int position) {
        // Neither animates the pager nor tells the listener.
        setCurrentTab(position, false, false);
    }

    /**
     * Selects the tab, turning the ViewPager to it (smoothly or not); with notify, the listener
     * hears of it as of a click.
     */
    public void setCurrentTab(int position, boolean smoothScroll, boolean notify) {
        // Positions outside the titles are ignored.
        if (position < 0 || position >= titles.length) {
            return;
        }
        currentTab = position;
        // A zero offset puts the indicator fully under the new tab.
        currentOffset = 0;
        // The pager is moved only when it is elsewhere; its onPageSelected callback then repeats
        // the restyle and scroll.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
        updateTabStyles();
        scrollToCurrentTab();
        // The listener runs after the tab, pager and styles have been updated.
        if (notify && listener != null) {
            listener.onTabSelect(position);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return titles.length;
    }

    /**
     * Centers the tab in the view: a tab at 500 px, 100 wide, in a 400 px view scrolls to 500 -
     * 150 = 350, and the scroll view clamps this to its range.
     */
    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the indicator follows a drag; the title styles change in onPageSelected.
        currentTab = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn with no tabs or a currentTab past the last tab.
        if (tabsContainer.getChildCount() == 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        float left = titleLeft(currentTab);
        float right = titleRight(currentTab);
        // Moves each edge toward the next title: titles at 20..80 and 120..200 with offset 0.25
        // give 45..110.
        if (currentOffset > 0 && currentTab + 1 < tabsContainer.getChildCount()) {
            left += (titleLeft(currentTab + 1) - left) * currentOffset;
            right += (titleRight(currentTab + 1) - right) * currentOffset;
        }
        // The indicator sits at the bottom, just above the bottom padding.
        int bottom = getHeight() - getPaddingBottom();
        int top = bottom - indicatorHeight;
        if (indicatorDrawable != null) {
            indicatorDrawable.setBounds((int) left, top, (int) right, bottom);
            indicatorDrawable.draw(canvas);
            return;
        }
        if (indicatorColors != null && indicatorColors.length > 1) {
            // The gradient spans only the indicator's current bounds, so it is rebuilt on every
            // draw as those move.
            indicatorPaint.setShader(new LinearGradient(left, 0, right, 0, indicatorColors, null, Shader.TileMode.CLAMP));
        } else {
            indicatorPaint.setShader(null);
            // A one-entry color list acts as a plain color; otherwise indicatorColor is used.
            indicatorPaint.setColor(indicatorColors != null && indicatorColors.length == 1 ? indicatorColors[0] : indicatorColor);
        }
        canvas.drawRect(left, top, right, bottom, indicatorPaint);
    }

    /**
     * The title's left relative to its tab plus the tab's left in the container gives content
     * coordinates, which onDraw's canvas uses.
     */
    private float titleLeft(int position) {
        View tab = tabsContainer.getChildAt(position);
        return tab.getLeft() + getTitleView(position).getLeft();
    }

    private float titleRight(int position) {
        View tab = tabsContainer.getChildAt(position);
        return tab.getLeft() + getTitleView(position).getRight();
    }

    /** Width of every tab in dp; 0 lets each tab wrap its title. */
    public void setTabWidth(float tabWidthDp) {
        // Converted to pixels here; setTabWidthPx takes pixels directly.
        setTabWidthPx(dp(tabWidthDp));
    }

    public void setTabWidthPx(float tabWidthPx) {
        tabWidth = tabWidthPx;
        updateTabStyles();
    }

    public void setTabPadding(float tabPaddingDp) {
        tabPadding = dp(tabPaddingDp);
        updateTabStyles();
    }

    /** Space before every tab but the first, in px; negative pulls the tabs together. */
    public void setTabMarginLeft(int marginPx) {
        tabMarginLeft = marginPx;
        updateTabStyles();
    }

    public void setTabSelectDrawable(Drawable drawable) {
        tabSelectDrawable = drawable;
        updateTabStyles();
    }

    public void setTabUnSelectDrawable(Drawable drawable) {
        tabUnSelectDrawable = drawable;
        updateTabStyles();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    /** Text size of the tabs not selected, in sp. */
    public void setUnSelectTextSize(float sizeSp) {
        // Stored in pixels after conversion from sp.
        unSelectTextSize = sp(sizeSp);
        updateTabStyles();
    }

    /** 0 never bold, 1 bold while selected, 2 always bold. */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabStyles();
    }

    public void setTextGravity(byte gravity) {
        // 2 puts titles at the bottom, 3 at the top, and any other value centers them.
        textGravity = gravity;
        updateTabStyles();
    }

    public void setTextMarginTopOrBottom(int marginPx) {
        textMarginTopOrBottom = marginPx;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        // Clearing the list lets this single color show.
        indicatorColors = null;
        invalidate();
    }

    /** The indicator shades from the first color on the left to the last on the right. */
    public void setIndicatorColorList(int[] colors) {
        // Null falls back to indicatorColor, and a single entry acts as a plain color.
        indicatorColors = colors;
        invalidate();
    }

    public void setIndicatorDrawable(Drawable drawable, int heightPx) {
        indicatorDrawable = drawable;
        // The height applies to the color indicators as well as the drawable.
        indicatorHeight = heightPx;
        invalidate();
    }

    public void setTipTextSize(float sizeSp) {
        tipTextSize = sizeSp;
        updateTabStyles();
    }

    public void setTipTextColor(int color) {
        tipTextColor = color;
        updateTabStyles();
    }

    public void setTipBackgroundColor(int color) {
        tipBackgroundColor = color;
        updateTabStyles();
    }

    public void setTipMarginTop(int marginPx) {
        // Read only by showTip, so it applies from the next showTip call.
        tipMarginTop = marginPx;
    }

    /** Space between the title's right edge and its tip, in px. */
    public void setTipMarginLeft(int marginPx) {
        // Read when a tip is placed, so it applies from the next showTip or showDot.
        tipMarginLeft = marginPx;
    }

    public void setTipMinWidth(int widthPx) {
        tipMinWidth = widthPx;
        updateTabStyles();
    }

    public void setTipViewHeight(int heightPx) {
        // Read only in placeTip, so it applies from the next showTip or showDot.
        tipViewHeight = heightPx;
    }

    public void setTipViewPadding(int paddingPx) {
        tipViewPadding = paddingPx;
        updateTabStyles();
    }

    /** Top margin of the dot that showDot shows, in px. */
    public void setTipIconTopMargin(int marginPx) {
        // Read only by showDot, so it applies from the next call.
        tipIconTopMargin = marginPx;
    }

    public void setMaxTipCount(int maxTipCount) {
        // Read only by showTip, so counts already shown keep their text.
        this.maxTipCount = maxTipCount;
    }
}
