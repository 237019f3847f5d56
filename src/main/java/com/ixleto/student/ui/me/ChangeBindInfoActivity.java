/*
 * Lets the user change the name and ID number bound to the account. On setup it sets the title and
 * right-hand action text and requests the user's profile. Submitting checks that name, ID number
 * and password are all filled, in that order, before posting them. Responses go to separate
 * handler objects that are given this activity.
 */
package com.ixleto.student.ui.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.base.BaseActivity;
import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.entity.response.MyInfoResponse;

public class ChangeBindInfoActivity extends BaseActivity {

    private View contentView;

    @Bind(R.id.tv_school_name)
    TextView schoolName;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_id_num)
    EditText et_id_num;
    @Bind(R.id.et_password)
    EditText et_password;

    @Override
    protected View createContentView() {
        contentView = getLayoutInflater().inflate(R.layout.activity_change_bind_info, null);
        // Binds against the freshly inflated view, so the four fields are set before this method
        // returns and any later call can use them.
        ButterKnife.bind(this, contentView);
        return contentView;
    }
    @Override
    protected void initView() {
        super.initView();
        setTitleText("修改绑定信息");
        setRightText("完成");
        loadMyInfo();
    }
    @Override
    public void onSubmit() {
        // Only the first empty field is reported: for example, with an empty name and an empty ID
        // number, just the name prompt appears.
        if (TextUtils.isEmpty(et_name.getText())) {
            showMessage("请输入姓名");
        } else if (TextUtils.isEmpty(et_id_num.getText())) {
            showMessage("请输入身份证号");
        } else if (TextUtils.isEmpty(et_password.getText())) {
            showMessage("请输入原始密码");
        } else {
            submitBindInfo();
        }
    }
    /**
     * 提交修改绑定信息
     */
    private void submitBindInfo() {
        RequestParams params = new RequestParams();
        params.put("newName", et_name.getText());
        params.put("newIdnumber", et_id_num.getText());
        params.put("password", et_password.getText());
        // The handler also receives this activity, so the response can be acted on in this screen.
        sendRequest(ApiUrls.CHANGE_BIND_INFO, params, new ChangeBindInfoHandler(this, BaseResponse.class, this));
    }

    /**
     * 获取个人资料
     */
    private void loadMyInfo() {
        RequestParams params = new RequestParams();
        params.put("catagory", "1");
        sendRequest(ApiUrls.MY_INFO, params, new MyInfoHandler(this, MyInfoResponse.class, this));
    }

}
