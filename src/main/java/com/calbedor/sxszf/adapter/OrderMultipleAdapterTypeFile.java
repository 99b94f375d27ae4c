/*
 * Binds News items into a list with four layouts, picked by the itemType number each item carries.
 * The base adapter calls convert for each row, and convert switches on that number to fill in the
 * title, picture and time fields. Title rows and news rows send their taps to the one listener set
 * through setOnItemClickListener.
 */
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
import com.calbedor.sxszf.utils.CommonUtil;
import com.calbedor.sxszf.utils.imageloader.ImageLoaderManager;
import com.calbedor.sxszf.utils.network.StringUtils;

import java.util.List;

public class OrderMultipleAdapterTypeFile extends BaseMultiItemQuickAdapter<News,BaseViewHolder> {

    /**
     * Kept only to get the ImageLoaderManager instance when pictures are bound.
     */
    Context context;

    /**
     * Read when a row is tapped, not when it is bound, so setOnItemClickListener must be called
     * before the user can tap a title or news row.
     */
    private OnItemClickListener listener;

    public OrderMultipleAdapterTypeFile(Context context,List<News> data) {
        super(data);
        this.context=context;
        // Each key must equal an itemType value carried by the items, since convert switches on
        // the same numbers to decide what to bind.
        addItemType(1, R.layout.layout_title_flag);
        addItemType(2, R.layout.layout_adapter_type_img_header);
        addItemType(3, R.layout.layout_adapter_type_normal);
        addItemType(4, R.layout.layout_adapter_type_img_search);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final News item) {

        switch (item.itemType) {
            case 1:
                helper.setText(R.id.tv_title_flag,item.cname);
                // Passes the clicked item and the holder's view type, which here equals the
                // itemType key, so one listener can tell title taps from news taps.
                helper.setOnClickListener(R.id.tv_title_flag, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(item,helper.getItemViewType());
                    }
                });
                break;
            case 2:
                ImageView iv_pic_single= (ImageView) helper.getView(R.id.iv_pic_single);
                CommonUtil.suitDisplay(iv_pic_single,3,1);
                ImageLoaderManager.getInstance(context).displayImage(iv_pic_single, item.imgurl);

                break;
            case 3:
                ImageView iv_pic= (ImageView) helper.getView(R.id.iv_pic);
                if(TextUtils.isEmpty(item.imgurl)){
                    // A null or empty imgurl hides the picture; the else branch makes it visible
                    // again because a reused holder may still be hidden from an earlier item.
                    iv_pic.setVisibility(View.GONE);
                }else{
                    iv_pic.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getInstance(context).displayImage(iv_pic, item.imgurl);
                }
                helper.setText(R.id.tv_title, StringUtils.replaceStr(item.title));
                helper.setText(R.id.tv_time,item.updatedate);

                helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(item,helper.getItemViewType());
                    }
                });
                break;
        }
    }



    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
