/*
 * Connects VideoPlayerFragment's view pager, top bar and tab layout to views in the inflated
 * layout and sends search-button taps to its onClick, then undoes both in unbind. The search view
 * has no field in the fragment, so it is kept here only to let unbind remove its listener.
 */
package cn.com.quanoren.hearsnews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.quanoren.hearsnews.R;

import com.flyco.tablayout.SlidingTabLayout;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
  private VideoPlayerFragment target;

  private View searchView;

  @UiThread
  public VideoPlayerFragment_ViewBinding(final VideoPlayerFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view is not of the given class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.video_viewPager, "field 'viewPager'", ViewPager.class);
    target.toplinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'toplinear'", LinearLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.video_slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.video_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerFragment target = this.target;
    // target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toplinear = null;
    target.slidingTabLayout = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
