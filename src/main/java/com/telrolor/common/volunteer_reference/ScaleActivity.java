/*
 * Lets the user pick an admission-ratio range for one exam from two wheels built around a base
 * ratio passed in by the caller, then saves that range. gotoScaleActivity starts the screen for a
 * result. initParam turns the base ratio into whole-percent labels within five points of it,
 * clamped to 0–100. initWheelView preselects labels two below and two above the base, and keeps
 * mScaleStart and mScaleEnd as fractions that follow the wheels. Confirming posts the range only
 * when start is below end; on success it returns both ends as whole percents and closes.
 */
package com.telrolor.common.volunteer_reference;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenmevan.BizInterface;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.entity.TResult;
import com.zenmevan.net.HttpXUtilsManager;
import com.telrolor.R;
import com.telrolor.widgets.WheelView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class ScaleActivity extends BaseActionBarActivity {

	/**
	 * 录取比例base值
	 */
	private int mBaseRadio;

	/**
	 * 考试ID
	 */
	private String mExamId;

	/**
	 * Holds the wheel labels in ascending order, such as "27%" to "37%", and both wheels share
	 * them.
	 */
	private List<String> mScales = new ArrayList<>();

	public static final int REQUEST_SCALE = 0;

	public static final String ARG_EXAM_ID = "arg_exam_id";
	public static final String ARG_BASE_RADIO = "arg_base_radio";

	private View mRootView;
	WheelView wv_scale_start;
	WheelView wv_scale_end;

	/**
	 * Hold the selected range ends as fractions, so 29% is 0.29; mScaleStart stays 0 unless it is
	 * preselected or picked.
	 */
	private float mScaleStart;
	private float mScaleEnd;

	/**
	 * The base ratio goes in as a fraction string, and the result comes back to the caller's
	 * onActivityResult under REQUEST_SCALE.
	 */
	public static void gotoScaleActivity(Activity context, String examId,
			String baseRadio) {
		Intent intent = new Intent(context, ScaleActivity.class);
		intent.putExtra(ARG_EXAM_ID, examId);
		intent.putExtra(ARG_BASE_RADIO, baseRadio);
		context.startActivityForResult(intent, REQUEST_SCALE);
	}

	@Override
	protected View setMyContentView() {

		mRootView = getLayoutInflater().inflate(R.layout.activity_scale_v, null);
		wv_scale_start = (WheelView) mRootView.findViewById(R.id.ui_wv_scale_start);
		wv_scale_end = (WheelView) mRootView.findViewById(R.id.ui_wv_scale_end);
		return mRootView;
	}

	@Override
	protected void initParam() {
		super.initParam();

		mScales = new ArrayList<String>();
		mExamId = getIntent().getStringExtra(ARG_EXAM_ID);

		// The extra must hold a parseable number, because a missing or non-numeric value makes
		// parseDouble throw.
		double radio = Double.parseDouble(getIntent().getStringExtra(
				ARG_BASE_RADIO)) * 100;
		mBaseRadio = (int) Math.round(radio);

		// The range is base ±5, clamped to 0..100: base 32 gives 27%..37% (11 labels), base 99
		// gives 94%..100% (7 labels) and base 3 gives 0%..8%.
		for (int i = mBaseRadio - 5 < 0 ? 0 : mBaseRadio - 5; i <= (mBaseRadio + 5 < 100 ? mBaseRadio + 5
				: 100); i++) {
			mScales.add(i + "%");
		}
	}

	@Override
	protected void initContentView() {
		super.initContentView();

		setMyActionBarTitle("设置录取比例");
		setMyRightTextView(getResources().getString(R.string.confirm));
		initWheelView();
	}

	private void initWheelView() {

		wv_scale_start.setOffset(2);
		wv_scale_start.setItems(mScales);

		// Start preselects the label two below the base, with its trailing "%" cut off before
		// parsing; base 32 sits at index 5, so index 3, "29%", gives 0.29.
		if (mScales.indexOf(mBaseRadio + "%") - 2 > 0) {
			wv_scale_start.setSeletion(mScales.indexOf(mBaseRadio + "%") - 2);
			mScaleStart = Float.valueOf(mScales.get(
					mScales.indexOf(mBaseRadio + "%") - 2).substring(
					0,
					mScales.get(mScales.indexOf(mBaseRadio + "%") - 2).length() - 1)) / 100;
		}

		wv_scale_end.setOffset(2);
		wv_scale_end.setItems(mScales);
		// End preselects the label two above the base, so base 32 gives "34%" and 0.34, or the
		// last label when that runs past the list; for base 99, index 5 + 2 equals the size 7, so
		// "100%" is used.
		if (mScales.indexOf(mBaseRadio + "%") + 2 < mScales.size()) {
			wv_scale_end.setSeletion(mScales.indexOf(mBaseRadio + "%") + 2);
			mScaleEnd = Float.valueOf(mScales.get(
					mScales.indexOf(mBaseRadio + "%") + 2).substring(
					0,
					mScales.get(mScales.indexOf(mBaseRadio + "%") + 2).length() - 1)) / 100;
		} else {
			wv_scale_end.setSeletion(mScales.size() - 1);
			mScaleEnd = Float.valueOf(mScales.get(mScales.size() - 1).substring(
					0,
					mScales.get(mScales.size() - 1).length() - 1)) / 100;
		}

		// These listeners keep both fractions in step with later picks, using the same strip-"%"
		// parse.
		wv_scale_start.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

			@Override
			public void onSelected(int selectedIndex, String item) {
				mScaleStart = Float.valueOf(item.substring(0, item.length() - 1)) / 100;
			}
		});
		wv_scale_end.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

			@Override
			public void onSelected(int selectedIndex, String item) {
				mScaleEnd = Float.valueOf(item.substring(0, item.length() - 1)) / 100;
			}
		});
	}

	@Override
	public void clickMyRightTextView() {

		// The check is strict, so equal ends such as 30% to 30% are refused with a toast and
		// nothing is sent.
		if (mScaleStart < mScaleEnd) {
			netSaveScale(mExamId, mScaleStart, mScaleEnd);
		} else {
			showToast("起始比例应该小于结束比例");
		}
	}

	private void netSaveScale(String examId, final float floorRatio,
			final float topRatio) {
		// The range is sent as float fractions in query parameters, for example floorRatio "0.29".
		RequestParams params = new RequestParams(BizInterface.SAVE_SCALE);
		params.addQueryStringParameter("examId", examId);
		params.addQueryStringParameter("floorRatio", floorRatio + "");
		params.addQueryStringParameter("topRatio", topRatio + "");

		HttpXUtilsManager.postHttpRequest(
				this,
				params,

				new HttpXUtilsManager.XUtils3Callback() {

					@Override
					public void onStart() {

					}

					@Override
					public void onError(TResult mTResult, String message) {

					}

					@Override
					public void onSuccess(String result) {

						showToast(getResources()
								.getString(R.string.set_successfully));
						DecimalFormat df = new DecimalFormat(
								"0.00");
						Intent intent = new Intent();
						// Results go back as whole-percent strings, rounded (a float such as 0.29f
						// times 100 is a little under 29).
						intent.putExtra("arg_start_scale",
								Math.round(mScaleStart * 100) + "");
						intent.putExtra("arg_end_scale",
								Math.round(mScaleEnd * 100) + "");
						// The caller reads both ends as whole-percent strings, for example "29"
						// and "34".
						ScaleActivity.this.setResult(RESULT_OK, intent);
						finish();
					}

					@Override
					public void onFinished() {

					}

				}

		);
	}
}
