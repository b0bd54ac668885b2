/*
 * Shows the user's liked items as a paged list with pull-to-refresh and load-more. Each request
 * asks httpModel for page currentPage of pageSize items under request code 10001. doResult parses
 * the reply, appends the items to the list the adapter displays, and advances currentPage while
 * full pages keep arriving. A refresh resets the page and the list before requesting again, and
 * load-more requests the next page only while hasMore is true.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.TypeByIdBean;
import cn.com.quanoren.hearsnews.ui.adapter.LikeAdapter;
import cn.com.quanoren.hearsnews.ui.base.BaseActivity;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LikeListActivity extends BaseActivity implements RequestCallbackListener {
    /**
     * Built with this activity, which implements RequestCallbackListener; replies arrive in
     * doResult or onErr.
     */
    HttpModel httpModel = new HttpModel(this);
    /**
     * One-based page index sent with each request. It is advanced only after a full page comes
     * back.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title_name)
    TextView title;

    List<TypeByIdBean> typeByIdBeans;
    private LikeAdapter adapter;
    private boolean hasMore = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like);
        ButterKnife.bind(this);
        hideStatueBar(0);
        init();
    }

    private void init() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("我的点赞");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing 2000 delays the end of the refresh animation by 2000 ms; doResult ends
                // it as soon as any reply arrives.
                refreshLayout.finishRefresh(2000);
                hasMore = true;
                currentPage = 1;
                // Removing the list from itself empties it, so the refresh starts again at page 1
                // without stale rows.
                typeByIdBeans.removeAll(typeByIdBeans);
                adapter.notifyDataSetChanged();
                listByTypeId();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                if (!hasMore) {
                    showToast("没有更多了");
                } else {
                    listByTypeId();
                }
            }
        });
        // The list and adapter are created before the first request, so doResult always has
        // somewhere to append.
        typeByIdBeans = new ArrayList<>();
        adapter = new LikeAdapter(typeByIdBeans, this);
        listView.setAdapter(adapter);
        listByTypeId();
    }

    private void listByTypeId() {
        httpModel.getLikeList(String.valueOf(currentPage), String.valueOf(pageSize), 10001);
    }

    @Override
    public void doResult(String result, int requestCode) {
        refreshLayout.finishRefresh();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A status of "0" means success. Any other status shows the server's msg, or its
            // result when msg is absent.
            if (jsonObject.getString("status").equals("0")) {// 请求成功
                switch (requestCode) {
                    case 10001:
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TypeByIdBean bean = JSON.parseObject(jsonArray.getString(i), TypeByIdBean.class);
                            if (bean.getType().equals("1")) {
                                bean.setLogoUrls(Arrays.asList(bean.getLogoUrl().split(",")));
                            } else {
                                bean.setLogoUrl("https://" + bean.getLogoUrl().replace("https://", "").replace("http://", ""));
                            }
                            typeByIdBeans.add(bean);
                        }
                        adapter.notifyDataSetChanged();
                        // A full page means more may follow. With pageSize 10, a reply of 10 items
                        // moves currentPage from 1 to 2, while 7 items set hasMore false, so
                        // load-more then only shows a toast.
                        if (jsonArray.length() >= pageSize) {
                            currentPage++;
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        break;
                }
            } else {
                if (jsonObject.isNull("msg")) {
                    showToast(jsonObject.getString("result"));
                } else {
                    showToast(jsonObject.getString("msg"));
                }

            }
        } catch (Exception e) {
            // Any parse failure, including a missing key, lands here and is reported to the user
            // as a failed server connection.
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        // A network failure leaves currentPage and hasMore unchanged, so the next load-more
        // retries the same page.
        refreshLayout.finishRefresh();
        dismiss();
        showToast("网络不给力啊");
    }
}
