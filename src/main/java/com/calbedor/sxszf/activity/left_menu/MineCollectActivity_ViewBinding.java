/*
 * Gives MineCollectActivity its list, empty-state text and title text from the layout by id, and
 * wires the title-bar left view to onViewClicked with a debounced click listener. unbind sets
 * those fields to null, removes the listener and refuses a second call.
 */
package com.calbedor.sxszf.activity.left_menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.sxszf.R;

public class MineCollectActivity_ViewBinding implements Unbinder {
  private MineCollectActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View viewTitlebarLeft;

  @UiThread
  public MineCollectActivity_ViewBinding(MineCollectActivity target) {
    // The decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
    this.target = target;

    View view;
    // Lookups fail at bind time if an id is missing or its view is not of the stated class, and
    // the quoted text names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titlebar_left, "method 'onViewClicked'");
    viewTitlebarLeft = view;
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
    MineCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
    target.tvTitlebarName = null;

    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
  }
}
