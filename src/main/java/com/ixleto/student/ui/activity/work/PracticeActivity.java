/*
 * Runs one practice exercise for the WorkListBean passed in as "bean". The presenter loads a
 * PracticeInfoBean; each question group becomes a pager page showing the group's first resource
 * image, and the list below shows the answers for the group at nowPos. Swiping or the arrow
 * buttons move nowPos and rebuild the list. Camera and album buttons carry a position tag that
 * travels through the crop and the upload to uploadSuccess. The right toolbar button asks for
 * confirmation before submitting, and a successful submit leaves the screen.
 */
package com.ixleto.student.ui.activity.work;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.imageloader.ImageLoader;
import cn.belmeria.android.base.net.bean.FileInfoBean;

import com.ixleto.common.mvp.model.bean.WorkListBean;
import com.ixleto.common.mvp.model.bean.work.PracticeInfoBean;
import com.ixleto.common.mvp.model.bean.work.PracticeResQuesListBean;
import com.ixleto.common.ui.BaseLoadDataActivity;
import com.ixleto.common.ui.adapter.ColorPagerAdapter;
import com.ixleto.common.utils.ActTo;
import com.ixleto.common.utils.BitmapUtil;
import com.ixleto.common.utils.ColorUtils;
import com.ixleto.common.utils.JListKit;
import com.ixleto.common.utils.PermissionUtil;
import com.ixleto.common.utils.PhotoUtils;
import com.ixleto.common.utils.StringUtils;
import com.ixleto.common.widget.dialog.Effectstype;
import com.ixleto.common.widget.dialog.NiftyDialogBuilder;
import com.ixleto.student.R;
import com.ixleto.student.di.component.DaggerPracticeComponent;
import com.ixleto.student.di.module.PracticeModule;
import com.ixleto.student.mvp.presenter.work.PracticePresenter;
import com.ixleto.student.mvp.view.work.IPracticeView;
import com.ixleto.student.ui.adapter.work.PracticeAnswerListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 做习题
 */
@EActivity(R.layout.activity_do_homework)
public class PracticeActivity extends BaseLoadDataActivity<PracticePresenter> implements IPracticeView {
    @ViewById(R.id.viewpager)
    ViewPager viewpager;
    @ViewById(R.id.rl_res)
    RelativeLayout rl_res;
    @ViewById(R.id.iv_toleft)
    ImageView iv_toleft;
    @ViewById(R.id.iv_toright)
    ImageView iv_toright;
    @ViewById(R.id.rv_analysis)
    RecyclerView rv_analysis;
    @ViewById(R.id.tv_pos)
    TextView tv_pos;

    /**
     * Handed to the presenter through getWorkListBean.
     */
    @Extra("bean")
    WorkListBean bean;

    LayoutInflater inflater;

    ImageLoader mImageLoader;

    ColorPagerAdapter pagerAdapter;

    PracticeAnswerListAdapter adapter;

    PracticeInfoBean infoBean;

    NiftyDialogBuilder confirmDialogBuilder;

    /**
     * Index of the current question group, shared by the pager, the position counter and the
     * answer list.
     */
    int nowPos = 0;
    /**
     * Position tag of the button that started the latest camera or album pick; it is passed to
     * uploadPic after cropping, so only one pick can be tracked at a time.
     */
    int takePicPos = 0;


    @AfterViews
    void init() {
        initToolbar();
        setTitle("开始练习", true, false);

        initStatusLayout();

        initRecycleView();

        // The inflater and the image loader are set before readData, so they exist when
        // setViewPagerData runs on the loaded data.
        inflater = LayoutInflater.from(mContext);
        mImageLoader = mApplication.getAppComponent().imageLoader();
        readData();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPracticeComponent
                .builder()
                .appComponent(appComponent)
                .practiceModule(new PracticeModule(this))
                .build()
                .inject(this);
    }

