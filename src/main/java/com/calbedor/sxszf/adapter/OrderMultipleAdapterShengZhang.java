package com.calbedor.sxszf.adapter;

import android.content.Context;

import com.calbedor.sxszf.bean.News;

import java.util.List;

/**
 * The 省长 lists: channel title rows (1) and normal rows (3), bound as OrderMultipleAdapterTypeFile
 * binds them. A click reports the item with its view type.
 */
public class OrderMultipleAdapterShengZhang extends OrderMultipleAdapterTypeFile {

    public OrderMultipleAdapterShengZhang(Context context, List<News> data) {
        super(context, data);
    }
}
