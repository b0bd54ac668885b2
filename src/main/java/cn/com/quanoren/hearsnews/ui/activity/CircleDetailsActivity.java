/*
 * Displays one circle post passed in through the intent extra "circleBean", together with a paged
 * list of its comments, and lets a logged-in user post a comment. HttpModel sends requests tagged
 * 10001 (comment page) or 10002 (post comment) and hands each reply to doResult. doResult appends
 * comment pages to cicrcleDetailBeans, which the adapter displays, and after a successful post it
 * clears the list and reloads page 1. Refresh, load-more and posting all share currentPage and
 * always reset it or advance it before calling loadData.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.widget.ListViewForScrollView;
import cn.com.imageselect.widget.RoundImageView;
import cn.com.imageselect.widget.ThisGridView;
import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.CicrcleDetailBean;
import cn.com.quanoren.hearsnews.bean.CircleBean;
import cn.com.quanoren.hearsnews.ui.adapter.CircleCommentAdapter;
import cn.com.quanoren.hearsnews.ui.adapter.ImgAdapter;
import cn.com.quanoren.hearsnews.ui.base.BaseActivity;
import cn.com.quanoren.hearsnews.util.AndroidBug5497Workaround;
import cn.com.quanoren.hearsnews.util.Constants;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title  圈子里面的详情
 */

public class CircleDetailsActivity extends BaseActivity implements RequestCallbackListener {
    /**
     * Built at field initialisation with this activity as the listener, so replies arrive in
     * doResult or onErr.
     */
    HttpModel httpModel=new HttpModel(this);
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.item_circle_head)
    RoundImageView head;
    @BindView(R.id.item_circle_name)
    TextView name;
    @BindView(R.id.item_circle_content)
    TextView content;
    @BindView(R.id.item_circle_grid)
    ThisGridView gridView;
    @BindView(R.id.item_circle_people)
    TextView people;
    @BindView(R.id.listview)
    ListViewForScrollView listView;
    @BindView(R.id.edittext)
    EditText editText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<CicrcleDetailBean> cicrcleDetailBeans;
    private CircleCommentAdapter adapter;
    private CircleBean circleBean;
    /**
     * Pages are 1-based. pageSize is both sent to the server and used to detect the last page.
     */
    private int currentPage=1;
    private int pageSize=10;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circledetails);
        AndroidBug5497Workaround.assistActivity(this);
        ButterKnife.bind(this);
        hideStatueBar(0);
        // loadView must run first: it reads circleBean, whose id loadData sends, and it creates
        // the list and adapter that doResult fills.
        loadView();
        loadData();
    }
    public void loadView(){
         title.setText("详情");
        getStatusBarHeight(findViewById(R.id.toplinear));
        // If the extra is absent, circleBean is null and the lines after this throw.
        circleBean= (CircleBean) getIntent().getSerializableExtra("circleBean");
        showImg(head,circleBean.getHeaderUrl(),this);
        name.setText(circleBean.getUserName());
        content.setText(circleBean.getContent());
        // For example, browsecount 12 and evluationSum 3 produce "12人阅读 | 3条评论".
        people.setText(circleBean.getBrowsecount()+"人阅读 | "+circleBean.getEvluationSum()+"条评论");
        if (circleBean.getImgUrl()!=null){
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(new ImgAdapter(circleBean.getImgUrl(),this));
        }else{
            gridView.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the indicator after 2000 ms at the latest; doResult also closes it as
                // soon as any reply arrives.
                refreshlayout.finishRefresh(2000);
                // Removing the list from itself empties it, and the notify clears old rows before
                // page 1 is requested.
                cicrcleDetailBeans.removeAll(cicrcleDetailBeans);
                adapter.notifyDataSetChanged();
                currentPage = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                currentPage++;
                loadData();
            }
        });
        // The adapter shares this list, so rows added in doResult appear after
        // notifyDataSetChanged.
        cicrcleDetailBeans=new ArrayList<>();
        adapter=new CircleCommentAdapter(cicrcleDetailBeans,this);
        listView.setAdapter(adapter);
    }
    //评论列表
     public void loadData(){
         // Page number and size are sent as strings; 10001 tells doResult this reply is a comment
         // page.
         httpModel.getCommentList(circleBean.getId(),currentPage+"",pageSize+"",10001);
     }
    @OnClick({R.id.submit})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit:
                // A user who is not logged in is sent to LoadingActivity instead of posting.
                if (isLoging()) {
                    if (editText.getText().toString().equals("")) {
                        showToast("请输入评论");
                    } else {
                        // The field is cleared right after the request is sent, without waiting
                        // for the server's reply.
                        httpModel.setCollection(circleBean.getId(), editText.getText().toString(), 10002);
                        editText.setText("");
                        hideSoftKeyboard();
                    }
                }else {
                    Intent it=new Intent(this,LoadingActivity.class);
                    startActivity(it);
                }
                break;
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        // Runs for every reply, whatever its request code or status.
        refreshLayout.finishRefresh();
      try {
          JSONObject object=new JSONObject(result);
          // Only a status of "0" counts as success. Otherwise the toast shows msg, or result when
          // msg is missing or null.
          if (object.getString("status").equals("0")){
              if (requestCode==10002){
                 showToast("评论成功");
                  cicrcleDetailBeans.removeAll(cicrcleDetailBeans);
                  adapter.notifyDataSetChanged();
                  currentPage=1;
                  loadData();
              } else if(requestCode==10001){
                 JSONObject jsonObject=object.getJSONObject("result");
                  // A missing or null list is treated as having no more pages.
                  if (!jsonObject.isNull("list")){
                      JSONArray jsonArray=jsonObject.getJSONArray("list");
                      for (int i=0;i<jsonArray.length();i++){
                          CicrcleDetailBean cicrcleDetailBean= JSON.parseObject(jsonArray.getString(i),CicrcleDetailBean.class);
                          if (!cicrcleDetailBean.getHeaderUrl().startsWith("http://")&&!cicrcleDetailBean.getHeaderUrl().startsWith("https://")){
                              cicrcleDetailBean.setHeaderUrl(Constants.IMAGEURL+cicrcleDetailBean.getHeaderUrl());
                          }
                          cicrcleDetailBeans.add(cicrcleDetailBean);
                      }
                      adapter.notifyDataSetChanged();
                      // A page shorter than pageSize is the last one: 7 comments with pageSize 10
                      // end load-more with false.
                      if (jsonArray.length()<pageSize){
                          refreshLayout.finishLoadMore(false);
                      }
                  }else{
                      refreshLayout.finishLoadMore(false);
                  }
              }
          }else{
              if (object.isNull("msg")){
                  showToast(object.getString("result"));
              }else{
                  showToast(object.getString("msg"));
              }
          }
      }catch (Exception e){
          e.printStackTrace();
          showToast("连接服务器失败了");
      }
    }

    @Override
    public void onErr(String msg) {
        // Every network error shows the same toast, and msg is not read.
        showToast("网络不给力啊");
    }
    //判断是否登录
    private boolean isLoging(){
        // Logged in means Constants.user is set and its id is not empty.
        if (Constants.user!=null&&!Constants.user.getId().equals("")){
            return true;
        }else{
            return false;
        }
    }
    public void showImg(final ImageView imageView, String url, Context context) {
        // fit() sizes the image to the ImageView's measured bounds, and centerCrop() fills them by
        // cropping the overflow.
        Picasso.with(context).load(url).fit().centerCrop().into(imageView);
    }
    /**
     * 隐藏系统键盘
     */
    private void hideSoftKeyboard() {
        // 隐藏软键盘
        View view = getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
}
