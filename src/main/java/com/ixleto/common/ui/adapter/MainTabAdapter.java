/*
 * Switches the main screen's tab fragments as its radio buttons are checked. add maps a button id
 * to a fragment class. When this object is the group's listener, every check, whether from the
 * user or from setCheck, ends in show. show keeps one fragment per button in fragments, and
 * current holds the button shown now, so a later check reuses the kept fragment instead of making
 * a new one.
 */
package com.ixleto.common.ui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioGroup;

import com.ixleto.common.R;

/**
 * The main screen's tabs: one fragment class per radio button, made on its first showing and kept;
 * checking a button shows its fragment in the screen's container (main_content) and hides the rest,
 * telling the hidden one and the one shown again (setUserVisibleHint).
 */
public class MainTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private final FragmentManager manager;
    private final Activity activity;
    private final RadioGroup group;
    private final SparseArray<Class<? extends Fragment>> classes = new SparseArray<>();
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * -1 until the first tab is shown, so the first show has no fragment to hide.
     */
    private int current = -1;

    public MainTabAdapter(FragmentManager manager, Activity activity, RadioGroup group) {
        this.manager = manager;
        this.activity = activity;
        this.group = group;
    }

    public void add(int radioId, Class<? extends Fragment> fragmentClass) {
        classes.put(radioId, fragmentClass);
    }

    public void setCheck(int radioId) {
        // Checking a different button fires onCheckedChanged, which shows it; RadioGroup ignores a
        // check of the button already checked, so show is called directly.
        if (group.getCheckedRadioButtonId() != radioId) {
            group.check(radioId);
        } else {
            show(radioId);
        }
    }

    public Fragment getCurrentFragment() {
        // Null before any tab has been shown, since SparseArray.get returns null for a missing
        // key.
        return fragments.get(current);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        show(checkedId);
    }

    private void show(int radioId) {
        Class<? extends Fragment> fragmentClass = classes.get(radioId);
        // Skips unregistered buttons, the tab already shown and an activity that is finishing.
        if (fragmentClass == null || radioId == current || activity.isFinishing()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment shown = fragments.get(current);
        if (shown != null) {
            transaction.hide(shown);
            // Only a fragment shown again gets setUserVisibleHint(true) below; a newly made one is
            // added without that call.
            shown.setUserVisibleHint(false);
        }
        Fragment fragment = fragments.get(radioId);
        if (fragment == null) {
            try {
                // Needs a public no-argument constructor; a class without one fails here with an
                // IllegalStateException that names it.
                fragment = fragmentClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("tab " + fragmentClass.getName(), e);
            }
            fragments.put(radioId, fragment);
            transaction.add(R.id.main_content, fragment);
        } else {
            transaction.show(fragment);
            fragment.setUserVisibleHint(true);
        }
        current = radioId;
        // Allowing state loss lets a switch made after the activity saved its state go through
        // instead of throwing.
        transaction.commitAllowingStateLoss();
    }
}
