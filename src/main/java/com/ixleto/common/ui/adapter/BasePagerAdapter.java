/*
 * Base for ViewPager adapters whose pages are fragments. The fragment list and the manager given
 * to the constructor are kept, not copied, and getCount follows that list. A page object is the
 * fragment's view, which is why isViewFromObject compares identity. clearList tears every page
 * down in one transaction.
 */
package com.ixleto.common.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of fragments whose views are the pages: the subclass adds a fragment and returns its view
 * in instantiateItem; a page leaving the pager takes its view out of it.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    protected List<Fragment> fragments;
    protected FragmentManager manager;

    public BasePagerAdapter(List<Fragment> fragments, FragmentManager manager) {
        this.fragments = fragments;
        this.manager = manager;
    }

    /** Removes the fragments from their manager and empties the list. */
    public void clearList() {
        FragmentTransaction ft = manager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Only fragments that are in the manager can be removed, so nulls and fragments never
            // added are skipped.
            if (fragment != null && fragment.isAdded()) {
                ft.remove(fragment);
            }
        }
        ft.commitAllowingStateLoss();
        // Runs the removal now, so the fragments are gone before the list is emptied and the pager
        // asks for its count again.
        manager.executePendingTransactions();
        fragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
