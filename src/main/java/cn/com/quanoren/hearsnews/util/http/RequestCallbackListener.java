package cn.com.quanoren.hearsnews.util.http;

/**
 * Receives the server's replies on the main thread: the reply text with the request code the
 * caller passed, or an error message when the server could not be reached.
 */
public interface RequestCallbackListener {
    void doResult(String result, int requestCode);

    void onErr(String msg);
}
