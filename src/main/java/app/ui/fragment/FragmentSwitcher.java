package app.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {
    private FragmentManager fragmentManager;
    private int containerId; // id of the container view that holds all fragments
    private ArrayList<Fragment> fragments;
    private int currentIndex;

    /**
     * The list is kept by reference and attached at once; fragments added to it later never go
     * through attachAll(), yet showFragment still loops over them.
     */
    public FragmentSwitcher(FragmentManager manager, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = manager;
        this.containerId = containerId;
        this.fragments = fragments;
        attachAll();
    }

    private void attachAll() {
        // add every fragment to the container, initially hidden
        for (Fragment f:fragments) {
            fragmentManager.beginTransaction()
                    .add(containerId, f)
                    .hide(f)
                    .commit();
        }

        // shows by default the first fragment(0).
        showFragment(0);
    }

    public void showFragment(int index) {
        // show the fragment at index, hide all others
        for (int i = 0; i < fragments.size(); i++) {
            // A separate FragmentTransaction is taken for every fragment, so n fragments give n
            // transactions per call.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment f = fragments.get(i);

            if (i == index) {
                transaction.show(f);
            } else {
                transaction.hide(f);
            }

            transaction.commit();
        }

        // The index is stored unchecked. An index outside 0..size-1 matches no fragment, so every
        // fragment takes the hide(f) branch.
        this.currentIndex = index;
    }


}
