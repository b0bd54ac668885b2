/*
 * Exercises the SMS-code login screen against a fresh local server in each test. It covers
 * requesting a code, logging in, input checks, error toasts, and the resend count-down that
 * carries over to a new screen. requestCode() is the shared first step: it waits until the button
 * label shows the count-down, which starts only after the request is answered. The test class
 * subscribes to EventBus only around the login tap, to record string events.
 */
package cn.com.quanoren.hearsnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import cn.com.imageselect.widget.CountDownTextView;
import cn.com.quanoren.hearsnews.ui.activity.LoadingActivity;
import cn.com.quanoren.hearsnews.util.Constants;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String PHONE = "13800001111";
    private NewsServer server;
    private LoadingActivity activity;
    /**
     * Holds the string events delivered to onEvent while the test is registered.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper so click handlers posted to it, and any toasts they raise, finish
     * before the caller asserts.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CountDownTextView button() {
        return activity.findViewById(R.id.loading_btn);
    }

    private void waitForToast(String text) throws Exception {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void requestCode() throws Exception {
        type(R.id.loading_phone, PHONE);
        tap(R.id.loading_btn);
        // Polling is needed because the request goes over HTTP, and the label changes only once
        // the count-down starts.
        TestSupport.waitFor(() -> button().getText().toString().startsWith("重新获取("));
    }

    @Test
    public void logsInWithSmsCode() throws Exception {
        requestCode();
        // Uses the code the server issued for this phone, so the login goes through the real
        // check.
        type(R.id.loading_code, server.smsCode(PHONE));
        EventBus.getDefault().register(this);
        tap(R.id.loading_load);
        // The activity finishing marks a successful login.
        TestSupport.waitFor(activity::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals(PHONE, Constants.user.getUserPhone());
        assertFalse(Constants.user.getId().isEmpty());
        // Constants.getUser reads the user back through the activity context, and its id must
        // match the in-memory user, so the login also stored the user there.
        assertEquals(Constants.user.getId(), Constants.getUser(activity).getId());
        // Exactly one event, "loading", is posted during the login.
        assertEquals(Collections.singletonList("loading"), events);
    }

    @Test
    public void refusesBadInputAndShowsServerAndNetworkErrors() throws Exception {
        tap(R.id.loading_load);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.loading_phone, "1380000");
        tap(R.id.loading_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.loading_phone, PHONE);
        tap(R.id.loading_load);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // No dialog and no issued code show that the empty-code check stops before any request is
        // sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(server.smsCode(PHONE));

        type(R.id.loading_code, "x");
        tap(R.id.loading_load);
        waitForToast("验证码错误");
        assertNull(Constants.user);

        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there.
        // The next request then fails to connect, which must raise the network-error toast and
        // keep the screen open.
        ServerSocket socket = new ServerSocket(0);
        Constants.URL = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        socket.close();
        tap(R.id.loading_load);
        waitForToast("网络不给力啊");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void countDownFinishesAndResumesOnANewScreen() throws Exception {
        requestCode();
        assertEquals("重新获取(59秒)", button().getText().toString());
        // While the count-down runs, the button ignores clicks, so performClick returns false.
        assertFalse(button().performClick());

        // A new LoadingActivity still shows the count-down. checkLastCountTimestamp returning true
        // shows that it found the earlier start time.
        activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertTrue(button().getText().toString().startsWith("重新获取("));
        assertTrue(button().checkLastCountTimestamp());

        // Sixty seconds of looper time covers the count-down from 59, after which the label resets
        // and clicks are accepted again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", button().getText().toString());
        assertTrue(button().performClick());
    }
}
