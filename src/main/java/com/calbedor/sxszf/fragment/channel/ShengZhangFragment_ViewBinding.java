/*
 * Attaches ShengZhangFragment's recyclerView and swipeRefresh fields to the views with matching
 * ids in the given root, and unbind nulls them again. The target is cleared before the fields, so
 * a second unbind call throws IllegalStateException rather than touching a released fragment.
 */
package com.calbedor.sxszf.fragment.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbedor.sxszf.R;

public class ShengZhangFragment_ViewBinding implements Unbinder {
  private ShengZhangFragment target;

  @UiThread
  public ShengZhangFragment_ViewBinding(ShengZhangFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShengZhangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
