/*
 * Redraws a bubble level on each pass when kind is 1, then schedules the next pass. It subtracts
 * the activity's calibration from the accelerometer x and y values and clamps them. It turns them
 * into whole-degree angles for the labels and for LevelSignalCoroutine, and places bubble images
 * on a vertical tube, a horizontal tube and a centre circle. Each image comes from a Glide ladder
 * keyed on designIndex. The activity's delayedTask is posted again after 100 ms through its
 * handler, paused or not, which keeps the polling loop running.
 */
package app.dalledor.task;

import ui.GlideCalls;
import util.ViewVisibilityHelper;
import app.chart.AccelerometerReading;
import app.ui.LevelSignalCoroutine;
import databinding.ActivityBubbleLevelBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.dalledor.DalleDorActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Runnable whose work depends on kind. With 1 it redraws the bubble level of a DalleDorActivity
 * and queues the activity's update runnable again. target must be the type that kind expects, or
 * the cast in run throws ClassCastException.
 */
public final class DalleDorTask implements Runnable {
    /**
     * Read on every call to run; only 1 selects any work, and every other value makes run return
     * without drawing or reposting.
     */
    public final int kind;
    /**
     * Held as Object and cast inside run, so nothing at construction checks that it matches kind.
     */
    public final Object target;

