/*
 * Draws the spirit level on a SurfaceView and ties a LevelEngine's life to the surface. The engine
 * is created when the surface appears, resized when it changes, paused when focus is lost, and
 * released together with its images when the surface is destroyed. Touch-down events are tested
 * against the engine's button rectangle after the touch point is transformed for the current
 * orientation. A hit flips the lock flag in both the engine and the activity's settings. Before
 * surfaceCreated and after surfaceDestroyed the engine field is null, and each handler then does
 * nothing.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import levelengine.LevelEngine;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity.SurfaceLevelActivity;

public class SurfaceLevelView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    public LevelEngine engine;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        LevelEngine engine;
        // Action 0 is MotionEvent.ACTION_DOWN, so a press toggles the lock once and moves and
        // releases are ignored.
        if (motionEvent.getAction() == 0 && (engine = this.engine) != null) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            if (engine.buttonEnabled) {
                // z records whether the button was hit; it starts true and is cleared only when
                // every orientation test fails.
                boolean z = true;
                // The touch point is mapped into the button's frame for the current orientation
                if (!((engine.orientation == 2 || engine.orientation == 1) && engine.buttonRect.contains(x, y)) && !((engine.orientation == 4 && engine.buttonRect.contains(x, engine.height - y)) || (engine.orientation == 3 && engine.buttonRect.contains((engine.centerX - (engine.centerY - y)), engine.centerY - (x - engine.centerX))))) {
                    // Orientation 5 uses the same quarter-turn rotation about the centre as
                    // orientation 3, but mirrors the resulting y against the height.
                    if (engine.orientation != 5 || !engine.buttonRect.contains((engine.centerX - (engine.centerY - y)), engine.height - (engine.centerY - (x - engine.centerX)))) {
                        z = false;
                    }
                    if (!z) {
                        return true;
                    }
                }
                // On a hit the lock is toggled and copied into the static activity instance's
                // settings, which must be non-null at this point.
                engine.locked = !engine.locked;
                SurfaceLevelActivity.instance.settings.locked = engine.locked;
            }
        }
        // Every touch is reported as consumed, whether or not it hit the button.
        return true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        LevelEngine engine = this.engine;
        if (engine != null) {
            engine.width = i2;
            engine.height = i3;
            // The level is as large as fits both the short side less two margins and the long side
            // less two panel blocks, for example 1080x1920 with margin 10, padding 5, panel 100
            // and spacing 20 gives min(1060, 1920-2*160=1600)=1060.
            engine.levelSize = Math.min(Math.min(i3, i2) - (engine.margin * 2), Math.max(i3, i2) - ((((engine.panelPadding * 2) + engine.panelHeight) + engine.panelSpacing) + (engine.margin * 3)) * 2);
            engine.applyOrientation(engine.orientation);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        LevelEngine engine = this.engine;
        if (engine != null) {
            engine.setPaused(true);
            LevelEngine engine2 = this.engine;
            // The images are dropped under the engine's lock so the release does not interleave
            // with other code that synchronizes on the same object.
            synchronized (engine2.lock) {
                engine2.backgroundBitmap = null;
                engine2.backgroundDrawable = null;
                engine2.bubbleBitmap = null;
                engine2.bubbleDrawable = null;
                engine2.markerBitmap = null;
                engine2.markerDrawable = null;
                engine2.displayDrawable = null;
            }
            // Dropping the engine makes the next surfaceCreated build a fresh one.
            this.engine = null;
        }
        System.gc();
    }

    public SurfaceLevelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Registering as the holder callback lets the surface lifecycle create and destroy the
        // engine.
        getHolder().addCallback(this);
        setOnTouchListener(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        LevelEngine engine = this.engine;
        if (engine != null) {
            // Losing window focus pauses the engine, and regaining focus resumes it.
            engine.setPaused(!z);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (this.engine == null) {
            // The engine receives a main-looper Handler; an existing engine is kept as it is.
            this.engine = new LevelEngine(surfaceHolder, getContext(), new Handler(Looper.getMainLooper()));
        }
    }
}
