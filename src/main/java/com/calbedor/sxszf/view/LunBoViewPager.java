/*
 * Shows a carousel of news items, one page each with a cropped picture and a title strip, and
 * moves on one page every DELAY milliseconds on the main looper. initData installs the list and
 * restarts the timer. The runnable schedules itself again after each step, so the carousel keeps
 * turning until onPause removes it. A tap on a page starts NewsDetailActivity with that item as
 * the MODEL extra.
 */
package com.calbedor.sxszf.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.sxszf.activity.NewsDetailActivity;
import com.calbedor.sxszf.bean.News;
import com.calbedor.sxszf.constant.AppConstant;
import com.calbedor.sxszf.utils.imageloader.ImageLoaderManager;
import com.calbedor.sxszf.utils.network.StringUtils;

import java.util.List;

/**
 * 轮播图: each item's picture with its title, moving on every few seconds until onPause. A tap
 * opens the item's detail.
 */
public class LunBoViewPager extends ViewPager {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long DELAY = 3000;
    private List<News> datas;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page back to the first: with 4 items, page 3 goes to (3+1)%4 =
            // 0.
            setCurrentItem((getCurrentItem() + 1) % datas.size());
            // Posting itself again keeps the cycle going; removing the callback is the only thing
            // that stops it.
            handler.postDelayed(this, DELAY);
        }
    };

    public LunBoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(List<News> datas) {
        // The adapter reads this list directly for both its count and its pages.
        this.datas = datas;
        setAdapter(new LunBoAdapter());
        // Removing any pending turn first means that a second initData does not start a second
        // timer, which would turn the pages twice as often.
        handler.removeCallbacks(next);
        handler.postDelayed(next, DELAY);
    }

    /**
     * The owner must call this when the screen pauses; otherwise the handler keeps turning pages.
     */
    public void onPause() {
        handler.removeCallbacks(next);
    }

    private class LunBoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view serves as its own key, since instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final News news = datas.get(position);
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);
            ImageView image = new ImageView(context);
            // Each page is built in code: the image fills the page, and a single-line title on a
            // translucent black strip sits at the bottom.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView title = new TextView(context);
            // replaceStr turns a null title into an empty string.
            title.setText(StringUtils.replaceStr(news.title));
            title.setTextColor(Color.WHITE);
            title.setBackgroundColor(0x99000000);
            title.setSingleLine(true);
            title.setPadding(16, 8, 16, 8);
            page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            // Under the Wi-Fi-only setting, while off Wi-Fi, a network image is not loaded and the
            // picture stays blank.
            ImageLoaderManager.getInstance(context).displayImage(image, news.imgurl);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), NewsDetailActivity.class);
                    // News is Serializable, so the whole item travels in the intent to the detail
                    // screen.
                    intent.putExtra(AppConstant.INSTANCE.getMODEL(), news);
                    v.getContext().startActivity(intent);
                }
            });
            // The pager needs the page added to the container here; destroyItem removes the same
            // view later.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
