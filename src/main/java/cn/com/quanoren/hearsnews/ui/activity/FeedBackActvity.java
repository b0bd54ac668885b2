/*
 * Sends feedback text and a contact field through HttpModel.feedBack, which was given this screen
 * as its listener. doResult reads the JSON reply: status "0" shows a toast and closes the screen,
 * any other status shows the reply's message. Parse errors and network failures only show toasts.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.ui.base.BaseActivity;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import org.json.JSONObject;

public class FeedBackActvity extends BaseActivity implements RequestCallbackListener {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.question_content)
    TextView content;
    @BindView(R.id.question_qq)
    TextView qq;
    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        hideStatueBar(0);
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("意见反馈");
    }

    @OnClick(R.id.question_submit)
    public void onClick(View v) {
        // Only an exactly empty string is refused; text of spaces alone is sent.
        if (content.getText().toString().equals("")) {
            showToast("请输入反馈内容");
            return;
        }
        // 10001 comes back as requestCode, which doResult ignores, as this screen sends one kind
        // of request.
        httpModel.feedBack(content.getText().toString(), qq.getText().toString(), 10001);
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            JSONObject object = new JSONObject(result);
            // getString throws when "status" is missing, which lands in the catch below.
            if (object.getString("status").equals("0")) {
                showToast("提交成功");
                finish();
            } else {
                // isNull is true for both a missing key and a JSON null, and then the "result"
                // text is shown instead.
                showToast(object.isNull("msg") ? object.getString("result") : object.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        showToast("网络不给力啊");
    }
}
