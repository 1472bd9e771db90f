/*
 * Loads one image, passed as the "url" string extra, into a full-screen ImageView through the
 * shared Universal Image Loader singleton, which this screen initialises with default settings
 * just before the display call.
 */
package com.soldevel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows the breed image that SingleBreedActivity sends under "url", filling the screen.
 */
public class ZoomImageActivity extends AppCompatActivity {
    ImageView zoomImage;
    DisplayImageOptions options;
    ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);

        zoomImage = findViewById(R.id.zoomImage);

        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // A missing URL and a failed load both show the placeholder drawable, loaded images go
        // into the memory and disk caches, and EXIF orientation is applied.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.placeholder)
                .showImageOnFail(R.drawable.placeholder)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .build();

        imageLoader.displayImage(getIntent().getStringExtra("url"), zoomImage, options);
    }
}
