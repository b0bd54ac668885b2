/*
 * Robolectric tests that host VideoPlayerFragment in a bare FragmentActivity and run it against a
 * local NewsServer, which is started fresh before each test and stopped after it. One test checks
 * the tab titles and the first list row. It then checks that tapping the player starts a VIEW
 * intent on the server's video URL, that a like while logged out opens LoadingActivity and leaves
 * the row unchanged, and that after login a like is stored on the server and can be undone, before
 * pulling to refresh. The other test selects the second video type, opens search from it, and
 * checks the search screen's title, its empty-keyword toast and its filtered results.
 */
package cn.com.quanoren.hearsnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.quanoren.hearsnews.bean.TypesBean;
import cn.com.quanoren.hearsnews.ui.activity.LoadingActivity;
import cn.com.quanoren.hearsnews.ui.activity.SearchActvity;
import cn.com.quanoren.hearsnews.ui.fragment.VideoPlayerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    NewsServer server;
    ActivityController<FragmentActivity> screen;
    FragmentActivity activity;
    VideoPlayerFragment fragment;

    @Before
    public void start() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        // Every test calls show(), directly or through firstRow, so screen is set by the time this
        // runs; the activity goes down before the server stops.
        screen.destroy();
        server.stop();
    }

    private void show() {
        // A second show() in the same test tears down the earlier activity and fragment before a
        // new pair is built.
        if (screen != null) screen.destroy();
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = screen.get();
        fragment = new VideoPlayerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private ViewGroup tabs() {
        // The tab strip's only child is the row of tab views, so the children of the returned
        // group are the single tabs, in title order.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.video_slidingTabLayout)).getChildAt(0);
    }

    private ListView list() {
        return activity.findViewById(R.id.listview);
    }

    private View firstRow() throws Exception {
        show();
        // Waits until the list exists and holds the three rows loaded for the first type, then
        // builds row 0 fresh from the adapter instead of taking it from the screen.
        TestSupport.waitFor(() -> list() != null && list().getCount() == 3);
        return list().getAdapter().getView(0, null, list());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Joins the look counter's text with the drawable resource the like button's background came
     * from, so one string checks both the count and the icon.
     */
    private static String look(View row) {
        return text(row.findViewById(R.id.look))
                + shadowOf(row.findViewById(R.id.like).getBackground()).getCreatedFromResId();
    }

    @Test
    public void videoTabsListPlayAndLike() throws Exception {
        View row = firstRow();
        assertEquals("风景生活", text(tabs().getChildAt(0)) + text(tabs().getChildAt(1)));
        assertEquals("Sunrise", text(row.findViewById(R.id.video_title)));
        assertEquals("2026-12-01", text(row.findViewById(R.id.time)));
        row.findViewById(R.id.videoplayer).performClick();
        Intent play = started();
        assertEquals(Intent.ACTION_VIEW + "http://127.0.0.1:" + server.getPort() + "/video/v1.mp4", play.getAction() + play.getDataString());

        // Expected look() values: a count of 15 with like_no before a like, and 16 with like_yes
        // after one.
        String no = "15" + R.drawable.like_no, yes = "16" + R.drawable.like_yes;
        row.findViewById(R.id.like).performClick();
        // startServer cleared Constants.user, so this tap only opens LoadingActivity and leaves
        // count and icon as they were.
        assertEquals(LoadingActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(no, look(row));

        // login stores the user in Constants, so the next tap is sent to the server as a real
        // like.
        TestSupport.login(server, "13800000000");
        row.findViewById(R.id.like).performClick();
        assertEquals(yes, look(row));
        row = firstRow(); // read back from the server
        assertEquals(yes, look(row));
        // A second tap undoes the like and takes the count back to 15.
        row.findViewById(R.id.like).performClick();
        assertEquals(no, look(row));
        // Shows row 0, then drags the list's parent from y 100 through 250 to 400, a 300 px pull
        // down from the top of the list.
        TestSupport.pull(list(), 0, 100);
        list().layout(0, 0, 9, 9);
        // After the refresh the list again holds exactly three rows.
        TestSupport.waitFor(() -> list().getCount() == 3);
    }

    @Test
    public void searchInTheSelectedType() throws Exception {
        show();
        // Right after show(), before the types have loaded, the search button starts no activity.
        fragment.onClick(activity.findViewById(R.id.video_search));
        assertNull(started());
        TestSupport.waitFor(() -> tabs().getChildCount() == 2);
        // Detaching and reattaching rebuilds the fragment's view; both the tab strip and the pager
        // must come back with two entries.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commitNow();
        TestSupport.waitFor(() -> tabs().getChildCount() == 2);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.video_viewPager)).getAdapter().getCount());
        // Selecting the second tab makes its type the one search opens with, which the intent
        // carries as TypesBean id 5 and the type string 2.
        tabs().getChildAt(1).performClick();
        activity.findViewById(R.id.video_search).performClick();
        Intent intent = started();
        assertEquals(SearchActvity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", ((TypesBean) intent.getSerializableExtra("types")).getId());
        assertEquals("2", intent.getStringExtra("type"));

        // The search screen is built from the very intent the fragment sent, so its title is
        // derived from the passed type.
        SearchActvity search = Robolectric.buildActivity(SearchActvity.class, intent).setup().get();
        assertEquals("搜索生活", text(search.findViewById(R.id.tv_title_name)));
        // With the keyword field empty, search shows a toast and sends no query.
        search.findViewById(R.id.search_button).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // "Sunrise" (type 4) has an "i" too
        ((TextView) search.findViewById(R.id.search_keyword)).setText("i");
        search.findViewById(R.id.search_button).performClick();
        ListView list = search.findViewById(R.id.search_listview);
        TestSupport.waitFor(() -> list.getCount() > 0);
        // Exactly one result, because the search keeps to the selected type.
        assertEquals(1, list.getCount());
        assertEquals("Fixing a bike", text(list.getAdapter().getView(0, null, list).findViewById(R.id.video_title)));
    }
}
