/*
 * Wraps the process-wide Universal Image Loader. The constructor initialises the library with
 * default settings on first use. displayImage then loads an address into a view, using one
 * placeholder for the loading, empty and failed cases and caching results in memory and on disk.
 */
package cn.belmeria.android.base.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows images from the network through Universal Image Loader, with a placeholder while loading
 * and when the address is empty or fails.
 */
public class ImageLoader {

    public ImageLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader uil =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // The library singleton must be initialised before any display call; the check lets
        // several wrappers be built without initialising it twice.
        if (!uil.isInited()) {
            uil.init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    public void displayImage(String url, int placeholderRes, ImageView imageView) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // The address stays on the view (tag_img) for a click that shows the picture full size.
        imageView.setTag(com.ixleto.common.R.id.tag_img, url);
        // Loading is asynchronous; the view shows the placeholder until the image arrives or
        // fails.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