    public DalleDorTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        // There is no default branch, so a kind other than 1 leaves the switch with no effect at
        // all.
        switch (kind) {
            case 1 -> {
                DalleDorActivity activity = (DalleDorActivity) target;
                // While paused nothing is read or drawn, but the repost at the end of the case
                // still runs, so polling continues and drawing resumes as soon as isPaused clears.
                if (!activity.isPaused) {
                    ActivityBubbleLevelBinding binding = activity.getBinding();
                    // Both axes come from the value of this Lazy, each minus the offset the
                    // activity stores for calibration, so a reading equal to the calibration
                    // yields 0 on that axis.
                    Lazy readingLazy = activity.reading;
                    float deltaX = ((AccelerometerReading) readingLazy.getValue()).x - activity.xCalibration;
                    float deltaY = ((AccelerometerReading) readingLazy.getValue()).y - activity.yCalibration;
                    // Magnitudes are taken before the clamp below, so the later absX < 9.0 and
                    // absY < 9.0 corner tests see the unclamped tilt.
                    float absX = Math.abs(deltaX);
                    float absY = Math.abs(deltaY);

                    // Clamping to ±9.8 keeps delta / 9.82 inside [-1, 1], so asin never returns
                    // NaN. It also bounds every track and circle offset computed further down.
                    if (deltaX > 9.8) deltaX = 9.8F;
                    if (deltaX < -9.8) deltaX = -9.8F;
                    if (deltaY > 9.8) deltaY = 9.8F;
                    if (deltaY < -9.8) deltaY = -9.8F;

                    // Angle = asin(delta / 9.82) in degrees. For example, delta 4.91 gives
                    // asin(0.5) = 30, and the clamp limit 9.8 gives about 86.3.
                    double degreesX = Math.toDegrees(Math.asin(deltaX / 9.82));
                    double degreesY = Math.toDegrees(Math.asin(deltaY / 9.82));

                    // Any angle strictly between -1 and 0 becomes 0, because pattern "0" would
                    // print a small negative such as -0.4 as "-0"; positive angles are untouched.
                    if (degreesX > -1.0 && degreesX < 0.0) degreesX = 0.0;
                    if (degreesY > -1.0 && degreesY < 0.0) degreesY = 0.0;

                    // Pattern "0" prints whole degrees with no fraction, for example 29.6 becomes
                    // "30".
                    NumberFormat formatter = new DecimalFormat("0");
                    String formattedX = formatter.format(degreesX);
                    String formattedY = formatter.format(degreesY);
                    // The same strings go both to LevelSignalCoroutine, launched in the scope
                    // from the activity's lifecycleScope, and straight into the two angle labels.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LevelSignalCoroutine(activity, formattedX, formattedY, binding, null));

                    binding.tvAngleX.setText("X: " + formattedX);
                    String labelY = "Y: " + formattedY;
                    binding.tvAngleY.setText(labelY);

                    // The vertical tube follows deltaY and has three outcomes. Above 9 the end
                    // image is pinned to the top, below -9 to the bottom, and in between the
                    // bubble slides along the track.
                    View verticalTrack = binding.viewVerticalTrack;
                    AppCompatImageView verticalEdgeLeft = binding.acivBubbleVerticalEdgeLeft;
                    AppCompatImageView verticalEdgeRight = binding.acivBubbleVerticalEdgeRight;
                    AppCompatImageView verticalView = binding.acivBubbleVertical;
                    AppCompatImageView verticalEdge = binding.acivBubbleVerticalEdge;

                    // At the top end, verticalEdge is placed a tenth of its own height above the
                    // track's top, so it overhangs that end. It shows the end drawable in place of
                    // verticalView.
                    if (deltaY > 9.0F) {
                        verticalEdge.setY(verticalTrack.getY() - verticalEdge.getHeight() / 10.0F);
                        int level = activity.designIndex;

                        RequestManager requestManager;
                        Integer resId;

                        // designIndex 0 to 4 each select their own drawable, and every other
                        // value, negatives included, shares the drawable of the innermost else.
                        // The same ladder shape repeats for each view below with different
                        // resource sets.
                        if (level != 0) {
                            if (level != 1) {
                                if (level != 2) {
                                    if (level != 3) {
                                        if (level != 4) {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231093;
                                        } else {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231083;
                                        }
                                    } else {
                                        requestManager = Glide.with(activity);
                                        resId = 2131231091;
                                    }
                                } else {
                                    requestManager = Glide.with(activity);
                                    resId = 2131231081;
                                }
                            } else {
                                requestManager = Glide.with(activity);
                                resId = 2131231089;
                            }
                        } else {
                            requestManager = Glide.with(activity);
                            resId = 2131231086;
                        }

                        // DiskCacheStrategy.ALL lets Glide keep both source and decoded result in
                        // its disk cache. That matters because this same load is repeated on every
                        // 100 ms pass.
                        GlideCalls.loadInto(requestManager.load(resId).diskCacheStrategy(DiskCacheStrategy.ALL), verticalEdge);

                        Unit unit = Unit.INSTANCE;

                        // 8 and 0 are View.GONE and View.VISIBLE. Both side images are removed so
                        // only the pinned end image remains from a previous pass.
                        verticalEdgeRight.setVisibility(8);
                        verticalEdgeLeft.setVisibility(8);
                        ViewVisibilityHelper.setVisibilities(verticalEdge, 0, verticalView, "acivBubbleVertical", 8);
                        // Rotation 0 here and 180 in the bottom case let one end drawable serve
                        // both ends of the tube.
                        verticalEdge.setRotation(0.0F);

                    } else {
                        float trackY = verticalTrack.getY();

                        // From -9 to 9 inclusive the bubble slides. Its top = track top + half
                        // track height − half view height − trackHeight·deltaY/23. A 460 px track
                        // with deltaY 4.6 puts it 92 px above centre. At 9 the offset is about
                        // 0.39 of the track height, which keeps the bubble inside the tube. The
                        // halves use integer division, so odd sizes lose half a pixel.
                        if (!(deltaY < -9.0F)) {
                            // Both side images get the bubble's exact vertical position, so when a
                            // strong deltaX later shows one in place of verticalView, it appears
                            // where the bubble was.
                            verticalEdgeLeft.setY(trackY + verticalTrack.getHeight() / 2 - verticalEdgeLeft.getHeight() / 2 - verticalTrack.getHeight() * deltaY / 23.0F);
                            verticalEdgeRight.setY(verticalTrack.getY() + verticalTrack.getHeight() / 2 - verticalEdgeRight.getHeight() / 2 - verticalTrack.getHeight() * deltaY / 23.0F);
                            verticalView.setY(verticalTrack.getY() + verticalTrack.getHeight() / 2 - verticalView.getHeight() / 2 - verticalTrack.getHeight() * deltaY / 23.0F);

                            int level = activity.designIndex;

                            RequestManager requestManager;
                            int resId;

                            if (level != 0) {
                                if (level != 1) {
                                    if (level != 2) {
                                        if (level != 3) {
                                            if (level != 4) {
                                                requestManager = Glide.with(activity);
                                                resId = 2131231080;
                                            } else {
                                                requestManager = Glide.with(activity);
                                                resId = 2131231079;
                                            }
                                        } else {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231078;
                                        }
                                    } else {
                                        requestManager = Glide.with(activity);
                                        resId = 2131231077;
                                    }
                                } else {
                                    requestManager = Glide.with(activity);
                                    resId = 2131231076;
                                }
                            } else {
                                requestManager = Glide.with(activity);
                                resId = 2131231085;
                            }

                            // The middle position uses a resource set separate from the end
                            // images.
                            GlideCalls.loadInto(requestManager.load(resId).diskCacheStrategy(DiskCacheStrategy.ALL), verticalView);

                            Unit unit = Unit.INSTANCE;

                            // Only verticalView stays visible, at rotation 0, and the side and end
                            // images are cleared, so images left from an earlier end or corner
                            // pass do not linger.
                            verticalEdgeRight.setVisibility(8);
                            ViewVisibilityHelper.setVisibilities(verticalEdgeLeft, 8, verticalEdge, "acivBubbleVerticalEdge", 8);
                            verticalView.setVisibility(0);
                            verticalView.setRotation(0.0F);

                        } else {
                            // At the bottom end, the image's top is set to the track bottom minus
                            // its height / 1.1, so about 9% of it hangs past the end, mirroring
                            // the 10% overhang at the top.
                            verticalEdge.setY(trackY + verticalTrack.getHeight() - verticalEdge.getHeight() / 1.1F);

                            int level = activity.designIndex;
                            RequestManager requestManager;
                            Integer resId;

                            if (level != 0) {
                                if (level != 1) {
                                    if (level != 2) {
                                        if (level != 3) {
                                            if (level != 4) {
                                                requestManager = Glide.with(activity);
                                                resId = 2131231093;
                                            } else {
                                                requestManager = Glide.with(activity);
                                                resId = 2131231083;
                                            }
                                        } else {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231091;
                                        }
                                    } else {
                                        requestManager = Glide.with(activity);
                                        resId = 2131231081;
                                    }
                                } else {
                                    requestManager = Glide.with(activity);
                                    resId = 2131231089;
                                }
                            } else {
                                requestManager = Glide.with(activity);
                                resId = 2131231086;
                            }

                            GlideCalls.loadInto(requestManager.load(resId).diskCacheStrategy(DiskCacheStrategy.ALL), verticalEdge);

                            Unit unit = Unit.INSTANCE;

                            verticalEdgeRight.setVisibility(8);
                            verticalEdgeLeft.setVisibility(8);
                            ViewVisibilityHelper.setVisibilities(verticalEdge, 0, verticalView, "acivBubbleVertical", 8);
                            verticalEdge.setRotation(180.0F);
                        }
                    }

                    // The horizontal tube repeats the same three-way scheme on deltaX, with the
                    // right end above 9 and the left end below -9. verticalRef is a View-typed
                    // handle to the vertical bubble, which the corner tests below hide.
                    AppCompatImageView horizontalEdgeBottom = binding.acivBubbleHorizontalEdgeBottom;
                    View verticalRef = verticalView;
                    AppCompatImageView horizontalEdgeTop = binding.acivBubbleHorizontalEdgeTop;
                    View horizontalTrack = binding.viewHorizontalTrack;
                    AppCompatImageView horizontalView = binding.acivBubbleHorizontal;
                    AppCompatImageView horizontalEdge = binding.acivBubbleHorizontalEdge;

                    if (deltaX > 9.0F) {
                        // The end image is first aligned so its right edge meets the track's right
                        // end, then pushed right by a third of its width so it overhangs. Rotation
                        // 90 lays it along the horizontal track.
                        float baseX = horizontalTrack.getX() + horizontalTrack.getWidth() - horizontalEdge.getWidth();
                        horizontalEdge.setX((float) horizontalEdge.getWidth() / 3 + baseX);
                        int level = activity.designIndex;

                        RequestManager requestManager;
                        Integer resId;
                        RequestBuilder<Drawable> drawableRequest;

                        if (level != 0) {
                            if (level != 1) {
                                if (level != 2) {
                                    // For design 3 this ladder names
                                    // R.drawable.bubble_design_3_end directly, while the other
                                    // designs use the same ids as the other end-image ladders.
                                    if (level == 3) {
                                        drawableRequest = Glide.with(activity)
                                                .load(R.drawable.bubble_design_3_end).diskCacheStrategy(DiskCacheStrategy.ALL);
                                    } else {
                                        if (level != 4) {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231093;
                                        } else {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231083;
                                        }
                                        drawableRequest = requestManager.load(resId).diskCacheStrategy(DiskCacheStrategy.ALL);
                                    }
                                } else {
                                    requestManager = Glide.with(activity);
                                    resId = 2131231081;
                                    drawableRequest = requestManager.load(resId).diskCacheStrategy(DiskCacheStrategy.ALL);
                                }
                            } else {
                                requestManager = Glide.with(activity);
                                resId = 2131231089;
                                drawableRequest = requestManager.load(resId).diskCacheStrategy(DiskCacheStrategy.ALL);
                            }
                        } else {
                            requestManager = Glide.with(activity);
                            resId = 2131231086;
                            drawableRequest = requestManager.load(resId).diskCacheStrategy(DiskCacheStrategy.ALL);
                        }

                        GlideCalls.loadInto(drawableRequest, horizontalEdge);
                        horizontalEdgeTop.setVisibility(8);
                        horizontalEdgeBottom.setVisibility(8);
                        ViewVisibilityHelper.setVisibilities(horizontalEdge, 0, horizontalView, "acivBubbleHorizontal", 8);
                        horizontalEdge.setRotation(90.0F);

                    } else if (deltaX < -9.0F) {
                        // At the left end the image starts a third of its width before the track's
                        // left edge. Rotation 270 faces it opposite to the right end's 90.
                        horizontalEdge.setX(horizontalTrack.getX() - (float) horizontalEdge.getWidth() / 3);

                        int level = activity.designIndex;
                        RequestManager requestManager;
                        Integer resId;

                        if (level != 0) {
                            if (level != 1) {
                                if (level != 2) {
                                    if (level != 3) {
                                        if (level != 4) {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231093;
                                        } else {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231083;
                                        }
                                    } else {
                                        requestManager = Glide.with(activity);
                                        resId = 2131231091;
                                    }
                                } else {
                                    requestManager = Glide.with(activity);
                                    resId = 2131231081;
                                }
                            } else {
                                requestManager = Glide.with(activity);
                                resId = 2131231089;
                            }
                        } else {
                            requestManager = Glide.with(activity);
                            resId = 2131231086;
                        }

                        GlideCalls.loadInto(requestManager.load(resId).diskCacheStrategy(DiskCacheStrategy.ALL), horizontalEdge);

                        horizontalEdgeTop.setVisibility(8);
                        horizontalEdgeBottom.setVisibility(8);
                        ViewVisibilityHelper.setVisibilities(horizontalEdge, 0, horizontalView, "acivBubbleHorizontal", 8);
                        horizontalEdge.setRotation(270.0F);

                    } else {
                        // The horizontal bubble's left = track centre − half the bubble width +
                        // trackWidth·deltaX/23. A 690 px track with deltaX 2.3 shifts it 69 px
                        // right of centre. Both edge images get the same x, centred with
                        // horizontalView's width.
                        float baseX = horizontalTrack.getX() + horizontalTrack.getWidth() / 2 - horizontalView.getWidth() / 2;
                        horizontalEdgeTop.setX(horizontalTrack.getWidth() * deltaX / 23.0F + baseX);

                        float baseX2 = horizontalTrack.getX() + horizontalTrack.getWidth() / 2 - horizontalView.getWidth() / 2;
                        horizontalEdgeBottom.setX(horizontalTrack.getWidth() * deltaX / 23.0F + baseX2);

                        float baseX3 = horizontalTrack.getX() + horizontalTrack.getWidth() / 2 - horizontalView.getWidth() / 2;
                        horizontalView.setX(horizontalTrack.getWidth() * deltaX / 23.0F + baseX3);

                        int level = activity.designIndex;
                        RequestManager requestManager;
                        int resId;

                        if (level != 0) {
                            if (level != 1) {
                                if (level != 2) {
                                    if (level != 3) {
                                        if (level != 4) {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231080;
                                        } else {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231079;
                                        }
                                    } else {
                                        requestManager = Glide.with(activity);
                                        resId = 2131231078;
                                    }
                                } else {
                                    requestManager = Glide.with(activity);
                                    resId = 2131231077;
                                }
                            } else {
                                requestManager = Glide.with(activity);
                                resId = 2131231076;
                            }
                        } else {
                            requestManager = Glide.with(activity);
                            resId = 2131231085;
                        }

                        GlideCalls.loadInto(requestManager.load(resId).diskCacheStrategy(DiskCacheStrategy.ALL), horizontalView);

                        horizontalEdgeTop.setVisibility(8);
                        ViewVisibilityHelper.setVisibilities(horizontalEdgeBottom, 8, horizontalEdge, "acivBubbleHorizontalEdge", 8);
                        horizontalView.setVisibility(0);
                        // This is the same middle drawable the vertical tube uses, turned 90
                        // degrees to lie along the horizontal track.
                        horizontalView.setRotation(90.0F);
                    }

                    // This condition is the negation of the right-side test. The else branch shows
                    // the right side image when deltaX > 7, or deltaX > 3 with absY > 4, and absY
                    // < 9. For example, deltaX 5 with deltaY 6 reaches it, but deltaX 5 with
                    // deltaY 2 does not.
                    if (!(deltaX > 7.0F) && (!(deltaX > 3.0F) || !(absY > 4.0F)) || !(absY < 9.0F)) {
                        // Mirrored left test: deltaX < -7, or deltaX < -3 with absY > 4, and absY
                        // < 9. When neither side matches, the vertical tube keeps what the block
                        // above set.
                        if ((deltaX < -7.0F || deltaX < -3.0F && absY > 4.0F) && absY < 9.0F) {
                            int level = activity.designIndex;
                            RequestManager requestManager;
                            Integer resId;

                            if (level != 0) {
                                if (level != 1) {
                                    if (level != 2) {
                                        if (level != 3) {
                                            if (level != 4) {
                                                requestManager = Glide.with(activity);
                                                resId = 2131231094;
                                            } else {
                                                requestManager = Glide.with(activity);
                                                resId = 2131231084;
                                            }
                                        } else {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231092;
                                        }
                                    } else {
                                        requestManager = Glide.with(activity);
                                        resId = 2131231082;
                                    }
                                } else {
                                    requestManager = Glide.with(activity);
                                    resId = 2131231090;
                                }
                            } else {
                                requestManager = Glide.with(activity);
                                resId = 2131231087;
                            }

                            // The left image replaces the bubble: it is shown, the right and end
                            // images are cleared, and verticalRef is hidden. absY < 9 means deltaY
                            // was in the sliding range, so this image already carries the bubble's
                            // position.
                            GlideCalls.loadInto(requestManager.load(resId).diskCacheStrategy(DiskCacheStrategy.ALL), verticalEdgeLeft);
                            verticalEdgeRight.setVisibility(8);
                            ViewVisibilityHelper.setVisibilities(verticalEdgeLeft, 0, verticalEdge, "acivBubbleVerticalEdge", 8);
                            verticalRef.setVisibility(8);
                        }
                    } else {
                        int level = activity.designIndex;
                        RequestManager requestManager;
                        Integer resId;

                        if (level != 0) {
                            if (level != 1) {
                                if (level != 2) {
                                    if (level != 3) {
                                        if (level != 4) {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231094;
                                        } else {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231084;
                                        }
                                    } else {
                                        requestManager = Glide.with(activity);
                                        resId = 2131231092;
                                    }
                                } else {
                                    requestManager = Glide.with(activity);
                                    resId = 2131231082;
                                }
                            } else {
                                requestManager = Glide.with(activity);
                                resId = 2131231090;
                            }
                        } else {
                            requestManager = Glide.with(activity);
                            resId = 2131231087;
                        }

                        // Left and right images load from one resource ladder. Which side appears
                        // depends only on which view is made visible.
                        GlideCalls.loadInto(requestManager.load(resId).diskCacheStrategy(DiskCacheStrategy.ALL), verticalEdgeRight);
                        verticalEdgeRight.setVisibility(0);
                        ViewVisibilityHelper.setVisibilities(verticalEdgeLeft, 8, verticalEdge, "acivBubbleVerticalEdge", 8);
                        verticalRef.setVisibility(8);
                    }

                    // The same corner scheme on deltaY drives the horizontal tube. A strong
                    // positive tilt shows horizontalEdgeTop in the else branch, a strong negative
                    // tilt shows horizontalEdgeBottom, and either one hides horizontalView. Both
                    // load the end-image ladder.
                    if (!(deltaY > 7.0F) && (!(deltaY > 3.0F) || !(absX > 4.0F)) || !(absX < 9.0F)) {
                        if ((deltaY < -7.0F || deltaY < -3.0F && absX > 4.0F) && absX < 9.0F) {
                            int level = activity.designIndex;
                            RequestManager requestManager;
                            Integer resId;

                            if (level != 0) {
                                if (level != 1) {
                                    if (level != 2) {
                                        if (level != 3) {
                                            if (level != 4) {
                                                requestManager = Glide.with(activity);
                                                resId = 2131231093;
                                            } else {
                                                requestManager = Glide.with(activity);
                                                resId = 2131231083;
                                            }
                                        } else {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231091;
                                        }
                                    } else {
                                        requestManager = Glide.with(activity);
                                        resId = 2131231081;
                                    }
                                } else {
                                    requestManager = Glide.with(activity);
                                    resId = 2131231089;
                                }
                            } else {
                                requestManager = Glide.with(activity);
                                resId = 2131231086;
                            }

                            GlideCalls.loadInto(requestManager.load(resId).diskCacheStrategy(DiskCacheStrategy.ALL), horizontalEdgeBottom);

                            horizontalEdgeTop.setVisibility(8);
                            // As with the vertical tube, absX < 9 means deltaX was in the sliding
                            // range, so the bottom image already sits at the bubble's x.
                            ViewVisibilityHelper.setVisibilities(horizontalEdgeBottom, 0, horizontalEdge, "acivBubbleHorizontalEdge", 8);
                            horizontalView.setVisibility(8);
                        }
                    } else {
                        int level = activity.designIndex;
                        RequestManager requestManager;
                        Integer resId;

                        if (level != 0) {
                            if (level != 1) {
                                if (level != 2) {
                                    if (level != 3) {
                                        if (level != 4) {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231093;
                                        } else {
                                            requestManager = Glide.with(activity);
                                            resId = 2131231083;
                                        }
                                    } else {
                                        requestManager = Glide.with(activity);
                                        resId = 2131231091;
                                    }
                                } else {
                                    requestManager = Glide.with(activity);
                                    resId = 2131231081;
                                }
                            } else {
                                requestManager = Glide.with(activity);
                                resId = 2131231089;
                            }
                        } else {
                            requestManager = Glide.with(activity);
                            resId = 2131231086;
                        }

                        // The top image is loaded and shown while the bottom and end images and
                        // the bubble are hidden.
                        GlideCalls.loadInto(requestManager.load(resId).diskCacheStrategy(DiskCacheStrategy.ALL), horizontalEdgeTop);
                        horizontalEdgeTop.setVisibility(0);
                        ViewVisibilityHelper.setVisibilities(horizontalEdgeBottom, 8, horizontalEdge, "acivBubbleHorizontalEdge", 8);
                        horizontalView.setVisibility(8);
                    }

                    // The centre bubble moves inside viewCircle, right for positive deltaX and up
                    // for positive deltaY. scale = half the circle size / 12 in integer division,
                    // and each offset is truncated to int. A 600 px circle gives centre 300 and
                    // scale 25, so deltaX 4 moves the bubble 100 px right. With the ±9.8 clamp the
                    // largest offset is 245 px, inside the radius. A circle under 24 px gives
                    // scale 0 and keeps the bubble centred.
                    int centerX = activity.getBinding().viewCircle.getWidth() / 2;
                    int centerY = activity.getBinding().viewCircle.getHeight() / 2;
                    float scaleX = (float) (centerX / 12);
                    float scaleY = (float) (centerY / 12);
                    float targetX = (float) centerX + (int) (deltaX * scaleX) - (float) (activity.getBinding().viewCenterBubble.getWidth() / 2);
                    // Y is subtracted because screen Y grows downward, so a positive deltaY lifts
                    // the bubble.
                    float targetY = (float) centerY - (int) (deltaY * scaleY) - (float) (activity.getBinding().viewCenterBubble.getHeight() / 2);

                    View marker = binding.viewCenterBubble;
                    // The target comes from the circle's size alone, with no term for where the
                    // circle sits in its parent.
                    marker.setX(targetX);
                    marker.setY(targetY);
                }

                // The repost sits outside the paused check, which keeps a loop of about 10 passes
                // per second alive. It runs activity.delayedTask, so whatever that field holds
                // becomes the next pass.
                activity.handler.postDelayed(activity.delayedTask, 100L);
                return;
            }
        }
    }
}
