/*
 * Connects PeopleFragment's bound fields to views found in the inflated layout and sends taps on
 * five views to its onClick, then undoes both in unbind. The constructor looks each view up by id
 * and keeps every click target in a field so unbind can remove its listener later. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package cn.com.quanoren.hearsnews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.imageselect.widget.RoundImageView;
import cn.com.quanoren.hearsnews.R;

public class PeopleFragment_ViewBinding implements Unbinder {
  private PeopleFragment target;

  private View headView;
  private View loadingView;
  private View mylikeView;
  private View settingView;
  private View authenticationView;

  @UiThread
  public PeopleFragment_ViewBinding(final PeopleFragment target, View source) {
    this.target = target;

    View view;
    // other_head is both a field and a click target, so it is looked up once, cast to
    // RoundImageView and also given a listener.
    view = Utils.findRequiredView(source, R.id.other_head, "field 'head' and method 'onClick'");
    target.head = Utils.castView(view, R.id.other_head, "field 'head'", RoundImageView.class);
    headView = view;
    // DebouncingOnClickListener ignores rapid repeated taps before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'name'", TextView.class);
    target.isauthentication = Utils.findRequiredViewAsType(source, R.id.other_isauthentication, "field 'isauthentication'", TextView.class);
    target.mylikeimage = Utils.findRequiredViewAsType(source, R.id.other_mylike_image, "field 'mylikeimage'", ImageView.class);
    target.mylikeimageac = Utils.findRequiredViewAsType(source, R.id.other_mylike_image_ac, "field 'mylikeimageac'", ImageView.class);
    target.authenticationimage = Utils.findRequiredViewAsType(source, R.id.other_authentication_image, "field 'authenticationimage'", ImageView.class);
    target.authenticationimageac = Utils.findRequiredViewAsType(source, R.id.other_authentication_image_ac, "field 'authenticationimageac'", ImageView.class);
    // The remaining four views are click-only; they are kept here solely so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.other_loading, "method 'onClick'");
    loadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_mylike, "method 'onClick'");
    mylikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_authentication, "method 'onClick'");
    authenticationView = view;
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
    PeopleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the fragment from holding the destroyed view hierarchy.
    target.head = null;
    target.name = null;
    target.isauthentication = null;
    target.mylikeimage = null;
    target.mylikeimageac = null;
    target.authenticationimage = null;
    target.authenticationimageac = null;

    // Clearing each listener removes the views' reference to the fragment.
    headView.setOnClickListener(null);
    headView = null;
    loadingView.setOnClickListener(null);
    loadingView = null;
    mylikeView.setOnClickListener(null);
    mylikeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    authenticationView.setOnClickListener(null);
    authenticationView = null;
  }
}
