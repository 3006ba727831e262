/*
 * Shows a full-screen splash, subscribes to a messaging topic and registers an Audience Network
 * test device. A background thread then waits 2000 ms, starts MenuActivity and finishes the
 * splash.
 */
package com.jalrario.makemeold;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.google.firebase.messaging.FirebaseMessaging;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // make full screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // set current screen layout
        setContentView(R.layout.activity_splash);

        // subscribe to the app's messaging topic
        FirebaseMessaging.getInstance().subscribeToTopic("com.jalrario.makemeold");

        // set facebook testing device
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        Thread thread = new Thread() {

            @Override
            public void run() {

                try {
                    // startActivity and finish run on this worker thread after the sleep; an
                    // interrupt skips both, and the splash stays open.
                    sleep(2000);
                    startActivity(new Intent(getApplicationContext(), MenuActivity.class));
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }
}
