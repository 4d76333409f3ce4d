package com.garnevia.ads.latest;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows the image at the link in the view, from Picasso's cache that DownloadMyOwn fills.
 */
public class LatestReturnImage {

    public static void setImage(Context context, String link, ImageView imageView) {
        Picasso.with(context).load(link).into(imageView);
    }
}
