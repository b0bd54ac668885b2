/*
 * Hosts NewsTypeFragment for type id "1" inside a bare FragmentActivity and checks it against a
 * local server. It covers the news list, banner slides, error toasts, paging, refresh, likes and
 * the detail screen. start() waits until the list has eleven entries and the banner pager has an
 * adapter. row() skips adapter position 0, so row(0) is position 1. The test class implements
 * RequestCallbackListener so firstItem() can query the server directly and read the raw reply.
 */
package cn.com.quanoren.hearsnews;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.quanoren.hearsnews.bean.TypesBean;
import cn.com.quanoren.hearsnews.ui.activity.NewsDetailsActivity;
import cn.com.quanoren.hearsnews.ui.fragment.NewsTypeFragment;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTest implements RequestCallbackListener {
    private NewsServer server;
    private ActivityController<FragmentActivity> host;
    /**
     * Created at field initialization, so each test gets a new fragment. Its arguments carry the
     * type bean under "type".
     */
    private NewsTypeFragment fragment = new NewsTypeFragment();
    private ListView list;
    private ViewPager slides;
    private String reply;

    @Before
    public void start() throws Exception {
        server = TestSupport.startServer();
        TypesBean type = new TypesBean();
        type.setId("1");
        fragment.setArguments(new Bundle());
        fragment.getArguments().putSerializable("type", type);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = host.get().findViewById(R.id.listview);
        // The banner's first child is its ViewPager.
        slides = (ViewPager) host.get().<ViewGroup>findViewById(R.id.banner).getChildAt(0);
        TestSupport.waitFor(() -> list.getCount() == 11 && slides.getAdapter() != null);
    }

    @After
    public void stop() {
        host.destroy();
        server.stop();
    }

    private View row(int item) {
        return list.getAdapter().getView(item + 1, null, list);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listPagesRefreshesAndOpensDetails() throws Exception {
        // doResult is called directly with hand-written replies. A status '1' reply shows its msg
        // field for code 10001 and its result field for code 10002. A body that is not JSON shows
        // the connection-failure toast.
        fragment.doResult("{'status':'1','msg':'请先登录'}", 10001);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        fragment.doResult("{'status':'1','result':'无数据'}", 10002);
        assertEquals("无数据", ShadowToast.getTextOfLatestToast());
        fragment.doResult("<html>", 10001);
        assertEquals("连接服务器失败了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, slides.getAdapter().getCount());
        assertEquals("New park", text(row(0), R.id.title));
        assertEquals("2026-12-01", text(row(0), R.id.time));
        // The first row hides image2, while the second row shows its image view; which views show
        // depends on each item's images.
        assertEquals(View.GONE, row(0).findViewById(R.id.image2).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.image).getVisibility());
        // Tapping an image in a row opens a dialog.
        row(0).findViewById(R.id.image1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Pulling from item 10 loads the next page, bringing the count to 13. Three seconds of
        // idle time then let the loading state settle before the next pull, which only raises the
        // no-more toast.
        TestSupport.pull(list, 10, 400);
        TestSupport.waitFor(() -> list.getCount() == 13);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestSupport.pull(list, 12, 400);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // A pull from item 0 over distance 100 refreshes the list. The layout calls with changed
        // bounds make the list lay out again, and the count returns to 11 for page 1.
        TestSupport.pull(list, 0, 100);
        list.layout(0, 0, 9, 9);
        TestSupport.waitFor(() -> list.getCount() == 11);
        // A "signout" event also reloads page 1.
        EventBus.getDefault().post("signout");
        list.layout(0, 0, 8, 8);
        TestSupport.waitFor(() -> list.getCount() == 11);

        row(1).performClick();
        // Rows and slides start NewsDetailsActivity with the item id in "informationId": row(1) is
        // item 102 and the first slide is item 101.
        assertEquals("102", shadowOf(host.get()).getNextStartedActivity().getStringExtra("informationId"));
        slides.getChildAt(0).performClick();
        var intent = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("101", intent.getStringExtra("informationId"));
        // After the fragment is removed, doResult and onErr are still called on it, so late
        // replies must not throw.
        host.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        fragment.doResult("{}", 10001);
        fragment.onErr("");
        // The slide's intent is reused to start the detail screen, which loads that item's title
        // and date.
        View details = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get().getWindow().getDecorView();
        TestSupport.waitFor(() -> text(details, R.id.details_title).equals("New park"));
        assertEquals("2026-12-01", text(details, R.id.details_date));
    }

    @Test
    public void likeNeedsLoginThenTogglesAndIsKept() throws Exception {
        View row = row(0);
        row.findViewById(R.id.like).performClick();
        // While logged out, the like button opens the login screen and the count text stays at 30.
        assertEquals(".ui.activity.LoadingActivity", shadowOf(host.get()).getNextStartedActivity().getComponent().getShortClassName());
        assertEquals("30人", text(row, R.id.look));

        TestSupport.login(server, "13800000000");
        row.findViewById(R.id.like).performClick();
        // Once logged in, a tap raises the count to 31 and switches the background to like_yes
        // right away.
        assertEquals("31人", text(row, R.id.look));
        assertEquals(R.drawable.like_yes, shadowOf(row.findViewById(R.id.like).getBackground()).getCreatedFromResId());
        // Polls the server until it reports the first item as browsed with count 31, showing the
        // like was stored.
        TestSupport.waitFor(() -> firstItem().equals("1 31"));
    }

    /**
     * Clears reply, sends the list request through HttpModel with this test as listener, and waits
     * for doResult to set reply. It returns the first item's isBrowse and browsecount joined by a
     * space, for example "1 31".
     */
    private String firstItem() throws Exception {
        reply = null;
        new HttpModel(this).listByTypeId("1", "10", "1", "1", 1);
        TestSupport.waitFor(() -> reply != null);
        JSONObject item = new JSONObject(reply).getJSONObject("result").getJSONArray("list").getJSONObject(0);
        return item.getInt("isBrowse") + " " + item.getInt("browsecount");
    }

    /**
     * Setting reply here is what firstItem polls for.
     */
    public void doResult(String result, int code) {
        reply = result;
    }

    /**
     * An error leaves reply null, so firstItem keeps waiting.
     */
    public void onErr(String msg) {
    }
}
