/*
 * Shows a four-day forecast from a serialized list of SevenDayBean passed in the launching intent.
 * Day and night temperatures are parsed into two int arrays for the line chart. The same list
 * feeds a horizontal RecyclerView adapter that is given the screen width.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.SevenDayBean;
import cn.com.quanoren.hearsnews.ui.adapter.FourDayAdapter;
import cn.com.quanoren.hearsnews.ui.base.BaseActivity;
import cn.com.quanoren.hearsnews.view.LineChartViewDouble;

import java.util.List;

public class FourDayActivity extends BaseActivity {

    @BindView(R.id.sevenday_linechart)
    LineChartViewDouble lineChart;
    FourDayAdapter adapter;

    List<SevenDayBean> sevenDayBeans;
    @BindView(R.id.sevenday_recycler)
    RecyclerView recyclerView;
    /**
     * Fixed at four slots, one per forecast day; a slot that receives no value stays 0.
     */
    int[] tempDay = new int[4];
    int[] tempNight = new int[4];
    @BindView(R.id.tv_title_name)
    TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sevenday);
        hideStatueBar(0);
        // Binding has to come before init, because init writes to the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getStatusBarHeight(findViewById(R.id.toplinear));

        // The intent must carry a bundle under "BUNDLE" with the list under "ARRAYLIST". If the
        // bundle is missing, getSerializable is called on null and throws.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");

        sevenDayBeans = (List<SevenDayBean>) bundle.getSerializable("ARRAYLIST");

        for (int i = 0; i < sevenDayBeans.size(); i++) {
            // Temperatures arrive as strings, so "23" becomes 23. A non-numeric value throws
            // NumberFormatException and ends onCreate.
            tempDay[i] = Integer.parseInt(sevenDayBeans.get(i).getDaytemp());
            tempNight[i] = Integer.parseInt(sevenDayBeans.get(i).getNighttemp());
        }
        title.setText("4天趋势预报");

        lineChart.setTempDay(tempDay);
        lineChart.setTempNight(tempNight);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Passed to the adapter so it can size its items against the display width.
        int width = windowManager.getDefaultDisplay().getWidth();

        adapter = new FourDayAdapter(sevenDayBeans, this, width);
        recyclerView.setAdapter(adapter);

        addTest();
    }

    private void addTest() {

    }
}
