/*
 * Binds the header holder's lubBo field to the LunBoViewPager with id lubBo inside the given
 * header view, and unbind clears that field again, throwing if it is called a second time.
 */
package com.calbedor.sxszf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbedor.sxszf.R;
import com.calbedor.sxszf.view.LunBoViewPager;

public class ShengZhangActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private ShengZhangActivity.HeaderViewHolder target;

  @UiThread
  public ShengZhangActivity$HeaderViewHolder_ViewBinding(ShengZhangActivity.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required, so a header layout without this id fails when it is bound.
    target.lubBo = Utils.findRequiredViewAsType(source, R.id.lubBo, "field 'lubBo'", LunBoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShengZhangActivity.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lubBo = null;
  }
}
