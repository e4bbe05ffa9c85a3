/*
 * Glide-based image loading for Banner slides and for single ImageViews. A context given at
 * construction is used for every row request; without one, each request uses the target
 * ImageView's context. Placeholder ids go through withPlaceholder, where 0 skips the request
 * options.
 */
package com.elvora.lifeserve.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

import java.io.File;

/**
 * Loads images with Glide: as a Banner image loader ({@link #displayImage}) and for list rows
 * ({@link #display} for URLs, {@link #displayFile} for local files). The int argument of the
 * row methods is a placeholder drawable id shown while loading and on failure; 0 means none.
 */
public class GlideImageLoader extends ImageLoader {

    private final Context context;

    public GlideImageLoader() {
        this(null);
    }

    /** context: what Glide is started with; null uses each ImageView's own context. */
    public GlideImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Here context is the parameter Banner passes, not the field, so the loader's own context
        // is never consulted on this path.
        Glide.with(context != null ? context : imageView.getContext()).load(path).into(imageView);
    }

    public void display(ImageView imageView, String url, int placeholder) {
        withPlaceholder(glide(imageView).load(url), placeholder).into(imageView);
    }

    public void displayFile(ImageView imageView, File file, int placeholder) {
        withPlaceholder(glide(imageView).load(file), placeholder).into(imageView);
    }

    private com.bumptech.glide.RequestManager glide(ImageView imageView) {
        return Glide.with(context != null ? context : imageView.getContext());
    }

    private static <T> RequestBuilder<T> withPlaceholder(RequestBuilder<T> request, int placeholder) {
        if (placeholder == 0) {
            return request;
        }
        // The same drawable is both placeholder and error image, so a failed load keeps showing
        // it.
        return request.apply(new RequestOptions().placeholder(placeholder).error(placeholder));
    }
}
