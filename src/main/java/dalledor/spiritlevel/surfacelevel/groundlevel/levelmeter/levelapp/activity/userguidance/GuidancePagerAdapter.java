/*
 * Feeds a ViewPager from a fixed list of GuidePage items. Each page view is inflated on demand and
 * filled with its item's image and text resources. That view is also the page's key, so adding,
 * matching and removing a page all act on the same View.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.userguidance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import java.util.List;

/**
 * Shows each guidance page in the pager.
 */
public final class GuidancePagerAdapter extends PagerAdapter {

    private final List<GuidePage> pages;

    public GuidancePagerAdapter(List<GuidePage> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // The count comes straight from the list, so the pager never asks for a position outside
        // it.
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false, so the view is added explicitly below; the container still
        // supplies the layout params.
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_user_guidance_page, container, false);
        GuidePage guidePage = pages.get(position);
        ((ImageView) page.findViewById(R.id.iv_guide)).setImageResource(guidePage.imageRes);
        ((TextView) page.findViewById(R.id.tv_guide_text)).setText(guidePage.textRes);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check, which is valid because instantiateItem returns the page view itself
        // as the key.
        return view == object;
    }
}
