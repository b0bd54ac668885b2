/*
 * Looks up the title and version text views of an AbboutMeActivity and stores them in its fields,
 * then clears those fields again on unbind.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.quanoren.hearsnews.R;

public class AbboutMeActivity_ViewBinding implements Unbinder {
  private AbboutMeActivity target;

  @UiThread
  public AbboutMeActivity_ViewBinding(AbboutMeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbboutMeActivity_ViewBinding(AbboutMeActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbboutMeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.version = null;
  }
}
