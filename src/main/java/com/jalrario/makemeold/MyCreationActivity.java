/*
 * Shows the images saved under Pictures/Make me old in a two-column grid, newest first. onCreate
 * hides the ad area or loads an Audience Network banner depending on
 * MenuActivity.removeAdsPurchased. It then fills the grid from loadCreations only if both storage
 * permissions are already held; otherwise the grid is filled later from the permission callback.
 * Tapping a cell opens ViewImageActivity with that item's URI and position, and back starts
 * MenuActivity and finishes this screen.
 */
package com.jalrario.makemeold;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.CreationAdListener;
import app.ads.ImageUriHolder;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class MyCreationActivity extends AppCompatActivity {

    public ConstraintLayout adFreeLayout;
    public AdView adMobBannerAd;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public int requestCode = 1;
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public com.facebook.ads.AdView facebookBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        this.adFreeLayout = findViewById(R.id.adFree);

        // Static field set in MenuActivity.onCreate; it is false if that never ran in this
        // process.
        if (MenuActivity.removeAdsPurchased) {
            adFreeLayout.setVisibility(View.GONE);
        } else {
            AudienceNetworkAds.initialize(this);

            // banner ad
            facebookBannerAd = new com.facebook.ads.AdView(this, getString(R.string.bannerFacebook),
                    AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = findViewById(R.id.facebookAds);
            adContainer.addView(facebookBannerAd);
            com.facebook.ads.AdListener adListener = new CreationAdListener(this);
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(adListener).build());

        }

        // ads initialization with an empty completion callback
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                boolean purchased = MenuActivity.removeAdsPurchased;
            }
        });

        // back button
        backButton = findViewById(R.id.onBack);
        // Routed through onBackPressed, so this button also starts MenuActivity and finishes this
        // screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // request permission if not have
        if (!hasPermissions(getApplicationContext(), permissions)) {
            ActivityCompat.requestPermissions(this, permissions,
                    requestCode);
        }

        recyclerView = findViewById(R.id.recyclerView);
        // Span count 2 gives two columns; setHasFixedSize tells RecyclerView that item changes do
        // not resize the list itself.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);

        // check permission
        if (hasPermissions(MyCreationActivity.this, permissions)) {

            // load images in gallery
            recyclerView.setAdapter(new GalleryAdapter(loadCreations()));
        }
    }

    /** The answer to the request in onCreate: the gallery loads once granted, else a toast says so. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks this.permissions rather than the callback's arrays, so every request code is
        // treated the same.
        if (hasPermissions(MyCreationActivity.this, this.permissions)) {
            recyclerView.setAdapter(new GalleryAdapter(loadCreations()));
        } else {
            Toast.makeText(this, "Storage Permission Denied!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The pictures in Pictures/Make me old, newest first; ViewImageActivity pages through the same
     * list.
     */
    public static ArrayList<ImageUriHolder> loadCreations() {
        ArrayList<ImageUriHolder> imageUriList = new ArrayList<>();
        File directory = Environment.getExternalStoragePublicDirectory("/Pictures/Make me old");

        // A missing directory gives an empty list. Every entry in it is included, with no filter
        // on file type.
        if (directory.exists()) {
            File[] files = directory.listFiles();
            // null when the folder cannot be listed: the gallery is empty then
            if (files == null) {
                return imageUriList;
            }
            // listFiles has no order of its own: oldest first, so the loop starts at the newest
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Long.compare orders the timestamps without the overflow that subtracting
                    // them could cause.
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            // Walks the ascending array backwards: modification times 100, 300 and 200 sort to
            // 100, 200, 300, and the list receives 300, 200, 100.
            for (int i = files.length - 1; i >= 0; i--) {

                ImageUriHolder creation = new ImageUriHolder();
                // Uri.fromFile gives a file URI; the adapter passes its string form to
                // ViewImageActivity.
                creation.uri = Uri.fromFile(files[i]);
                imageUriList.add(creation);
            }
        }
        return imageUriList;
    }

    /**
     * The same check as MenuActivity.hasPermissions, but static; it returns true below API 23 or
     * for a null context or array.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Starts MenuActivity with a plain intent, then finishes this screen.
        startActivity(new Intent(getApplicationContext(), MenuActivity.class));
        finish();
    }

    /**
     * Keeps the list it is given, so adapter positions match the newest-first order from
     * loadCreations.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

        public ArrayList<ImageUriHolder> uriList;

        public class GalleryViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;

            public GalleryViewHolder(View rowView) {
                super(rowView);
                this.thumbnail = rowView.findViewById(R.id.myImg);

                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, so the index follows the holder's current binding,
                        // not the one at construction.
                        int position = getAdapterPosition();
                        Intent intent = new Intent(MyCreationActivity.this, ViewImageActivity.class);
                        intent.putExtra("Uri", GalleryAdapter.this.uriList.get(position).uri.toString());
                        // The receiver gets both the URI string and its index in the newest-first
                        // list.
                        intent.putExtra("pos", position);
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = MyCreationActivity.this.getLayoutInflater().inflate(R.layout.custom_gallery_view, parent, false);
            return new GalleryViewHolder(itemView);
        }

        public GalleryAdapter(ArrayList<ImageUriHolder> imageUriList) {
            this.uriList = imageUriList;
        }

        @Override
        public void onBindViewHolder(GalleryViewHolder holder, int position) {
            // Glide decodes at a 500x500 target and center-crops into the cell, so large photos
            // are not loaded at full size.
            Glide.with(holder.thumbnail.getContext()).load(this.uriList.get(position).uri).override(500, 500).centerCrop().into(holder.thumbnail);
        }

        @Override
        public int getItemCount() {
            return uriList.size();
        }
    }
}
