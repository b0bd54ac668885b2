/*
 * Puts the view with id textview into LunchActivity's textview field, searching the window decor
 * view or a given root, and unbind clears that field again; a second unbind throws.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.quanoren.hearsnews.R;

public class LunchActivity_ViewBinding implements Unbinder {
  private LunchActivity target;

  @UiThread
  public LunchActivity_ViewBinding(LunchActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LunchActivity_ViewBinding(LunchActivity target, View source) {
    this.target = target;

    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LunchActivity target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
  }
}
