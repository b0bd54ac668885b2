package cn.com.quanoren.hearsnews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import cn.com.quanoren.hearsnews.bean.User;
import cn.com.quanoren.hearsnews.util.Constants;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import com.alibaba.fastjson.JSON;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import server.NewsServer;

/** Starts the server stand-in for a test and waits for the app's replies. */
public final class TestSupport {
    private TestSupport() {
    }

    /** A fresh server on a free port, the app pointed at it, nobody logged in. */
    public static NewsServer startServer() throws Exception {
        NewsServer server = new NewsServer(0);
        Constants.URL = "http://127.0.0.1:" + server.getPort() + "/";
        Constants.IMAGEURL = Constants.URL + "img/";
        Constants.user = null;
        // ButterKnife turns clicks back on with a post that an earlier test may have ended before.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Shows row at, then drags a finger on the list's refresh layout from y through 250 to 500 - y. */
    public static void pull(ListView list, int at, int y) {
        list.setSelection(at);
        shadowOf(Looper.getMainLooper()).idle();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, 250, 500 - y, 500 - y};
        for (int i = 0; i < 4; i++) {
            ((View) list.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], 100, ys[i], 0));
        }
    }

    /** Logs in by phone through HttpModel, as the login screen does, and stores the user. */
    public static User login(NewsServer server, String phone) throws Exception {
        final String[] reply = new String[1];
        HttpModel model = new HttpModel(new RequestCallbackListener() {
            @Override
            public void doResult(String result, int requestCode) {
                reply[0] = result;
            }

            @Override
            public void onErr(String msg) {
                reply[0] = msg;
            }
        });
        model.getSMS(phone, 1);
        waitFor(() -> reply[0] != null);
        reply[0] = null;
        model.register(phone, server.smsCode(phone), 2);
        waitFor(() -> reply[0] != null);
        User user = JSON.parseObject(new JSONObject(reply[0]).getString("result"), User.class);
        Constants.setUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }
}
