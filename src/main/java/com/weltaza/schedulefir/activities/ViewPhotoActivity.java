package com.weltaza.schedulefir.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weltaza.fir.R;

public class ViewPhotoActivity extends AppCompatActivity {

    /**
     * Shows the activity_view_photo layout and holds no state of its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photo);
    }

}
