/*
 * Builds a bottom popup from the start_practice layout. The constructor inflates it, makes the
 * close icon dismiss the popup, and sets full width, content height, the AnimBottom animation,
 * outside touches and a translucent dark background.
 */
package com.ixleto.student.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixleto.student.R;

public class StartPracticePopupWindow extends PopupWindow {
    private View mMenuView;

    public StartPracticePopupWindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pupopwindow_start_practice, null);
        ImageView iv_close_pupopwindow = (ImageView) mMenuView.findViewById(R.id.iv_close_pupopwindow);
        ListView view = (ListView) mMenuView.findViewById(R.id.lv_pop_list);

        iv_close_pupopwindow.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setAnimationStyle(R.style.AnimBottom);

        this.setOutsideTouchable(true);
        // The color is ARGB with alpha 0xb0 over black. A background drawable is set so the
        // outside-touch setting takes effect on older platform versions.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

    }

}
