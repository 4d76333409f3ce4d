/*
 * Provides an auto-scrolling ViewPager of the in-house ads, plus the height rule used for banner
 * slots. returnImageSlider reads the ad list, attaches an ImageSliderAdapter that inflates one
 * clickable image page per ad, and starts a Timer. The timer task posts each page step to a
 * Handler, so the page change runs on the thread that built the slider, not on the timer thread.
 * cancel stops that timer, and the owner should call it when the slider goes away, because until
 * then the timer keeps posting.
 */
package com.garnevia.ads.latest;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garnevia.ads.MyOwnObject;
import com.garnevia.ads.MyOwnObjectAds;
import com.garnevia.ads.OpenAndroidMarket;
import com.garnevia.functions.ScreenSize;
import com.syrivik.waterfall.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LatestImageSlider
{
    private Context context;
    private Timer timer;
    private TimerTask timerTask;
    private ViewPager viewPager;
    private ImageSliderAdapter imageSliderAdapter;

    public LatestImageSlider(Context context)
    {
        this.context = context;
    }

    /**
     * Sets the slot to full width and to the smaller of two heights. One is half of the screen
     * width plus 2.5 view-pager margins; the other is the screen height plus 2.5 margins, divided
     * by 4.2. For example, width 1080, height 1920 and a 16 px margin give 1120 / 2 = 560 and 1960
     * / 4.2 = 466, so the height is 466. The slot's own params object is changed and returned, and
     * it must be LinearLayout params or the cast fails.
     */
    public static LinearLayout.LayoutParams returnLayoutParams(RelativeLayout relativeLayout, Activity activity)
    {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int width = 2;
        int height = 1;
        int heightForPercent = 42;
        int widthRightHeight = (int) ((ScreenSize.returnWidth(activity) + activity.getResources().getDimensionPixelOffset(R.dimen.viewpager_margin) * 2.5F) * height);
        int heightRightHeight = widthRightHeight / width;
        int heightForPercentHeight = (int) ((ScreenSize.returnHeight(activity) + activity.getResources().getDimensionPixelOffset(R.dimen.viewpager_margin) * 2.5F) / (heightForPercent / 10F));
        if (heightRightHeight > heightForPercentHeight)
        {
            params.height = heightForPercentHeight;
        } else {
            params.height = heightRightHeight;
        }
        return params;
    }

    /**
     * Applies the same height rule as the RelativeLayout overload, for a LinearLayout slot.
     */
    public static LinearLayout.LayoutParams returnLayoutParams(LinearLayout linearLayout, Activity activity)
    {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int width = 2;
        int height = 1;
        int heightForPercent = 42;
        int widthRightHeight = (int) ((ScreenSize.returnWidth(activity) + activity.getResources().getDimensionPixelOffset(R.dimen.viewpager_margin) * 2.5F) * height);
        int heightRightHeight = widthRightHeight / width;
        int heightForPercentHeight = (int) ((ScreenSize.returnHeight(activity) + activity.getResources().getDimensionPixelOffset(R.dimen.viewpager_margin) * 2.5F) / (heightForPercent / 10F));
        if (heightRightHeight > heightForPercentHeight)
        {
            params.height = heightForPercentHeight;
        } else {
            params.height = heightRightHeight;
        }
        return params;
    }

    public View returnImageSlider()
    {
        LinearLayout viewpager = null;
        MyOwnObject myOwnObject = new MyOwnObject(context);
        List<MyOwnObjectAds> myOwnObjectAdsList = myOwnObject.getMyOwnObjectAdsList();

        if(myOwnObjectAdsList != null && myOwnObjectAdsList.size() >= 1)
        {
            // The slider views are only created when there is at least one ad. Otherwise null is
            // returned and no timer starts.
            viewpager = (LinearLayout) View.inflate(context, R.layout.viewpager, null);
            viewPager = (ViewPager) viewpager.findViewById(R.id.viewpager_viewpager);
            viewPager.setPageMargin(context.getResources().getDimensionPixelOffset(R.dimen.viewpager_margin));
            imageSliderAdapter = new ImageSliderAdapter(context, myOwnObjectAdsList);
            viewPager.setAdapter(imageSliderAdapter);
            movingImageSlider();
        }
        return viewpager;
    }

    private void movingImageSlider()
    {
        // Handler() binds to the looper of the calling thread. This method must therefore run on a
        // thread with a looper, normally the UI thread, so that the ViewPager updates happen
        // there.
        final Handler handler = new Handler();
        final Runnable update = new Runnable()
        {
            @Override
            public void run()
            {
                // Advances one page and wraps to the first after the last; with three ads the
                // order is 0, 1, 2, 0.
                int currentPage = viewPager.getCurrentItem() + 1;
                if (currentPage >= imageSliderAdapter.getCount()) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        // The timer is created only once per instance. After cancel the field stays set, so this
        // instance does not start a new one.
        if(timer == null)
        {
            timer = new Timer();
            timerTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    handler.post(update);
                }
            };
            // The first step comes after 5000 ms, then one every 2500 ms.
            timer.schedule(timerTask, 5 * 1000, 5 * 500);
        }
    }

    /**
     * Stops the page timer.
     */
    public void cancel()
    {
        if(timer != null) timer.cancel();
    }

    public class ImageSliderAdapter extends PagerAdapter
    {
        private Context context;
        private List<MyOwnObjectAds> myOwnObjectAdsList;
        private LayoutInflater layoutInflater;

        public ImageSliderAdapter(Context context, List<MyOwnObjectAds> myOwnObjectAdsList)
        {
            this.context = context;
            this.myOwnObjectAdsList = myOwnObjectAdsList;
        }

        @Override
        public int getCount()
        {
            return myOwnObjectAdsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // Pages are matched by identity, because instantiateItem returns the page view itself
            // as the key.
            return view == (RelativeLayout) object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position)
        {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the container to get its layout params, but not attached, because
            // the view is added explicitly below.
            View item_view = layoutInflater.inflate(R.layout.viewpager_image, container, false);
            ImageView imageView = (ImageView) item_view.findViewById(R.id.viewpager_image_imageview);
            LatestReturnImage.setImage(context, myOwnObjectAdsList.get(position).getImageLink(), imageView);
            OpenAndroidMarket.onClick(context, item_view, myOwnObjectAdsList.get(position).getPackageName());
            container.addView(item_view);
            return item_view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the page view that instantiateItem added. The cast assumes the root of
            // viewpager_image is a RelativeLayout.
            container.removeView((RelativeLayout) object);
        }
    }
}
