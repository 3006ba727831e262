/*
 * After a shown interstitial is dismissed, clears the activity's ad reference, loads a new one and
 * carries on with the action recorded in pendingAction: "create" opens the image picker with
 * request code 10, and "gallery" starts MyCreationActivity. A failure to show is only logged.
 */
package app.ads;

import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalrario.makemeold.MyCreationActivity;

public class AdShowCallback extends FullScreenContentCallback {
    public final AdLoadCallback owner;

    public AdShowCallback(AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        owner.activity.adMobInterstitial = null;
        // Load errors are printed and swallowed so that the pending action below still runs.
        try {
            owner.activity.loadInterstitialAd();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        if(owner.activity.pendingAction == "create")
        {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,  MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            owner.activity.startActivityForResult(photoPickerIntent,10);
        }else if(owner.activity.pendingAction == "gallery") {
            Intent menuActivity = new Intent(owner.activity.getApplicationContext(), MyCreationActivity.class);
            owner.activity.startActivity(menuActivity);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.d("TAG", "The ad failed to show.");
    }

    /**
     * Clearing the reference as soon as the ad shows leaves the activity with no ad until
     * dismissal triggers the reload.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        owner.activity.adMobInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }
}
