/*
 * Connects SearchActivity's view fields and clicks to a view tree. The constructor looks up each
 * view by id and stores it in the matching field. It routes clicks on the search button and on the
 * title-bar back view to onViewClicked through debouncing listeners. unbind reverses this,
 * clearing the fields and both listeners, and works once per binding.
 */
package com.calbedor.sxszf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.sxszf.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the search button so unbind can detach its listener.
   */
  private View view2131231009;

  /**
   * Holds the back view, kept only for its listener; the activity has no field for it.
   */
  private View view2131230833;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The description string is used in the error raised when no view has this id.
    view = Utils.findRequiredView(source, R.id.tv_click_search, "field 'tvClickSearch' and method 'onViewClicked'");
    target.tvClickSearch = Utils.castView(view, R.id.tv_click_search, "field 'tvClickSearch'", TextView.class);
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titlebar_left, "method 'onViewClicked'");
    view2131230833 = view;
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
    SearchActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvClickSearch = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.tvTitlebarName = null;

    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
  }
}
