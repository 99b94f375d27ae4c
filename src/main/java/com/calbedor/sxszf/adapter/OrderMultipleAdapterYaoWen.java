/*
 * Builds a news feed from News items in six row types: section titles, large pictures, standard
 * news rows, a two-picture pair, a picture carousel and a topic picture. Most rows bind from their
 * own item, but type 4 reads the jieDuNews list and type 5 reads the tupianLink list. Both lists
 * come from updateData, so updateData must run before those rows are bound. Every tap goes to the
 * single OnItemClickListener with an item and the holder's view type, and that listener is read
 * only when the tap happens.
 */
package com.calbedor.sxszf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.github.library.BaseMultiItemQuickAdapter;
import com.github.library.BaseViewHolder;
import com.calbedor.sxszf.R;
import com.calbedor.sxszf.bean.ChannelSZF;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.listener.OnItemClickListener;
import com.calbedor.sxszf.utils.CommonUtil;
import com.calbedor.sxszf.utils.imageloader.ImageLoaderManager;
import com.calbedor.sxszf.utils.network.StringUtils;
import com.calbedor.sxszf.view.LunBoViewPager;

import java.util.List;

public class OrderMultipleAdapterYaoWen extends BaseMultiItemQuickAdapter<News, BaseViewHolder> {

    Context context;

    private OnItemClickListener listener;

    /**
     * These hold the pair shown by the last type 4 row bound; the left and right tap handlers read
     * these fields when tapped, so they report whatever pair is current at that moment.
     */
    News jd1;
    News jd2;
    /**
     * Taken from channelSZF.list in updateData and read on every type 4 bind, so it must be
     * non-null by then.
     */
    List<News> jieDuNews;

    /**
     * Carousel data handed to the type 5 row each time it is bound.
     */
    List<News> tupianLink;

    List<News> ztLink;

    public OrderMultipleAdapterYaoWen(Context context, List<News> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.layout_title_flag);
        addItemType(2, R.layout.layout_adapter_type_big_img);
        addItemType(3, R.layout.layout_adapter_type_normal);
        addItemType(4, R.layout.layout_two_pic);
        addItemType(5, R.layout.layout_pic_lunbo);
        addItemType(6, R.layout.layout_pic_zt);
    }

    /**
     * Only stores the references; it does not notify the adapter, so rows already on screen keep
     * their old content until they are bound again.
     */
    public void updateData(ChannelSZF channelSZF, List<News> tupianLink, List<News> ztLink) {
        this.jieDuNews = channelSZF.list;
        this.tupianLink = tupianLink;
        this.ztLink = ztLink;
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
            case 6:
                ImageView iv_pic_zt = (ImageView) helper.getView(R.id.iv_pic_zt);
                if (TextUtils.isEmpty(item.imgurl)) {
                    iv_pic_zt.setVisibility(View.GONE);
                } else {
                    // The 23 and 10 sizing is applied only when there is a picture to show, so a
                    // hidden view is left as it is.
                    CommonUtil.suitDisplay2(iv_pic_zt, 23, 10);
                    iv_pic_zt.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getInstance(context).displayImage(iv_pic_zt, item.imgurl);
                }

                helper.setOnClickListener(R.id.iv_pic_zt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(item, helper.getItemViewType());
                    }
                });
                break;
            case 2:
                ImageLoaderManager.getInstance(context).displayImage((ImageView) helper.getView(R.id.iv_pic_big), item.imgurl);

                // Pictures flagged by isZtPic get the same 23 and 10 sizing as type 6 rows; the
                // others get 16 and 9, as the large-picture rows in the other adapters do.
                if(item.isZtPic()){
                    CommonUtil.suitDisplay2(helper.getView(R.id.iv_pic_big), 23, 10);
                }else{
                    CommonUtil.suitDisplay2(helper.getView(R.id.iv_pic_big), 16, 9);
                }


                helper.setText(R.id.tv_title, StringUtils.replaceStr(item.title));
                helper.setText(R.id.tv_time, item.updatedate);

                helper.setOnClickListener(R.id.ll_pic_item, new View.OnClickListener() {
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
                // The audio icon shows only when getXwbj returns exactly 1; both branches set
                // visibility because holders are reused.
                if(item.getXwbj()==1){
                    helper.setVisible(R.id.iv_audio,true);
                }else{
                    helper.setVisible(R.id.iv_audio,false);
                }

                helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(item, helper.getItemViewType());
                    }
                });
                break;
            case 4:
                ImageView iv_pic_big1 = (ImageView) helper.getView(R.id.iv_pic_big1);
                ImageView iv_pic_big2 = (ImageView) helper.getView(R.id.iv_pic_big2);

                CommonUtil.suitDisplay1(iv_pic_big1, 3, 2);
                CommonUtil.suitDisplay1(iv_pic_big2, 3, 2);
                // They start as new News objects; with fewer than two entries the loop below does
                // not run, and these empty items are what the row shows.
                jd1 = new News();
                jd2 = new News();
                // ends with the last complete pair of the list
                for (int i = 0; i < jieDuNews.size() / 2; i++) {
                    jd1 = jieDuNews.get(i * 2);
                    jd2 = jieDuNews.get(i * 2 + 1);
                }
                helper.setText(R.id.tv_title1, jd1.title);
                helper.setText(R.id.tv_title2, jd2.title);

                helper.setText(R.id.tv_time1, jd1.updatedate);
                helper.setText(R.id.tv_time2, jd2.updatedate);

                ImageLoaderManager.getInstance(context).displayImage(iv_pic_big1, jd1.imgurl);
                ImageLoaderManager.getInstance(context).displayImage(iv_pic_big2, jd2.imgurl);

                helper.setOnClickListener(R.id.ll_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(jd1, helper.getItemViewType());
                    }
                });
                helper.setOnClickListener(R.id.ll_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(jd2, helper.getItemViewType());
                    }
                });
                break;
            case 5:
                LunBoViewPager mLunBoViewPager = (LunBoViewPager) helper.getView(R.id.lubBoPic);
                CommonUtil.suitDisplay1(mLunBoViewPager, 3, 1);
                // tupianLink comes from the last updateData call; each time this row is bound
                // again, the carousel is initialized again with that list.
                mLunBoViewPager.initData(tupianLink);
                mLunBoViewPager.onPause();
                break;
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
