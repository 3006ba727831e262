/*
 * Lays out the result screen, then either hides the ad area for buyers or loads a Facebook
 * Audience Network banner into it, and finally loads the saved picture with Glide.
 */
package com.jalrario.makemeold;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.ResultAdListener;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdView;

/**
 * Shows the picture just saved; the "uri" extra is a file path or a content uri string.
 */
public class ResultActivity extends AppCompatActivity {
    public ConstraintLayout adFreeLayout;
    public AdView bannerAd;
    public com.facebook.ads.AdView facebookBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        adFreeLayout = findViewById(R.id.adFree);

        // The static purchase flag is read once here; when it is set the ad SDK is never
        // initialised and no banner is created.
        if (MenuActivity.removeAdsPurchased) {
            adFreeLayout.setVisibility(View.GONE);
        } else {
            AudienceNetworkAds.initialize(this);
            // The placement id comes from a string resource and the banner is 50 dp high;
            // ResultAdListener gets this activity and receives the load outcome.
            facebookBannerAd = new com.facebook.ads.AdView(this, getString(R.string.bannerFacebook), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.facebookAds);
            adContainer.addView(facebookBannerAd);
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(new ResultAdListener(this)).build());
        }

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Glide.with(this).load(getIntent().getStringExtra("uri")).into((ImageView) findViewById(R.id.resultImage));
    }
}
