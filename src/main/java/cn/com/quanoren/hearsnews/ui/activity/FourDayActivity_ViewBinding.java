/*
 * Attaches the four-day forecast screen's title, line chart and recycler view to the activity's
 * fields. It searches a given root view, or the window's decor view by default, and nulls the
 * fields again in unbind. No click listeners are set, so unbind only has fields to clear.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.view.LineChartViewDouble;

public class FourDayActivity_ViewBinding implements Unbinder {
  private FourDayActivity target;

  @UiThread
  public FourDayActivity_ViewBinding(FourDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourDayActivity_ViewBinding(FourDayActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or the view's class does not match.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.sevenday_linechart, "field 'lineChart'", LineChartViewDouble.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sevenday_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourDayActivity target = this.target;
    // Guards against a second unbind, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.lineChart = null;
    target.recyclerView = null;
  }
}
