/*
 * Binds News items into a list of four row types: a clickable section title (1), a large picture
 * with title and time (2), a standard news row with an optional picture (3), and a footer (4). The
 * base adapter calls convert for each row, which switches on itemType and wires that row's tap to
 * the single OnItemClickListener. Each tap passes the item and the holder's view type, so the
 * listener can tell the four kinds apart. The listener is read only when a tap happens, so
 * setOnItemClickListener must run before the user can tap.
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

public class OrderMultipleAdapterTypeShengZhengFu extends BaseMultiItemQuickAdapter<News,BaseViewHolder> {

    Context context;

    private OnItemClickListener listener;

    public OrderMultipleAdapterTypeShengZhengFu(Context context,List<News> data) {
        super(data);
        this.context=context;
        // Each key must equal an itemType value in the data, because convert switches on the same
        // numbers.
        addItemType(1, R.layout.layout_title_flag_szf);
        addItemType(2, R.layout.layout_adapter_type_big_img);
        addItemType(3, R.layout.layout_adapter_type_normal);
        addItemType(4, R.layout.layout_government_foot_view);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final News item) {

        switch (item.itemType) {
            case 1:
                helper.setText(R.id.tv_title_flag,item.cname);
                helper.setOnClickListener(R.id.tv_title_flag, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(item,helper.getItemViewType());
                    }
                });
                break;
            case 2:
                // The view is sized first and the picture is loaded into it after that; unlike
                // type 3, there is no empty-url check, so imgurl goes to the loader as it is.
                CommonUtil.suitDisplay2(helper.getView(R.id.iv_pic_big),16,9);
                ImageLoaderManager.getInstance(context).displayImage((ImageView) helper.getView(R.id.iv_pic_big), item.imgurl);
                helper.setText(R.id.tv_title,StringUtils.replaceStr(item.title));
                helper.setText(R.id.tv_time,item.updatedate);

                helper.setOnClickListener(R.id.ll_pic_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(item,helper.getItemViewType());
                    }
                });

                break;
            case 3:
                ImageView iv_pic= (ImageView) helper.getView(R.id.iv_pic);
                // An empty imgurl hides the picture; both branches set visibility because a reused
                // holder may carry the state of an earlier item.
                if(TextUtils.isEmpty(item.imgurl)){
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
            case 4:
                // The footer binds no data from its item; it only reports the tap, with view type
                // 4 for the listener to branch on.
                helper.setOnClickListener(R.id.foot_view, new View.OnClickListener() {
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
