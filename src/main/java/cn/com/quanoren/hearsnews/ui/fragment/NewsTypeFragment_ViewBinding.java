/*
 * Looks up the fragment's list view and refresh layout in the given root view and stores them
 * straight into the fragment's fields. unbind then clears both fields and the stored target, so it
 * can run only once for each binding.
 */
package cn.com.quanoren.hearsnews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.quanoren.hearsnews.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the news list and its refresh layout. The fragment sets its own listeners.
 */
public class NewsTypeFragment_ViewBinding implements Unbinder {
  private NewsTypeFragment target;

  @UiThread
  public NewsTypeFragment_ViewBinding(NewsTypeFragment target, View source) {
    this.target = target;

    // If the id is missing from the layout, or the view there has another type, this throws an
    // exception that names the field, rather than leaving the field null.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTypeFragment target = this.target;
    // A second unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
