/*
 * Butter Knife binder for the five tiles. For each id it looks up the view, stores it in the
 * fragment field, and attaches a listener that calls onViewClicked with the clicked view. It also
 * keeps its own reference to each view so that unbind can detach the listeners after clearing the
 * fragment's fields. findRequiredView throws at bind time if a tile id is missing from the layout,
 * and castView throws if the view is not an ImageView.
 */
package com.calbedor.sxszf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.sxszf.R;

public class ZhengWuFragment_ViewBinding implements Unbinder {
  private ZhengWuFragment target;

  /**
   * These five references exist only so that unbind can remove the click listeners it set.
   */
  private View viewXxgk;

  private View viewFudt;

  private View viewSjsx;

  private View viewHdjl;

  private View viewGb;

  @UiThread
  public ZhengWuFragment_ViewBinding(final ZhengWuFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.iv_xxgk, "field 'ivXxgk' and method 'onViewClicked'");
    target.ivXxgk = Utils.castView(view, R.id.iv_xxgk, "field 'ivXxgk'", ImageView.class);
    viewXxgk = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier click is still
    // blocked, until the re-enable it posts has run. Two fast taps therefore open one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fudt, "field 'ivFudt' and method 'onViewClicked'");
    target.ivFudt = Utils.castView(view, R.id.iv_fudt, "field 'ivFudt'", ImageView.class);
    viewFudt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sjsx, "field 'ivSjsx' and method 'onViewClicked'");
    target.ivSjsx = Utils.castView(view, R.id.iv_sjsx, "field 'ivSjsx'", ImageView.class);
    viewSjsx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hdjl, "field 'ivHdjl' and method 'onViewClicked'");
    target.ivHdjl = Utils.castView(view, R.id.iv_hdjl, "field 'ivHdjl'", ImageView.class);
    viewHdjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gb, "field 'ivGb' and method 'onViewClicked'");
    target.ivGb = Utils.castView(view, R.id.iv_gb, "field 'ivGb'", ImageView.class);
    viewGb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhengWuFragment target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are destroyed.
    target.ivXxgk = null;
    target.ivFudt = null;
    target.ivSjsx = null;
    target.ivHdjl = null;
    target.ivGb = null;

    // Removing each listener stops the views from calling onViewClicked on a fragment that has
    // been unbound.
    viewXxgk.setOnClickListener(null);
    viewXxgk = null;
    viewFudt.setOnClickListener(null);
    viewFudt = null;
    viewSjsx.setOnClickListener(null);
    viewSjsx = null;
    viewHdjl.setOnClickListener(null);
    viewHdjl = null;
    viewGb.setOnClickListener(null);
    viewGb = null;
  }
}
