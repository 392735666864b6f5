/*
 * Plain holder for the drawer content's clickable rows and the text view that shows the language.
 * The caller finds the views and passes them in, and the constructor assigns them without null
 * checks.
 */
package databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * The main screen's drawer rows and the language label.
 */
public final class DrawerContentBinding {

    public final LinearLayoutCompat llcGuide;

    /**
     * Unlike the other rows, the language row is a RelativeLayout, so code that handles every llc
     * field as a LinearLayoutCompat must leave this one out.
     */
    public final RelativeLayout llcLanguage;

    public final LinearLayoutCompat llcPrivacy;

    public final LinearLayoutCompat llcRate;

    public final LinearLayoutCompat llcRemoveAd;

    public final LinearLayoutCompat llcSettings;

    public final LinearLayoutCompat llcShare;

    public final AppCompatTextView tvLanguage;

    public DrawerContentBinding(LinearLayoutCompat llcGuide, RelativeLayout llcLanguage, LinearLayoutCompat llcPrivacy, LinearLayoutCompat llcRate, LinearLayoutCompat llcRemoveAd, LinearLayoutCompat llcSettings, LinearLayoutCompat llcShare, AppCompatTextView tvLanguage) {
        this.llcGuide = llcGuide;
        this.llcLanguage = llcLanguage;
        this.llcPrivacy = llcPrivacy;
        this.llcRate = llcRate;
        this.llcRemoveAd = llcRemoveAd;
        this.llcSettings = llcSettings;
        this.llcShare = llcShare;
        this.tvLanguage = tvLanguage;
    }
}
