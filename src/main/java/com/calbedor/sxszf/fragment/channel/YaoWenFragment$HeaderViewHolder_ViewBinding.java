/*
 * Binds the lubBo field of YaoWenFragment.HeaderViewHolder to the view with that id in the header
 * layout, and unbind nulls it. Once target is cleared, any further unbind call throws
 * IllegalStateException.
 */
package com.calbedor.sxszf.fragment.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbedor.sxszf.R;
import com.calbedor.sxszf.view.LunBoViewPager;

public class YaoWenFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private YaoWenFragment.HeaderViewHolder target;

  @UiThread
  public YaoWenFragment$HeaderViewHolder_ViewBinding(YaoWenFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.lubBo = Utils.findRequiredViewAsType(source, R.id.lubBo, "field 'lubBo'", LunBoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YaoWenFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lubBo = null;
  }
}
