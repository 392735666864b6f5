package X0;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.intro.IntroActivity;

/**
 * Posted by IntroActivity.onPause: kind 0 makes sure the launcher does not stay open.
 */
public final class HandlerRunnable implements Runnable {

    private final IntroActivity activity;

    private final int kind;

    public HandlerRunnable(IntroActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
