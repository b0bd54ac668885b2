/*
 * Shows day forecasts in a RecyclerView, one item per bean, each item a quarter of the width
 * passed in, so four items span that width. onCreateViewHolder sizes the inflated item, and the
 * holder looks up its six text views once. onBindViewHolder then copies the week, the date, the
 * day and night weather and the two temperatures, each temperature with a degree sign.
 */
package cn.com.quanoren.hearsnews.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.SevenDayBean;

import java.util.List;

/**
 * One column per day, a quarter of the given width each.
 */
public class FourDayAdapter extends RecyclerView.Adapter<FourDayAdapter.ViewHolder> {
    List<SevenDayBean> sevenDayBeans;
    Context context;
    int width;

    public FourDayAdapter(List<SevenDayBean> sevenDayBeans, Context context, int width) {
        this.sevenDayBeans = sevenDayBeans;
        this.context = context;
        this.width = width;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fourday, parent, false);
        // Inflating with the parent but without attaching gives the view layout params that can be
        // changed here. Integer division drops the remainder, so a width of 1082 gives items of
        // 270 pixels, two short of the full width.
        view.getLayoutParams().width = width / 4;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SevenDayBean bean = sevenDayBeans.get(position);
        holder.week.setText(bean.getWeek());
        holder.date.setText(bean.getDate());
        holder.dayWeather.setText(bean.getDayweather());
        // The number is joined to the sign as text, so a day temperature of 23 shows as 23°.
        holder.dayTemp.setText(bean.getDaytemp() + "°");
        holder.nightTemp.setText(bean.getNighttemp() + "°");
        holder.nightWeather.setText(bean.getNightweather());
    }

    @Override
    public int getItemCount() {
        return sevenDayBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView week;
        TextView date;
        TextView dayWeather;
        TextView dayTemp;
        TextView nightTemp;
        TextView nightWeather;

        ViewHolder(View view) {
            super(view);
            week = view.findViewById(R.id.item_week);
            date = view.findViewById(R.id.item_date);
            dayWeather = view.findViewById(R.id.item_dayweather);
            dayTemp = view.findViewById(R.id.item_daytemp);
            nightTemp = view.findViewById(R.id.item_nighttemp);
            nightWeather = view.findViewById(R.id.item_nightweather);
        }
    }
}
