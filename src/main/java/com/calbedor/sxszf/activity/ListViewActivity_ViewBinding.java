/*
 * Binds ListViewActivity's title text by id and sends clicks on the title-bar left view,
 * debounced, to onViewClicked. unbind clears the field and that listener and may run only once.
 */
package com.calbedor.sxszf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.sxszf.R;

public class ListViewActivity_ViewBinding implements Unbinder {
  private ListViewActivity target;

  private View viewTitlebarLeft;

  /**
   * Uses the activity's window decor view as the root to search.
   */
  @UiThread
  public ListViewActivity_ViewBinding(ListViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListViewActivity_ViewBinding(final ListViewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titlebar_left, "method 'onViewClicked'");
    viewTitlebarLeft = view;
    // DebouncingOnClickListener drops taps that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws instead of clearing twice.
    ListViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlebarName = null;

    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
  }
}
