/*
 * Covers the profile tab (PeopleFragment) and the screens it leads to: login, settings, about,
 * feedback, verification, profile editing and the liked-news list. A local server is started
 * before each test. Fragment hosts are kept in `hosts` so the After hook can destroy them before
 * stopping the server. Helpers look views up through IntFunction, so a fragment and an activity
 * are read the same way. click() reports which activity class a tap started, or null when none was
 * started.
 */
package cn.com.quanoren.hearsnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.quanoren.hearsnews.ui.activity.*;
import cn.com.quanoren.hearsnews.ui.fragment.PeopleFragment;
import cn.com.quanoren.hearsnews.util.Constants;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private NewsServer server;
    /**
     * Every host that tab() builds is added here, and a test may build several.
     */
    private final List<ActivityController<?>> hosts = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        for (ActivityController<?> host : hosts) host.destroy();
        server.stop();
    }

    /**
     * Returns the findViewById of the fragment view created at commit time. Each call builds a new
     * host and fragment, so a lookup taken from an earlier tab keeps reading the earlier fragment.
     */
    private IntFunction<View> tab() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        hosts.add(host);
        PeopleFragment fragment = new PeopleFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView()::findViewById;
    }

    private static Activity screen(Class<? extends Activity> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    private static String text(IntFunction<View> root, int id) {
        return ((TextView) root.apply(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static Class<?> click(Activity a, int id) throws Exception {
        return click(a::findViewById, id);
    }

    /**
     * Reads started intents from the application shadow, so launches from a fragment host and from
     * a standalone activity are both caught. getNextStartedActivity takes the next started intent
     * from that queue.
     */
    private static Class<?> click(IntFunction<View> root, int id) throws Exception {
        root.apply(id).performClick();
        // Idling lets click handlers posted to the main looper run before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void profileTab() throws Exception {
        IntFunction<View> tab = tab();
        assertEquals("点击登录", text(tab, R.id.other_name));
        // While logged out, the name, likes and verification entries each open LoadingActivity,
        // while settings opens without a login.
        for (int id : new int[]{R.id.other_loading, R.id.other_mylike, R.id.other_authentication}) {
            assertEquals(LoadingActivity.class, click(tab, id));
        }
        assertEquals(SettingActivity.class, click(tab, R.id.other_setting));

        String name = TestSupport.login(server, "13800000001").getUserName();
        // The tab shows the new name only after the "loading" event is posted.
        EventBus.getDefault().post("loading");
        assertEquals(name, text(tab, R.id.other_name));

        EventBus.getDefault().post("signout");
        assertEquals("点击登录", text(tab, R.id.other_name));
        // After "signout", the stored user read through Constants.getUser has an empty id.
        assertEquals("", Constants.getUser(RuntimeEnvironment.getApplication()).getId());
    }

    @Test
    public void authenticationOnlyWhenUnverified() throws Exception {
        TestSupport.login(server, "13800000002");
        IntFunction<View> tab = tab();
        // A fresh login is unverified, and the verification entry opens AuthenticationActivity.
        assertEquals("未认证", text(tab, R.id.other_isauthentication));
        assertEquals(AuthenticationActivity.class, click(tab, R.id.other_authentication));
        Constants.user.setIsVerified("1");
        // tab() is called again so the label is read from a newly created fragment after
        // isVerified is set to "1"; the entry then starts nothing.
        tab = tab();
        assertEquals("已认证", text(tab, R.id.other_isauthentication));
        assertNull(click(tab, R.id.other_authentication));

        Activity form = screen(AuthenticationActivity.class);
        // The form checks in this order: phone present, code present, then phone format. That is
        // why the short phone passes the first check and fails only once a code is entered.
        click(form, R.id.authentication_submit);
        assertEquals("请输入手机号", toast());
        type(form, R.id.authentication_phone, "1380000");
        click(form, R.id.authentication_submit);
        assertEquals("请输入验证码", toast());
        type(form, R.id.authentication_code, "123456");
        click(form, R.id.authentication_submit);
        assertEquals("请输入正确的手机号", toast());
    }

    @Test
    public void settingsSignOutAndAbout() throws Exception {
        TestSupport.login(server, "13800000003");
        IntFunction<View> tab = tab();
        // Posted so the tab shows the logged-in user first, making the change at sign-out visible.
        EventBus.getDefault().post("loading");
        Activity settings = screen(SettingActivity.class);
        assertEquals(AbboutMeActivity.class, click(settings, R.id.setting_about));
        assertEquals(FeedBackActvity.class, click(settings, R.id.setting_feedback));
        // Signing out finishes the settings screen and returns the tab to the login prompt.
        click(settings, R.id.setting_signout);
        assertTrue(settings.isFinishing());
        assertEquals("点击登录", text(tab, R.id.other_name));

        assertEquals("版本 1.0", text(screen(AbboutMeActivity.class)::findViewById, R.id.version));
    }

    @Test
    public void feedbackReachesServer() throws Exception {
        Activity form = screen(FeedBackActvity.class);
        click(form, R.id.question_submit);
        assertEquals("请输入反馈内容", toast());
        type(form, R.id.question_content, "很好用");
        click(form, R.id.question_submit);
        // The server keeps the submitted feedback, and element 1 of the first entry is the content
        // text.
        TestSupport.waitFor(() -> "提交成功".equals(toast()));
        assertEquals("很好用", server.feedback().get(0)[1]);
    }

    @Test
    public void profileUpdate() throws Exception {
        TestSupport.login(server, "13800000004");
        IntFunction<View> tab = tab();
        assertEquals(UpdatePeopleActivity.class, click(tab, R.id.other_loading));
        Activity form = screen(UpdatePeopleActivity.class);
        assertEquals(Constants.user.getUserName(), text(form::findViewById, R.id.updatepeople_name));
        type(form, R.id.updatepeople_name, "小明");
        click(form, R.id.updatepeople_save);
        // The form finishes after the save. The tab then shows the new name, and logging in again
        // with the same phone returns it from the server.
        TestSupport.waitFor(form::isFinishing);
        assertEquals("小明", text(tab, R.id.other_name));
        assertEquals("小明", TestSupport.login(server, "13800000004").getUserName());
    }

    @Test
    public void myLikesPageByTen() throws Exception {
        TestSupport.login(server, "13800000005");
        // A one-element array lets the anonymous listener count replies, because captured locals
        // must be effectively final.
        int[] replies = new int[1];
        HttpModel model = new HttpModel(new RequestCallbackListener() {
            public void doResult(String result, int code) {
                replies[0]++;
            }

            public void onErr(String msg) {
            }
        });
        // Likes news ids 101 to 111, eleven items, and passes each id as the request code as well.
        for (int id = 101; id <= 111; id++) model.like("1", String.valueOf(id), id);
        TestSupport.waitFor(() -> replies[0] == 11);

        ListView list = screen(LikeListActivity.class).findViewById(R.id.listview);
        // The first page shows ten items, and pulling from the last row loads the eleventh. After
        // three idle seconds, the next pull only raises the no-more toast. A pull from row 0 over
        // distance 100 refreshes the list back to ten, with the layout call making the list lay
        // out again.
        TestSupport.waitFor(() -> list.getCount() == 10);
        TestSupport.pull(list, list.getCount() - 1, 400);
        TestSupport.waitFor(() -> list.getCount() == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestSupport.pull(list, list.getCount() - 1, 400);
        assertEquals("没有更多了", toast());
        TestSupport.pull(list, 0, 100);
        list.layout(0, 0, 9, 9);
        TestSupport.waitFor(() -> list.getCount() == 10);
    }

}
