/*
 * Sends action-bar up navigation to the back action and reports it handled.
 */
package app.ads;

public abstract class BackHandlingActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
