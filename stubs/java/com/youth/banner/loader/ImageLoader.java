// Stand-in for Banner 1.4 (com.youth.banner): written for this app from its calls; only the members the app uses.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Draws one banner image: the app subclasses this and loads {@code path} into the view. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
