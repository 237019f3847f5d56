/*
 * Runs the settings screen. It shows the user's name from the launching intent and the stored
 * portrait, opens other screens from its rows, keeps the picture-loading preference in step with a
 * toggle, and returns RESULT_EXIT after a confirmed exit or RESULT_CHANGED on back. Changing the
 * portrait is a chain through onActivityResult: showPhotoChoice launches the camera (writing into
 * captureFile) or the gallery, either result goes to startCrop, and the square crop written to
 * cropOutputUri is passed to uploadFile. uploadFile sends the file to OSS, with progress and
 * failure routed through mHandler to the dialog. On success, updatePortraitPath reports the new
 * URL to the server and, only if that call succeeds, saves it and reloads the image.
 */
package com.ixleto.student.ui.me;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zenmevan.base.AppContext;
import com.zenmevan.net.RContentHandler;
import com.zenmevan.oss.OssUploader;
import com.zenmevan.utils.FileUtils;
import com.zenmevan.utils.ImageUtils;
import com.zenmevan.utils.PrefsUtils;
import com.zenmevan.utils.UriUtils;
import com.loopj.android.http.RequestParams;
import com.soundcloud.android.crop.Crop;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.base.BaseActivity;
import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.widgets.image.SYNCCircleImageView;

import java.io.File;

public class SettingActivity extends BaseActivity{

    /**退出应用*/
    public static final int RESULT_EXIT = 32;

    /**
     * Set on every back press, whether or not anything on this screen was altered.
     */
    public static final int RESULT_CHANGED = 16;

    /**
     * Root of the inflated layout, which is also the source the view fields are bound from.
     */
    private View contentView;


    /**
     * Camera request code. It must differ from the gallery code Crop.REQUEST_PICK and the crop code
     * Crop.REQUEST_CROP that onActivityResult also handles.
     */
    private static final int REQUEST_CAPTURE = 0;

    /**
     * Intent extra holding the name shown in tv_name; if the extra is absent, getStringExtra
     * yields null.
     */
    public static final String ARG_NAME = "arg_name";

    @Bind(R.id.iv_head_portrait)
    SYNCCircleImageView iv_head_portrait;

    /**
     * Entry point of the portrait chain: choice dialog, capture or pick, crop, upload, then server
     * update.
     */
    @OnClick(R.id.ll_change_portrait)
    void clickChangePortrait(){
        showPhotoChoice();
    }

    @Bind(R.id.tv_name)
    TextView tv_name;

    @OnClick(R.id.ll_change_bind_info)
    void clickChangeBindInfo(){
        startActivity(new Intent(this,ChangeBindInfoActivity.class));
    }

    @OnClick(R.id.ll_change_phone)
    void clickChangePhone(){
        startActivity(new Intent(this,ChangePhoneActivity.class));
    }

    @OnClick(R.id.ll_change_password)
    void clickChangePasword(){
        startActivity(new Intent(this,ChangePasswordActivity.class));
    }

    @OnClick(R.id.ll_about)
    void clickAbout(){
        startActivity(new Intent(this,AboutActivity.class));
    }

    @OnClick(R.id.ll_clear_cache)
    void clickClearCache(){
        showToast("清除成功");
    }

