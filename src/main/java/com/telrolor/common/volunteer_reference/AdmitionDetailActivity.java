/*
 * Shows one university's admission details: a header with school name, badges, rank, student count
 * and area, above a two-page pager of school and major admission fragments switched by a
 * two-button radio group. initParam copies the launch extras into fields, initContentView fills
 * the header from them, and the adapter reads the same fields whenever it builds a page. Tabs and
 * pager are kept in step both ways: a page change restyles the buttons, and a button check moves
 * the pager. Page 1 receives totalName as it is when that fragment is created, and it stays null
 * when the university extra is missing.
 */
package com.telrolor.common.volunteer_reference;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.base.BaseFragment;
import com.telrolor.R;
import com.telrolor.common.bean.FamousUniversities;

public class AdmitionDetailActivity extends BaseActionBarActivity {

    private View mRootView;
    /**
     * Passed only to the school page.
     */
    private String cityRatio;
    /**
     * Passed only to the major page.
     */
    private String matriculateId;
    /**
     * Built in initContentView, passed to the major page.
     */
    private String totalName;
    private String area;
    private String year;
    /**
     * Displayed as-is in tv_area; not used in any text.
     */
    private String areaName;
    private FamousUniversities mFamousUniversities;

    TextView is_985,is_211,ratio,total_name,school_name,total_num,tv_area;
    private ViewPager viewPager;
    private RadioGroup rg_tab;
    private RadioButton rb_school,rb_major;
    private ClinicPagerAdapter pagerAdapter;
    /**
     * Returns the inflated root to the base class; it is inflated with a null parent, so the
     * root's own layout params from the XML are not applied.
     */
    @Override
    protected View setMyContentView() {
        // 设置主体视图
        mRootView = getLayoutInflater().inflate(R.layout.activity_admition_detail_v, null);
        school_name = (TextView) mRootView.findViewById(R.id.tv_school_name);
        is_985 = (TextView) mRootView.findViewById(R.id.tv_is_985);
        is_211 = (TextView) mRootView.findViewById(R.id.tv_is_211);
        ratio = (TextView) mRootView.findViewById(R.id.tv_ratio);
        total_name = (TextView) mRootView.findViewById(R.id.tv_total_name);
        tv_area = (TextView) mRootView.findViewById(R.id.tv_area);
        total_num = (TextView) mRootView.findViewById(R.id.tv_total_num);


        viewPager = (ViewPager) mRootView.findViewById(R.id.pager_home);
        rg_tab = (RadioGroup)  mRootView.findViewById(R.id.rg_tab);
        rb_school = (RadioButton) rg_tab.findViewById(R.id.rb_school);
        rb_major = (RadioButton) rg_tab.findViewById(R.id.rb_major);

        pagerAdapter = new ClinicPagerAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 2 keeps both fragments alive once created instead of
        // letting the adapter destroy and rebuild the hidden one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // setBackground needs API 16, hence the annotation on each path that reaches it.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame; during a drag getCurrentItem still reports the
                // starting page, so the tabs only switch once a new page is current.
                changeTab();
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPageSelected(int position) {
                changeTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The chosen button gets white text and the drawable named no_checked, the other
                // gets the theme colour and the drawable named checked, matching changeTab. When
                // changeTab's setChecked fires this listener, setCurrentItem receives the index
                // already shown.
                if (checkedId == R.id.rb_school) {
                    rb_school.setChecked(true);
                    rb_school.setTextColor(getResources().getColor(R.color.white));
                    rb_school.setBackground(getResources().getDrawable(R.drawable.rb_work_book_bg_no_checked));
                    rb_major.setTextColor(getResources().getColor(R.color.theme_color));
                    rb_major.setBackground(getResources().getDrawable(R.drawable.rb_wrong_book_bg_checked));
                    viewPager.setCurrentItem(0);
                }else if (checkedId == R.id.rb_major) {
                    rb_major.setChecked(true);
                    rb_school.setTextColor(getResources().getColor(R.color.theme_color));
                    rb_school.setBackground(getResources().getDrawable(R.drawable.rb_work_book_bg_checked));
                    rb_major.setTextColor(getResources().getColor(R.color.white));
                    rb_major.setBackground(getResources().getDrawable(R.drawable.rb_wrong_book_bg_no_checked));
                    viewPager.setCurrentItem(1);
                }
            }
        });



        return mRootView;
    }

    @Override
    protected void initParam() {
        super.initParam();
        // This empty instance survives only when getIntent() returns null.
        mFamousUniversities = new FamousUniversities();
        if (getIntent() != null) {
            Intent intent = getIntent();
            // If the extra is absent, this replaces the default instance with null, and the header
            // block and the title below are skipped.
            mFamousUniversities = (FamousUniversities) intent.getSerializableExtra("mFamousUniversities");
            year = intent.getStringExtra("year");
            area = intent.getStringExtra("area");
            cityRatio = intent.getStringExtra("cityRatio");
            matriculateId = intent.getStringExtra("matriculateId");
            areaName = intent.getStringExtra("areaName");
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        if (mFamousUniversities != null) {
            school_name.setText(mFamousUniversities.getSchoolName());
            // Only the exact string "true" shows a badge; null, "TRUE" or "1" hide it, because
            // equals is called on the literal.
            if (!"true".equals(mFamousUniversities.getIs985())){
                is_985.setVisibility(View.GONE);
            }else {
                is_985.setVisibility(View.VISIBLE);
            }
            if (!"true".equals(mFamousUniversities.getIs211())){
                is_211.setVisibility(View.GONE);
            }else {
                is_211.setVisibility(View.VISIBLE);
            }
            ratio.setText(mFamousUniversities.getRank());
            // Year text, the year resource, area, then a resource; a missing year or area extra
            // appears as the text "null".
            total_name.setText(year+getResources().getString(R.string.year)+area+getResources().getString(R.string.passed_total_with_common));
            // Same pieces as the label above but with passed_total, so the major page gets its own
            // variant of the heading.
            totalName = year+getResources().getString(R.string.year)+area+getResources().getString(R.string.passed_total);
            total_num.setText(mFamousUniversities.getStudentNum());
            tv_area.setText(areaName);

            setMyActionBarTitle(mFamousUniversities.getSchoolName()+getResources().getString(R.string.passed_details));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void changeTab(){
        // Any index other than 0 or 1 leaves the tabs untouched; the adapter never reports more
        // than two pages.
        if (viewPager.getCurrentItem() == 0) {
            rb_school.setChecked(true);
            rb_school.setTextColor(getResources().getColor(R.color.white));
            rb_school.setBackground(getResources().getDrawable(R.drawable.rb_work_book_bg_no_checked));
            rb_major.setTextColor(getResources().getColor(R.color.theme_color));
            rb_major.setBackground(getResources().getDrawable(R.drawable.rb_wrong_book_bg_checked));
        } else if (viewPager.getCurrentItem() == 1) {
            rb_major.setChecked(true);
            rb_school.setTextColor(getResources().getColor(R.color.theme_color));
            rb_school.setBackground(getResources().getDrawable(R.drawable.rb_work_book_bg_checked));
            rb_major.setTextColor(getResources().getColor(R.color.white));
            rb_major.setBackground(getResources().getDrawable(R.drawable.rb_wrong_book_bg_no_checked));
        }
    }

    /**
     * As a state adapter it may drop and later recreate fragments, and getItem reads the activity
     * fields at that moment, not at adapter creation.
     */
    private class ClinicPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Its length fixes the page count at two, and getPageTitle indexes it directly, so an
         * out-of-range position throws ArrayIndexOutOfBoundsException.
         */
        private String[] TITLES = { "学校录取", "专业录取"};
        public ClinicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = SchoolAdmitionFragment.newInstance(cityRatio,mFamousUniversities);
                    break;
                case 1:
                    // Guards the school code lookup so a missing university extra passes null
                    // instead of throwing; the school page gets the object itself, possibly null.
                    fragment = MajorAdmitionFragment.newInstance(matriculateId,mFamousUniversities == null ? null : mFamousUniversities.getSchoolCode(),totalName);
                    break;
                // Unreached with two pages, but it gives fragment a value on every path, which
                // Java's definite-assignment rule needs before the return.
                default:
                    fragment = SchoolAdmitionFragment.newInstance(cityRatio,mFamousUniversities);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }

}
