/*
 * Shows one city ratio beside a university's lowest, average and highest ratios as four labelled
 * vertical bars. newInstance packs the city ratio string and the university object into the
 * arguments. onCreateView finds the views, measures the statistics container, reads the ratios in
 * getData and sizes each bar from the measured height. measure and getData must run after the
 * views are found, and the bar sizing after getData, because ratios left at 0 give zero-height
 * bars.
 */
package com.telrolor.common.volunteer_reference;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmevan.base.BaseFragment;
import com.telrolor.R;
import com.telrolor.common.bean.FamousUniversities;
import com.telrolor.widgets.VerticalProgressBar;

public class SchoolAdmitionFragment extends BaseFragment {

	VerticalProgressBar progressbar_me;
	VerticalProgressBar progressbar_average;
	VerticalProgressBar progressbar_low;
	VerticalProgressBar progressbar_high;

	TextView me_ratio;
	TextView low_ratio;
	TextView average_ratio;
	TextView high_ratio;

	/**
	 * Hold ratios in the same units the labels show before "%", and serve directly as bar height
	 * multipliers; each is 0 when absent.
	 */
	private float ratio_me;
	private float ratio_low;
	private float ratio_average;
	private float ratio_high;

	private View mRootView;
	LinearLayout linearLayout_statistics;

	/**
	 * Bar width in pixels, since it goes straight into LayoutParams.
	 */
	public static final int PROGRESS_WIDTH = 70;

	/**
	 * Both values are optional: a null city ratio or university leaves its bars at height 0 and
	 * its labels unset.
	 */
	public static SchoolAdmitionFragment newInstance(String cityRatio, FamousUniversities mFamousUniversities) {
		Bundle bundle = new Bundle();
		bundle.putString("cityRatio", cityRatio);
		bundle.putSerializable("mFamousUniversities", mFamousUniversities);

		SchoolAdmitionFragment fragment = new SchoolAdmitionFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mRootView = inflater.inflate(R.layout.fragment_school_admition_v, null);

		 linearLayout_statistics = (LinearLayout)mRootView.findViewById(R.id.linearLayout_statistics);

		 progressbar_me = (VerticalProgressBar)mRootView.findViewById(R.id.progressbar_me);
		 progressbar_average = (VerticalProgressBar)mRootView.findViewById(R.id.progressbar_average);
		 progressbar_low = (VerticalProgressBar)mRootView.findViewById(R.id.progressbar_low);
		 progressbar_high = (VerticalProgressBar)mRootView.findViewById(R.id.progressbar_high);

		 me_ratio = (TextView)mRootView.findViewById(R.id.tv_me_ratio);
		 low_ratio = (TextView)mRootView.findViewById(R.id.tv_low_ratio);
		 average_ratio = (TextView)mRootView.findViewById(R.id.tv_average_ratio);
		 high_ratio = (TextView)mRootView.findViewById(R.id.tv_high_ratio);

		measure();
		getData();
		float height1 = height;
		// One ratio unit is a seventh of ten elevenths of the height (in pixels, as the bars are
		// sized). A height of 770 gives 700 / 7 = 100, so a ratio of 3.5 makes a bar 350 tall.
		float progressHeight = (height1 * 10 / 11)/7;
		
		// Each bar gets the ratio times one unit, truncated to whole pixels, so a ratio of 3.56 at
		// a unit of 100 gives a bar 356 tall.
		progressbar_me.setLayoutParams(new LinearLayout.LayoutParams(PROGRESS_WIDTH, (int)(ratio_me * progressHeight)));
		progressbar_average.setLayoutParams(new LinearLayout.LayoutParams(PROGRESS_WIDTH, (int)(ratio_average * progressHeight)));
		progressbar_low.setLayoutParams(new LinearLayout.LayoutParams(PROGRESS_WIDTH, (int)(ratio_low * progressHeight)));
		progressbar_high.setLayoutParams(new LinearLayout.LayoutParams(PROGRESS_WIDTH, (int)(ratio_high * progressHeight)));
		
		return mRootView;
	}
	
	/**
	 * Fills the labels and ratios from the arguments; each label is the raw string plus "%", so
	 * "3.5" shows as "3.5%".
	 */
	private void getData(){
		Bundle bundle = getArguments();
		if(bundle != null){
			
			if(bundle.getString("cityRatio") != null){
				
				String cityRatio = bundle.getString("cityRatio");
				me_ratio.setText(cityRatio + "%");
				
				// Parsing throws on a non-numeric string, so the city ratio must be a plain
				// number.
				ratio_me = Float.valueOf(cityRatio);
			}
			
			FamousUniversities mFamousUniversities = (FamousUniversities)bundle.getSerializable("mFamousUniversities");
			if(mFamousUniversities != null){
				// The three university ratios are parsed the same way, and any null or non-numeric
				// value throws.
				ratio_low = Float.parseFloat(mFamousUniversities.getMinRatio());
				ratio_average = Float.parseFloat(mFamousUniversities.getAverageRatio());
				ratio_high = Float.parseFloat(mFamousUniversities.getMaxRatio());
				
				low_ratio.setText(mFamousUniversities.getMinRatio() + "%");
				average_ratio.setText(mFamousUniversities.getAverageRatio() + "%");
				high_ratio.setText(mFamousUniversities.getMaxRatio() + "%");
			}
		}
	}
	
	/**
	 * Measured container height in pixels, written by measure and read once in onCreateView.
	 */
	int height;	
	private void measure() {
        // The view is not laid out yet inside onCreateView, so it is measured with an unconstrained
        // width and the fixed height its layout gives it.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(linearLayout_statistics.getLayoutParams().height,
                View.MeasureSpec.EXACTLY);
        linearLayout_statistics.measure(w, h);
        // The height comes from the measure result rather than getHeight, which stays 0 before
        // layout.
        height = linearLayout_statistics.getMeasuredHeight();
    }
}
