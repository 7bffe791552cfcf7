/*
 * Screen that hosts HomeResourceFragmentN under a title bar with a search button, plus a publish
 * button and a comment input layout. Between initData and onDestroy it is registered on the app
 * event bus: the list fragment posts events that hide the input while scrolling and slide the
 * publish button out and back, and an InputEvent with a real offset opens the input for an item.
 * Opening shows a background view and, after a short delay, asks the fragment to scroll the item
 * above the input. Back presses and taps on the background close the input before the screen
 * itself.
 */
package com.belvelix.cgxueba.view.home.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_publish.view.PublishResourceActivity;
import com.belvelix.cgxueba.view.community_search.CommunitySearchActivity;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import app.bus.AppDataManager;
import app.util2.AnimatorUtils;

import event.CommunityEvents;
import event.InputEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

public class HomeResourceActivity extends BaseFragmentActivity {
    @BindView(R.id.fl_fragment)
    FrameLayout mFragmentLayout;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tb_right)
    LinearLayout mTbRight;

    @BindView(R.id.ib_publish)
    ImageButton mIbPublish;

    @BindView(R.id.input_layout)
    CommunityInputLayout mInputLayout;

    @BindView(R.id.v_input_bg)
    View mInputBg;

    /**
     * Created in initViews and used by scrollFragmentToInput; null before initViews runs.
     */
    private HomeResourceFragmentN resourceFragment;


    @Override
    protected void initData() {
        // Registration lets the @Subscribe methods below receive events. It is undone in
        // onDestroy.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_resource_n;
    }

    @Override
    protected void loadData() {
        // Removed again in onDestroy with the same activity argument.
        mInputLayout.addLayoutListener(activity);
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.home_renderings);

        // Inflates the title-bar widget into mTbRight; the search button inside it is not covered
        // by the binding annotations, so its handler is set here.
        View searchView = View.inflate(activity, R.layout.widget_title_bar_white, mTbRight);
        ImageButton ibSearch = searchView.findViewById(R.id.ib_search_white);
        ibSearch.setImageResource(R.drawable.ic_search_white);
        ibSearch.setOnClickListener(this::onSearchClick);

        resourceFragment = new HomeResourceFragmentN();
        showFragment(R.id.fl_fragment, resourceFragment, false);
    }

    @OnClick({R.id.tv_back})
    public void clickBack() {
        finish();
    }

    private void onSearchClick(View view) {
        // The view id serves as the throttle key.
        if (actionThrottle.isFastClick(view.getId())) {
            return;
        }
        CommunitySearchActivity.startWithIndex(activity, 1);
    }

    @OnClick({R.id.ib_publish})
    public void clickPublish() {
        if (actionThrottle.isFastClick("clickPublish")) {
            return;
        }
        PublishResourceActivity.start(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are passed on to the input layout; the null check skips this when the views are
        // not bound.
        if (mInputLayout != null) {
            mInputLayout.handleActivityResult(requestCode, resultCode, intent);
        }
    }

    // Scrolls the list so that the item being answered stays above the input layout
    private void scrollFragmentToInput(InputEvent event) {
        if (resourceFragment != null) {
            // Distance from the fragment container's top to the input layout's top. For example,
            // with the container at y 200 and the input at y 1500 this is 1300, and an event
            // offset of 1600 asks the list to scroll by 300.
            int toolbarHeight = (int) (mInputLayout.getY() - mFragmentLayout.getY());
            resourceFragment.adjustListOffset(event.getOffset() - toolbarHeight);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("community_set_input_layout_visible")})
    public void setInputLayoutVisibility(final InputEvent event) {
        // Bus events that arrive after the activity is destroyed are ignored.
        if (isDestroyed()) {
            return;
        }
        mInputLayout.setCompleteSend(event.isCompleteSend());

        // An offset of Integer.MAX_VALUE means hide; any other offset opens the input for the item
        // at that offset.
        if (event.getOffset() != Integer.MAX_VALUE) {
            // Reopening for the same draft only raises the keyboard, without reloading the draft
            // or scrolling again.
            if (mInputLayout.isSameDraft(event)) {
                mInputLayout.showKeyboard();
            } else {
                mInputLayout.setDraft(event);

                mInputBg.setVisibility(View.VISIBLE);
                mInputLayout.setVisibility(View.VISIBLE);
                // The delay gives the newly visible input layout time to be laid out before its Y
                // is read in scrollFragmentToInput.
                mInputLayout.postDelayed(() -> HomeResourceActivity.this.scrollFragmentToInput(event), 200);
            }
        } else {
            mInputBg.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.v_input_bg})
    public void clickInputBg() {
        if (actionThrottle.isFastClick("clickInputBg")) {
            return;
        }
        // Calls the bus handler directly with the hide event, so closing by tap and by back press
        // take the same path.
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
    }

    @Override
    public void onBackPressed() {
        // While the input is visible, back closes it instead of leaving the screen.
        if (mInputLayout != null && mInputLayout.getVisibility() == View.VISIBLE) {
            setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mInputLayout != null) {
            // The listener added in loadData is removed and the current draft saved while the
            // views are still bound.
            mInputLayout.removeLayoutListener(activity);

            mInputLayout.saveDraft();
        }

        try {
            // Any exception from unregistering is swallowed so that super.onDestroy still runs.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("home_resource_change_publish_visible")})
    public void changePublishVisible(Boolean show){
        // Show moves the button from half its width back to translationX 0; hide does the reverse,
        // leaving it shifted by half its width while the list scrolls.
        if(show){
            AnimatorUtils.animateTranslationX(mIbPublish,500,mIbPublish.getWidth()/2.f,0);
        }else{
            AnimatorUtils.animateTranslationX(mIbPublish,500,0,mIbPublish.getWidth()/2.f);
        }
    }

    /**
     * Opens this screen from any Context through the base class helper.
     */
    public static void start(Context ctx) {
        startActivityByClass(ctx, HomeResourceActivity.class);
    }
}
