/*
 * Wraps a support Toolbar whose inflated children include a back area, a center title that is
 * either plain text or a dropdown spinner, and two right-hand buttons that show text or an image.
 * onFinishInflate looks up every child view by id and stores it in the fields. Each setter below
 * therefore works only after inflation has finished, and only if the toolbar's XML contains those
 * ids. Callers choose what is shown through the setters, which switch each area between VISIBLE
 * and GONE and attach click listeners to the whole container rather than to the inner text or
 * image.
 */
package com.ixleto.common.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleto.common.R;
import com.ixleto.common.widget.nicespinner.NiceSpinnerBlack;

import java.util.List;

/**
 * 自定义Toolbar，有返回，文字或图片按钮
 */

public class CustomToolbar extends Toolbar {
    /**
     * Read by setSpinnerData to build its adapter; only the two-argument constructor assigns it,
     * and that is the constructor the layout inflater calls for toolbars declared in XML.
     */
    Context mContext;

    /**
     * Back area; setCenterTitle shows or hides it, and its clicks go to the listener from
     * setTitleLeftClickListener.
     */
    LinearLayout ll_left;

    LinearLayout ll_title_center;
    TextView tv_title_center;
    NiceSpinnerBlack sb_spinner;

    /**
     * First right button: the container receives the click, while the text and image inside are
     * toggled so that only one of them is visible.
     */
    LinearLayout ll_right;
    TextView tv_title_right;
    ImageView iv_title_right;
    LinearLayout ll_right_two;
    TextView tv_title_right_two;
    ImageView iv_title_right_two;

    public CustomToolbar(Context context) {
        super(context);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }





    @Override
    protected void onFinishInflate() {
        // The lookups below need the inflated children, so they run after the superclass has
        // finished.
        super.onFinishInflate();

        //初始化左边按钮
        ll_left= (LinearLayout) findViewById(R.id.ll_left);

        //初始化标题
        ll_title_center = (LinearLayout) findViewById(R.id.ll_title_center);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        sb_spinner= (NiceSpinnerBlack) findViewById(R.id.sb_spinner);

        //初始化右边按钮
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        iv_title_right = (ImageView) findViewById(R.id.iv_title_right);
        //初始化右边第二个按钮
        ll_right_two = (LinearLayout) findViewById(R.id.ll_right_two);
        tv_title_right_two = (TextView) findViewById(R.id.tv_title_right_two);
        iv_title_right_two = (ImageView) findViewById(R.id.iv_title_right_two);

    }

    /**
     * 设置返回监听
     *
     * @param clickListener
     */
    public void setTitleLeftClickListener(OnClickListener clickListener) {
        ll_left.setOnClickListener(clickListener);
    }



    /**
     * 设置右边按钮文字
     *
     * @param text
     */
    public void setTitleRightText(String text,OnClickListener clickListener) {
        // An empty or null text hides the whole right button; the old listener stays attached, but
        // a GONE view cannot be clicked.
        if (TextUtils.isEmpty(text)) {
            ll_right.setVisibility(GONE);
        } else {
            ll_right.setVisibility(VISIBLE);
            tv_title_right.setVisibility(VISIBLE);
            iv_title_right.setVisibility(GONE);
            tv_title_right.setText(text);
            ll_right.setOnClickListener(clickListener);
        }

    }

    /**
     * 设置右边按钮图片
     */
    public void setTitleRightRes(int resId,OnClickListener clickListener) {
        // A resource id of 0 means no image and hides the button, the same rule setTitleRightText
        // applies to empty text.
        if (resId == 0) {
            ll_right.setVisibility(GONE);
        } else {
            ll_right.setVisibility(VISIBLE);
            tv_title_right.setVisibility(GONE);
            iv_title_right.setVisibility(VISIBLE);
            // The icon is set as the ImageView background, not its source, so it fills the view's
            // bounds.
            iv_title_right.setBackgroundResource(resId);
            ll_right.setOnClickListener(clickListener);
        }
    }

    /**
     * 右边第二个按钮
     * @param text
     * @param resId
     * @param clickListener
     */
    public void setTitleRightTwo(String text,int resId,OnClickListener clickListener){
        // Unlike the first right button there is no hide case: the container always becomes
        // visible, and empty text selects the image branch with whatever resId is passed.
        ll_right_two.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            tv_title_right_two.setVisibility(VISIBLE);
            iv_title_right_two.setVisibility(GONE);
            tv_title_right_two.setText(text);
        } else {
            tv_title_right_two.setVisibility(GONE);
            iv_title_right_two.setVisibility(VISIBLE);
            iv_title_right_two.setBackgroundResource(resId);
        }
        ll_right_two.setOnClickListener(clickListener);
    }

    /**
     * 设置中间标题     将文本换成spinner
     */
    public void setCenterTitle(String text,boolean isShowBack,boolean isShowArrow) {
        ll_title_center.setVisibility(VISIBLE);
        // The text view is filled even when the spinner takes its place below.
        tv_title_center.setText(text);
        if(isShowBack){
            ll_left.setVisibility(VISIBLE);
        }else{
            ll_left.setVisibility(GONE);
        }

        // isShowArrow picks exactly one title widget: true shows the spinner with the title as its
        // text and hides the text view, and false does the reverse.
        if(isShowArrow){
            sb_spinner.setText(text);
            sb_spinner.setVisibility(VISIBLE);
            tv_title_center.setVisibility(GONE);
        }else{
            sb_spinner.setVisibility(GONE);
            tv_title_center.setVisibility(VISIBLE);
        }

    }

    public void setSpinnerData(List<String> list,final OnSpinnerCheckListener listener){
        // Each item is drawn with the spinnper_item layout; calling this again replaces both the
        // adapter and the selection listener.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.spinnper_item, list);
        sb_spinner.setAdapter(adapter);
        sb_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A null listener is allowed and just ignores selections; the position passed on
                // is the index into list.
                if(listener!=null){
                    listener.onSpinnerSelect(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void setSpinnerClick(OnClickListener clickListener){
        sb_spinner.setOnClickListener(clickListener);
    }

    /**
     * Reports the chosen spinner index to the caller of setSpinnerData.
     */
    public interface OnSpinnerCheckListener{
       void onSpinnerSelect(int pos);
    }
}
