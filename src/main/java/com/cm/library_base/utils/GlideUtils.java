/*
 * Static helpers that load a URL into an ImageView with Glide, each in a different style: plain,
 * GIF played once, circle-cropped avatar, or rounded corners. Each helper builds RequestOptions
 * and applies them to a request tied to the given Context. Each also adds a cross-fade transition
 * before binding the result into the view.
 */
package com.cm.library_base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class GlideUtils {
    /**
     * 加载一般的图
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // High priority lets this request run ahead of normal-priority loads. Caching with
        // DiskCacheStrategy.ALL keeps both the source data and the resized result on disk.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全部尺寸的图片
                .dontAnimate();

        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

    }


    /**
     * 加载Gif动图
     */
    public static void loadGifImage(Context context, String url, ImageView imageView) {
        // AUTOMATIC lets Glide pick what to cache based on where the GIF came from.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // asGif comes before load so that the request decodes to a GifDrawable, which the listener
        // needs in order to set the loop count.
        Glide.with(context)
                .asGif()
                .load(url)
                .addListener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to apply its normal failure handling to
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The loop count is set on the decoded drawable before it is shown, so the
                        // GIF plays one time and then stops.
                        resource.setLoopCount(1);//播放次数，默认无限循环
                        // Returning false still lets Glide put the resource into the ImageView
                        // itself.
                        return false;
                    }
                })
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载圆形图
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH);
        // The same user-photo icon is shown in three cases: while loading, when loading fails, and
        // when the url is null (fallback).
        options = RequestOptions.bitmapTransform(new CircleCrop())
                .error(com.cm.library_base.R.mipmap.icon_user_photo)
                .fallback(com.cm.library_base.R.mipmap.icon_user_photo)
                .placeholder(com.cm.library_base.R.mipmap.icon_user_photo)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载圆角图
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int round) {
        // CenterCrop runs first to fill the view, and then RoundedCorners rounds the cropped
        // bitmap. For example, round = 16 gives a corner radius of 16 pixels.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCorners(round));
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
}
