/*
 * Tests the exercise-history screen and the DBFlow table behind MotionBean, using Robolectric's
 * in-process SQLite. The first test saves records for two users, sets the static Constants.user,
 * and opens HistoryListActivity, which must list only that user's rows. The After hook clears the
 * static user so later tests start logged out. The second test goes through insert, load, save,
 * exists and delete on the model adapter.
 */
package cn.com.quanoren.hearsnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.quanoren.hearsnews.bean.MotionBean;
import cn.com.quanoren.hearsnews.bean.User;
import cn.com.quanoren.hearsnews.ui.activity.HistoryListActivity;
import cn.com.quanoren.hearsnews.util.Constants;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Time and speed are fixed, so records differ only by user id, save time and distance.
     */
    private static MotionBean record(String userId, String saveTime, String distance) {
        MotionBean bean = new MotionBean();
        bean.setUserId(userId);
        bean.setSaveTime(saveTime);
        bean.setDistance(distance);
        bean.setTime("00:30:00");
        bean.setSpeed("10km/h");
        return bean;
    }

    @After
    public void logOut() {
        Constants.user = null;
    }

    @Test
    public void historyListsOnlyTheLoggedInUsersRecords() {
        ModelAdapter<MotionBean> table = FlowManager.getModelAdapter(MotionBean.class);
        table.save(record("7", "2024-05-01 07:30", "5km"));
        table.save(record("8", "2024-05-02 07:30", "9km"));
        table.save(record("7", "2024-05-03 07:30", "6km"));
        User user = new User();
        user.setId("7");
        Constants.user = user;

        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.history_listview);
        // Two of the three saved rows belong to user "7".
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 holds the third record saved, the second of user 7's two rows.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("2024-05-03 07:30", ((TextView) row.findViewById(R.id.history_savetime)).getText().toString());
        assertEquals("距离 6km", ((TextView) row.findViewById(R.id.history_distance)).getText().toString());
    }

    @Test
    public void motionTableWritesAndReadsBackThroughSqlite() {
        ModelAdapter<MotionBean> table = FlowManager.getModelAdapter(MotionBean.class);
        table.insert(record("7", "a", "1km"));
        MotionBean bean = record("7", "b", "2km");
        bean.setRoute("[[30.1,120.2],[30.2,120.3]]");
        bean.setAverage("6'00\"");
        table.insert(bean);
        // Two inserts into a fresh table give the second row id 2, which shows that insert writes
        // the generated id back into the bean.
        assertEquals(2, bean.getId());

        MotionBean loaded = new MotionBean();
        loaded.setId(2);
        table.load(loaded);
        // Comparing JSON serializations checks every serialized property at once, including route
        // and average, which only this bean sets.
        assertEquals(JSON.toJSONString(bean), JSON.toJSONString(loaded));

        bean.setDistance("2.5km");
        // save on a bean whose id already has a row updates that row, and the reload shows the new
        // distance.
        assertTrue(table.save(bean));
        table.load(loaded);
        assertEquals("2.5km", loaded.getDistance());

        // A blank bean keeps the default id 0, and ids here start at 1, so no row matches it.
        assertFalse(table.exists(new MotionBean()));
        assertTrue(table.exists(bean));
        assertTrue(table.delete(bean));
        assertFalse(table.exists(bean));
    }
}
