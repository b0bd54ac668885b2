/*
 * onCreate fixes the top bar, finds the three text views and asks for the item by the id in the
 * intent. doResult parses the reply's "result" into TypeByIdBean and fills title, date and text. A
 * non-zero status or a parse error shows a toast, and the views keep their layout text.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.TypeByIdBean;
import cn.com.quanoren.hearsnews.ui.base.BaseActivity;
import cn.com.quanoren.hearsnews.ui.fragment.NewsTypeFragment;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * Shows one news item (extra "informationId"): title, date and text, as the server gives them.
 */
public class NewsDetailsActivity extends BaseActivity implements RequestCallbackListener {
    TextView title, date, content;
    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetails);
        hideStatueBar(0);
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText("详情");
        title = findViewById(R.id.details_title);
        date = findViewById(R.id.details_date);
        content = findViewById(R.id.details_content);
        // The extra is passed on unchecked; no other field of the intent is read.
        httpModel.getDetails(getIntent().getStringExtra("informationId"), 10001);
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("status").equals("0")) {
                // "result" is read as a single JSON object here, not as a list.
                TypeByIdBean bean = JSON.parseObject(object.getString("result"), TypeByIdBean.class);
                title.setText(bean.getTitle());
                // yyyyMMdd from the server, shown as yyyy-MM-dd like the list.
                date.setText(NewsTypeFragment.dateToStr(NewsTypeFragment.strToDate(bean.getCreateDate())));
                content.setText(bean.getContent());
            } else {
                // A missing or JSON-null "msg" falls back to the "result" text.
                if (object.isNull("msg")) {
                    showToast(object.getString("result"));
                } else {
                    showToast(object.getString("msg"));
                }
            }
        } catch (Exception e) {
            // Errors in parsing, in the date conversion or in setting the views all end here with
            // the same toast.
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        // A network failure leaves the views as laid out and shows a toast.
        showToast("网络不给力啊");
    }
}
