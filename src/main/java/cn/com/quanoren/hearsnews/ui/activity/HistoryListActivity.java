/*
 * Lists the current user's stored motion records from the local database under a history title.
 * The query runs in field initializers, when the activity object is constructed and before
 * onCreate. The rows shown are the ones present at that moment and are not reloaded afterwards.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.MotionBean;
import cn.com.quanoren.hearsnews.bean.MotionBean_Table;
import cn.com.quanoren.hearsnews.ui.adapter.HistoryAdapter;
import cn.com.quanoren.hearsnews.ui.base.BaseActivity;
import cn.com.quanoren.hearsnews.util.Constants;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class HistoryListActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.history_listview)
    ListView listView;
    /**
     * Reads Constants.user at construction time, so a user must already be set when this activity
     * is created. Only rows whose userId equals that user's id are selected.
     */
    OperatorGroup op = OperatorGroup.clause(OperatorGroup.clause().and(MotionBean_Table.userId.eq(Constants.user.getId())));
    List<MotionBean> motionBeans = SQLite.select().from(MotionBean.class).where(op).queryList();
    HistoryAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        hideStatueBar(0);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        // The adapter gets the list queried at construction; the views must already be bound by
        // ButterKnife.
        adapter = new HistoryAdapter(motionBeans, this);
        listView.setAdapter(adapter);
        title.setText("运动历史");
    }
}
