/*
 * Drives the circle-post detail screen under Robolectric against a local NewsServer. It checks the
 * header text, the image grid's visibility, the comment list adapter, posting and paging. Each
 * test starts the server itself, and the After hook assumes `server` was assigned. open() must run
 * before text() or comment(), because both read the activity and adapter fields that open() fills.
 * Loading and posting happen asynchronously, so results are polled through TestSupport.waitFor
 * rather than checked once.
 */
package cn.com.quanoren.hearsnews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.quanoren.hearsnews.bean.CicrcleDetailBean;
import cn.com.quanoren.hearsnews.bean.CircleBean;
import cn.com.quanoren.hearsnews.ui.activity.CircleDetailsActivity;
import cn.com.quanoren.hearsnews.ui.activity.LoadingActivity;
import cn.com.quanoren.hearsnews.util.Constants;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    private NewsServer server;
    private CircleDetailsActivity activity;
    private ListAdapter list;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds the post from JSON and passes it in the "circleBean" extra. It then waits until the
     * first page of three comments is in the adapter. The grid must be GONE when the image list is
     * null and VISIBLE otherwise.
     */
    private void open(List<String> imgs) throws Exception {
        CircleBean bean = JSON.parseObject("{id:'1',userName:'Lee',browsecount:12,evluationSum:3}", CircleBean.class);
        bean.setImgUrl(imgs);
        activity = Robolectric.buildActivity(CircleDetailsActivity.class, new Intent().putExtra("circleBean", bean)).setup().get();
        list = ((ListView) activity.findViewById(R.id.listview)).getAdapter();
        TestSupport.waitFor(() -> list.getCount() == 3);
        assertEquals(imgs == null ? View.GONE : View.VISIBLE, activity.findViewById(R.id.item_circle_grid).getVisibility());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private CicrcleDetailBean comment(int i) {
        return (CicrcleDetailBean) list.getItem(i);
    }

    @Test
    public void showsPostAndComments() throws Exception {
        server = TestSupport.startServer();
        open(Arrays.asList(Constants.IMAGEURL + "news1.png"));
        assertEquals("Lee", text(R.id.item_circle_name));
        assertEquals("12人阅读 | 3条评论", text(R.id.item_circle_people));
        assertEquals("好", comment(0).getContent());
        assertEquals(Constants.IMAGEURL + "head.png", comment(0).getHeaderUrl());
        // Without a login, tapping submit opens LoadingActivity instead of sending the comment.
        activity.findViewById(R.id.submit).performClick(); // logged out
        assertEquals(LoadingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postsCommentAndLoadsMore() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login(server, "13800000001");
        open(null);
        activity.findViewById(R.id.submit).performClick();
        // An empty edit box only raises a toast and sends nothing. Idling the main looper flushes
        // pending main-thread work before typing begins.
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        TextView edit = activity.findViewById(R.id.edittext);
        for (int i = 1; i <= 8; i++) {
            String c = "c" + i;
            // The expected count is the three seeded comments plus one per post, capped at ten.
            // For example, i=1 gives 4, i=7 gives 10, and i=8 gives min(11, 10) = 10, while c8
            // still moves to the top.
            int n = Math.min(3 + i, 10);
            edit.setText(c);
            activity.findViewById(R.id.submit).performClick();
            // Requiring both the count and the new top item means a stale adapter that already has
            // the right count cannot satisfy the wait.
            TestSupport.waitFor(() -> list.getCount() == n && c.equals(comment(0).getContent()));
            assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        }
        // Scrolled to the end, a pull up loads page 2
        drag(100000, 300, 50);
        // With the list scrolled far down, a pull up from y 300 to y 50 loads the next page, which
        // adds one item, the oldest seeded comment, at index 10.
        TestSupport.waitFor(() -> list.getCount() == 11);
        assertEquals("沙发", comment(10).getContent());
        // A pull down at the top, and a posted comment, each reload page 1
        drag(0, 50, 300);
        // Each layout call uses bounds different from the previous call (9, then 8), so the
        // ListView really lays out again after each reload.
        activity.findViewById(R.id.listview).layout(0, 0, 9, 9);
        TestSupport.waitFor(() -> list.getCount() == 10);
        // A status '0' reply with request code 10002 goes straight into doResult, taking the
        // posted-comment path, which reloads page 1 and leaves ten items.
        activity.doResult("{status:'0'}", 10002);
        activity.findViewById(R.id.listview).layout(0, 0, 8, 8);
        TestSupport.waitFor(() -> list.getCount() == 10);
    }

    /**
     * Scrolls the refresh layout's first child to the given offset, then sends down, move, move
     * and up events at x 100. The y values are from, the midpoint, to and to. from > to is a pull
     * up and from < to is a pull down; for example, drag(0, 50, 300) passes through y 175.
     */
    private void drag(int scroll, int from, int to) {
        ViewGroup refresh = activity.findViewById(R.id.refreshLayout);
        refresh.getChildAt(0).scrollTo(0, scroll);
        for (int[] e : new int[][]{{0, from}, {2, (from + to) / 2}, {2, to}, {1, to}}) { // DOWN, MOVE, MOVE, UP
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
    }
}
