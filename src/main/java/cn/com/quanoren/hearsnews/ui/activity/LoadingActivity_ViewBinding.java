/*
 * Connects LoadingActivity to its views inside a root view. The constructor looks up the phone,
 * code and countdown views, writes them into the activity's fields, and gives the wx and load
 * views click listeners that forward to target.onClick. unbind reverses this by clearing the
 * fields and listeners, and it throws if called a second time.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.imageselect.widget.CountDownTextView;
import cn.com.quanoren.hearsnews.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  private View wxView;

  private View loadView;

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception when the id is absent or the view has another type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.loading_phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.loading_code, "field 'code'", EditText.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.loading_btn, "field 'countView'", CountDownTextView.class);
    // wxView is kept so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.loading_wx, "method 'onClick'");
    wxView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_load, "method 'onClick'");
    loadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.countView = null;

    wxView.setOnClickListener(null);
    wxView = null;
    loadView.setOnClickListener(null);
    loadView = null;
  }
}
