package com.calbedor.sxszf.listener;

/**
 * A tapped row: its item and its view type (the adapters pass the type as the position).
 */
public interface OnItemClickListener {
    void OnItemClick(Object data, int position);
}
