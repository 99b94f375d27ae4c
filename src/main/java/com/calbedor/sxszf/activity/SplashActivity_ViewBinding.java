/*
 * Binds SplashActivity's image and countdown-label fields to the views with ids iv_image and
 * tv_down_time, failing if either is missing. unbind sets both fields back to null and throws if
 * it was already called.
 */
package com.calbedor.sxszf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbedor.sxszf.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root of the lookup, so the content layout must be in
    // place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvTime = null;
  }
}
