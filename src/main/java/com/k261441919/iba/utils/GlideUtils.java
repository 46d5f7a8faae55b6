/*
 * Loads an image URL into an ImageView with Glide, center-cropped, with a gray colour placeholder
 * shown until the image arrives. The disk cache is turned off, so images are never written to or
 * read from disk.
 */
package com.k261441919.iba.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.k261441919.iba.R;

public class GlideUtils {


    public static void display(Context context,String url,ImageView imageView){
        RequestOptions myOptions = new RequestOptions().centerCrop()
                .placeholder(R.color.gray_main)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(myOptions)
                .into(imageView);
    }
}
