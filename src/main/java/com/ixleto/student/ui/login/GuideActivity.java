/*
 * Shows the onboarding pager with a row of indicator dots and skip, next and done controls.
 * onCreate inflates the layout, wires the buttons, prepares a background colour animator, attaches
 * the adapter and page listener, and then builds one dot per GuidePage value. A separate
 * selected-dot view is added to the root layout, and a pre-draw listener that receives the dot
 * views is registered. The listener fields are created when the activity is constructed, so they
 * exist before onCreate uses them, and onDestroy detaches them again.
 */
package com.ixleto.student.ui.login;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixleto.student.R;
import com.ixleto.student.widgets.guide.GuidePage;
import com.ixleto.student.widgets.guide.GuidePagerAdapter;

public class GuideActivity extends Activity {

    private final static String TAG = GuideActivity.class.getSimpleName();
    /**
     * Total length of the colour animation across all keyframes.
     */
    final static int ANIMATION_DURATION_MS = 4000;
    // 背景颜色
    int[] BACKGROUND_COLORS;
    /**
     * Configured in initBackgroundAnimator but not started there.
     */
    ValueAnimator backgroundAnimator;
    private View gradientView;
    private RelativeLayout rootLayout;
    // viewPager的Indicator，显示viewPager进行到第几页
    LinearLayout indicatorLayout;
    // indicator每一个Item的选中状态
    TextView selectorView;
    int currentPage;
    int lastPage;
    // viewPager
    ViewPager viewPager;
    // viewPager的设配器
    GuidePagerAdapter pagerAdapter;
    // 跳过本引导页的textView
    TextView skipTextView;
    // 下一步的Button
    ImageButton nextButton;
    // Done textView
    TextView doneTextView;

    public GuideActivity() {
        super();
        BACKGROUND_COLORS = new int[]{
                Color.parseColor("#ffff4444"),
                Color.parseColor("#ff0099cc"),
                Color.parseColor("#ff99cc00"),
                Color.parseColor("#ffffbb33"),
                Color.parseColor("#ffDA498C")
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        rootLayout = (RelativeLayout) findViewById(R.id.splash_layout_root_view);
        gradientView = findViewById(R.id.main_layout_gradient_iv);
        indicatorLayout = (LinearLayout) findViewById(R.id.splash_layout_pager_indicator_ll);
        bindViews();
        initBackgroundAnimator();
        viewPager = (ViewPager) findViewById(R.id.splash_layout_gradient_viewpager);
        pagerAdapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        buildIndicators();
    }

    private void bindViews() {
        skipTextView = (TextView) findViewById(R.id.splash_layout_skip_tv);
        nextButton = (ImageButton) findViewById(R.id.splash_layout_next_btn);
        doneTextView = (TextView) findViewById(R.id.splash_layout_done_tv);
        skipTextView.setOnClickListener(skipClickListener);
        nextButton.setOnClickListener(nextClickListener);
        doneTextView.setOnClickListener(skipClickListener);
    }

    private void initBackgroundAnimator() {
        // ObjectAnimator drives the "backgroundColor" property, which calls setBackgroundColor on
        // gradientView. ArgbEvaluator blends each colour channel separately; plain integer
        // interpolation would pass through unrelated colours.
        backgroundAnimator = ObjectAnimator.ofInt(gradientView, "backgroundColor", BACKGROUND_COLORS);
        backgroundAnimator.setEvaluator(new ArgbEvaluator());
        // Five keyframes make four intervals, so over 4000 ms each colour-to-colour step takes
        // about 1000 ms.
        backgroundAnimator.setDuration(ANIMATION_DURATION_MS);
    }

    private void buildIndicators() {
        Drawable unselectedDrawable =
                getResources().getDrawable(R.drawable.guide_indicator_normal_background);
        Drawable selectedDrawable =
                getResources().getDrawable(R.drawable.guide_indicator_selected_background);

        int indicatorSize = getResources().getDimensionPixelSize(R.dimen.material_8dp);

        // Clearing the row first keeps a rebuild from adding a second set of dots.
        indicatorLayout.removeAllViews();

        TextView[] indicatorViews = new TextView[GuidePage.values().length];
        for (int i = 0; i < indicatorViews.length; i++) {
            indicatorViews[i] = new TextView(this);
            indicatorViews[i].setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            // Every dot except the last gets a right margin equal to its own size. For n pages,
            // the row is (2n - 1) * indicatorSize pixels wide, with no trailing gap.
            if (i != indicatorViews.length - 1) {
                params.setMargins(0, 0, indicatorSize, 0);
            } else {
                params.setMargins(0, 0, 0, 0);
            }

            indicatorViews[i].setLayoutParams(params);
            indicatorViews[i].setBackgroundDrawable(unselectedDrawable);
            indicatorLayout.addView(indicatorViews[i]);
        }

        // The selected dot goes into rootLayout, not into the indicator row, so it is not one of
        // the row's laid-out children and can sit over any of them.
        selectorView = new TextView(this);
        selectorView.setLayoutParams(
                new LinearLayout.LayoutParams(indicatorSize, indicatorSize));
        selectorView.setBackgroundDrawable(selectedDrawable);
        rootLayout.addView(selectorView);

        // A pre-draw listener runs after layout, so the indicator views it receives already have
        // positions when it runs.
        indicatorLayout.getViewTreeObserver()
                .addOnPreDrawListener(new IndicatorPreDrawListener(this, indicatorViews));
    }

    /**
     * Listener references are cleared so the views and the pager no longer point back into this
     * activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        skipTextView.setOnClickListener(null);
        nextButton.setOnClickListener(null);
        doneTextView.setOnClickListener(null);
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    /**
     * Field initialisers run during construction, before onCreate, so bindViews and the pager
     * setup never see these as null.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);

    private View.OnClickListener nextClickListener = new GuideNextClickListener(this);

    /**
     * The skip and done views share this listener.
     */
    private View.OnClickListener skipClickListener = new GuideSkipClickListener(this);
}
