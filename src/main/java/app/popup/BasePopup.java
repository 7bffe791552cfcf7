/*
 * Provides a full-screen, mask-backed popup whose content slides in and out with loaded
 * animations, for subclasses to fill with a layout. Subclasses assign container and overlay after
 * the super constructor. The show methods then start the show animation on container, and its
 * listener reveals overlay. dismissWithAnimation runs the hide animation, and its end calls
 * onHidden and then dismiss. addBottomMargin and addBottomPadding push views above the navigation
 * bar and set insetApplied, which makes each show set the light navigation bar flag and dismiss
 * clear it.
 */
package app.popup;

import com.belvelix.cgxueba.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import app.util.ActionThrottle;
import util.ScreenUtils;

public abstract class BasePopup extends PopupWindow {
    /**
     * When false, the show methods skip the show animation and dismissWithAnimation closes at once
     * without calling onHidden.
     */
    protected boolean animated = true;
    protected Context context;
    /**
     * The view both animations run on; until a subclass assigns it, showing and dismissing work
     * with no animation.
     */
    protected View container;
    protected Animation showAnimation;
    protected Animation hideAnimation;
    protected ActionThrottle helper;
    /**
     * When true, addBottomMargin and addBottomPadding do nothing; it is also passed to
     * setClippingEnabled in the constructor.
     */
    protected boolean noInset = false;
    /**
     * Decides whether a successful inset adjustment also sets insetApplied.
     */
    protected boolean applyInset = true;
    /**
     * Set once an inset was added with applyInset on; only then do the show methods and dismiss
     * touch the navigation bar flag.
     */
    private boolean insetApplied;
    /**
     * Made visible when the show animation starts and hidden when the hide animation starts.
     */
    protected View overlay;
    /**
     * Last flag value this popup applied; it starts false and changes only after the window
     * accepted a change.
     */
    private boolean lightStatusBar;
    /**
     * Adds or clears SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR on the host Activity's decor view and
     * keeps the other visibility bits. It acts only on API 26 and above, so on older devices
     * lightStatusBar stays false. A non-Activity context fails the cast inside the try, and the
     * catch prints the stack trace.
     */
    private void setLightStatusBar(boolean isLight) {
        // 仅在状态真正改变时执行
        if (isLight != this.lightStatusBar) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Window window = ((Activity) context).getWindow();
                    if (window != null) {
                        int flags = isLight ? window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                        window.getDecorView().setSystemUiVisibility(flags);
                        this.lightStatusBar = isLight; // 更新当前状态
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Hook run from the constructor before the window settings, so an override can still change
     * noInset before it reaches setClippingEnabled. Subclass field initializers have not run yet
     * at that point.
     */
    protected void initialize(){
    }
    public BasePopup(Context context) {
        super(context);
        this.context = context;
        this.helper = new ActionThrottle();
        initialize();

        setFocusable(true);
        setOutsideTouchable(false);
        // The mask color fills the whole window because width and height are both MATCH_PARENT.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.base_popup_mask)));
        setClippingEnabled(noInset);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initAnimations(context);
    }

    /**
     * Loads both animations once and attaches their listeners; the same objects are reused on
     * every show and dismiss.
     */
    private void initAnimations(Context context) {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.top_in);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.top_out);

        // 只在整个弹窗生命周期内设置一次监听器
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation anim) {
                if (overlay != null)
                    overlay.setVisibility(View.VISIBLE);
            }
            @Override public void onAnimationEnd(Animation anim) {}
            @Override public void onAnimationRepeat(Animation anim) {}
        });

        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation anim) {
                if (overlay != null)
                    overlay.setVisibility(View.GONE);
            }
            // The end of the hide animation is what closes the window; onHidden runs first, while
            // the popup is still showing.
            @Override public void onAnimationEnd(Animation anim) {
                onHidden();
                dismiss();
            }
            @Override public void onAnimationRepeat(Animation anim) {}
        });
    }

    /**
     * Called only at the end of the hide animation, not when dismiss is called directly.
     */
    protected void onHidden(){

    }

    /** 如果需要对 container 做额外的padding调整，在此方法里一次性处理 */
    private void applyBottomOffset() {
        // Adds a tenth of the container height to both its bottom padding and its Y translation,
        // and each call adds again. Example: height 800 and bottom padding 20 give extra 80.0, so
        // padding becomes 100 and the view moves down by 80.
        double extra = container.getHeight() * 0.1;
        // 1. 重设底部 padding
        container.setPadding(
                container.getPaddingStart(),
                container.getPaddingTop(),
                container.getPaddingEnd(),
                (int) (container.getPaddingBottom() + extra)
        );
        // 2. 如果要对容器做位移动画
        container.setTranslationY((float) (container.getTranslationY() + extra));
    }


    // ----------------- 公共方法 -----------------

    public void dismissWithAnimation() {
        // With no container or with animations off, the window closes right away and onHidden is
        // skipped.
        if (animated && container != null) {
            container.startAnimation(hideAnimation);
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss(){
        // Restores the navigation bar flag only if this popup set it; a second dismiss finds
        // lightStatusBar false and does nothing.
        super.dismiss();
        if(insetApplied) {
            if (lightStatusBar)
                setLightStatusBar(false);
        }
    }
    /**
     * Sets an overshoot interpolator on the show animation and runs applyBottomOffset after the
     * next layout pass; it does not start the animation itself.
     */
    public void animateIn() {
        if (showAnimation != null && container != null) {
            // 更改插值器
            showAnimation.setInterpolator(new OvershootInterpolator(1.05f));

            // 等待布局完成后再调整底部偏移
            container.post(this::applyBottomOffset);
        }
    }

    public void addBottomMargin(View view) {
        if( !noInset) {
            // Requires an Activity context. The navigation bar height is added on top of the
            // existing margin, so repeated calls stack, and insetApplied is set only when a
            // nonzero height was added.
            int bottom = ScreenUtils.getNavigationBarHeight((Activity) context);
            if (bottom > 0) {
                // 获取当前视图的布局参数
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // 在原有的底部边距基础上增加底部导航条高度
                int newBottomMargin = layoutParams.bottomMargin + bottom;
                // 设置新的底部边距
                layoutParams.bottomMargin = newBottomMargin;
                // 应用新的布局参数到视图
                view.setLayoutParams(layoutParams);
                if(applyInset)
                    insetApplied = true;
            }
        }
    }

    public void addBottomPadding(View view) {
      if( !noInset) {
            // Same rules as addBottomMargin, but adds to bottom padding, so the view's layout
            // params need not be margin params.
            int bottom = ScreenUtils.getNavigationBarHeight((Activity) context);
            if (bottom > 0) {
                // 获取当前视图的内边距
                int newBottomPadding = view.getPaddingBottom() + bottom;
                // 设置新的内边距
                view.setPadding(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), newBottomPadding);
                if(applyInset)
                    insetApplied = true;
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xOffset, int yOffset, int gravity) {
        // A finishing Activity cannot host the window, so the call is dropped; with another
        // context, only a null anchor is rejected.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } else {
            if (anchor == null) {
                return;
            }
        }
        super.showAsDropDown(anchor, xOffset, yOffset, gravity);
        // The flag goes on after the window is shown, and dismiss clears it again.
        if(insetApplied) {
            setLightStatusBar(true);
        }
        if (animated && container != null) {
            container.startAnimation(showAnimation);
        }
    }


    public void showAtBottom(View view){
        // Uses view only to reach its window; the popup is placed with bottom gravity and zero
        // offsets.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Same guard and follow-up steps as showAsDropDown.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } else {
            if (parent == null) {
                return;
            }
        }
        super.showAtLocation(parent, gravity, x, y);
        if(insetApplied) {
            setLightStatusBar(true);
        }
        if (animated && container != null) {
            container.startAnimation(showAnimation);
        }
    }
}
