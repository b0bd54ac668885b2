/*
 * Shows a verification screen with a phone field, a code field and a count-down button for
 * requesting a code, and checks the two inputs when submit is tapped. The button's colour follows
 * the count: grey while counting and the accent colour when it finishes.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.widget.CountDownTextView;
import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.ui.base.BaseActivity;

public class AuthenticationActivity extends BaseActivity{
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.authentication_phone)
    EditText phone;
    @BindView(R.id.authentication_code)
    EditText code;
    @BindView(R.id.authentication_btn)
    CountDownTextView timeText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        // Must follow setContentView, because the bound views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        hideStatueBar(0);
        init();
    }

    private void init(){
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("实名认证");
        // When checkLastCountTimestamp reports true, the button starts grey, the same colour a tap
        // sets at 323.
        if (timeText.checkLastCountTimestamp()){
            timeText.setTextColor(getResources().getColor(R.color.balckgray));
        }
        timeText.setNormalText("获取验证码").setCountDownText("重新获取(",")").setCloseKeepCountDown(true). //是否关闭页面后依然保持计时
        setCountDownClickable(false).setShowFormatTime(true). //是否需要将秒转化成9时8分9秒的格式
        setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
            @Override
            public void onFinish() {
                // Restores the accent colour once the count ends, undoing the grey set on tap.
                timeText.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        }).setOnClickListener(new View.OnClickListener() {
            // Each tap starts the count from 59 and greys the button.
            @Override
            public void onClick(View v) {
                //开始倒计时
                timeText.startCountDown(59);
                timeText.setTextColor(getResources().getColor(R.color.balckgray));
            }
        });
    }

    @OnClick({R.id.authentication_submit})
    public void onClick(View v) {
    switch (v.getId()){
        case R.id.authentication_submit:
            // The checks run in order and only the first failure shows a toast. The length check
            // is reached only when both fields are filled: phone "123" with code "4" gives the
            // wrong-number toast.
            if (phone.getText().toString().equals("")){
                showToast("请输入手机号");
            }else{
                if (code.getText().toString().equals("")){
                    showToast("请输入验证码");
                }else{
                    if (phone.getText().toString().length()<11){
                        showToast("请输入正确的手机号");
                    }
                }
            }
    break;
    }
    }
}
