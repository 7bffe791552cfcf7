package adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Pages of fragments under tab titles. The fragments get setUserVisibleHint as pages turn, which
 * CoreFragment's lazy loading waits for.
 */
public class TabPagerAdapter2 extends FragmentPagerAdapter {
    private final FragmentManager fm;
    private List<? extends Fragment> fragments;
    private String[] titles;
    private int containerId;

    public TabPagerAdapter2(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, null);
    }

    @SuppressWarnings("deprecation")
    public TabPagerAdapter2(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * The id of the ViewPager, so setFragments can find the pages it made.
     */
    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    /**
     * Replaces the pages: the fragments of the old pages are removed, so the pager asks for the
     * new ones.
     */
    public void setFragments(List<? extends Fragment> fragments) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < this.fragments.size(); i++) {
            Fragment old = containerId != 0 ? fm.findFragmentByTag("android:switcher:" + containerId + ":" + getItemId(i)) : null;
            if (old == null) {
                old = this.fragments.get(i);
            }
            if (old.isAdded()) {
                transaction.remove(old);
            }
        }
        transaction.commitNowAllowingStateLoss();
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
