/*
 * Phone-number sign-in screen: the user requests an SMS code with the countdown button, then
 * submits phone and code with the load button. Both requests go through HttpModel with this
 * activity as the RequestCallbackListener, so every reply returns to doResult or onErr. The action
 * id (10001 for the code, 10002 for sign-in) picks the branch in doResult. A successful sign-in
 * stores the user in Constants, posts "loading" on EventBus and closes the screen.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.widget.CountDownTextView;
import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.User;
import cn.com.quanoren.hearsnews.ui.base.BaseActivity;
import cn.com.quanoren.hearsnews.util.Constants;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 验证手机号登录
 */

public class LoadingActivity extends BaseActivity implements RequestCallbackListener {

    @BindView(R.id.loading_code)
    EditText code;
    @BindView(R.id.loading_btn)
    CountDownTextView countView;
    @BindView(R.id.loading_phone)
    EditText phone;
    HttpModel httpModel;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // Binding must follow setContentView so that the fields exist before init touches
        // countView.
        ButterKnife.bind(this);
        hideStatueBar(1);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void init() {
        httpModel = new HttpModel(this);
        // When checkLastCountTimestamp reports true, the button gets the same background that
        // doResult sets when a countdown starts.
        if (countView.checkLastCountTimestamp()) {
            countView.setBackground(getResources().getDrawable(R.drawable.rectangle_bagg));
        }
        // Countdown clicks are disabled and finishing restores the other background, so the button
        // can only request a new code once the countdown ends.
        countView.setNormalText("获取验证码")
                .setCountDownText("重新获取(", ")")
                .setCloseKeepCountDown(true)
                .setCountDownClickable(false)
                .setShowFormatTime(true)
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        countView.setBackground(getResources().getDrawable(R.drawable.rectangle_bagred));
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Validation only checks emptiness and length: "1380013800" (10
                        // characters) is rejected, but any 11 or more characters pass.
                        if (phone.getText().toString().equals("")) {
                            showToast("请输入手机号");
                            return;
                        }
                        if (phone.getText().toString().length() < 11) {
                            showToast("请输入正确的手机号");
                            return;
                        }
                        showDialog("请稍后");
                        // The reply's action id 10001 sends doResult into the countdown branch.
                        httpModel.getSMS(phone.getText().toString(), 10001);
                    }
                });
    }

    @OnClick({R.id.loading_wx, R.id.loading_load})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loading_load:
                // The same phone checks as the code button run here, and then the code must be
                // non-empty.
                if (phone.getText().toString().equals("")) {
                    showToast("请输入手机号");
                    return;
                }
                if (phone.getText().toString().length() < 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (code.getText().toString().equals("")) {
                    showToast("请输入验证码");
                    return;
                }
                showDialog("请稍后");
                // The reply's action id 10002 sends doResult into the sign-in branch.
                httpModel.register(phone.getText().toString(), code.getText().toString(), 10002);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void doResult(String result, int actionId) {
        // The "请稍后" dialog is dismissed before parsing, so it closes whether the reply succeeds or
        // fails.
        dismiss();
        try {
            JSONObject object = new JSONObject(result);
            // Status "0" means success. Any other status shows "msg" or, when that key is null or
            // absent, "result".
            if (object.getString("status").equals("0")) {
                if (actionId == 10001) {
                    // The countdown starts from 59, the same value for every successful code
                    // request.
                    countView.startCountDown(59);
                    countView.setBackground(getResources().getDrawable(R.drawable.rectangle_bagg));
                } else if (actionId == 10002) {
                    Constants.user = JSON.parseObject(object.getString("result"), User.class);
                    // A null header URL becomes an empty string before the user is saved.
                    if (Constants.user.getHeaderUrl() == null) {
                        Constants.user.setHeaderUrl("");
                    }
                    Constants.setUser(getApplicationContext(), Constants.user);
                    // Subscribers listening for the string "loading" learn that sign-in finished.
                    EventBus.getDefault().post("loading");
                    finish();
                }

            } else {
                if (object.isNull("msg")) {
                    showToast(object.getString("result"));
                } else {
                    showToast(object.getString("msg"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String err) {
        // Transport failures also close the dialog so it is not left open.
        dismiss();
        showToast("网络不给力啊");
    }
}
