package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import E5.SlideFourBinding;
import E5.SlideOneBinding;
import E5.SlideThreeBinding;
import E5.SlideTwoBinding;

import N.ViewCompat;
import N.ViewCompatState;

import N6.InsetsListenerImpl;

import U7.ViewFinder;

import V0.ClickListenerOne;
import V0.TouchListener;

import W0.SlideItem;

import f8.Lazy;
import f8.LazyKt;

import m1.InclinometerInfoBinding;

import app.chart.Calibrator;

import s8.Function0;

import t8.Intrinsics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Setting an OnTouchListener on touchArea without calling performClick raises a lint warning. This
 * annotation silences it for the whole class.
 */
@SuppressLint("ClickableViewAccessibility")
public final class InclinometerInfoActivity extends AppCompatActivity {

    public static final int INITIAL_SLIDE = 0;
    /**
     * Inflated on the first getBinding() call, which onCreate makes through setContentView. The
     * root is inflated with no parent and attachToRoot false, so it stays detached until
     * setContentView adds it.
     */
    public final Lazy binding = LazyKt.lazy(new Function0<InclinometerInfoBinding>() {
        public InclinometerInfoBinding invoke() {
            View root = getLayoutInflater().inflate(R.layout.activity_inclinometer_info, null, false);
            // missingId always holds the id of the lookup in progress, so when any top-level
            // lookup returns null the final exception names exactly that view. Reordering the
            // checks changes which id is reported when several views are absent.
            int missingId = R.id.button;
            AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.button, root);
            if (appCompatButton != null) {
                missingId = R.id.image1;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.image1, root);
                if (imageView != null) {
                    missingId = R.id.image2;
                    ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.image2, root);
                    if (imageView2 != null) {
                        missingId = R.id.image3;
                        ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(R.id.image3, root);
                        if (imageView3 != null) {
                            missingId = R.id.image4;
                            ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(R.id.image4, root);
                            if (imageView4 != null) {
                                missingId = R.id.indicatorContainer;
                                // indicatorContainer must exist but is not stored in the binding.
                                // The indicators are the four image views.
                                if ((LinearLayout) ViewFinder.findChildViewById(R.id.indicatorContainer, root) != null) {
                                    missingId = R.id.slideOne;
                                    View slideOneView = ViewFinder.findChildViewById(R.id.slideOne, root);
                                    if (slideOneView != null) {
                                        // Each slide must contain an image, a text, a guideline and a title
                                        int missingSlideId = 0;
                                        // Only bgImage is kept per slide; contentText, guideline
                                        // and titleText are checked for presence and then dropped.
                                        // Lookups are scoped to the slide view, so each slide
                                        // finds its own bgImage even though the ids are shared.
                                        ImageView slideOneImage = (ImageView) ViewFinder.findChildViewById(R.id.bgImage, slideOneView);
                                        if (slideOneImage == null) {
                                            missingSlideId = R.id.bgImage;
                                        } else if ((AppCompatTextView) ViewFinder.findChildViewById(R.id.contentText, slideOneView) == null) {
                                            missingSlideId = R.id.contentText;
                                        } else if ((Guideline) ViewFinder.findChildViewById(R.id.guideline, slideOneView) == null) {
                                            missingSlideId = R.id.guideline;
                                        } else if ((TextView) ViewFinder.findChildViewById(R.id.titleText, slideOneView) == null) {
                                            missingSlideId = R.id.titleText;
                                        }
                                        // Unlike the top-level checks, this throws at once and
                                        // names the missing slide child, not the slide itself.
                                        if (missingSlideId != 0) {
                                            throw new NullPointerException("Missing required view with ID: ".concat(slideOneView.getResources().getResourceName(missingSlideId)));
                                        }
                                        // Throws ClassCastException if the slide root in the
                                        // layout is not a NestedScrollView.
                                        NestedScrollView slideOneScroll = (NestedScrollView) slideOneView;
                                        SlideOneBinding slideOne = new SlideOneBinding(slideOneImage);
                                        missingId = R.id.slideTwo;
                                        View slideTwoView = ViewFinder.findChildViewById(R.id.slideTwo, root);
                                        if (slideTwoView != null) {
                                            // missingSlideId is still 0 here, because any nonzero
                                            // value would have thrown above. Reusing it across
                                            // slides depends on each check throwing before the
                                            // next slide starts.
                                            ImageView slideTwoImage = (ImageView) ViewFinder.findChildViewById(R.id.bgImage, slideTwoView);
                                            if (slideTwoImage == null) {
                                                missingSlideId = R.id.bgImage;
                                            } else if ((AppCompatTextView) ViewFinder.findChildViewById(R.id.contentText, slideTwoView) == null) {
                                                missingSlideId = R.id.contentText;
                                            } else if ((Guideline) ViewFinder.findChildViewById(R.id.guideline, slideTwoView) == null) {
                                                missingSlideId = R.id.guideline;
                                            } else if ((TextView) ViewFinder.findChildViewById(R.id.titleText, slideTwoView) == null) {
                                                missingSlideId = R.id.titleText;
                                            }
                                            if (missingSlideId != 0) {
                                                throw new NullPointerException("Missing required view with ID: ".concat(slideTwoView.getResources().getResourceName(missingSlideId)));
                                            }
                                            NestedScrollView slideTwoScroll = (NestedScrollView) slideTwoView;
                                            SlideTwoBinding slideTwo = new SlideTwoBinding(slideTwoImage, 9);
                                            missingId = R.id.slideThree;
                                            View slideThreeView = ViewFinder.findChildViewById(R.id.slideThree, root);
                                            if (slideThreeView != null) {
                                                ImageView slideThreeImage = (ImageView) ViewFinder.findChildViewById(R.id.bgImage, slideThreeView);
                                                if (slideThreeImage == null) {
                                                    missingSlideId = R.id.bgImage;
                                                } else if ((AppCompatTextView) ViewFinder.findChildViewById(R.id.contentText, slideThreeView) == null) {
                                                    missingSlideId = R.id.contentText;
                                                } else if ((Guideline) ViewFinder.findChildViewById(R.id.guideline, slideThreeView) == null) {
                                                    missingSlideId = R.id.guideline;
                                                } else if ((TextView) ViewFinder.findChildViewById(R.id.titleText, slideThreeView) == null) {
                                                    missingSlideId = R.id.titleText;
                                                }
                                                if (missingSlideId != 0) {
                                                    throw new NullPointerException("Missing required view with ID: ".concat(slideThreeView.getResources().getResourceName(missingSlideId)));
                                                }
                                                NestedScrollView slideThreeScroll = (NestedScrollView) slideThreeView;
                                                SlideThreeBinding slideThree = new SlideThreeBinding(slideThreeImage);
                                                missingId = R.id.slideFour;
                                                View slideFourView = ViewFinder.findChildViewById(R.id.slideFour, root);
                                                if (slideFourView != null) {
                                                    ImageView slideFourImage = (ImageView) ViewFinder.findChildViewById(R.id.bgImage, slideFourView);
                                                    if (slideFourImage == null) {
                                                        missingSlideId = R.id.bgImage;
                                                    } else if ((AppCompatTextView) ViewFinder.findChildViewById(R.id.contentText, slideFourView) == null) {
                                                        missingSlideId = R.id.contentText;
                                                    } else if ((Guideline) ViewFinder.findChildViewById(R.id.guideline, slideFourView) == null) {
                                                        missingSlideId = R.id.guideline;
                                                    } else if ((TextView) ViewFinder.findChildViewById(R.id.titleText, slideFourView) == null) {
                                                        missingSlideId = R.id.titleText;
                                                    }
                                                    if (missingSlideId != 0) {
                                                        throw new NullPointerException("Missing required view with ID: ".concat(slideFourView.getResources().getResourceName(missingSlideId)));
                                                    }
                                                    NestedScrollView slideFourScroll = (NestedScrollView) slideFourView;
                                                    SlideFourBinding slideFour = new SlideFourBinding(slideFourImage);
                                                    // The root must be a RelativeLayout. It is passed
                                                    // twice, as the binding's root and as its container.
                                                    RelativeLayout relativeLayout = (RelativeLayout) root;
                                                    missingId = R.id.slid1;
                                                    // slid1 to slid4 are the pages that showSlide
                                                    // toggles. They are separate views from slideOne to
                                                    // slideFour above.
                                                    RelativeLayout slid1 = (RelativeLayout) ViewFinder.findChildViewById(R.id.slid1, root);
                                                    if (slid1 != null) {
                                                        missingId = R.id.slid2;
                                                        RelativeLayout slid2 = (RelativeLayout) ViewFinder.findChildViewById(R.id.slid2, root);
                                                        if (slid2 != null) {
                                                            missingId = R.id.slid3;
                                                            RelativeLayout slid3 = (RelativeLayout) ViewFinder.findChildViewById(R.id.slid3, root);
                                                            if (slid3 != null) {
                                                                missingId = R.id.slid4;
                                                                RelativeLayout slid4 = (RelativeLayout) ViewFinder.findChildViewById(R.id.slid4, root);
                                                                if (slid4 != null) {
                                                                    missingId = R.id.touchArea;
                                                                    RelativeLayout touchArea = (RelativeLayout) ViewFinder.findChildViewById(R.id.touchArea, root);
                                                                    if (touchArea != null) {
                                                                        return new InclinometerInfoBinding(relativeLayout, appCompatButton, imageView, imageView2, imageView3, imageView4, slideOne, slideTwo, slideThree, slideFour, relativeLayout, slid1, slid2, slid3, slid4, touchArea);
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
                            }
                        }
                    }
                }
            }
            // Reached only when a top-level lookup returned null. The resource name is resolved
            // through root's resources.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
    });
    public int currentSlide;
    public final ArrayList<SlideItem> slides = new ArrayList<>();

    /**
     * Shows the page at index and hides the rest, walking slides in insertion order, with slid1 at
     * 0. Exactly one page is VISIBLE for an index from 0 to 3. Any other index hides all four and
     * draws every indicator as a dot.
     */
    public final void showSlide(int index) {
        int indicatorRes;
        Iterator<SlideItem> it = this.slides.iterator();
        int position = 0;
        while (it.hasNext()) {
            SlideItem next = it.next();
            int nextPosition = position + 1;
            // GONE rather than INVISIBLE, so hidden pages take no layout space.
            if (index != position) {
                next.layout.setVisibility(View.GONE);
                indicatorRes = R.drawable.ic_indicator_dot;
            } else {
                next.layout.setVisibility(View.VISIBLE);
                indicatorRes = R.drawable.ic_indicator_rounded_line;
            }
            next.image.setImageResource(indicatorRes);
            position = nextPosition;
        }
        // The label reads currentSlide, not index, so currentSlide must be updated before the call
        // for the label to match the shown page. With four pages, 3 is the last one, and there the
        // button reads got_it.
        if (this.currentSlide >= 3) {
            (getBinding().button).setText(getResources().getString(R.string.got_it));
        } else {
            (getBinding().button).setText(getResources().getString(R.string.next));
        }
    }

    /**
     * The first call forces inflation. Every later call returns the same binding.
     */
    public final InclinometerInfoBinding getBinding() {
        return (InclinometerInfoBinding) this.binding.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Calibrator.configure(this);
        // Feature 1 is Window.FEATURE_NO_TITLE. requestFeature must run before setContentView adds
        // content, or the window throws, so this has to stay above setContentView.
        getWindow().requestFeature(1);
        Window window = getWindow();
        // -16777216 is 0xFF000000, opaque black, used for both system bars.
        window.setStatusBarColor(-16777216);
        window.setNavigationBarColor(-16777216);
        // This is the first getBinding() call, so inflation and all missing-view checks happen
        // here.
        setContentView(getBinding().root);
        // 128 is FLAG_KEEP_SCREEN_ON, so the screen stays on while this activity is shown.
        window.addFlags(128);
        RelativeLayout relativeLayout = getBinding().container;
        WeakHashMap<View, ViewCompatState> weakHashMap = ViewCompat.tagMap;
        ViewCompat.Impl.setInsetsListener(relativeLayout, new InsetsListenerImpl(18));
        // Insertion order defines slide indices: image1 with slid1 is 0, through image4 with slid4
        // at 3. showSlide and its last-slide check at 3 rely on exactly four entries in this
        // order.
        ArrayList<SlideItem> arrayList = this.slides;
        ImageView imageView = getBinding().image1;
        Intrinsics.checkNotNullExpressionValue(imageView, "image1");
        RelativeLayout relativeLayout2 = getBinding().slid1;
        Intrinsics.checkNotNullExpressionValue(relativeLayout2, "slid1");
        arrayList.add(new SlideItem(imageView, relativeLayout2));
        ArrayList<SlideItem> arrayList2 = this.slides;
        ImageView imageView2 = getBinding().image2;
        Intrinsics.checkNotNullExpressionValue(imageView2, "image2");
        RelativeLayout relativeLayout3 = getBinding().slid2;
        Intrinsics.checkNotNullExpressionValue(relativeLayout3, "slid2");
        arrayList2.add(new SlideItem(imageView2, relativeLayout3));
        ArrayList<SlideItem> arrayList3 = this.slides;
        ImageView imageView3 = getBinding().image3;
        Intrinsics.checkNotNullExpressionValue(imageView3, "image3");
        RelativeLayout relativeLayout4 = getBinding().slid3;
        Intrinsics.checkNotNullExpressionValue(relativeLayout4, "slid3");
        arrayList3.add(new SlideItem(imageView3, relativeLayout4));
        ArrayList<SlideItem> arrayList4 = this.slides;
        ImageView imageView4 = getBinding().image4;
        Intrinsics.checkNotNullExpressionValue(imageView4, "image4");
        RelativeLayout relativeLayout5 = getBinding().slid4;
        Intrinsics.checkNotNullExpressionValue(relativeLayout5, "slid4");
        arrayList4.add(new SlideItem(imageView4, relativeLayout5));
        // Must follow the four adds, since on an empty list nothing would be shown or marked.
        // Shows slide 0 on creation, because currentSlide starts at 0.
        showSlide(this.currentSlide);
        (getBinding().button).setOnClickListener(new ClickListenerOne(this, 0));
        com.bumptech.glide.b_2.b(this).d(this).k(R.drawable.im_incline_one_full).z((ImageView) (getBinding().slideOne.image));
        com.bumptech.glide.b_2.b(this).d(this).k(R.drawable.im_incline_two_full).z((ImageView) (getBinding().slideTwo.image));
        com.bumptech.glide.b_2.b(this).d(this).k(R.drawable.im_incline_three_full).z((ImageView) (getBinding().slideThree.image));
        com.bumptech.glide.b_2.b(this).d(this).k(R.drawable.im_incline_four_full).z((ImageView) (getBinding().slideFour.image));
        (getBinding().touchArea).setOnTouchListener(new TouchListener(this));
    }

}
