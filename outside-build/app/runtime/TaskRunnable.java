/*
 * One Runnable that stands for several unrelated deferred tasks, chosen by kind. Its tasks resume
 * a continuation, load an ad request, report the current screen to an analytics service, append
 * bytes to a record store, send a video command, and execute a wrapped task on an executor. The
 * general constructor takes its arguments as (second, kind, first), while the two-argument
 * constructor always builds a kind-2 task.
 */
package app.runtime;

import admanager.ManagerAdRequest;
import admanager.ManagerAdView;

import ads.BaseAdRequest;

import analytics.AnalyticsLogger;
import analytics.AnalyticsRuntime;
import analytics.AnalyticsService;
import analytics.ScreenInfo;
import analytics.ScreenServiceClient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Cf;
import com.google.android.gms.internal.ads.Ou;
import com.google.android.gms.internal.ads.Vu;
import com.google.android.gms.internal.ads.qi;
import com.google.android.gms.internal.ads.tk;

import core.Unit;

import java.util.Map;

import kotlinx.coroutines.j_2;

import storage.ByteRecordStore;

public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;

  public TaskRunnable(Object second, int kind, Object first) {
    this.kind = kind;
    this.second = second;
    this.first = first;
  }

  public TaskRunnable(ScreenServiceClient first, ScreenInfo second) {
    this.kind = 2;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ((j_2) second).m((MainHandlerDispatcher) first, Unit.INSTANCE);
        return;
      case 1:
        BaseAdRequest adRequest = (ManagerAdRequest) first;
        ManagerAdView adManagerAdView = (ManagerAdView) second;

        try {
          // An IllegalStateException from loading is reported through the ad reporter with the
          // "AdManagerAdView.loadAd" tag instead of escaping run.
          adManagerAdView.controller.loadRequest(adRequest.internalRequest);
        } catch (IllegalStateException e) {
          Cf.a(adManagerAdView.getContext()).b("AdManagerAdView.loadAd", e);
        }
        return;
      case 2:
        ScreenServiceClient client = (ScreenServiceClient) first;
        AnalyticsService service = client.service;
        AnalyticsRuntime analyticsRuntime = (AnalyticsRuntime) client.owner;
        // With no bound service, the failure is logged and nothing is sent.
        if (service == null) {
          AnalyticsLogger logger = analyticsRuntime.logger;
          AnalyticsRuntime.checkReady(logger);
          logger.errors.log("Failed to send current screen to service");
          return;
        } else {
          try {
            ScreenInfo screen = (ScreenInfo) second;
            // A null screen is still sent, as id 0 with null name and class name.
            if (screen == null) {
              service.sendCurrentScreen(0L, null, null, analyticsRuntime.context.getPackageName());
            } else {
              service.sendCurrentScreen(screen.id, screen.name, screen.className, analyticsRuntime.context.getPackageName());
            }
            // Runs only after a successful send, because a RemoteException skips straight to the
            // catch.
            client.onServiceCall();
          } catch (RemoteException e) {
            AnalyticsLogger logger = ((AnalyticsRuntime) client.owner).logger;
            AnalyticsRuntime.checkReady(logger);
            logger.errors.logFailure(e, "Failed to send current screen to the service");
            return;
          }
        }
        return;
      case 3:
        ByteRecordStore store = (ByteRecordStore) second;
        // Locking on the records list serializes this append with any other code that synchronizes
        // on the same list.
        synchronized (store.records) {
          ByteRecordStore.append(store, (byte[]) first);
          Unit unit = Unit.INSTANCE;
        }
        return;
      case 4:
        ((tk) second).c.o("pubVideoCmd", (Map) first);
        return;
      default:
        // The final case wraps the first object and hands it to the second object's executor, so
        // it runs off the calling thread.
        Vu vu = (Vu) second;
        final Ou ou = new Ou((qi) first);
        vu.i.execute(ou);
    }
  }
}
