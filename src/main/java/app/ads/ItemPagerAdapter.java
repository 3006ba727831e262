package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ItemPagerAdapter extends PagerAdapter {
   public Context context;
   public ArrayList<ImageUriHolder> items;

   public ItemPagerAdapter(Context context, ArrayList<ImageUriHolder> items) {
      this.context = context;
      // The list is kept by reference, so changes made by the caller change the count that
      // getCount() returns.
      this.items = items;
   }

   public int getCount() {
      return this.items.size();
   }

   /**
    * Each page is an image of its holder's uri.
    */
   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      ImageView page = new ImageView(this.context);
      Glide.with(this.context).load(this.items.get(position).uri).into(page);
      container.addView(page);
      return page;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object page) {
      container.removeView((View) page);
   }

   @Override
   public boolean isViewFromObject(View view, Object page) {
      return view == page;
   }
}
