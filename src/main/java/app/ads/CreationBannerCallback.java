package app.ads;

import c.d.b.b.a.c_2;
import c.d.b.b.a.k;

import com.jalrario.makemeold.MyCreationActivity;
import com.jalrario.makemeold.R;

public class CreationBannerCallback extends c_2 {
   public final MyCreationActivity activity;

   public CreationBannerCallback(MyCreationActivity activity) {
      this.activity = activity;
   }

   public void b() {
   }

   /**
    * On failure, admain is hidden (8 is GONE) and contrainer is shown (0 is VISIBLE).
    */
   public void c(k error) {
      this.activity.findViewById(R.id.admain).setVisibility(8);
      this.activity.findViewById(R.id.contrainer).setVisibility(0);
   }

   /**
    * Hides contrainer and ads and leaves admain unchanged.
    */
   public void e() {
      this.activity.findViewById(R.id.contrainer).setVisibility(8);
      this.activity.findViewById(R.id.ads).setVisibility(8);
   }

   public void g() {
   }

   public void u() {
   }
}
