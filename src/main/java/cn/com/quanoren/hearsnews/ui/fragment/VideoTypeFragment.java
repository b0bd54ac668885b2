/*
 * Shows one type's videos in a pull-to-refresh list, fetching them from the server page by page.
 * onCreateView finds the views, and init wires the refresh and load-more listeners, builds the
 * adapter over typeByIdBeans and asks for the first page. Each reply reaches doResult through the
 * HttpModel callback on the main thread, where the beans are appended to the shared list and
 * currentPage and hasMore move on. A refresh resets both and empties the list before asking again.
 */
package cn.com.quanoren.hearsnews.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.TypeByIdBean;
import cn.com.quanoren.hearsnews.bean.TypesBean;
import cn.com.quanoren.hearsnews.ui.adapter.VideoListAdapter;
import cn.com.quanoren.hearsnews.ui.base.BaseFragment;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the videos of one type (the "type" argument), paged and refreshed as NewsTypeFragment
 * pages and refreshes the news.
 */
public class VideoTypeFragment extends BaseFragment implements RequestCallbackListener {
    HttpModel httpModel = new HttpModel(this);
    List<TypeByIdBean> typeByIdBeans;
    private VideoListAdapter adapter;
    TypesBean typesBean;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    /**
     * currentPage is the next page to request, starting at 1. hasMore turns false once a page
     * comes back shorter than pageSize.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private boolean hasMore = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_videotype, container, false);
        listView = contentView.findViewById(R.id.listview);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        init();
        return contentView;
    }

    private void init() {
        // The fragment must be created with a TypesBean under "type". Without arguments,
        // getArguments returns null and this line throws.
        typesBean = (TypesBean) getArguments().getSerializable("type");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner closes itself after 2000 ms at the latest. doResult and onErr close
                // it sooner when the reply comes.
                refreshlayout.finishRefresh(2000);
                hasMore = true;
                currentPage = 1;
                // Clearing before the request keeps the new first page from being added after the
                // old rows.
                typeByIdBeans.clear();
                adapter.notifyDataSetChanged();
                listByTypeId();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Past the last page no request is sent; only the toast is shown.
                if (!hasMore) {
                    showToast("没有更多了");
                    return;
                }
                listByTypeId();
            }
        });
        // The list and the adapter are built after the listeners are set but before the first
        // request. The listeners only use them once the user pulls.
        typeByIdBeans = new ArrayList<TypeByIdBean>();
        adapter = new VideoListAdapter(typeByIdBeans, getContext());
        listView.setAdapter(adapter);
        listByTypeId();
    }

    private void listByTypeId() {
        // Always sends a page size of 10, the type's id, the fixed type "2" and request code
        // 10001, which doResult does not check.
        httpModel.listByTypeId(String.valueOf(currentPage), String.valueOf(pageSize), typesBean.getId(), "2", 10001);
    }

    @Override
    public void doResult(String result, int requestCode) {
        refreshLayout.finishRefresh();
        try {
            JSONObject object = new JSONObject(result);
            // Only status "0" carries a list. Any other status shows the server's msg, or its
            // result text when msg is missing or null.
            if (object.getString("status").equals("0")) {
                JSONArray array = object.getJSONObject("result").getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    TypeByIdBean bean = JSON.parseObject(array.getString(i), TypeByIdBean.class);
                    // yyyyMMdd becomes yyyy-MM-dd; text that doesn't parse throws into the catch.
                    bean.setCreateDate(NewsTypeFragment.dateToStr(NewsTypeFragment.strToDate(bean.getCreateDate())));
                    typeByIdBeans.add(bean);
                }
                adapter.notifyDataSetChanged();
                // A full page may mean there is more: 10 items move currentPage from 1 to 2, while
                // 7 items set hasMore to false and leave the page as it is.
                if (array.length() >= pageSize) {
                    currentPage += 1;
                    hasMore = true;
                } else {
                    hasMore = false;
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
    public void onErr(String msg) {
        refreshLayout.finishRefresh();
        // Also closes any waiting dialog of the hosting BaseActivity.
        dismiss();
        showToast("网络不给力啊");
    }
}
