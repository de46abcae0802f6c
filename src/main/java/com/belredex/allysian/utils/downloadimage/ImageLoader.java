package com.belredex.allysian.utils.downloadimage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views at a given size with rounded corners (through Glide and its memory
 * cache).
 */
public class ImageLoader {

    private Context context;

    public void DisplayImage(String url, ImageView imageView, float radius, int width, int height) {
        context = imageView.getContext().getApplicationContext();
        RequestOptions options = new RequestOptions();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (radius >= 1) {
            options = options.transform(new RoundedCorners((int) radius));
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    /** Drops the decoded images kept in memory. */
    public void clearCache() {
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }
}
