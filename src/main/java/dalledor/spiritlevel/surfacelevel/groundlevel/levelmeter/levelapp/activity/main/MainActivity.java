/*
 * Runs the app's home screen. It inflates and checks the layout once through a lazy binding, then
 * sends clicks on the tool cards, bottom-bar entries, drawer rows and header to one onClick
 * handler. That handler opens the matching screen or a premium-helper action. Each tool view is
 * made unclickable when tapped, and onResume makes it clickable again. onResume also shows or
 * hides the premium and ad-removal parts based on premium status. On start the screen requests any
 * missing permissions through a launcher registered in the constructor, and back presses close the
 * drawer before they finish the activity.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.main;

import databinding.HeaderBinding;

import callbacks.PermissionResultCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.dalledor.DalleDorActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.compass.CompassActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer.InclinometerActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.language.SelectLanguageActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.lux.LuxActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.metaldetector.MetalDetectorActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.protractor.ProtractorActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.rulermeter.RulerMeterActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.soundmeter.SoundMeterActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.surfacelevel.SurfaceLevelActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.userguidance.UserGuidanceActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.zipoapps.ads.PhShimmerBannerAdView;
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity;
import com.zipoapps.premiumhelper.util.PremiumHelperUtils;

import listeners.PremiumClickListener;

import clicks.HeaderClickListener;

import com.zipoapps.premiumhelper.PremiumHelper;
import com.zipoapps.premiumhelper.OnRestartAction;

import app.chart.Calibrator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import databinding.DrawerContentBinding;
import databinding.MainBinding;

import permissions.PermissionHelper;

import com.zipoapps.premiumhelper.ui.settings.SettingsConfig;

/**
 * Serves as the single click listener for every tool card, bottom-bar entry and drawer row. Other
 * views, such as the premium animation and the header settings icon, get their own listener
 * objects in onCreate.
 */
