/*
 * Looks the views up by id under the given root, writes them into WebActivity's fields and
 * attaches a debounced click listener. unbind reverses this and throws if it is called after the
 * bindings are already cleared.
 */
package com.calbedor.sxszf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.sxszf.R;

/**
 * Binds the title, the content holder for the WebView, and the title-bar left view to
 * onViewClicked.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View viewTitlebarLeft;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail on a missing id or a wrong view type, and the quoted text names the
    // field in the error.
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'content'", LinearLayout.class);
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
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlebarName = null;
    target.content = null;

    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
  }
}
