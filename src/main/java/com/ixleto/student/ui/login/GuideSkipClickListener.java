/*
 * Writes false to the is_first_guide preference before leaving, so the guide is recorded as seen.
 * The guide finishes after starting the login screen, which keeps it off the back stack.
 */
package com.ixleto.student.ui.login;

import android.content.Intent;
import android.view.View;

import com.zenmevan.base.AppContext;
import com.zenmevan.util.PrefsUtils;

/**
 * Skip and Done: the guide counts as seen, and the login screen follows.
 */
class GuideSkipClickListener implements View.OnClickListener {

    private final GuideActivity guide;

    GuideSkipClickListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        PrefsUtils.putBoolean(AppContext.getContext(), "is_first_guide", false);
        guide.startActivity(new Intent(guide, LoginActivity.class));
        guide.finish();
    }
}
