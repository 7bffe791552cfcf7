/*
 * Shows the recruitment menu, then a list screen for whichever tab the user picks. The
 * PersonalPageFragment menu goes into fl_personal_page, and this activity is its
 * TabChangeListener. onTabChanged turns a tab code into a company or post list fragment, shows it
 * in fl_personal_page_child and records it in the inherited fragments map under that code. The
 * back key and the list fragments' back buttons both end in onRetry, which pops a fragment through
 * the base class.
 */
package com.belvelix.cgxueba.view.personal.my_recruitment;

import android.content.Context;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.belvelix.cgxueba.R;

import app.company.RetryListener;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

public class MyRecruitmentActivity extends BaseFragmentActivity implements PersonalPageFragment.TabChangeListener, RetryListener {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The menu page is added here; initViews and loadData do nothing in this activity.
        addPersonalPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_recruitment;
    }

    @Override
    protected void loadData() {

    }

    private void addPersonalPage() {
        PersonalPageFragment fragment = new PersonalPageFragment();
        fragment.setListener(this);
        // The menu is shown with the last argument false, while tab lists in onTabChanged pass
        // true. It is stored under key 0, which no tab code uses because codes run 10–12 and
        // 20–23.
        showFragment(R.id.fl_personal_page, fragment, false);
        fragments.put(0, fragment);
    }

    private Fragment createFragment(int type) {
        Fragment fragment = null;

        // The tens digit picks the list kind and the units digit its source type: 10–12 become
        // PersonalCompanyFragment with from 0–2, and 20–23 become PersonalPostFragment with from
        // 0–3. For example, 21 gives PersonalPostFragment.newInstance(1). Each list gets this
        // activity as its RetryListener, and any other code leaves fragment null.
        switch (type) {
            case 10:
                fragment = PersonalCompanyFragment.newInstance(0);
                ((PersonalCompanyFragment) fragment).setCallback(this);
                break;
            case 11:
                fragment = PersonalCompanyFragment.newInstance(1);
                ((PersonalCompanyFragment) fragment).setCallback(this);
                break;
            case 12:
                fragment = PersonalCompanyFragment.newInstance(2);
                ((PersonalCompanyFragment) fragment).setCallback(this);
                break;

            case 20:
                fragment = PersonalPostFragment.newInstance(0);
                ((PersonalPostFragment) fragment).setCallback(this);
                break;
            case 21:
                fragment = PersonalPostFragment.newInstance(1);
                ((PersonalPostFragment) fragment).setCallback(this);
                break;
            case 22:
                fragment = PersonalPostFragment.newInstance(2);
                ((PersonalPostFragment) fragment).setCallback(this);
                break;
            case 23:
                fragment = PersonalPostFragment.newInstance(3);
                ((PersonalPostFragment) fragment).setCallback(this);
                break;
            default:

                break;
        }

        return fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is consumed and sent to onRetry, so the base
        // back handling is skipped; repeats from a held key fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onRetry();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabChanged(int oldTab, int newTab) {
        // No fragment is created or shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        Fragment fragment = createFragment(newTab);
        showFragment(R.id.fl_personal_page_child, fragment, true);
        // The map is keyed by tab code, so picking the same tab again replaces the earlier entry.
        fragments.put(newTab, fragment);
    }

    public static void start(Context context) {
        BaseFragmentActivity.startActivityByClass(context, MyRecruitmentActivity.class);
    }

    @Override
    public void onRetry() {
        // Shared by the back key and the list fragments' back buttons, which reach it through
        // setCallback.
        popFragment(true);
    }
}
