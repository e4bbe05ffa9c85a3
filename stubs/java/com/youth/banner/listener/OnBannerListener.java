// Stand-in for Banner 1.4 (com.youth.banner): written for this app from its calls; only the members the app uses.
package com.youth.banner.listener;

/** Told which page (0-based index into the images) was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
