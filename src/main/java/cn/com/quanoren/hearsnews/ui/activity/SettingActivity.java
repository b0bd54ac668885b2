/*
 * Handles three rows in one switch on view id: about and feedback open their screens, sign-out
 * posts the string "signout" on the default EventBus and closes this screen. A new row needs both
 * a listener set in onCreate and a case in onClick.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.ui.base.BaseActivity;
import cn.com.quanoren.hearsnews.util.Constants;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        hideStatueBar(0);
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText("设置");
        // This activity is the listener for all three rows.
        findViewById(R.id.setting_about).setOnClickListener(this);
        findViewById(R.id.setting_feedback).setOnClickListener(this);
        findViewById(R.id.setting_signout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_about:
                startActivity(new Intent(this, AbboutMeActivity.class));
                break;
            case R.id.setting_feedback:
                startActivity(new Intent(this, FeedBackActvity.class));
                break;
            case R.id.setting_signout:
                // A null user or an empty id both mean not logged in; the null test comes first,
                // so getId is not called on a null user. A user whose id is null would still throw
                // on equals.
                if (Constants.user == null || Constants.user.getId().equals("")) {
                    showToast("未登录");
                    return;
                }
                // PeopleFragment handles "signout" and stores the blank user.
                EventBus.getDefault().post("signout");
                // Closes only after the event has been posted.
                finish();
                break;
        }
    }
}
