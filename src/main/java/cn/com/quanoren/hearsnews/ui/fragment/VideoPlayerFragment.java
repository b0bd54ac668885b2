/*
 * Builds the video screen: it requests the category list once, then creates one VideoTypeFragment
 * per category with its TypesBean under "type", and gives titles and fragments to the
 * SlidingTabLayout and ViewPager. The chosen category lives in searchTypes, set to the first entry
 * after loading and updated on each tab select or reselect. The search button passes it to
 * SearchActvity with type "2". HttpModel reports back through doResult and onErr.
 */
package cn.com.quanoren.hearsnews.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.TypesBean;
import cn.com.quanoren.hearsnews.ui.activity.SearchActvity;
import cn.com.quanoren.hearsnews.ui.base.BaseFragment;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoPlayerFragment extends BaseFragment implements RequestCallbackListener {
    View contentView;
    @BindView(R.id.video_viewPager)
    ViewPager viewPager;
    @BindView(R.id.linear)
    LinearLayout toplinear;
    TypesBean searchTypes;
    /**
     * Cleared and refilled on each successful reply so that index i matches types[i] and
     * typesBeans.get(i).
     */
    private ArrayList<Fragment> mFragmentsList = new ArrayList<>();
    private String[] types;
    HttpModel httpModel = new HttpModel(this);
    @BindView(R.id.video_slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    /**
     * Null until a successful reply; the tab listener indexes it by tab position.
     */
    List<TypesBean> typesBeans;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_video,null);
        ButterKnife.bind(this,contentView);
        init();
        return contentView;
    }

    private void init(){
        getStatusBarHeight(toplinear,getContext());
        // Only this one request is sent, so doResult does not check the request code.
        httpModel.typeList(2,10001);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs are built from typesBeans in order, so position is a valid index into it.
                searchTypes = typesBeans.get(position);
            }

            @Override
            public void onTabReselect(int position) {
                searchTypes = typesBeans.get(position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Creates a new binding on contentView and unbinds it at once, which sets the three bound
        // fields to null.
        ButterKnife.bind(this, contentView).unbind();
    }

    @OnClick({R.id.video_search})
    public void onClick(View v){
        // Search does nothing until a category is chosen, that is before the first successful
        // reply or when it held no categories.
        if (v.getId() == R.id.video_search && searchTypes != null){
            Intent intent = new Intent(getContext(), SearchActvity.class);
            intent.putExtra("types",searchTypes);
            intent.putExtra("type","2");
            getActivity().startActivity(intent);
        }
    }


    @Override
    public void doResult(String result, int requestCode) {
        dismiss();
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("status").equals("0")){
                // A fresh list and a cleared fragment list make a repeated reply rebuild the tabs
                // rather than append to them.
                typesBeans = new ArrayList<TypesBean>();
                mFragmentsList.clear();
                JSONArray array = object.getJSONArray("result");
                // Sized to the reply, so titles, beans and fragments share one index.
                types = new String[array.length()];
                for (int i = 0;i < array.length();i++){
                    TypesBean bean = JSON.parseObject(array.getString(i),TypesBean.class);
                    typesBeans.add(bean);
                    types[i] = bean.getInformationTypeName();
                }
                for (TypesBean bean:typesBeans){
                    Fragment fragment = new VideoTypeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("type",bean);
                    fragment.setArguments(bundle);
                    mFragmentsList.add(fragment);
                }
                slidingTabLayout.setViewPager(viewPager, types, getActivity(),mFragmentsList);
                // true draws the pages in reverse order, as DepthPageTransformer needs for its
                // depth effect.
                viewPager.setPageTransformer(true,new DepthPageTransformer());
                // Only defaults the search category when the reply held at least one.
                if (typesBeans.size() > 0){
                    searchTypes = typesBeans.get(0);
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
        dismiss();
        showToast("网络不给力啊");
    }
}
