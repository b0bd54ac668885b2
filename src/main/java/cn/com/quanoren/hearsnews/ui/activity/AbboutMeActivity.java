/*
 * Shows the about screen: binds views with ButterKnife, sets the title, fits the top bar to the
 * status bar and shows the app's versionName.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.ui.base.BaseActivity;

public class AbboutMeActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Has to follow setContentView, or the bound fields stay null.
        ButterKnife.bind(this);
        hideStatueBar(0);
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("关于我们");
        try {
            // getPackageInfo declares a checked exception, so the call sits in try; on failure the
            // version text stays as laid out.
            version.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
