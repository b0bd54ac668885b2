/*
 * Checks the forecast screen, which receives a list of day beans in a Bundle. It shows one
 * RecyclerView column per day and a line chart of day and night temperatures. open() builds days
 * whose values are derived from their index. chart() reads the chart view's private int arrays by
 * reflection, so renaming those fields breaks these tests.
 */
package cn.com.quanoren.hearsnews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.quanoren.hearsnews.bean.SevenDayBean;
import cn.com.quanoren.hearsnews.ui.activity.FourDayActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FourDayTest {

    /**
     * Day i has day temperature 20+3i and night temperature 10-i, so i=3 gives 29 and 7. The list
     * is put in the Bundle under "ARRAYLIST", and the Bundle goes in the intent under "BUNDLE".
     */
    private FourDayActivity open(int days) {
        ArrayList<SevenDayBean> list = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            SevenDayBean bean = new SevenDayBean();
            bean.setWeek("W" + i);
            bean.setDate("D" + i);
            bean.setDayweather("S" + i);
            bean.setNightweather("R" + i);
            bean.setDaytemp("" + (20 + i * 3));
            bean.setNighttemp("" + (10 - i));
            list.add(bean);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST", list);
        return Robolectric.buildActivity(FourDayActivity.class, new Intent().putExtra("BUNDLE", bundle)).setup().get();
    }

    /**
     * The field is looked up on the chart view's runtime class, and getDeclaredField finds only
     * fields declared on that exact class, not inherited ones.
     */
    private static int[] chart(FourDayActivity activity, String name) throws Exception {
        View chart = activity.findViewById(R.id.sevenday_linechart);
        Field field = chart.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (int[]) field.get(chart);
    }

    @Test
    public void showsFourDays() throws Exception {
        FourDayActivity activity = open(4);
        RecyclerView recycler = activity.findViewById(R.id.sevenday_recycler);
        assertEquals(4, recycler.getChildCount());
        for (int i = 0; i < 4; i++) {
            ViewGroup column = (ViewGroup) recycler.getChildAt(i);
            // Columns split the recycler's width equally, using integer division.
            assertEquals(recycler.getWidth() / 4, column.getWidth());
            String shown = "";
            for (int j = 0; j < column.getChildCount(); j++) {
                shown += ((TextView) column.getChildAt(j)).getText() + " ";
            }
            // The column's text views read in order: week, date, day weather, day temperature with
            // a degree sign, night temperature, night weather.
            assertEquals("W" + i + " D" + i + " S" + i + " " + (20 + i * 3) + "° " + (10 - i) + "° R" + i + " ", shown);
        }
        assertArrayEquals(new int[] {20, 23, 26, 29}, chart(activity, "tempDay"));
        assertArrayEquals(new int[] {10, 9, 8, 7}, chart(activity, "tempNight"));
    }

    @Test
    public void fewerDaysLeaveZeros() throws Exception {
        FourDayActivity activity = open(2);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.sevenday_recycler)).getChildCount());
        // With two days the arrays still have four slots, and the unused ones keep the int default
        // of zero.
        assertArrayEquals(new int[] {20, 23, 0, 0}, chart(activity, "tempDay"));
        assertArrayEquals(new int[] {10, 9, 0, 0}, chart(activity, "tempNight"));
    }
}