    private void initRecycleView() {
        rv_analysis.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void setViewPagerData() {
        List<View> views = new ArrayList<>();
        for (PracticeResQuesListBean questionGroup : infoBean.getQuestions()) {
            View itemView = inflater.inflate(R.layout.item_practice_res_vp, null);

            ImageView iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
            // A group without resources keeps the empty image view and gets no click listener.
            if (!JListKit.isEmpty(questionGroup.getResources())) {
                mImageLoader.displayImage(questionGroup.getResources().get(0).getUrl(), R.drawable.icon_default_photo, iv_item);
                iv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the image address from the view's tag_img tag, not from the group;
                        // without that tag, toString throws.
                        ActTo.toMultiImageActivity(mContext, v.getTag(R.id.tag_img).toString());
                    }
                });
            }
            views.add(itemView);
        }

        pagerAdapter = new ColorPagerAdapter(views);
        viewpager.setAdapter(pagerAdapter);
        // Opens the pager at nowPos, which starts at 0.
        viewpager.setCurrentItem(nowPos);
        viewpager.setOnPageChangeListener(new MyOnpagerListener());
    }

    private void setRecycleViewData() {
        // Builds a new adapter holding only the current group's questions on every position
        // change.
        adapter = new PracticeAnswerListAdapter(mContext,
                infoBean.getQuestions().get(nowPos).getQuestions(), mImageLoader,this);
        rv_analysis.setAdapter(adapter);

        // Shows a 1-based position: nowPos 0 with 5 groups gives 1/5.
        tv_pos.setText((nowPos + 1) + "/" + infoBean.getQuestions().size());
    }

    @Override
    public void readData() {
        mPresenter.readData();
    }

    @Override
    public void processPracticeData(PracticeInfoBean infoBean) {
        // The finish button appears only once data has arrived, so a submit cannot start before
        // infoBean is set.
        setTitleRight("完成");
        this.infoBean = infoBean;

        setViewPagerData();
        setRecycleViewData();
    }

    @Override
    public WorkListBean getWorkListBean() {
        return bean;
    }

    @Override
    public void uploadSuccess(int pos, FileInfoBean fileInfoBean) {
        // pos is the takePicPos value that cutPicToUpload passed to uploadPic.
        adapter.refreshAnswerPicUrl(pos,fileInfoBean);
    }

    @Override
    public PracticeInfoBean getPracticeInfoBean() {
        return infoBean;
    }

    @Override
    public void submitSuccess() {
        // Leaves the screen through the normal back handling.
        onBackPressed();
    }


    /**
     * 切换到指定题目并刷新答题列表
     *
     * @param nowPos
     */
    private void setResourcePos(int nowPos) {
        // Called by both the arrow buttons and the pager listener, so both paths rebuild the
        // answer list the same way.
        this.nowPos = nowPos;
        setRecycleViewData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_toleft:
                leftAndRight(true);
                break;
            case R.id.iv_toright:
                leftAndRight(false);
                break;

            case R.id.iv_camara:
                // The tag has to be an Integer position, or the cast throws.
                takePicPos = (int) v.getTag();
                PhotoUtils.takePicture(this);
                break;
            case R.id.iv_photo:
                takePicPos = (int) v.getTag();
                PhotoUtils.takeAblum(this);
                break;
            case R.id.ll_right:
                showSureDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 提交
     */
    private void showSureDialog() {
        // A new builder is made on each call, so a dialog dismissed with cancel is not reused.
        confirmDialogBuilder = NiftyDialogBuilder.getInstance(mContext, 1);
        confirmDialogBuilder
                .withTitle(null)
                .withMessage("是否提交作业？")
                .isCancelableOnTouchOutside(false)
                .withDuration(400)
                .withEffect(Effectstype.RotateBottom)
                .withButton1Text("确定")
                .withButton1TextColor(ColorUtils.getColorFromValueXml(mContext, R.color.dialog_sure_color))
                .withButton2Text("取消")
                .withButton2TextColor(ColorUtils.getColorFromValueXml(mContext, R.color.dialog_sure_color))
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialogBuilder.dismiss();
                        // Cleared only after confirm; cancel dismisses the dialog and keeps the
                        // reference.
                        confirmDialogBuilder = null;
                        mPresenter.submitAnswer();
                    }
                }).setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialogBuilder.dismiss();
            }
        })
                .show(true, 2);
    }

    private void leftAndRight(boolean isLeft) {
        if (isLeft) {
            // Clamped at both ends: left at 0 stays 0, and with 3 groups, right at 2 stays 2.
            if (nowPos > 0) {
                nowPos--;
            }
        } else {
            if (nowPos < infoBean.getQuestions().size() - 1) {
                nowPos++;
            }
        }

        // When the page changes, onPageSelected also calls setResourcePos, so the list is rebuilt
        // again with the same nowPos.
        viewpager.setCurrentItem(nowPos);
        setResourcePos(nowPos);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 3 opens the camera and code 1 the album once permission is granted; a denial in
        // either case shows the permission hint.
        if (requestCode == 3) {
            if (PermissionUtil.checkGrantIsSuccess(grantResults)) {
                PhotoUtils.takePicture(this);
            } else {
                showToast(StringUtils.getStringFromValueXml(mContext, R.string.permission_no_grant_hint));
            }
        } else if (requestCode == 1) {
            if (PermissionUtil.checkGrantIsSuccess(grantResults)) {
                PhotoUtils.takeAblum(this);
            } else {
                showToast(StringUtils.getStringFromValueXml(mContext, R.string.permission_no_grant_hint));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A camera result goes on to cropping from currPicUrl, and an album result starts cropping
        // from the chosen data.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {// 照相
            PhotoUtils.startPhotoZoom(this, PhotoUtils.currPicUrl);
        } else if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {// 从相册选择
            PhotoUtils.startAblumToCrop(this, data);
        } else if (requestCode == PhotoUtils.REQUEST_CROP) {
            cutPicToUpload();
        }
    }

    /**
     * 从相册 或者 拍照选择照片 裁剪处理后 上传
     */
    private void cutPicToUpload() {
        // Target size, taken from dimension resources, for compressing the cropped picture.
        float imageViewWidth = getResources().getDimension(R.dimen.d_pic_adjust_width);
        float imageViewHeight = getResources().getDimension(R.dimen.d_pic_adjust_height);

        try {
            // The bitmap only checks that the cropped file can be loaded; the upload sends the
            // file path, and the bitmap is recycled right after.
            Bitmap bmp = BitmapUtil.compressFile(mContext, PhotoUtils.currPicCropUrl, imageViewWidth, imageViewHeight);
            if (null != bmp) {
                mPresenter.uploadPic(takePicPos, PhotoUtils.currPicCropUrl);
                bmp.recycle();
            } else {
                showToast("图片选取失败，请重试");
            }
        } catch (Exception e) {
            // Any exception during compressing or starting the upload ends here with a
            // crop-failure toast.
            showToast("图片裁剪失败");
            e.printStackTrace();
        }
    }

    /**
     * viewpager滑动监听
     */
    public class MyOnpagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // A swipe moves nowPos and rebuilds the answer list; the pager already shows the new
            // page.
            setResourcePos(position);
        }
    }
}
