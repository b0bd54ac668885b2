/*
 * Launches the splash activity and lets its delay run. It then follows the started intent into
 * MainActivity and reads the tab labels from the sliding tab layout. A local server is started
 * only when no hearsnews.url property is set, and tearDown stops it only in that case.
 */
package cn.com.quanoren.hearsnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.quanoren.hearsnews.ui.activity.LunchActivity;
import cn.com.quanoren.hearsnews.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.NewsServer;

/**
 * Starts the app as the launcher does. With -Dhearsnews.url it runs against that server (the
 * README's run) and checks for news tabs before 视频 and 我的; else against its own server
 * stand-in, whose news types it checks by name.
 */
@RunWith(RobolectricTestRunner.class)
public class LunchTest {
    private NewsServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void launcherReachesMainScreenWithOneTabPerNewsType() throws Exception {
        // Whether `server` stays null later decides which tab assertion runs.
        if (System.getProperty("hearsnews.url") == null) server = TestSupport.startServer();
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        System.out.println("LunchActivity: " + ((TextView) lunch.findViewById(R.id.textview)).getText());
        // Two seconds of main-looper time lets the splash screen's delayed start fire. The next
        // started intent must then be MainActivity, and the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(lunch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(lunch.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The labels sit in the first child of the sliding tab layout, one TextView per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_slidingTabLayout)).getChildAt(0);
        // Tabs are built from a network reply, so the test polls until at least one exists.
        TestSupport.waitFor(() -> tabs.getChildCount() > 0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.append(i == 0 ? "" : " | ").append(((TextView) tabs.getChildAt(i)).getText());
        }
        System.out.println("MainActivity tabs: " + titles);
        // Against the local server, its three news types come first, followed by the two fixed
        // tabs. Otherwise the test only requires more than two tabs, ending with those two.
        if (server != null) assertEquals("要闻 | 科技 | 体育 | 视频 | 我的", titles.toString());
        else assertTrue(titles.toString(), tabs.getChildCount() > 2 && titles.toString().endsWith(" | 视频 | 我的"));
    }
}
