/*
 * Shows one assessment report in a WebView, building the report detail URL from the H5 prefix and
 * the reportId extra that TFTestNoteActivity.toSeeReport passes in.
 */
package com.telrolor.common.volunteer_reference;

import android.view.View;
import android.webkit.WebView;

import com.zenmevan.CommonConfig;
import com.zenmevan.base.BaseActionBarActivity;
import com.telrolor.R;
import com.telrolor.common.volunteer_reference.util.WebviewHandler;

/**
 * Describe:    测评报告地址
 */
public class TFTestResultActivity extends BaseActionBarActivity {
   private View mRootView;
    @Override
    protected View setMyContentView() {
        mRootView = getLayoutInflater().inflate(R.layout.activity_see_tftest_result, null);
        wv_note= (WebView) mRootView.findViewById(R.id.wv_note);
        return mRootView;
    }
    WebView wv_note;
    WebviewHandler  webviewHandler;



    @Override
    protected void initContentView() {
        super.initContentView();
        setMyActionBarTitle(getResources().getString(R.string.tf_test_result_title));
        // The id is added as the id query parameter, so reportId abc gives
        // page/ncee/report/detail/?id=abc. If the extra is missing, the text null is added
        // instead.
        webviewHandler=new WebviewHandler(this, wv_note,CommonConfig.getTFSxtH5Prefix()+"page/ncee/report/detail/?id="+getIntent().getStringExtra("reportId"));
        //显示该网页
        webviewHandler.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webviewHandler=null;
    }



}
