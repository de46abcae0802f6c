/*
 * Creates the one shared manager lazily, under a lock, on the first getInstance call. Every later
 * call returns that manager and the same ImageLoader it built.
 */
package com.belredex.allysian.utils.downloadimage;

/**
 * Holds the app's one ImageLoader.
 */
public class ImageLoaderManager {

    private static ImageLoaderManager instance;
    private final ImageLoader imageLoader = new ImageLoader();

    public static synchronized ImageLoaderManager getInstance() {
        if (instance == null) {
            instance = new ImageLoaderManager();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