    @OnClick(R.id.ll_exit)
    void clickExit(){
        // Only the positive button sets a result and closes the screen; the negative button just
        // lets the dialog dismiss.
        new AlertDialog.Builder(this)
                .setTitle("确认退出吗？")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 点击“确定”后的操作
                                onExitResult();
                                // onExitResult runs first so RESULT_EXIT is set before the
                                // activity finishes.
                                finish();
                            }
                        })
                .setNegativeButton("返回",
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 点击“返回”后没有任何操作
                            }
                        }).show();
    }

    /**
     * Its checked state is the inverse of the "setting_is_load_picture" preference: checked means
     * pictures are not loaded.
     */
    @Bind(R.id.tb_picture)
    ToggleButton tb_picture;

    @Override
    protected View createContentView() {
        // Inflated without a parent, and the fields are bound right away so they are set before
        // initView uses them.
        contentView = getLayoutInflater().inflate(R.layout.activity_setting, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    public void onExitResult() {
        // The base handling runs first, and RESULT_EXIT then replaces any result it may have set.
        super.onExitResult();
        this.setResult(RESULT_EXIT);

    }

    @Override
    public void onBackPressed() {
        // Set before the base handling finishes the screen, which hands the result to the caller.
        this.setResult(RESULT_CHANGED);
        super.onBackPressed();
    }

    @Override
    protected void initData() {
        // uploadFile relies on ossManager, so this must run before any upload is attempted.
        super.initData();
        //初始化oss控件
        ossManager = new OssUploader(getApplicationContext());
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("设置");
        if(getIntent()!=null){
            tv_name.setText(getIntent().getStringExtra(ARG_NAME));
        }
        // Reads the same "portrait_path" key that updatePortraitPath writes after a successful
        // server update.
        iv_head_portrait.setImageUrl(ImageUtils.buildImageUrl(PrefsUtils.getString(AppContext.getContext(), "portrait_path")));
        // The dialog has to exist before uploadFile calls show on it, so it is built here rather
        // than at upload time.
        initUploadDialog();
        initPictureSwitch();
    }

    private void initPictureSwitch() {
        // The preference defaults to true when it has never been stored, which leaves the toggle
        // unchecked.
        if(PrefsUtils.getBoolean(AppContext.getContext(), "setting_is_load_picture",true)){
            tb_picture.setChecked(false);
        }else{
            tb_picture.setChecked(true);
        }
        // The listener is attached only after the initial setChecked, so restoring the state does
        // not write the preference back.
        tb_picture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    PrefsUtils.putBoolean(AppContext.getContext(),"setting_is_load_picture", false);
                }else{
                    PrefsUtils.putBoolean(AppContext.getContext(),"setting_is_load_picture", true);
                }
            }
        });
    }

    ProgressDialog uploadDialog;


    private void initUploadDialog(){
        // Horizontal style with a maximum of 100 matches the whole-number percentages that
        // mHandler feeds into it.
        uploadDialog = new ProgressDialog(this);
        uploadDialog.setIcon(R.mipmap.ic_launcher);
        uploadDialog.setTitle("正在上传");
        uploadDialog.setMessage("请耐心等待");
        uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadDialog.setMax(100);
        // Back cannot close it; only the button below can, and that button also cancels the
        // running upload.
        uploadDialog.setCancelable(false);
        uploadDialog.setButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //取消上传文件
                if (uploadTask !=null && !uploadTask.isCanceled()) {
                    uploadTask.cancel();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera, gallery or crop activities produce no other result code, so they end
        // the chain here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE: {
                    // The camera wrote its image to captureFile, set by createCaptureIntent, so
                    // the returned intent is not read.
                    Uri uri = Uri.fromFile(captureFile);
                    startCrop(uri);
                }
                break;
                // 裁剪完成
                case Crop.REQUEST_CROP: {
                    //获取裁剪结果
                    // The cropped image is read from cropOutputUri, which startCrop set before
                    // launching the crop. The returned intent is not used here.
                    String path = UriUtils.getPath(this,cropOutputUri);
                    File file = new File(path);
                    uploadFile(file);

                }
                    break;

                // 从图库选择完成
                case Crop.REQUEST_PICK:
                    // The gallery chooser returns the chosen image's content URI in the result
                    // intent.
                    startCrop(data.getData());
                    break;

                default:
                    break;
            }
        }
    }

    public void showPhotoChoice() {
        String[] items = new String[]{"拍照", "从手机中选择"};

        new AlertDialog.Builder(this)
                .setTitle("获取图片方式")
                .setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items: 0 launches the camera and 1 opens the
                        // image chooser.
                        switch (which) {
                            case 0:
                                // 点击拍照
                                startActivityForResult(createCaptureIntent(), REQUEST_CAPTURE);
                                break;
                            case 1:
                                // 从图库里选择
                                Intent pickImage = new Intent(Intent.ACTION_GET_CONTENT);
                                pickImage.setType("image/*");
                                startActivityForResult(Intent.createChooser(pickImage, "选择图片"), Crop.REQUEST_PICK);
                                break;
                        }
                    }
                }).setNegativeButton("返回", null)
                .show();
    }

    /**
     * Set each time createCaptureIntent runs and read back when REQUEST_CAPTURE returns, so it
     * must outlive the camera activity.
     */
    File captureFile;

    //获取拍照意图
    final Intent createCaptureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A new file is created for each capture, and the camera is told to write its full image
        // there through EXTRA_OUTPUT.
        captureFile = FileUtils.createFile(this, "img_capture_", ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        return intent;
    }

    //裁剪后产生的图片uri
    Uri cropOutputUri;
    /**
     * Each crop gets a fresh output file, whose URI is kept for the REQUEST_CROP branch; asSquare
     * fixes the crop to a 1:1 aspect ratio.
     */
    private void startCrop(Uri uri) {
        cropOutputUri = Uri.fromFile(
                FileUtils.createFile(this, "img_crop_", ".jpg"));
        Crop.of(uri, cropOutputUri).asSquare().start(this);
    }

    //第二步上传到OSS
    private OssUploader ossManager;
    private OSS ossClient;
    /**
     * Kept so the dialog's cancel button can stop the running upload.
     */
    OSSAsyncTask uploadTask = null;

    private void uploadFile(File file) {
        // With no client, the user is told and the dialog is never shown, so nothing is left
        // waiting to be dismissed.
        if (ossManager.getOssClient() == null) {
            showToast("上传控件初始化失败，请稍后再试！");
            return;
        }
        ossClient = ossManager.getOssClient();
        uploadDialog.show();
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(PrefsUtils.getString(AppContext.getContext(), "oss_bucket_name"),
                PrefsUtils.getString(AppContext.getContext(), "oss_start_with") + "/" + file.getName(), file.getAbsolutePath());

        // 异步上传时设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // 可以用来更新进度条
                Message message = new Message();
                message.what = 0;
                // 进度按百分比发送
                message.obj = (int) ((currentSize * 1.0 / totalSize) * 100);
                mHandler.sendMessage(message);
            }
        });
        // The returned task is stored so the cancel button can cancel it.
        uploadTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                // Called on the upload's own thread: the screen is touched on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                showToast("上传成功");
                if (result != null) {
                    // The public URL is built from the uploaded object key and three stored OSS
                    // settings, then sent to the server.
                    String path = OssUploader.buildObjectUrl(request.getObjectKey(), PrefsUtils.getString(AppContext.getContext(), "oss_end_with"), PrefsUtils.getString(AppContext.getContext(), "oss_bucket_domain"), PrefsUtils.getString(AppContext.getContext(), "oss_bucket_name"));
                    updatePortraitPath(path);
                }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failure is reported as a message with what 0 replaced by 1, which mHandler turns
                // into a toast.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Created with the activity on the main thread, so its messages are handled there and may
     * update the dialog and show toasts.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    uploadDialog.setProgress((int) msg.obj);
                    // The dialog closes once a progress value of exactly 100 arrives.
                    if ((int) msg.obj == 100) {
                        uploadDialog.dismiss();
                    }
                    break;
                case 1:
                    showToast("上传失败");
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The new path is stored and shown only when the server confirms; any other reply leaves the
     * saved path and the image unchanged.
     */
    final void updatePortraitPath(final String portraitPath){
        RequestParams params = new RequestParams();
        params.put("portraitPath",portraitPath);
        sendRequest(ApiUrls.UPDATE_PORTRAIT, params, new RContentHandler<BaseResponse>(BaseResponse.class) {
            @Override
            public void onResult(BaseResponse resultBean) {
                if(resultBean!=null&&resultBean.isSuccess()){
                    PrefsUtils.putString(AppContext.getContext(), "portrait_path", portraitPath);
                    iv_head_portrait.setImageUrl(ImageUtils.buildImageUrl(portraitPath));
                }
            }
        });

    }
}
