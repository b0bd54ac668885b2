/*
 * Wraps each server call in a method that names the path and the form fields, and funnels all of
 * them into post. post encodes the fields on the caller's thread, adds the logged-in user's id,
 * then sends the request through send on a new thread for each call. The result is handed back
 * through the main-thread Handler to the single listener given to the constructor, so that
 * listener must tell its requests apart by code.
 */
package cn.com.quanoren.hearsnews.util.http;

import android.os.Handler;
import android.os.Looper;

import cn.com.quanoren.hearsnews.util.Constants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the app's requests to the server at Constants.URL, each as a form POST to the path named
 * after the request. The reply text, or the error, goes back to the listener on the main thread
 * with the caller's request code.
 */
public class HttpModel {
    private final RequestCallbackListener listener;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread made
     * the request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HttpModel(RequestCallbackListener listener) {
        this.listener = listener;
    }

    public void typeList(int type, int code) {
        post("typeList", code, "type", String.valueOf(type));
    }

    public void listByTypeId(String page, String pageSize, String typeId, String type, int code) {
        post("listByTypeId", code, "page", page, "pageSize", pageSize, "typeId", typeId, "type", type);
    }

    public void getBanner(String type, String typeId, int code) {
        post("getBanner", code, "type", type, "typeId", typeId);
    }

    /**
     * The server path is "details", not the method's name.
     */
    public void getDetails(String informationId, int code) {
        post("details", code, "informationId", informationId);
    }

    public void search(String keyword, String typeId, String type, int code) {
        post("search", code, "keyword", keyword, "typeId", typeId, "type", type);
    }

    public void like(String isLike, String id, int code) {
        post("like", code, "isLike", isLike, "id", id);
    }

    public void getSMS(String phone, int code) {
        post("getSMS", code, "phone", phone);
    }

    public void register(String phone, String smsCode, int code) {
        post("register", code, "phone", phone, "code", smsCode);
    }

    public void getLikeList(String page, String pageSize, int code) {
        post("getLikeList", code, "page", page, "pageSize", pageSize);
    }

    public void getCommentList(String circleId, String page, String pageSize, int code) {
        post("getCommentList", code, "circleId", circleId, "page", page, "pageSize", pageSize);
    }

    /**
     * Posts a comment on a circle post.
     */
    public void setCollection(String circleId, String content, int code) {
        post("setCollection", code, "circleId", circleId, "content", content);
    }

    public void feedBack(String content, String qq, int code) {
        // Posts to the lower-case path "feedback".
        post("feedback", code, "content", content, "qq", qq);
    }

    public void updateUser(String userName, int code) {
        post("updateUser", code, "userName", userName);
    }

    /**
     * Sends the name/value pairs, and the logged-in user's id as userId, off the main thread.
     */
    private void post(final String path, final int code, final String... params) {
        final StringBuilder form = new StringBuilder();
        try {
            // params must alternate name and value; an odd count reads past the end and throws. A
            // null value is sent as empty, so post("typeList", 5, "type", "3") with nobody logged
            // in builds type=3&userId=.
            for (int i = 0; i < params.length; i += 2) {
                form.append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8")).append('&');
            }
            // The user is read when the method is called, before the thread starts, so a login
            // after this call does not change the id sent.
            String userId = Constants.user == null || Constants.user.getId() == null ? "" : Constants.user.getId();
            form.append("userId=").append(URLEncoder.encode(userId, "UTF-8"));
        } catch (Exception e) {
            // Encoding failures reach the caller as an unchecked exception, not through onErr.
            throw new IllegalStateException(e);
        }
        final String address = Constants.URL + path;
        // Each call starts its own thread, so replies may arrive in any order. The request code is
        // what ties a reply to its request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String reply = send(address, form.toString());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.doResult(reply, code);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // String.valueOf turns a null message into the text "null", so onErr
                            // always gets a string.
                            listener.onErr(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private static String send(String address, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            // Waits at most 10 seconds to connect and 15 seconds for data on each read. A timeout
            // throws and ends in onErr.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            // Any status other than 200 becomes an exception with text such as "HTTP 500", so the
            // body of an error reply is never read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs on success and on every exception, releasing the connection.
            connection.disconnect();
        }
    }
}
