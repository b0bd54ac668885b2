/*
 * Finds the title, phone, code and count-down views of an AuthenticationActivity and stores them
 * in its fields. It also routes taps on the submit view to the activity's onClick. unbind nulls
 * those fields and detaches the listener.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.imageselect.widget.CountDownTextView;
import cn.com.quanoren.hearsnews.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View submitView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.authentication_phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.authentication_code, "field 'code'", EditText.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.authentication_btn, "field 'timeText'", CountDownTextView.class);
    view = Utils.findRequiredView(source, R.id.authentication_submit, "method 'onClick'");
    submitView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // passing one on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phone = null;
    target.code = null;
    target.timeText = null;

    // The listener is detached before the reference is dropped, so the view no longer points back
    // to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
