/*
 * Fills the feedback activity's title, content and qq fields from views under a root view, which
 * defaults to the window's decor view. unbind undoes this and must not be called twice.
 */
package cn.com.quanoren.hearsnews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.quanoren.hearsnews.R;

/**
 * Binds the feedback views and sends submit clicks to onClick.
 */
public class FeedBackActvity_ViewBinding implements Unbinder {
  private FeedBackActvity target;

  private View submitView;

  @UiThread
  public FeedBackActvity_ViewBinding(FeedBackActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActvity_ViewBinding(final FeedBackActvity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'content'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.question_qq, "field 'qq'", TextView.class);
    // The submit view is found only to attach a listener. It is kept in submitView for unbind, not
    // on the activity.
    view = Utils.findRequiredView(source, R.id.question_submit, "method 'onClick'");
    submitView = view;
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
    FeedBackActvity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.qq = null;

    // Removing the listener drops the reference to the activity that the anonymous class holds
    // through target.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
