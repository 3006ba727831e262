package app.ads;

import android.content.Context;

import java.util.ArrayList;

public class ItemPagerAdapter extends b.z.a.a_2 {
   public Context context;
   public ArrayList<ImageUriHolder> items;

   public ItemPagerAdapter(Context context, ArrayList<ImageUriHolder> items) {
      this.context = context;
      // The list is kept by reference, so changes made by the caller change the count that a()
      // returns.
      this.items = items;
   }

   public int a() {
      return this.items.size();
   }
}
