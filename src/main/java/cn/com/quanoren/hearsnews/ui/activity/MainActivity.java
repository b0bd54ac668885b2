/*
 * onCreate finds the tab strip and pager and asks for the type list; the tabs are built only in
 * doResult. There each TypesBean gets a NewsTypeFragment with the bean in its arguments. The video
 * and profile fragments are added last, and titles and fragments go together to SlidingTabLayout,
 * which wires the ViewPager. A non-zero status, a bad reply or a network failure gives only a
 * toast and no tabs.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.TypesBean;
import cn.com.quanoren.hearsnews.ui.base.BaseActivity;
import cn.com.quanoren.hearsnews.ui.fragment.NewsTypeFragment;
import cn.com.quanoren.hearsnews.ui.fragment.PeopleFragment;
import cn.com.quanoren.hearsnews.ui.fragment.VideoPlayerFragment;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The main screen: one tab per news type from the server, then the video and profile tabs.
 */
public class MainActivity extends BaseActivity implements RequestCallbackListener {
    HttpModel httpModel = new HttpModel(this);
    SlidingTabLayout slidingTabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        slidingTabLayout = findViewById(R.id.main_slidingTabLayout);
        viewPager = findViewById(R.id.main_viewPager);
        httpModel.typeList(1, 10001);
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("status").equals("0")) {
                JSONArray array = object.getJSONArray("result");
                // Sized for the server types plus two fixed tabs: with 3 types there are 5 slots,
                // 0 to 2 from the server, 3 for video and 4 for profile.
                String[] titles = new String[array.length() + 2];
                ArrayList<Fragment> fragments = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // array.getString returns each entry as JSON text, which fastjson parses into
                    // the bean.
                    TypesBean bean = JSON.parseObject(array.getString(i), TypesBean.class);
                    titles[i] = bean.getInformationTypeName();
                    Fragment fragment = new NewsTypeFragment();
                    Bundle bundle = new Bundle();
                    // Fragment arguments are kept across fragment recreation, so the type survives
                    // it.
                    bundle.putSerializable("type", bean);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
                titles[array.length()] = "视频";
                titles[array.length() + 1] = "我的";
                fragments.add(new VideoPlayerFragment());
                fragments.add(new PeopleFragment());
                // Every page stays alive: the video tab's own pages live in this activity's
                // fragment manager and would not come back into a recreated view.
                viewPager.setOffscreenPageLimit(fragments.size());
                // titles and fragments line up by index, so the tab at i shows fragments.get(i).
                slidingTabLayout.setViewPager(viewPager, titles, this, fragments);
            } else {
                // isNull covers both a missing and a JSON null "msg", and then "result" is shown.
                if (object.isNull("msg")) {
                    showToast(object.getString("result"));
                } else {
                    showToast(object.getString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed reply or a missing key ends here, and no tabs are built.
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        showToast("网络不给力啊");
    }
}
