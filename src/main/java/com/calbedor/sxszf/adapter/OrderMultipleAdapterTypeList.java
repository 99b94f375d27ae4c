/*
 * Binds News items as plain news rows in a list that registers only one item type, 2. convert
 * fills the optional picture, the title and the time, and sends row taps to the listener set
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
import com.calbedor.sxszf.utils.imageloader.ImageLoaderManager;
import com.calbedor.sxszf.utils.network.StringUtils;

import java.util.List;

public class OrderMultipleAdapterTypeList extends BaseMultiItemQuickAdapter<News,BaseViewHolder> {

    Context context;

    private OnItemClickListener listener;



    public OrderMultipleAdapterTypeList(Context context,List<News> data) {
        super(data);
        this.context=context;
        // Items must carry itemType 2; this is the layout the other adapters register under key 3,
        // and convert binds it the same way they do.
        addItemType(2, R.layout.layout_adapter_type_normal);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final News item) {

        switch (item.itemType) {
            case 2:
                ImageView iv_pic= (ImageView) helper.getView(R.id.iv_pic);
                // An empty imgurl collapses the picture; visibility is set in both branches
                // because holders are reused across items.
                if(TextUtils.isEmpty(item.imgurl)){
                    iv_pic.setVisibility(View.GONE);
                }else{
                    iv_pic.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getInstance(context).displayImage(iv_pic, item.imgurl);
                }
                helper.setText(R.id.tv_title, StringUtils.replaceStr(item.title));
                helper.setText(R.id.tv_time,item.updatedate);

                // The listener is read only when the row is tapped, so it must be set before then.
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
