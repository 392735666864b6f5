/*
 * Shows a four-page inclinometer help walkthrough, one page at a time, each page paired with an
 * indicator image. A lazily built view binding inflates the layout and checks that every required
 * view exists, failing with the resource name of the first missing one. onCreate fills the slides
 * list with the four page/indicator pairs in order and calls showSlide with currentSlide to show
 * one page and mark its indicator. The button and the touch area get listeners built with this
 * activity, and Glide loads one full image into each page's background view. showSlide walks the
 * slides list, so before onCreate fills it a call changes no page.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import E5.SlideFourBinding;
import E5.SlideOneBinding;
import E5.SlideThreeBinding;
import E5.SlideTwoBinding;

import insets.InsetsListener;

import V0.NextSlideClickListener;
import V0.TouchListener;

import W0.SlideItem;

import kotlin.Lazy;
import kotlin.LazyKt;

import m1.InclinometerInfoBinding;

import app.chart.Calibrator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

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
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Suppresses the lint check that flags setOnTouchListener on a view, which onCreate uses for the
 * touch area.
 */
@SuppressLint("ClickableViewAccessibility")
public final class InclinometerInfoActivity extends AppCompatActivity {

    /**
     * Zero, the same as the default value of currentSlide, which is the index of the first page.
     */
    public static final int INITIAL_SLIDE = 0;
    /**
     * The lambda runs on the first getValue, so the first getBinding call builds the view tree and
     * every later call reuses it; inflating with a null parent and attachToRoot false leaves
     * attaching to setContentView.
     */
    public final Lazy binding = LazyKt.lazy(new Function0<InclinometerInfoBinding>() {
        public InclinometerInfoBinding invoke() {
            View root = getLayoutInflater().inflate(R.layout.activity_inclinometer_info, null, false);
            // missingId is reassigned just before each top-level lookup, so when a lookup returns
            // null the nested ifs fall through to the final throw, which reports that id; for
            // example, if image3 is absent the message names image3 even though button, image1 and
            // image2 were found.
            int missingId = R.id.button;
            AppCompatButton appCompatButton = ViewBindings.findChildViewById(root, R.id.button);
            if (appCompatButton != null) {
                missingId = R.id.image1;
                ImageView imageView = ViewBindings.findChildViewById(root, R.id.image1);
                if (imageView != null) {
                    missingId = R.id.image2;
                    ImageView imageView2 = ViewBindings.findChildViewById(root, R.id.image2);
                    if (imageView2 != null) {
                        missingId = R.id.image3;
                        ImageView imageView3 = ViewBindings.findChildViewById(root, R.id.image3);
                        if (imageView3 != null) {
                            missingId = R.id.image4;
                            ImageView imageView4 = ViewBindings.findChildViewById(root, R.id.image4);
                            if (imageView4 != null) {
                                missingId = R.id.indicatorContainer;
                                // The indicator container is only checked for presence and is not
                                // handed to the binding.
                                if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.indicatorContainer) != null) {
                                    missingId = R.id.slideOne;
                                    View slideOneView = ViewBindings.findChildViewById(root, R.id.slideOne);
                                    if (slideOneView != null) {
                                        // Each slide must contain an image, a text, a guideline and a title
                                        int missingSlideId = 0;
                                        // The checks run in the order bgImage, contentText,
                                        // guideline, titleText and stop at the first null, so only
                                        // that child is reported; the image is the one child kept
                                        // in the slide binding, the other three are checked for
                                        // presence.
                                        ImageView slideOneImage = ViewBindings.findChildViewById(slideOneView, R.id.bgImage);
                                        if (slideOneImage == null) {
                                            missingSlideId = R.id.bgImage;
                                        } else if ((AppCompatTextView) ViewBindings.findChildViewById(slideOneView, R.id.contentText) == null) {
                                            missingSlideId = R.id.contentText;
                                        } else if ((Guideline) ViewBindings.findChildViewById(slideOneView, R.id.guideline) == null) {
                                            missingSlideId = R.id.guideline;
                                        } else if ((TextView) ViewBindings.findChildViewById(slideOneView, R.id.titleText) == null) {
                                            missingSlideId = R.id.titleText;
                                        }
                                        if (missingSlideId != 0) {
                                            // getResourceName turns the numeric id into its
                                            // resource name so the message says which child is
                                            // missing.
                                            throw new NullPointerException("Missing required view with ID: ".concat(slideOneView.getResources().getResourceName(missingSlideId)));
                                        }
                                        // The slide's root must be a NestedScrollView; a layout
                                        // with another root type fails here with a
                                        // ClassCastException.
                                        NestedScrollView slideOneScroll = (NestedScrollView) slideOneView;
                                        SlideOneBinding slideOne = new SlideOneBinding(slideOneImage);
                                        missingId = R.id.slideTwo;
                                        View slideTwoView = ViewBindings.findChildViewById(root, R.id.slideTwo);
                                        if (slideTwoView != null) {
                                            // Same four-child check as the first slide with the
                                            // same ids, but searched inside this slide's own view,
                                            // so the ids repeated across the four slides do not
                                            // collide.
                                            ImageView slideTwoImage = ViewBindings.findChildViewById(slideTwoView, R.id.bgImage);
                                            if (slideTwoImage == null) {
                                                missingSlideId = R.id.bgImage;
                                            } else if ((AppCompatTextView) ViewBindings.findChildViewById(slideTwoView, R.id.contentText) == null) {
                                                missingSlideId = R.id.contentText;
                                            } else if ((Guideline) ViewBindings.findChildViewById(slideTwoView, R.id.guideline) == null) {
                                                missingSlideId = R.id.guideline;
                                            } else if ((TextView) ViewBindings.findChildViewById(slideTwoView, R.id.titleText) == null) {
                                                missingSlideId = R.id.titleText;
                                            }
                                            if (missingSlideId != 0) {
                                                throw new NullPointerException("Missing required view with ID: ".concat(slideTwoView.getResources().getResourceName(missingSlideId)));
                                            }
                                            NestedScrollView slideTwoScroll = (NestedScrollView) slideTwoView;
                                            SlideTwoBinding slideTwo = new SlideTwoBinding(slideTwoImage);
                                            missingId = R.id.slideThree;
                                            View slideThreeView = ViewBindings.findChildViewById(root, R.id.slideThree);
                                            if (slideThreeView != null) {
                                                // Third slide, checked the same way; missingSlideId
                                                // is still zero here because the second slide
                                                // passed.
                                                ImageView slideThreeImage = ViewBindings.findChildViewById(slideThreeView, R.id.bgImage);
                                                if (slideThreeImage == null) {
                                                    missingSlideId = R.id.bgImage;
                                                } else if ((AppCompatTextView) ViewBindings.findChildViewById(slideThreeView, R.id.contentText) == null) {
                                                    missingSlideId = R.id.contentText;
                                                } else if ((Guideline) ViewBindings.findChildViewById(slideThreeView, R.id.guideline) == null) {
                                                    missingSlideId = R.id.guideline;
                                                } else if ((TextView) ViewBindings.findChildViewById(slideThreeView, R.id.titleText) == null) {
                                                    missingSlideId = R.id.titleText;
                                                }
                                                if (missingSlideId != 0) {
                                                    throw new NullPointerException("Missing required view with ID: ".concat(slideThreeView.getResources().getResourceName(missingSlideId)));
                                                }
                                                NestedScrollView slideThreeScroll = (NestedScrollView) slideThreeView;
                                                SlideThreeBinding slideThree = new SlideThreeBinding(slideThreeImage);
                                                missingId = R.id.slideFour;
                                                View slideFourView = ViewBindings.findChildViewById(root, R.id.slideFour);
                                                if (slideFourView != null) {
                                                    // Fourth slide, checked the same way as the other
                                                    // three.
                                                    ImageView slideFourImage = ViewBindings.findChildViewById(slideFourView, R.id.bgImage);
                                                    if (slideFourImage == null) {
                                                        missingSlideId = R.id.bgImage;
                                                    } else if ((AppCompatTextView) ViewBindings.findChildViewById(slideFourView, R.id.contentText) == null) {
                                                        missingSlideId = R.id.contentText;
                                                    } else if ((Guideline) ViewBindings.findChildViewById(slideFourView, R.id.guideline) == null) {
                                                        missingSlideId = R.id.guideline;
                                                    } else if ((TextView) ViewBindings.findChildViewById(slideFourView, R.id.titleText) == null) {
                                                        missingSlideId = R.id.titleText;
                                                    }
                                                    if (missingSlideId != 0) {
                                                        throw new NullPointerException("Missing required view with ID: ".concat(slideFourView.getResources().getResourceName(missingSlideId)));
                                                    }
                                                    NestedScrollView slideFourScroll = (NestedScrollView) slideFourView;
                                                    SlideFourBinding slideFour = new SlideFourBinding(slideFourImage);
                                                    // The inflated root must be a RelativeLayout; it is
                                                    // passed to the binding twice, once as its root and
                                                    // once as its container.
                                                    RelativeLayout relativeLayout = (RelativeLayout) root;
                                                    // The four page layouts slid1 to slid4 and the touch
                                                    // area are looked up with the same missingId pattern
                                                    // as the views above.
                                                    missingId = R.id.slid1;
                                                    RelativeLayout slid1 = ViewBindings.findChildViewById(root, R.id.slid1);
                                                    if (slid1 != null) {
                                                        missingId = R.id.slid2;
                                                        RelativeLayout slid2 = ViewBindings.findChildViewById(root, R.id.slid2);
                                                        if (slid2 != null) {
                                                            missingId = R.id.slid3;
                                                            RelativeLayout slid3 = ViewBindings.findChildViewById(root, R.id.slid3);
                                                            if (slid3 != null) {
                                                                missingId = R.id.slid4;
                                                                RelativeLayout slid4 = ViewBindings.findChildViewById(root, R.id.slid4);
                                                                if (slid4 != null) {
                                                                    missingId = R.id.touchArea;
                                                                    RelativeLayout touchArea = ViewBindings.findChildViewById(root, R.id.touchArea);
                                                                    if (touchArea != null) {
                                                                        // Reached only when every required view was found;
                                                                        // any earlier null skips this return and falls
                                                                        // through to the throw below.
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
            // Names the last id stored in missingId, which is the first top-level view that was
            // not found.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
    });
    /**
     * Not assigned by any method here; onCreate passes it, 0 by default, as the first index to
     * show, and showSlide reads it to choose the button text.
     */
    public int currentSlide;
    /**
     * Indicator image and page layout pairs in display order, so a list position is the slide
     * index showSlide compares against; onCreate adds four entries.
     */
    public final ArrayList<SlideItem> slides = new ArrayList<>();

    /**
     * Walks slides with a running position counter, showing the entry at index with the
     * rounded-line indicator and hiding every other entry with a dot. For example, index 2 shows
     * slid3 and gives image3 the line, while slid1, slid2 and slid4 are hidden and their images
     * get dots. An index outside 0 to 3 hides all pages. The button text comes from currentSlide,
     * not from index, so a caller moving to another page must set currentSlide first to keep the
     * text in step.
     */
    public final void showSlide(int index) {
        int indicatorRes;
        Iterator<SlideItem> it = this.slides.iterator();
        int position = 0;
        while (it.hasNext()) {
            SlideItem next = it.next();
            int nextPosition = position + 1;
            // GONE rather than INVISIBLE, so hidden pages take no space in the layout.
            if (index != position) {
                next.layout.setVisibility(View.GONE);
                indicatorRes = R.drawable.ic_indicator_dot;
            } else {
                next.layout.setVisibility(View.VISIBLE);
                indicatorRes = R.drawable.ic_indicator_rounded_line;
            }
            // Every indicator is reset on each call, so the dot on the previously shown page is
            // restored without tracking it.
            next.image.setImageResource(indicatorRes);
            position = nextPosition;
        }
        // With four slides, currentSlide 3 is the last page and the button reads got_it; values 0
        // to 2 give next.
        if (this.currentSlide >= 3) {
            (getBinding().button).setText(getResources().getString(R.string.got_it));
        } else {
            (getBinding().button).setText(getResources().getString(R.string.next));
        }
    }

    /**
     * Forces the lazy binding on the first call, inflating the layout and running the
     * required-view checks; later calls return the same instance.
     */
    public final InclinometerInfoBinding getBinding() {
        return (InclinometerInfoBinding) this.binding.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before any window setup and before the content view is set.
        Calibrator.setup(this);
        // requestFeature must come before setContentView, since the platform throws once content
        // has been added, so this call has to stay above it.
        getWindow().requestFeature(1);
        Window window = getWindow();
        window.setStatusBarColor(-16777216);
        window.setNavigationBarColor(-16777216);
        // This is the first getBinding call, so inflation and the required-view checks happen here
        // and a missing view throws out of onCreate.
        setContentView(getBinding().root);
        window.addFlags(128);
        RelativeLayout relativeLayout = getBinding().container;
        // Insets are handled on the root container, which is the same RelativeLayout as the
        // binding root.
        ViewCompat.setOnApplyWindowInsetsListener(relativeLayout, new InsetsListener(18));
        // The order of the four adds fixes slide order: image1 with slid1 is index 0, and so on up
        // to image4 with slid4 at index 3.
        ArrayList<SlideItem> arrayList = this.slides;
        ImageView imageView = getBinding().image1;
        // Kotlin null checks on the binding fields; each throws with the given field name if that
        // field is null.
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
        // Has to follow the four adds, since with an empty list showSlide changes no page; with
        // currentSlide at its default 0 the first page is shown and the button reads next.
        showSlide(this.currentSlide);
        (getBinding().button).setOnClickListener(new NextSlideClickListener(this, 0));
        // Glide loads each full-size drawable into the bgImage view kept by the matching slide
        // binding, with the request tied to this activity's lifecycle.
        Glide.with(this).load(R.drawable.im_incline_one_full).into(getBinding().slideOne.image);
        Glide.with(this).load(R.drawable.im_incline_two_full).into(getBinding().slideTwo.image);
        Glide.with(this).load(R.drawable.im_incline_three_full).into(getBinding().slideThree.image);
        Glide.with(this).load(R.drawable.im_incline_four_full).into(getBinding().slideFour.image);
        (getBinding().touchArea).setOnTouchListener(new TouchListener(this));
    }

}
