package com.weltaza.schedulefir.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.weltaza.fir.R;

public class ViewPhotoActivity extends AppCompatActivity {
    /** The photo to show, a Bitmap: the photos are small enough to travel in the Intent. */
    public static final String EXTRA_PHOTO = "photo";

    /**
     * Shows the activity_view_photo layout with the photo it was started with, and holds no state
     * of its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photo);
        Bitmap photo = getIntent().getParcelableExtra(EXTRA_PHOTO);
        ((ImageView) findViewById(R.id.iv_photo_full)).setImageBitmap(photo);
    }

}
