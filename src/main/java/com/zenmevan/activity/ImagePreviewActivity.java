/*
 * Resolves the path from the extras, hands it to Universal Image Loader with the app's default
 * options, and closes when the picture is tapped.
 */
package com.zenmevan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixleto.student.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmevan.util.ImageLoaderUtil;

/**
 * Shows one picture whole (extra image_path: a file store key, or an address when isfromweb); a tap closes it.
 */
public class ImagePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ImageView image = (ImageView) findViewById(R.id.image_preview);
        String path = getIntent().getStringExtra("image_path");
        // Without isfromweb, which defaults to false, the store key is turned into a full address
        // through ImageLoaderUtil.getServerImagePath; a web address is used as given.
        if (!getIntent().getBooleanExtra("isfromweb", false)) {
            path = ImageLoaderUtil.getServerImagePath(path);
        }
        ImageLoader.getInstance().displayImage(path, image, ImageLoaderUtil.getDefaultImageOptions());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
