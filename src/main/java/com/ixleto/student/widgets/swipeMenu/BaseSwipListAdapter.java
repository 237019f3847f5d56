/*
 * Base adapter for swipeable lists, where every row may swipe unless a subclass overrides
 * getSwipEnableByPosition.
 */
package com.ixleto.student.widgets.swipeMenu;

import android.widget.BaseAdapter;

/**
 * 继承这个类才能让item左右滑
 *
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position){
        return true;
    }

}
