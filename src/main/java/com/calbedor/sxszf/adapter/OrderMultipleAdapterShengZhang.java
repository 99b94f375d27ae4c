package com.calbedor.sxszf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.github.library.BaseMultiItemQuickAdapter;
import com.github.library.BaseViewHolder;
import com.calbedor.sxszf.R;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.listener.OnItemClickListener;
import com.calbedor.sxszf.utils.imageloader.ImageLoaderManager;
import com.calbedor.sxszf.utils.network.StringUtils;

import java.util.List;

/**
 * Two row kinds: 1 channel title, 3 normal row. A click reports the item with its view type.
 */
public class OrderMultipleAdapterShengZhang extends BaseMultiItemQuickAdapter<News, BaseViewHolder> {

    Context context;

    private OnItemClickListener listener;

    public OrderMultipleAdapterShengZhang(Context context, List<News> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.layout_title_flag);
        addItemType(3, R.layout.layout_adapter_type_normal);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final News item) {

        switch (item.itemType) {
            case 1:
                helper.setText(R.id.tv_title_flag, item.cname);
                helper.setOnClickListener(R.id.tv_title_flag, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(item, helper.getItemViewType());
                    }
                });
                break;
            case 3:
                ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
                if (TextUtils.isEmpty(item.imgurl)) {
                    iv_pic.setVisibility(View.GONE);
                } else {
                    iv_pic.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getInstance(context).displayImage(iv_pic, item.imgurl);
                }
                helper.setText(R.id.tv_title, StringUtils.replaceStr(item.title));
                helper.setText(R.id.tv_time, item.updatedate);

                helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(item, helper.getItemViewType());
                    }
                });
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
