package com.ixleto.common.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages that are fragments' views; the subclass puts each page's view in the pager
 * (instantiateItem), this base takes it out again.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    protected List<Fragment> fragments;
    protected FragmentManager manager;

    public BasePagerAdapter(List<Fragment> fragments, FragmentManager manager) {
        this.fragments = fragments;
        this.manager = manager;
    }

    public void clearList() {
        fragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof Fragment && ((Fragment) object).getView() == view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment && ((Fragment) object).getView() != null) {
            container.removeView(((Fragment) object).getView());
        }
    }
}
