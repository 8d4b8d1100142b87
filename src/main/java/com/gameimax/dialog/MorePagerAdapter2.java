/*
 * Shows one ImageView page for each bitmap in AISNewDialog2.moreImagesList. It may only be
 * attached after a load has set that list, because getCount dereferences it. The pager creates
 * pages on demand and discards them through destroyItem. Each page view serves as its own key
 * object.
 */
package com.gameimax.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

// One page for each promoted app's image.
public class MorePagerAdapter2 extends PagerAdapter {
    private final Context context;

    public MorePagerAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the shared list on every call, so the page count follows the most recently
        // published load.
        return AISNewDialog2.moreImagesList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the page view itself, so identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setImageBitmap(AISNewDialog2.moreImagesList.get(position));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
