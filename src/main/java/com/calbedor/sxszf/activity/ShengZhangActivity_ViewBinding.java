/*
 * Fills ShengZhangActivity's recycler, refresh-layout and title fields from a view tree by id, and
 * routes clicks on the title-bar back view to onViewClicked through a debouncing listener. unbind
 * clears those fields and the listener, and throws if the binding was already cleared.
 */
package com.calbedor.sxszf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.sxszf.R;

public class ShengZhangActivity_ViewBinding implements Unbinder {
  private ShengZhangActivity target;

  /**
   * Kept only so unbind can detach the back view's listener.
   */
  private View view2131230833;

  @UiThread
  public ShengZhangActivity_ViewBinding(ShengZhangActivity target) {
    // Binds against the window's decor view, so this must run after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShengZhangActivity_ViewBinding(final ShengZhangActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titlebar_left, "method 'onViewClicked'");
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShengZhangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.tvTitlebarName = null;

    view2131230833.setOnClickListener(null);
    view2131230833 = null;
  }
}
