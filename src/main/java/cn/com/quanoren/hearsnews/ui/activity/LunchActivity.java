/*
 * Posts a delayed task on a Handler made on the main thread, then starts MainActivity and finishes
 * itself, so Back does not return to this screen.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.ui.base.BaseActivity;

/**
 * The launcher: shows the app's name for two seconds, then opens the main screen.
 */
public class LunchActivity extends BaseActivity {
    @BindView(R.id.textview)
    TextView textview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch);
        ButterKnife.bind(this);
        hideStatueBar(0);
        // The 2000 ms delay is counted from onCreate, after the layout is set and the status bar
        // hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(LunchActivity.this, MainActivity.class));
                finish();
            }
        }, 2000);
    }
}
