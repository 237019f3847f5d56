package cn.belmeria.android.base.net;

import android.content.Context;

import cn.belmeria.android.base.event.TokenTimeoutEvent;
import cn.belmeria.android.base.net.bean.FileInfoBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenmevan.util.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Sends the newer screens' requests with the stored token and unwraps the server's answer
 * {code, msg, data}: code 200 hands on data (an object or an array, as JSON), 401 means the token
 * was refused (a TokenTimeoutEvent is posted), anything else is a failure with the server's message.
 * The callbacks run on the main thread.
 */
public class ApiHelper {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_TIMEOUT = 401;
    public static final int CODE_NET_ERROR = -1;

    private final Context context;

    public ApiHelper(Context context) {
        this.context = context;
    }

    public void postData(RequestParams params, boolean refreshToken, ApiCallback callback) {
        send(HttpMethod.POST, params, callback);
    }

    public void getData(RequestParams params, boolean refreshToken, ApiCallback callback) {
        send(HttpMethod.GET, params, callback);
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
