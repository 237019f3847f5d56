package cn.belmeria.android.base.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.belmeria.android.base.event.TokenTimeoutEvent;
import cn.belmeria.android.base.net.bean.FileInfoBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zenmevan.util.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.UUID;

/**
 * Sends the newer screens' requests with the stored token and unwraps the server's answer
 * {code, msg, data}: code 200 hands on data (an object or an array, as JSON), 401 means the token
 * was refused (a TokenTimeoutEvent is posted), anything else is a failure with the server's message.
 * The callbacks run on the main thread.
 * posFile stores a file in OSS (under ApiConstants.OSS_HDKT, key "startWith/…") and then records it
 * with the archive server, which answers the attachment id.
 */
public class ApiHelper {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_TIMEOUT = 401;
    public static final int CODE_NET_ERROR = -1;

    public static final String OSS_BUCKET = "sxt";

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ApiHelper(Context context) {
        this.context = context;
    }

    public void postData(RequestParams params, boolean refreshToken, ApiCallback callback) {
        send(HttpMethod.POST, params, callback);
    }

    public void getData(RequestParams params, boolean refreshToken, ApiCallback callback) {
        send(HttpMethod.GET, params, callback);
    }

    public void posFile(final FileInfoBean fileInfoBean, final OssCallback callback) {
        final File file = new File(fileInfoBean.getFilePath());
        String name = file.getName();
        final String key = fileInfoBean.getStartWith() + "/" + UUID.randomUUID()
                + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        PutObjectRequest request = new PutObjectRequest(OSS_BUCKET, key, fileInfoBean.getFilePath());
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadPrograss(totalSize == 0 ? 100 : (int) (currentSize * 100 / totalSize));
                    }
                });
            }
        });
        new OSSClient(context, ApiConstants.OSS_HDKT).asyncPutObject(request,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                saveResource(fileInfoBean, key, file, callback);
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onUploadFailed(CODE_NET_ERROR, "上传失败");
                            }
                        });
                    }
                });
    }

    private void saveResource(final FileInfoBean fileInfoBean, final String key, File file, final OssCallback callback) {
        JSONObject json = new JSONObject();
        json.put("resourceUrl", key);
        json.put("resourceName", file.getName());
        json.put("resourceSize", file.length());
        json.put("fileType", fileInfoBean.getFileType());
        RequestParams params = new RequestParams(ApiConstants.ARCHIVE_HDKT + "api/resource/operation/save_or_update");
        params.setAsJsonContent(true);
        params.setBodyContent(json.toJSONString());
        postData(params, false, new ApiCallback() {
            @Override
            public void onRequestSuccess(String data) {
                fileInfoBean.setAttachmentId(JSON.parseObject(data).getString("attachmentId"));
                fileInfoBean.setNetUrl(key);
                callback.onUploadSuccess(fileInfoBean);
            }

            @Override
            public void onRequestFailed(int code, String msg) {
                callback.onUploadFailed(code, msg);
            }

            @Override
            public void onRefreshTokenSuccess() {
            }
        });
    }

    private void send(HttpMethod method, RequestParams params, final ApiCallback callback) {
        params.setHeader("TOKEN", PrefUtils.getString(context, "TOKEN"));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String body) {
                JSONObject answer;
                try {
                    answer = JSON.parseObject(body);
                } catch (RuntimeException e) {
                    answer = null;
                }
                if (answer == null) {
                    callback.onRequestFailed(CODE_NET_ERROR, "数据解析失败");
                    return;
                }
                int code = answer.getIntValue("code");
                if (code == CODE_SUCCESS) {
                    callback.onRequestSuccess(answer.getString("data"));
                } else {
                    if (code == CODE_TOKEN_TIMEOUT) {
                        EventBus.getDefault().post(new TokenTimeoutEvent());
                    }
                    callback.onRequestFailed(code, answer.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onRequestFailed(CODE_NET_ERROR, "网络连接失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public interface ApiCallback {

        void onRequestSuccess(String data);

        void onRequestFailed(int code, String msg);

        void onRefreshTokenSuccess();
    }

    public interface OssCallback {

        void onUploadSuccess(FileInfoBean fileInfoBean);

        void onUploadFailed(int code, String msg);

        void onUploadPrograss(int percent);
    }
}
