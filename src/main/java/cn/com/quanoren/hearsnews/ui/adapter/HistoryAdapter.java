/*
 * Lists saved motion records in a ListView, one row per bean from the list given to the
 * constructor. getView inflates item_history only when no recycled row is passed in, and keeps the
 * row's four text views in a ViewHolder set as its tag. On each call it writes the save time as it
 * is, and the distance, time and speed each after a fixed label and a space.
 */
package cn.com.quanoren.hearsnews.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.MotionBean;

import java.util.List;

/**
 * Motion history rows: when the record was saved, distance, duration and speed.
 */
public class HistoryAdapter extends BaseAdapter {
    Context context;
    List<MotionBean> motionBeans;

    public HistoryAdapter(List<MotionBean> motionBeans, Context context) {
        this.motionBeans = motionBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return motionBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return motionBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MotionBean motionBean = motionBeans.get(position);
        ViewHolder hold;
        // Only new rows need the lookups. A recycled row brings its holder back through getTag,
        // which works because every row is built by this branch.
        if (convertView == null) {
            hold = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
            hold.saveTime = convertView.findViewById(R.id.history_savetime);
            hold.distance = convertView.findViewById(R.id.history_distance);
            hold.time = convertView.findViewById(R.id.history_time);
            hold.speed = convertView.findViewById(R.id.history_speed);
            convertView.setTag(hold);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }
        // All four texts are overwritten on each call, so a recycled row never keeps the previous
        // record's values.
        hold.saveTime.setText(motionBean.getSaveTime());
        hold.distance.setText("距离 " + motionBean.getDistance());
        hold.time.setText("用时 " + motionBean.getTime());
        hold.speed.setText("速度 " + motionBean.getSpeed());
        return convertView;
    }

    class ViewHolder {
        TextView saveTime;
        TextView distance;
        TextView time;
        TextView speed;
    }
}
