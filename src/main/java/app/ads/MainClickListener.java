/*
 * Starts the main activity's FatifyTask when the fateffect view is clicked. Before that, it
 * disables that view so further clicks are ignored and shows the waiting view; clicks on other
 * views do nothing.
 */
package app.ads;

import android.view.View;

import com.jalrario.makemeold.MainActivity;
import com.jalrario.makemeold.R;

public class MainClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public MainClickListener(MainActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if (view.getId() == R.id.fateffect) {
         this.activity.findViewById(R.id.fateffect).setEnabled(false);
         this.activity.findViewById(R.id.waiting).setVisibility(View.VISIBLE);
         this.activity.new FatifyTask().execute();
      }
   }
}
