/*
 * Adds to the channel move callbacks a hook for starting a drag on a view holder.
 */
package com.calbedor.sxszf.listener;

import com.github.library.BaseViewHolder;

public interface OnChannelDragListener extends OnChannelListener {
    void onStarDrag(BaseViewHolder baseViewHolder);
}
