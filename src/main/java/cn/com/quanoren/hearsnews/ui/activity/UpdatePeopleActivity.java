/*
 * Fills the name field from Constants.user, sends the new name with HttpModel.updateUser and, on
 * status "0", stores the user returned by the server. Then it posts "loading" on EventBus and
 * closes. A non-zero status or a parse error shows a toast and leaves the screen open.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
 * Changes the logged-in user's name on the server.
 */
public class UpdatePeopleActivity extends BaseActivity implements RequestCallbackListener {
    HttpModel httpModel = new HttpModel(this);
    EditText name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepeople);
        hideStatueBar(0);
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText("修改资料");
        name = findViewById(R.id.updatepeople_name);
        // Constants.user must be non-null when this screen opens, or this line throws.
        name.setText(Constants.user.getUserName());
        findViewById(R.id.updatepeople_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty name is refused; spaces alone are sent.
                if (name.getText().toString().equals("")) {
                    showToast("请输入昵称");
                    return;
                }
                httpModel.updateUser(name.getText().toString(), 10001);
            }
        });
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("status").equals("0")) {
                // The server's user replaces the whole stored user, not just the name.
                User user = JSON.parseObject(object.getString("result"), User.class);
                // A missing headerUrl is stored as "" so later readers get a string rather than
                // null.
                if (user.getHeaderUrl() == null) {
                    user.setHeaderUrl("");
                }
                // Stored before the event is posted, so a handler of "loading" that reads the
                // stored user finds the new one.
                Constants.setUser(getApplicationContext(), user);
                // PeopleFragment shows the new name on "loading".
                EventBus.getDefault().post("loading");
                finish();
            } else {
                showToast(object.isNull("msg") ? object.getString("result") : object.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        // A network failure keeps the screen open with the typed name.
        showToast("网络不给力啊");
    }
}