public final class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Passed as the second argument to the PremiumClickListener that is set on the premium
     * animation in onCreate.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds a MainBinding that is built on the first getBinding call and reused after that.
     * onCreate's setContentView is normally the first caller, so the layout is inflated only once.
     */
    public final Lazy binding;
    /**
     * Builds its PermissionHelper for this activity on first use. onCreate first uses it when it
     * resets the helper.
     */
    public final Lazy permissionHelper;
    // permission launcher
    public final ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Created enabled, so back presses always reach it once onCreate has added it to the
     * dispatcher.
     */
    public final OnBackPressedCallback backCallback;

    /**
     * Only sets up lazy values, the launcher and the back callback here. No view exists yet, and
     * nothing is inflated until getBinding is called.
     */
    public MainActivity() {
        // Inflates the layout and looks up each required child by id. Each lookup sits inside the
        // null check of the one before it, so the binding is made only when every view is found.
        // The first view that is missing throws a NullPointerException that names its resource.
        binding = LazyKt.lazy(new Function0<MainBinding>() {
            @Override
            public MainBinding invoke() {
                // The inflated view is not attached to a parent. Its root is cast to DrawerLayout
                // further down and later passed to setContentView.
                View inflate = getLayoutInflater().inflate(2131558435, null, false);
                // The variable i always holds the id of the lookup that is running under the
                // inflated root, so the throw at the end can name the view that was missing. For
                // example, if the lookup for llcLux returns null, its else branch sets i to
                // 2131362377 and the error message names that resource.
                int i = 2131361874;
                AppCompatImageView acIvMenu = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131361874);
                if (acIvMenu != null) {
                    i = 2131361888;
                    AppCompatImageView acTivMenuClose = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131361888);
                    if (acTivMenuClose != null) {
                        i = 2131362037;
                        // This view is only checked for presence and not kept in the binding. The
                        // same applies to the later NavigationView check and to several text,
                        // image and layout checks inside the nested layouts.
                        if (((PhShimmerBannerAdView) ViewBindings.findChildViewById(inflate, 2131362037)) != null) {
                            // The root view is cast to DrawerLayout without a check, so the
                            // layout's root must be a DrawerLayout or this line throws a
                            // ClassCastException. The same object is passed twice to MainBinding,
                            // as the root and as drawerLayout.
                            DrawerLayout drawerLayout = (DrawerLayout) inflate;
                            i = 2131362331;
                            LottieAnimationView lavPremium = (LottieAnimationView) ViewBindings.findChildViewById(inflate, 2131362331);
                            if (lavPremium != null) {
                                i = 2131362333;
                                // Lookups inside this nested layout use i2 instead of i. That way
                                // a failure names the missing child through this layout's own
                                // resources, in the throw after the nested checks.
                                View bottomGuideLayout = ViewBindings.findChildViewById(inflate, 2131362333);
                                if (bottomGuideLayout != null) {
                                    int i2 = 2131362328;
                                    if (((AppCompatTextView) ViewBindings.findChildViewById(bottomGuideLayout, 2131362328)) != null) {
                                        i2 = 2131362329;
                                        if (((AppCompatImageView) ViewBindings.findChildViewById(bottomGuideLayout, 2131362329)) != null) {
                                            i2 = 2131362371;
                                            LinearLayoutCompat llcGuide = (LinearLayoutCompat) ViewBindings.findChildViewById(bottomGuideLayout, 2131362371);
                                            if (llcGuide != null) {
                                                i2 = 2131362376;
                                                RelativeLayout llcLanguage = (RelativeLayout) ViewBindings.findChildViewById(bottomGuideLayout, 2131362376);
                                                if (llcLanguage != null) {
                                                    i2 = 2131362381;
                                                    LinearLayoutCompat llcPrivacy = (LinearLayoutCompat) ViewBindings.findChildViewById(bottomGuideLayout, 2131362381);
                                                    if (llcPrivacy != null) {
                                                        i2 = 2131362383;
                                                        LinearLayoutCompat llcRate = (LinearLayoutCompat) ViewBindings.findChildViewById(bottomGuideLayout, 2131362383);
                                                        if (llcRate != null) {
                                                            i2 = 2131362384;
                                                            LinearLayoutCompat llcRemoveAd = (LinearLayoutCompat) ViewBindings.findChildViewById(bottomGuideLayout, 2131362384);
                                                            if (llcRemoveAd != null) {
                                                                i2 = 2131362385;
                                                                LinearLayoutCompat llcSettings = (LinearLayoutCompat) ViewBindings.findChildViewById(bottomGuideLayout, 2131362385);
                                                                if (llcSettings != null) {
                                                                    i2 = 2131362386;
                                                                    LinearLayoutCompat llcShare = (LinearLayoutCompat) ViewBindings.findChildViewById(bottomGuideLayout, 2131362386);
                                                                    if (llcShare != null) {
                                                                        i2 = 2131362839;
                                                                        AppCompatTextView tvLanguage = (AppCompatTextView) ViewBindings.findChildViewById(bottomGuideLayout, 2131362839);
                                                                        if (tvLanguage != null) {
                                                                            // Groups the drawer rows and the language label.
                                                                            // onClick tells the drawer rows apart through this
                                                                            // binding, and onCreate writes the saved language
                                                                            // title into tvLanguage.
                                                                            DrawerContentBinding bottomBinding = new DrawerContentBinding(llcGuide, llcLanguage, llcPrivacy, llcRate, llcRemoveAd, llcSettings, llcShare, tvLanguage);
                                                                            // Inside this header layout the lookups use a third
                                                                            // tracker, i3. If the header itself is missing, the
                                                                            // code skips to the throw that sets i to the
                                                                            // header's id.
                                                                            View loutAppHeader = ViewBindings.findChildViewById(inflate, 2131362334);
                                                                            if (loutAppHeader != null) {
                                                                                int i3 = 2131361848;
                                                                                if (((AppCompatImageView) ViewBindings.findChildViewById(loutAppHeader, 2131361848)) != null) {
                                                                                    i3 = 2131361849;
                                                                                    AppCompatImageView acTivSettings = (AppCompatImageView) ViewBindings.findChildViewById(loutAppHeader, 2131361849);
                                                                                    if (acTivSettings != null) {
                                                                                        i3 = 2131361915;
                                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(loutAppHeader, 2131361915)) != null) {
                                                                                            i3 = 2131362099;
                                                                                            if (((ConstraintLayout) ViewBindings.findChildViewById(loutAppHeader, 2131362099)) != null) {
                                                                                                i3 = 2131362267;
                                                                                                if (((Guideline) ViewBindings.findChildViewById(loutAppHeader, 2131362267)) != null) {
                                                                                                    // Only the settings icon is stored. It becomes
                                                                                                    // loutAppHeader.settingsIcon, on which onCreate sets
                                                                                                    // the header click listener.
                                                                                                    HeaderBinding headerBinding = new HeaderBinding(acTivSettings, 3);
                                                                                                    // From here on, lookups are made again under the
                                                                                                    // inflated root. A null result falls through to the
                                                                                                    // else branch that sets i to this lookup's id.
                                                                                                    LinearLayoutCompat llcBottomBar = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131362373);
                                                                                                    if (llcBottomBar != null) {
                                                                                                        LinearLayoutCompat llcInclinometer = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131362374);
                                                                                                        if (llcInclinometer != null) {
                                                                                                            LinearLayoutCompat llcLux = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131362377);
                                                                                                            if (llcLux != null) {
                                                                                                                LinearLayoutCompat llcMetalDetector = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131362378);
                                                                                                                if (llcMetalDetector != null) {
                                                                                                                    LinearLayoutCompat llcPremiumLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131362380);
                                                                                                                    if (llcPremiumLayout != null) {
                                                                                                                        LinearLayoutCompat llcProtractor = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131362382);
                                                                                                                        if (llcProtractor != null) {
                                                                                                                            LinearLayoutCompat llcSoundMeter = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131362387);
                                                                                                                            if (llcSoundMeter != null) {
                                                                                                                                // The view under this id is checked but not stored
                                                                                                                                // in the binding.
                                                                                                                                if (((LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131362388)) != null) {
                                                                                                                                    MaterialCardView mcClDalleDor = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362430);
                                                                                                                                    if (mcClDalleDor != null) {
                                                                                                                                        MaterialCardView mcClCompass = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362432);
                                                                                                                                        if (mcClCompass != null) {
                                                                                                                                            MaterialCardView mcClInclinometer = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362433);
                                                                                                                                            if (mcClInclinometer != null) {
                                                                                                                                                MaterialCardView mcClLux = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362434);
                                                                                                                                                if (mcClLux != null) {
                                                                                                                                                    MaterialCardView mcClMetalDetector = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362435);
                                                                                                                                                    if (mcClMetalDetector != null) {
                                                                                                                                                        MaterialCardView mcClProtractor = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362436);
                                                                                                                                                        if (mcClProtractor != null) {
                                                                                                                                                            MaterialCardView mcClRulerMeter = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362438);
                                                                                                                                                            if (mcClRulerMeter != null) {
                                                                                                                                                                MaterialCardView mcClSoundMeter = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362441);
                                                                                                                                                                if (mcClSoundMeter != null) {
                                                                                                                                                                    MaterialCardView mcClSurfaceLevel = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362443);
                                                                                                                                                                    if (mcClSurfaceLevel != null) {
                                                                                                                                                                        if (((NavigationView) ViewBindings.findChildViewById(inflate, 2131362538)) != null) {
                                                                                                                                                                            // Runs only when every required lookup above has
                                                                                                                                                                            // returned a view. The card and bottom-bar views
                                                                                                                                                                            // stored here are the ones onCreate wires to onClick
                                                                                                                                                                            // and onResume makes clickable again.
                                                                                                                                                                            return new MainBinding(drawerLayout, acIvMenu, acTivMenuClose, drawerLayout, lavPremium, bottomBinding, headerBinding, llcBottomBar, llcInclinometer, llcLux, llcMetalDetector, llcPremiumLayout, llcProtractor, llcSoundMeter, mcClDalleDor, mcClCompass, mcClInclinometer, mcClLux, mcClMetalDetector, mcClProtractor, mcClRulerMeter, mcClSoundMeter, mcClSurfaceLevel);
                                                                                                                                                                        }
                                                                                                                                                                        i = 2131362538;
                                                                                                                                                                    } else {
                                                                                                                                                                        i = 2131362443;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    i = 2131362441;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                i = 2131362438;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            i = 2131362436;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        i = 2131362435;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    i = 2131362434;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                i = 2131362433;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            i = 2131362432;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        i = 2131362430;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    i = 2131362388;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                i = 2131362387;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            i = 2131362382;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        i = 2131362380;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    i = 2131362378;
                                                                                                                }
                                                                                                            } else {
                                                                                                                i = 2131362377;
                                                                                                            }
                                                                                                        } else {
                                                                                                            i = 2131362374;
                                                                                                        }
                                                                                                    } else {
                                                                                                        i = 2131362373;
                                                                                                    }
                                                                                                    // Reached when any lookup from the bottom-bar list
                                                                                                    // down to the NavigationView fails. The else
                                                                                                    // branches have already set i to the id of the
                                                                                                    // lookup that returned null.
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                                // Reached from inside the header when one of its
                                                                                // five child checks fails. i3 holds the id of the
                                                                                // child that was missing.
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(loutAppHeader.getResources().getResourceName(i3)));
                                                                            }
                                                                            // Sets i to the header's own id, because in this
                                                                            // case it is the header layout that is missing.
                                                                            i = 2131362334;
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached when one of the nine children of the drawer-content
                                    // layout is missing, with i2 holding that child's id.
                                    throw new NullPointerException("Missing required view with ID: ".concat(bottomGuideLayout.getResources().getResourceName(i2)));
                                }
                            }
                        }
                    }
                }
                // Covers failures before the nested layouts: the menu icon, the close icon, the
                // checked-only view, the premium animation, or the drawer-content layout itself.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            }
        });

        // Made lazily so that the helper is created only when onCreate first calls
        // getPermissionHelper, after the activity has been set up.
        permissionHelper = LazyKt.lazy(new Function0<PermissionHelper>() {
            @Override
            public PermissionHelper invoke() {
                return new PermissionHelper(MainActivity.this);
            }
        });

        // Initialize permission launcher
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new PermissionResultCallback(this, 4)
        );

        // Handle back press using OnBackPressedDispatcher
        backCallback = new OnBackPressedCallback(true) {
            // Runs on every back press once onCreate has added it. An open start drawer takes the
            // press first, so a second press is needed to leave the screen.
            @Override
            public void handleOnBackPressed() {
                MainBinding binding = getBinding();
                DrawerLayout drawerLayout = binding.drawerLayout;
                // Checks only the drawer at GravityCompat.START, the side that the menu icon opens
                // in onClick.
                boolean isDrawerOpen = drawerLayout.isDrawerOpen(GravityCompat.START);

                if (isDrawerOpen) {
                    // closeDrawers closes every drawer of this layout, not only the start drawer.
                    drawerLayout.closeDrawers();
                } else {
                    // Finishes this activity directly. The dispatcher's fallback never runs while
                    // this callback is enabled.
                    finish();
                }
            }
        };
    }

    /**
     * Builds the binding on the first call and returns the same instance on later calls. Any call,
     * even one made before onCreate, triggers inflation, so it must come after the activity has a
     * window context.
     */
    public final MainBinding getBinding() {
        return (MainBinding) binding.getValue();
    }

    /**
     * Returns the single helper made for this activity. onCreate relies on reset, setPermissions,
     * hasPermissions and requestPermissions all acting on this one instance.
     */
    public final PermissionHelper getPermissionHelper() {
        return (PermissionHelper) permissionHelper.getValue();
    }

    /**
     * Finds which view was tapped by comparing it with each bound view in turn. The first match
     * wins, and a view that matches none of them is ignored. Branches that only set intent fall
     * through to the single startActivity at the end. Branches that run a premium-helper action,
     * or the settings branch, return early instead.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        // getBinding returns the same instance that onCreate used to set the listeners, so the
        // identity comparisons below match the views that were actually tapped.
        MainBinding binding = getBinding();
        DrawerLayout drawerLayout = binding.drawerLayout;
        DrawerContentBinding drawerContent = binding.drawerContent;

        // The menu icon only opens the drawer and returns, without starting any activity.
        if (Intrinsics.areEqual(view, binding.acIvMenu)) {
            drawerLayout.openDrawer(GravityCompat.START);
            return;
        } else if (Intrinsics.areEqual(view, binding.mcClSurfaceLevel)) {
            // Each tool branch closes the drawer first, so the drawer is already shut when the
            // user comes back to this screen.
            drawerLayout.closeDrawers();
            // Stops a second tap from starting another copy of the tool screen before the first
            // one opens. onResume makes the view clickable again when the user returns.
            binding.mcClSurfaceLevel.setClickable(false);
            intent = new Intent(getApplicationContext(), SurfaceLevelActivity.class);
        } else if (Intrinsics.areEqual(view, binding.mcClDalleDor)) {
            drawerLayout.closeDrawers();
            binding.mcClDalleDor.setClickable(false);
            intent = new Intent(getApplicationContext(), DalleDorActivity.class);
        } else if (Intrinsics.areEqual(view, binding.mcClCompass)) {
            drawerLayout.closeDrawers();
            binding.mcClCompass.setClickable(false);
            intent = new Intent(getApplicationContext(), CompassActivity.class);
        } else if (Intrinsics.areEqual(view, binding.mcClRulerMeter)) {
            drawerLayout.closeDrawers();
            binding.mcClRulerMeter.setClickable(false);
            intent = new Intent(getApplicationContext(), RulerMeterActivity.class);
        } else if (Intrinsics.areEqual(view, binding.llcSoundMeter)) {
            // The bottom-bar entry and the card for the same tool start the same activity. Only
            // the view that was tapped is made unclickable, and the other stays clickable until
            // onResume.
            drawerLayout.closeDrawers();
            binding.llcSoundMeter.setClickable(false);
            intent = new Intent(getApplicationContext(), SoundMeterActivity.class);
        } else if (Intrinsics.areEqual(view, binding.mcClSoundMeter)) {
            drawerLayout.closeDrawers();
            binding.mcClSoundMeter.setClickable(false);
            intent = new Intent(getApplicationContext(), SoundMeterActivity.class);
        } else if (Intrinsics.areEqual(view, binding.llcLux)) {
            drawerLayout.closeDrawers();
            binding.llcLux.setClickable(false);
            intent = new Intent(getApplicationContext(), LuxActivity.class);
        } else if (Intrinsics.areEqual(view, binding.mcClLux)) {
            drawerLayout.closeDrawers();
            binding.mcClLux.setClickable(false);
            intent = new Intent(getApplicationContext(), LuxActivity.class);
        } else if (Intrinsics.areEqual(view, binding.llcMetalDetector)) {
            drawerLayout.closeDrawers();
            binding.llcMetalDetector.setClickable(false);
            intent = new Intent(getApplicationContext(), MetalDetectorActivity.class);
        } else if (Intrinsics.areEqual(view, binding.mcClMetalDetector)) {
            drawerLayout.closeDrawers();
            binding.mcClMetalDetector.setClickable(false);
            intent = new Intent(getApplicationContext(), MetalDetectorActivity.class);
        } else if (Intrinsics.areEqual(view, binding.llcInclinometer)) {
            drawerLayout.closeDrawers();
            binding.llcInclinometer.setClickable(false);
            intent = new Intent(getApplicationContext(), InclinometerActivity.class);
        } else if (Intrinsics.areEqual(view, binding.mcClInclinometer)) {
            drawerLayout.closeDrawers();
            binding.mcClInclinometer.setClickable(false);
            intent = new Intent(getApplicationContext(), InclinometerActivity.class);
        } else if (Intrinsics.areEqual(view, binding.llcProtractor)) {
            drawerLayout.closeDrawers();
            binding.llcProtractor.setClickable(false);
            intent = new Intent(getApplicationContext(), ProtractorActivity.class);
        } else if (Intrinsics.areEqual(view, binding.mcClProtractor)) {
            drawerLayout.closeDrawers();
            binding.mcClProtractor.setClickable(false);
            intent = new Intent(getApplicationContext(), ProtractorActivity.class);
        } else if (Intrinsics.areEqual(view, drawerContent.llcGuide)) {
            drawerLayout.closeDrawers();
            intent = new Intent(getApplicationContext(), UserGuidanceActivity.class);
            // The value "home" tells the guidance screen where it was opened from. The language
            // branch below sends "main" under the same key.
            intent.putExtra("fromWhere", "home");
        } else if (Intrinsics.areEqual(view, drawerContent.llcLanguage)) {
            drawerLayout.closeDrawers();
            intent = new Intent(getApplicationContext(), SelectLanguageActivity.class);
            // Passes "main" under the same key that the guide branch uses for "home", so the two
            // screens can tell which caller opened them.
            intent.putExtra("fromWhere", "main");
        } else if (Intrinsics.areEqual(view, drawerContent.llcPrivacy)) {
            drawerLayout.closeDrawers();
            // Opens the privacy policy address of the premium helper and returns. The shared
            // startActivity at the end is not used.
            PremiumHelperUtils.openUrl(this, PremiumHelper.getInstance().getPrivacyPolicyUrl());
            return;
        } else if (Intrinsics.areEqual(view, drawerContent.llcRemoveAd)) {
            // Returns after showing the premium offering.
            drawerLayout.closeDrawers();
            // Passes "drawer" as the source of the offering, with -1 as the last argument.
            PremiumHelper.showPremiumOffering(this, "drawer", -1);
            return;
        } else if (Intrinsics.areEqual(view, drawerContent.llcRate)) {
            drawerLayout.closeDrawers();
            // The rate dialog needs the support fragment manager to show itself, so it is fetched
            // here just before the call.
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            PremiumHelper.getInstance().showRateDialog(supportFragmentManager, -1, null, null);
            return;
        } else if (Intrinsics.areEqual(view, drawerContent.llcShare)) {
            // Shares the app without closing the drawer first, unlike the other drawer rows.
            PremiumHelperUtils.shareMyApp(this);
            return;
        } else if (Intrinsics.areEqual(view, drawerContent.llcSettings)) {
            // Builds its own Intent and starts it here, with the next app start ignored before
            // the intent is made. The bundle carries the two strings and the true flag.
            drawerLayout.closeDrawers();
            PremiumHelper.ignoreNextAppStart();
            // The two strings are read from resources and given to SettingsConfig together with
            // the true flag. toBundle turns that config into the extras of the settings intent.
            String string2 = getString(2131952044);
            String string3 = getString(2131952045);
            SettingsConfig settingsConfig = new SettingsConfig(string2, string3, true);

            // This intent uses the activity as its context, while the tool intents above use the
            // application context.
            Intent intent2 = new Intent(this, PHSettingsActivity.class);
            intent2.putExtras(settingsConfig.toBundle());
            startActivity(intent2);
            return;
        } else {
            return;
        }

        // Reached only from the tool, guide and language branches, each of which leaves intent
        // set. Every other branch returns before this line.
        startActivity(intent);
    }

    /**
     * Order matters here. The binding must exist before setContentView and before any listener is
     * set, and the permission helper needs the launcher that was registered in the constructor.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also called in onStart, so it runs again each time the screen becomes visible, not only
        // on the first create.
        Calibrator.setup(this);
        // This is normally the first getBinding call, so it triggers the inflation and view checks
        // in the lazy initializer. A missing view makes onCreate throw here.
        setContentView(getBinding().root);

        // Check and request permissions
        getPermissionHelper().reset();
        // Resets the helper before giving it the default permissions, so any state left from an
        // earlier onCreate on the same helper is cleared first.
        getPermissionHelper().setPermissions(getPermissionHelper().defaultPermissions);
        // Asks only when something is missing. The result goes to the PermissionResultCallback given
        // to the launcher.
        if (!getPermissionHelper().hasPermissions()) {
            getPermissionHelper().requestPermissions(permissionLauncher);
        }

        Window window = getWindow();
        // Sets the status bar color from a color resource through Calibrator, while the navigation
        // bar below is colored directly on the window.
        Calibrator.setStatusBarColor(window, ContextCompat.getColor(this, 2131100541));

        // Returns the same window as the one above. The navigation bar and the insets controller
        // below both work on it.
        Window window1 = getWindow();
        int color = ContextCompat.getColor(this, 2131099821);
        window1.addFlags(Integer.MIN_VALUE);
        window1.setNavigationBarColor(color);

        // Works on this window's decor view, so the appearance set next affects this activity
        // only.
        WindowInsetsControllerCompat insetsControllerCompat = new WindowInsetsControllerCompat(window1, window1.getDecorView());
        // Passing false asks for light status-bar icons, meant to be readable on a dark bar color.
        insetsControllerCompat.setAppearanceLightStatusBars(false);

        // Keeps the screen on while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MainBinding binding = getBinding();
        // Glide loads the drawable resource into the close icon and ties the request to this
        // activity's lifecycle, so it stops when the activity is destroyed.
        Glide.with(this).load(Integer.valueOf(2131231202)).into(binding.acTivMenuClose);
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();

        // Added without a lifecycle owner, so the callback stays in the dispatcher for the whole
        // life of the activity.
        onBackPressedDispatcher.addCallback(this.backCallback);
        // The premium animation gets its own listener instead of onClick. onResume hides this view
        // for premium users.
        binding.lavPremium.setOnClickListener(new PremiumClickListener(this, DEFAULT_VALUE));
        // Fourteen tool views, the menu icon and seven drawer rows all share this activity as
        // their listener. onClick tells them apart by identity.
        binding.acIvMenu.setOnClickListener(this);
        binding.mcClSurfaceLevel.setOnClickListener(this);
        binding.mcClDalleDor.setOnClickListener(this);
        binding.mcClCompass.setOnClickListener(this);
        binding.mcClRulerMeter.setOnClickListener(this);
        binding.llcSoundMeter.setOnClickListener(this);
        binding.mcClSoundMeter.setOnClickListener(this);
        binding.llcLux.setOnClickListener(this);
        binding.mcClLux.setOnClickListener(this);
        binding.llcMetalDetector.setOnClickListener(this);
        binding.mcClMetalDetector.setOnClickListener(this);
        binding.llcInclinometer.setOnClickListener(this);
        binding.mcClInclinometer.setOnClickListener(this);
        binding.llcProtractor.setOnClickListener(this);
        binding.mcClProtractor.setOnClickListener(this);
        // The header settings icon is the one view kept in HeaderBinding. Its listener gets the
        // whole binding along with the value 1.
        binding.loutAppHeader.settingsIcon.setOnClickListener(new HeaderClickListener(binding, 1));
        MainActivity mainActivity = this;
        // The drawer rows live in the nested binding, so they are reached through drawerContent
        // and not through the main binding.
        DrawerContentBinding drawerContent = binding.drawerContent;
        drawerContent.llcGuide.setOnClickListener(mainActivity);
        drawerContent.llcPrivacy.setOnClickListener(mainActivity);
        drawerContent.llcRate.setOnClickListener(mainActivity);
        drawerContent.llcShare.setOnClickListener(mainActivity);
        drawerContent.llcSettings.setOnClickListener(mainActivity);
        drawerContent.llcLanguage.setOnClickListener(mainActivity);
        drawerContent.llcRemoveAd.setOnClickListener(mainActivity);

        // Reads the saved language title from the private "bubblePrefs" file. When the key is
        // absent, the default "English" is returned.
        String value = this.getSharedPreferences("bubblePrefs", Context.MODE_PRIVATE).getString("languageTitle973", "English");
        // Guards against a null result, so the label shows "English" in that case too.
        if (value == null) {
            value = "English";
        }

        drawerContent.tvLanguage.setText(value);

        PremiumHelper instance = PremiumHelper.getInstance();
        Bundle[] eventBundles = {null};
        // Logs "main_screen" with a single event bundle that is null, so the event carries no
        // extra parameters.
        instance.analytics.logEvent("main_screen", eventBundles);
    }

    @Override
    public final void onStart() {
        // Runs on every start, including the first one right after onCreate, so Calibrator.setup
        // runs twice on a fresh launch.
        super.onStart();
        Calibrator.setup(this);
    }

    @Override
    public final void onRestart() {
        // Runs only when the activity comes back from being stopped, for example after the user
        // returns from a tool screen, and never on the first launch.
        super.onRestart();
        // The format call always produces the same text, because the activity name is passed as a
        // constant.
        Log.d("MainActivity", String.format("onHappyMoment: Activity=%s", "MainActivity"));
        PremiumHelper instance = PremiumHelper.getInstance();
        // Sets the request flag before the coroutine below is launched, so the action started
        // there sees it already set.
        instance.happyMoment.requested = true;
        // Runs OnRestartAction on this activity's lifecycle scope, so the coroutine is cancelled
        // when the activity is destroyed. It receives 500, the helper, this activity and -1.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new OnRestartAction(500, instance, this, -1, null, null));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after each return to the screen and undoes the setClickable(false) that onClick put
        // on a tool view before launching its screen.
        MainBinding binding = getBinding();
        // Makes all fourteen tool views clickable again, whichever one was tapped, so none stays
        // disabled after the user comes back.
        binding.mcClSurfaceLevel.setClickable(true);
        binding.mcClDalleDor.setClickable(true);
        binding.mcClCompass.setClickable(true);
        binding.mcClRulerMeter.setClickable(true);
        binding.llcSoundMeter.setClickable(true);
        binding.mcClSoundMeter.setClickable(true);
        binding.llcLux.setClickable(true);
        binding.mcClLux.setClickable(true);
        binding.llcMetalDetector.setClickable(true);
        binding.mcClMetalDetector.setClickable(true);
        binding.llcInclinometer.setClickable(true);
        binding.mcClInclinometer.setClickable(true);
        binding.llcProtractor.setClickable(true);
        binding.mcClProtractor.setClickable(true);
        // Checked on every resume, so the layout reflects a purchase made on another screen as
        // soon as the user returns.
        boolean isPremium = PremiumHelper.isPremium();
        // Each branch below sets the visibility of the same four views, the ad-removal row, the
        // premium layout, the bottom bar and the premium animation, so no value from an earlier
        // resume carries over.
        LinearLayoutCompat llcPremiumLayout = binding.llcPremiumLayout;
        // Premium flow
        if (isPremium) {
            // Premium users get the premium layout, while the ad-removal row, the bottom bar and
            // the premium animation are hidden.
            LinearLayoutCompat llcRemoveAd = binding.drawerContent.llcRemoveAd;
            llcRemoveAd.setVisibility(View.GONE);
            llcPremiumLayout.setVisibility(View.VISIBLE);

            LinearLayoutCompat llcBottomBar = binding.llcBottomBar;
            llcBottomBar.setVisibility(View.GONE);
            LottieAnimationView lavPremium = binding.lavPremium;
            lavPremium.setVisibility(View.GONE);
        } else {
            // Non-premium users see the ad-removal row, the bottom bar and the premium animation,
            // while the premium layout is hidden.
            LinearLayoutCompat llcRemoveAd2 = binding.drawerContent.llcRemoveAd;
            llcRemoveAd2.setVisibility(View.VISIBLE);
            llcPremiumLayout.setVisibility(View.GONE);

            LinearLayoutCompat llcBottomBar2 = binding.llcBottomBar;
            llcBottomBar2.setVisibility(View.VISIBLE);
            LottieAnimationView lavPremium2 = binding.lavPremium;
            lavPremium2.setVisibility(View.VISIBLE);
        }
    }
}
