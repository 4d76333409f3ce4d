/*
 * Builds the row of up to four promotional banners shown in the exit dialog. It reads the ad list
 * from MyOwnObject, inflates ads_latest and fills one slot per ad, so slot N shows list entry N-1.
 * Each filled slot gets its height from LatestImageSlider.returnLayoutParams, a click handler that
 * opens the ad's package through OpenAndroidMarket, and an image loaded by LatestReturnImage.
 * Slots without an ad are set to GONE. When the list is null or empty nothing is inflated and null
 * is returned, which LatestDialog checks before adding the view.
 */
package com.garnevia.ads.latest;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garnevia.ads.MyOwnObject;
import com.garnevia.ads.MyOwnObjectAds;
import com.garnevia.ads.OpenAndroidMarket;
import com.syrivik.waterfall.R;

import java.util.List;

public class Latest
{
    /**
     * Returns a new view on every call, because MyOwnObject is created and read again each time.
     */
    public static View returnLatest(Activity activity)
    {
        LinearLayout linearLayout = null;
        MyOwnObject myOwnObject = new MyOwnObject(activity);
        List<MyOwnObjectAds> myOwnObjectAdsList = myOwnObject.getMyOwnObjectAdsList();

        if(myOwnObjectAdsList != null && myOwnObjectAdsList.size() >= 1)
        {
            // Inflated without a parent, so the caller must add it to a container. Each slot's
            // layout params come from the XML and must be LinearLayout params for the cast in
            // returnLayoutParams to hold.
            linearLayout = (LinearLayout) View.inflate(activity, R.layout.ads_latest, null);
            RelativeLayout relativeLayoutAds1 = (RelativeLayout) linearLayout.findViewById(R.id.ads_latest_Ads1);
            // Params are computed for all four slots up front, even for slots hidden later. Each
            // call takes the slot's own params object and rewrites its width and height;
            // setLayoutParams below applies the result.
            LinearLayout.LayoutParams paramsAds1 = LatestImageSlider.returnLayoutParams(relativeLayoutAds1, activity);
            RelativeLayout relativeLayoutAds2 = (RelativeLayout) linearLayout.findViewById(R.id.ads_latest_Ads2);
            LinearLayout.LayoutParams paramsAds2 = LatestImageSlider.returnLayoutParams(relativeLayoutAds2, activity);
            RelativeLayout relativeLayoutAds3 = (RelativeLayout) linearLayout.findViewById(R.id.ads_latest_Ads3);
            LinearLayout.LayoutParams paramsAds3 = LatestImageSlider.returnLayoutParams(relativeLayoutAds3, activity);
            RelativeLayout relativeLayoutAds4 = (RelativeLayout) linearLayout.findViewById(R.id.ads_latest_Ads4);
            LinearLayout.LayoutParams paramsAds4 = LatestImageSlider.returnLayoutParams(relativeLayoutAds4, activity);

            // Only the first four entries are used, so with five or more ads the extra ones are
            // never shown. The slots are filled here from slot 4 down to slot 1.
            if(myOwnObjectAdsList.size() >= 4)
            {
                relativeLayoutAds4.setLayoutParams(paramsAds4);
                OpenAndroidMarket.onClick(activity, relativeLayoutAds4, myOwnObjectAdsList.get(3).getPackageName());
                ImageView imageViewAds4 = (ImageView) relativeLayoutAds4.findViewById(R.id.latest_ads_img4);
                LatestReturnImage.setImage(activity, myOwnObjectAdsList.get(3).getImageLink(), imageViewAds4);

                relativeLayoutAds3.setLayoutParams(paramsAds3);
                OpenAndroidMarket.onClick(activity, relativeLayoutAds3, myOwnObjectAdsList.get(2).getPackageName());
                ImageView imageViewAds3 = (ImageView) relativeLayoutAds3.findViewById(R.id.latest_ads_img3);
                LatestReturnImage.setImage(activity, myOwnObjectAdsList.get(2).getImageLink(), imageViewAds3);

                relativeLayoutAds2.setLayoutParams(paramsAds2);
                OpenAndroidMarket.onClick(activity, relativeLayoutAds2, myOwnObjectAdsList.get(1).getPackageName());
                ImageView imageViewAds2 = (ImageView) relativeLayoutAds2.findViewById(R.id.latest_ads_img2);
                LatestReturnImage.setImage(activity, myOwnObjectAdsList.get(1).getImageLink(), imageViewAds2);

                relativeLayoutAds1.setLayoutParams(paramsAds1);
                OpenAndroidMarket.onClick(activity, relativeLayoutAds1, myOwnObjectAdsList.get(0).getPackageName());
                ImageView imageViewAds1 = (ImageView) relativeLayoutAds1.findViewById(R.id.latest_ads_img1);
                LatestReturnImage.setImage(activity, myOwnObjectAdsList.get(0).getImageLink(), imageViewAds1);
            }
            else if(myOwnObjectAdsList.size() == 3)
            {
                // With three ads the fourth slot is set to GONE, so it takes no space in the row.
                relativeLayoutAds4.setVisibility(View.GONE);

                relativeLayoutAds3.setLayoutParams(paramsAds3);
                OpenAndroidMarket.onClick(activity, relativeLayoutAds3, myOwnObjectAdsList.get(2).getPackageName());
                ImageView imageViewAds3 = (ImageView) relativeLayoutAds3.findViewById(R.id.latest_ads_img3);
                LatestReturnImage.setImage(activity, myOwnObjectAdsList.get(2).getImageLink(), imageViewAds3);

                relativeLayoutAds2.setLayoutParams(paramsAds2);
                OpenAndroidMarket.onClick(activity, relativeLayoutAds2, myOwnObjectAdsList.get(1).getPackageName());
                ImageView imageViewAds2 = (ImageView) relativeLayoutAds2.findViewById(R.id.latest_ads_img2);
                LatestReturnImage.setImage(activity, myOwnObjectAdsList.get(1).getImageLink(), imageViewAds2);

                relativeLayoutAds1.setLayoutParams(paramsAds1);
                OpenAndroidMarket.onClick(activity, relativeLayoutAds1, myOwnObjectAdsList.get(0).getPackageName());
                ImageView imageViewAds1 = (ImageView) relativeLayoutAds1.findViewById(R.id.latest_ads_img1);
                LatestReturnImage.setImage(activity, myOwnObjectAdsList.get(0).getImageLink(), imageViewAds1);
            }
            else if(myOwnObjectAdsList.size() == 2)
            {
                // With two ads, slots 3 and 4 are collapsed.
                relativeLayoutAds4.setVisibility(View.GONE);
                relativeLayoutAds3.setVisibility(View.GONE);

                relativeLayoutAds2.setLayoutParams(paramsAds2);
                OpenAndroidMarket.onClick(activity, relativeLayoutAds2, myOwnObjectAdsList.get(1).getPackageName());
                ImageView imageViewAds2 = (ImageView) relativeLayoutAds2.findViewById(R.id.latest_ads_img2);
                LatestReturnImage.setImage(activity, myOwnObjectAdsList.get(1).getImageLink(), imageViewAds2);

                relativeLayoutAds1.setLayoutParams(paramsAds1);
                OpenAndroidMarket.onClick(activity, relativeLayoutAds1, myOwnObjectAdsList.get(0).getPackageName());
                ImageView imageViewAds1 = (ImageView) relativeLayoutAds1.findViewById(R.id.latest_ads_img1);
                LatestReturnImage.setImage(activity, myOwnObjectAdsList.get(0).getImageLink(), imageViewAds1);
            }
            else if(myOwnObjectAdsList.size() == 1)
            {
                // With a single ad only slot 1 stays, and slots 2 to 4 are collapsed.
                relativeLayoutAds4.setVisibility(View.GONE);
                relativeLayoutAds3.setVisibility(View.GONE);
                relativeLayoutAds2.setVisibility(View.GONE);

                relativeLayoutAds1.setLayoutParams(paramsAds1);
                OpenAndroidMarket.onClick(activity, relativeLayoutAds1, myOwnObjectAdsList.get(0).getPackageName());
                ImageView imageViewAds1 = (ImageView) relativeLayoutAds1.findViewById(R.id.latest_ads_img1);
                LatestReturnImage.setImage(activity, myOwnObjectAdsList.get(0).getImageLink(), imageViewAds1);
            }
        }
        // Null when the list was null or empty; otherwise the filled row.
        return linearLayout;
    }
}
