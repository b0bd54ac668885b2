/*
 * Shows one news category as a paged list under an image banner, both fetched through HttpModel
 * for the TypesBean passed in the "type" argument. onCreateView binds the views, registers for
 * EventBus strings and calls init, which wires the banner click, pull-to-refresh and load-more,
 * then sends the first list and banner requests. Replies reach doResult and are told apart by
 * request code: 10001 carries a list page that is appended to typeByIdBeans and may advance
 * currentPage, and 10002 carries banner items that replace bannerBeans and the banner images.
 * currentPage, hasMore and typeByIdBeans are shared by the refresh, load-more and event paths,
 * which reset or read them before calling listByTypeId.
 */
package cn.com.quanoren.hearsnews.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.BannerBean;
import cn.com.quanoren.hearsnews.bean.TypeByIdBean;
import cn.com.quanoren.hearsnews.bean.TypesBean;
import cn.com.quanoren.hearsnews.ui.activity.NewsDetailsActivity;
import cn.com.quanoren.hearsnews.ui.adapter.NewsTypeAdapter;
import cn.com.quanoren.hearsnews.ui.base.BaseFragment;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewsTypeFragment extends BaseFragment implements RequestCallbackListener{
    /**
     * Given this fragment as its RequestCallbackListener; the request codes passed with each call
     * come back to doResult.
     */
    HttpModel httpModel = new HttpModel(this);
    /**
     * Null until init runs, which lets handleEvent skip events that arrive before the view is
     * built.
     */
    List<TypeByIdBean> typeByIdBeans;
    private NewsTypeAdapter adapter;
    View contentView,bannerView;
    List<String> imageurl;
    Banner banner;
    /**
     * Indexed by banner position in the click handler, so it must stay in the same order as
     * imageurl.
     */
    List<BannerBean> bannerBeans;
    TypesBean typesBean;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * 1-based page number sent with each list request; it advances only after a full page arrives.
     */
    private int currentPage = 1;
    /**
     * Items asked for per page; a reply shorter than this marks the last page.
     */
    private int pageSize = 10;
    /**
     * hasMore says whether another page may exist; once it is false, load-more shows a toast and
     * sends no request.
     */
    private boolean hasMore = true;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_newsball,null);
        unbinder = ButterKnife.bind(this,contentView);
        // EventBus throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        init();
        return contentView;
    }

    /**
     * On "loading" or "signout" it empties the list and requests page 1 again; any other string is
     * ignored.
     */
    @Subscribe
    public void handleEvent(String eventMsg) {
        if (eventMsg.equals("loading") || eventMsg.equals("signout")){
            if (typeByIdBeans == null){
                return;
            }
            currentPage = 1;
            typeByIdBeans.clear();
            adapter.notifyDataSetChanged();
            listByTypeId();
        }
    }

    private void init(){
        // Inflating against a throwaway LinearLayout with attach false gives the banner layout
        // params without attaching it; it becomes the list header later.
        bannerView = LayoutInflater.from(getContext()).inflate(R.layout.view_banner,new LinearLayout(getContext()),false);
        banner = bannerView.findViewById(R.id.banner);
        // The arguments must hold a serializable TypesBean under "type"; its id scopes both the
        // list and banner requests.
        typesBean = (TypesBean) getArguments().getSerializable("type");
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getContext(), NewsDetailsActivity.class);
                // position indexes bannerBeans, which doResult fills in the same order as the
                // image list the banner shows.
                intent.putExtra("informationId",bannerBeans.get(position).getId());
                getContext().startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the header after a delay; doResult and onErr also close it as soon as a
                // reply arrives.
                refreshlayout.finishRefresh(2000);
                // Resetting hasMore and currentPage before clearing makes the next request fetch
                // page 1 into an empty list.
                hasMore = true;
                currentPage = 1;
                typeByIdBeans.removeAll(typeByIdBeans);
                adapter.notifyDataSetChanged();
                listByTypeId();
                getBanner();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);

                if (!hasMore){
                    showToast("没有更多了");
                    return;
                }
                listByTypeId();
            }
        });
        // Both lists exist before the first requests go out, since doResult appends into them.
        typeByIdBeans = new ArrayList<TypeByIdBean>();
        bannerBeans = new ArrayList<>();
        adapter = new NewsTypeAdapter(typeByIdBeans,getContext());
        listView.setAdapter(adapter);
        listView.addHeaderView(bannerView);
        // Initial load of page 1 and the banner.
        listByTypeId();
        getBanner();
    }

    private void listByTypeId(){
        // Page and size travel as strings next to the category id; code 10001 routes the reply to
        // the list branch of doResult.
        httpModel.listByTypeId(String.valueOf(currentPage),String.valueOf(pageSize),typesBean.getId(),"1",10001);
    }

    private void getBanner(){
        // Code 10002 routes the reply to the banner branch of doResult.
        httpModel.getBanner( "1",typesBean.getId(),10002);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        // A reply after onDestroyView finds the views unbound and is dropped.
        if (refreshLayout == null) return;
        // Runs for every reply, success or not, so the refresh header never waits out its delay.
        refreshLayout.finishRefresh();
        try {
            JSONObject object = new JSONObject(result);
            // Status "0" is success; any other status shows msg, or result when msg is null.
            if (object.getString("status").equals("0")){
                if (requestCode == 10001){
                    JSONArray array = object.getJSONObject("result").getJSONArray("list");
                    for (int i = 0;i < array.length();i++){
                        TypeByIdBean bean = JSON.parseObject(array.getString(i),TypeByIdBean.class);
                        // Rewrites createDate from the eight-digit yyyyMMdd form to yyyy-MM-dd
                        // with dashes.
                        bean.setCreateDate(dateToStr(strToDate(bean.getCreateDate())));
                        // logoUrl holds comma-separated URLs; a value without commas yields a
                        // one-element list.
                        bean.setLogoUrls(Arrays.asList(bean.getLogoUrl().split(",")));
                        typeByIdBeans.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                    // With pageSize 10, a reply of 10 items moves currentPage from 1 to 2 and
                    // keeps hasMore true; a reply of 7 sets hasMore false and leaves the page
                    // unchanged.
                    if (array.length() >= pageSize){
                        currentPage += 1;
                        hasMore = true;
                    }else{
                        hasMore = false;
                    }
                }
                if (requestCode == 10002){
                    // Banner replies replace both lists instead of appending, so a refresh does
                    // not duplicate slides.
                    imageurl = new ArrayList<>();
                    bannerBeans.clear();
                    JSONArray array = object.getJSONArray("result");
                    for (int i = 0;i < array.length();i++){
                        BannerBean bean = JSON.parseObject(array.getString(i),BannerBean.class);
                        // Only the first URL of the comma list is kept for a banner slide.
                        bean.setLogoUrl(bean.getLogoUrl().split(",")[0]);
                        imageurl.add(bean.getLogoUrl());
                        bannerBeans.add(bean);
                    }
                    banner.setImages(imageurl).setImageLoader(new PicassoImageLoader()).start();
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
        // Same unbound-view guard as doResult; a failed request also closes the refresh header and
        // the dialog from BaseFragment.
        if (refreshLayout == null) return;
        refreshLayout.finishRefresh();
        dismiss();
        showToast("网络不给力啊");
    }

    /**
     * Formats with a new SimpleDateFormat each call, using the default locale and time zone.
     */
    public static String dateToStr(Date date) {
        SimpleDateFormat formatYMD = new SimpleDateFormat("yyyy-MM-dd");
        return formatYMD.format(date);
    }

    /**
     * parse with a ParsePosition returns null instead of throwing when the text does not match; a
     * null here makes dateToStr throw, which doResult's catch turns into its error toast.
     */
    public static Date strToDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.parse(str, new ParsePosition(0));
    }

    /**
     * Banner image loader; each entry is cast to String, so the image list must hold URLs, which
     * Picasso fits and center-crops into the slide.
     */
    public class PicassoImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object imageurl, ImageView imageView) {
            Picasso.with(context).load((String)imageurl).fit().centerCrop().into(imageView);
        }
    }
}
