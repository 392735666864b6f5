/*
 * Holds every view the main screen reaches: the drawer and its menu icons, the premium animation
 * and layout, the bottom bar rows and the tool cards. It also holds two nested bindings, one for
 * the header and one for the drawer content. It has no lookup or inflate method, so the code that
 * builds it must find each view and pass all twenty-three references in constructor order, and
 * nothing here checks for null.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of the main screen: tool cards, bottom bar, header, drawer.
 */
public final class MainBinding {

    /**
     * root and drawerLayout have the same type and sit next to each other in the constructor, so
     * swapping the two arguments still compiles.
     */
    public final DrawerLayout root;

    public final AppCompatImageView acIvMenu;

    public final AppCompatImageView acTivMenuClose;

    public final DrawerLayout drawerLayout;

    public final LottieAnimationView lavPremium;

    /**
     * This is a nested binding rather than a view, so drawer rows are reached as
     * drawerContent.llcShare and so on. That binding has no root reference of its own.
     */
    public final DrawerContentBinding drawerContent;

    /**
     * HeaderBinding keeps only settingsIcon and an int kind, so no other header view can be
     * reached through this field.
     */
    public final HeaderBinding loutAppHeader;

    public final LinearLayoutCompat llcBottomBar;

    public final LinearLayoutCompat llcInclinometer;

    public final LinearLayoutCompat llcLux;

    public final LinearLayoutCompat llcMetalDetector;

    public final LinearLayoutCompat llcPremiumLayout;

    public final LinearLayoutCompat llcProtractor;

    public final LinearLayoutCompat llcSoundMeter;

    /**
     * Nine MaterialCardView parameters of the same type follow in a row. Their order must match
     * the field order, or cards are swapped without any error.
     */
    public final MaterialCardView mcClDalleDor;

    public final MaterialCardView mcClCompass;

    public final MaterialCardView mcClInclinometer;

    public final MaterialCardView mcClLux;

    public final MaterialCardView mcClMetalDetector;

    public final MaterialCardView mcClProtractor;

    public final MaterialCardView mcClRulerMeter;

    public final MaterialCardView mcClSoundMeter;

    public final MaterialCardView mcClSurfaceLevel;

    public MainBinding(DrawerLayout root, AppCompatImageView acIvMenu, AppCompatImageView acTivMenuClose, DrawerLayout drawerLayout, LottieAnimationView lavPremium, DrawerContentBinding drawerContent, HeaderBinding loutAppHeader, LinearLayoutCompat llcBottomBar, LinearLayoutCompat llcInclinometer, LinearLayoutCompat llcLux, LinearLayoutCompat llcMetalDetector, LinearLayoutCompat llcPremiumLayout, LinearLayoutCompat llcProtractor, LinearLayoutCompat llcSoundMeter, MaterialCardView mcClDalleDor, MaterialCardView mcClCompass, MaterialCardView mcClInclinometer, MaterialCardView mcClLux, MaterialCardView mcClMetalDetector, MaterialCardView mcClProtractor, MaterialCardView mcClRulerMeter, MaterialCardView mcClSoundMeter, MaterialCardView mcClSurfaceLevel) {
        this.root = root;
        this.acIvMenu = acIvMenu;
        this.acTivMenuClose = acTivMenuClose;
        this.drawerLayout = drawerLayout;
        this.lavPremium = lavPremium;
        this.drawerContent = drawerContent;
        this.loutAppHeader = loutAppHeader;
        this.llcBottomBar = llcBottomBar;
        this.llcInclinometer = llcInclinometer;
        this.llcLux = llcLux;
        this.llcMetalDetector = llcMetalDetector;
        this.llcPremiumLayout = llcPremiumLayout;
        this.llcProtractor = llcProtractor;
        this.llcSoundMeter = llcSoundMeter;
        this.mcClDalleDor = mcClDalleDor;
        this.mcClCompass = mcClCompass;
        this.mcClInclinometer = mcClInclinometer;
        this.mcClLux = mcClLux;
        this.mcClMetalDetector = mcClMetalDetector;
        this.mcClProtractor = mcClProtractor;
        this.mcClRulerMeter = mcClRulerMeter;
        this.mcClSoundMeter = mcClSoundMeter;
        this.mcClSurfaceLevel = mcClSurfaceLevel;
    }
}
