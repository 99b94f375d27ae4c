/*
 * Binds NewsDetailActivity to its layout. The title text and content holder go into fields. The
 * checkbox is stored in cbCollect and also gets a click listener for onCollectClicked, and the
 * title-bar left view closes the screen through onViewClicked. unbind clears the fields and both
 * listeners, once only.
 */
package com.calbedor.sxszf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.sxszf.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * The two clickable views are held so unbind can remove their listeners.
   */
  private View viewCollect;

  private View viewTitlebarLeft;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'content'", LinearLayout.class);
    // One lookup serves both the field and the method: the view is found once and then cast to
    // CheckBox, which fails if it is of another type.
    view = Utils.findRequiredView(source, R.id.cb_collect, "field 'cbCollect' and method 'onCollectClicked'");
    target.cbCollect = Utils.castView(view, R.id.cb_collect, "field 'cbCollect'", CheckBox.class);
    viewCollect = view;
    // A click listener rather than a checked-change one, so setChecked calls made in code never
    // reach onCollectClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClicked();
      }
    });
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
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlebarName = null;
    target.content = null;
    target.cbCollect = null;

    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
  }
}
