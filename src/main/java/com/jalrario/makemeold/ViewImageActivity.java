/*
 * Pages through saved creations in a ViewPager and opens at the tapped one.
 */
package com.jalrario.makemeold;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ads.ItemPagerAdapter;

/**
 * Pages through the creations in MyCreationActivity's order, starting at the tapped one ("pos").
 */
public class ViewImageActivity extends AppCompatActivity {
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ItemPagerAdapter(this, MyCreationActivity.loadCreations()));
        // Without the extra the pager opens at the first creation; the index matches the tapped
        // item only if the list reloaded above is unchanged since the tap.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }
}
