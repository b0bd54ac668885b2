package cn.com.quanoren.hearsnews.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

public class BaseFragment extends Fragment {

    /**
     * Pads the title bar by the status bar's height, as BaseActivity does.
     */
    public void getStatusBarHeight(View view, Context context) {
        BaseActivity.getStatusBarHeight(view);
    }

    public void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the waiting dialog of the screen that holds this fragment.
     */
    public void dismiss() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismiss();
        }
    }
}
