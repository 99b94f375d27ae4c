/*
 * Butter Knife binder that fills the fragment's RecyclerView and SwipeRefreshLayout fields from
 * the inflated layout. findRequiredViewAsType throws if an id is missing or the view has the wrong
 * type. unbind nulls both fields and drops the target.
 */
package com.calbedor.sxszf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbedor.sxszf.R;

public class ShengZhengFuFragment_ViewBinding implements Unbinder {
  private ShengZhengFuFragment target;

  @UiThread
  public ShengZhengFuFragment_ViewBinding(ShengZhengFuFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShengZhengFuFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
