/*
 * Binds WeiXinActivity's title text by id and routes clicks on the title-bar left view to
 * onViewClicked through a debounced listener. unbind undoes both and throws if it runs twice.
 */
package com.calbedor.sxszf.activity.left_menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.sxszf.R;

public class WeiXinActivity_ViewBinding implements Unbinder {
  private WeiXinActivity target;

  private View viewTitlebarLeft;

  @UiThread
  public WeiXinActivity_ViewBinding(WeiXinActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiXinActivity_ViewBinding(final WeiXinActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time when the id is absent or the view is not a TextView, and the quoted text
    // names the field.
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
    WeiXinActivity target = this.target;
    // A null target marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlebarName = null;

    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
  }
}
