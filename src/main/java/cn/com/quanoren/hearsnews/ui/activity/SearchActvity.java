/*
 * Reads the type bean and a type string from the intent, titles the screen with the type's name
 * and binds typeByIdBeans to a VideoListAdapter. Each search click trims the keyword, refuses
 * empty input and calls HttpModel.search with the type id and type. doResult empties and refills
 * the same list and then notifies the adapter.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.TypeByIdBean;
import cn.com.quanoren.hearsnews.bean.TypesBean;
import cn.com.quanoren.hearsnews.ui.adapter.VideoListAdapter;
import cn.com.quanoren.hearsnews.ui.fragment.NewsTypeFragment;
import cn.com.quanoren.hearsnews.ui.base.BaseActivity;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches by keyword within one type (extras "types" and "type") and lists the matches.
 */
public class SearchActvity extends BaseActivity implements RequestCallbackListener {
    HttpModel httpModel = new HttpModel(this);
    /**
     * The adapter is given this list object, so results must be cleared and refilled in it; a new
     * list would not show.
     */
    List<TypeByIdBean> typeByIdBeans = new ArrayList<>();
    VideoListAdapter adapter;
    TypesBean types;
    String type;
    EditText keyword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        hideStatueBar(0);
        getStatusBarHeight(findViewById(R.id.toplinear));
        // "types" must be present: its name is read on the next lines and its id on every search.
        types = (TypesBean) getIntent().getSerializableExtra("types");
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_title_name)).setText("搜索" + types.getInformationTypeName());
        keyword = findViewById(R.id.search_keyword);
        adapter = new VideoListAdapter(typeByIdBeans, this);
        ((ListView) findViewById(R.id.search_listview)).setAdapter(adapter);
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns "  news " into "news" and all-space input into an empty string,
                // which is refused below.
                String text = keyword.getText().toString().trim();
                if (text.isEmpty()) {
                    showToast("请输入关键字");
                    return;
                }
                // type is passed through unchanged from the intent.
                httpModel.search(text, types.getId(), type, 10001);
            }
        });
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("status").equals("0")) {
                // Emptied first so a new search replaces the old results; an empty "list" leaves
                // an empty screen.
                typeByIdBeans.clear();
                // Here "result" is an object holding "list", unlike the plain array the type list
                // returns.
                JSONArray array = object.getJSONObject("result").getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    TypeByIdBean bean = JSON.parseObject(array.getString(i), TypeByIdBean.class);
                    // Rewritten in place before the item is added, so the adapter shows the
                    // converted date.
                    bean.setCreateDate(NewsTypeFragment.dateToStr(NewsTypeFragment.strToDate(bean.getCreateDate())));
                    typeByIdBeans.add(bean);
                }
                adapter.notifyDataSetChanged();
            } else if (object.isNull("msg")) {
                showToast(object.getString("result"));
            } else {
                showToast(object.getString("msg"));
            }
        } catch (Exception e) {
            // A bad reply leaves the old results shown.
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        showToast("网络不给力啊");
    }
}
