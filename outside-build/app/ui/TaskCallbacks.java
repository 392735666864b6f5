/*
 * Several single-method callbacks, whose payload is cast to whatever the invoked interface needs.
 * The interfaces are a display handler, an activity result handler, a preference click handler, a
 * Tasks success continuation and a Tasks continuation. Only b reads kind; the other methods ignore
 * it. The payload must therefore match the interface the instance is given to, or the cast fails
 * with ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.widget.Toast;

import androidx.preference.Preference;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.dalledor.DalleDorActivity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.yandex.mobile.ads.impl.ye1;
import com.zipoapps.premiumhelper.util.G_2;

import config.ConfigKeys;

import configdata.ConfigSnapshot;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import premium.Analytics;
import premium.SessionManager;

import remoteconfig.ConfigClient;
import remoteconfig.ConfigMergeContinuation;

public final class TaskCallbacks implements androidx.activity.result.a_2, Continuation, ye1.b_2.a_2, Preference.c_2, SuccessContinuation {
    public final Object payload;
    public final int kind;

   public TaskCallbacks(Object payload, int kind) {
       this.kind = kind;
       this.payload = payload;
   }

    @Override
    public final void a(Display display) {
       ye1.a((ye1)this.payload, display);
    }

   @Override
    public final void b(Object result) {
       Object payload = this.payload;
       DalleDorActivity activity;
       Map map;
       // Kind 0 handles a permission result map for DalleDorActivity. Other kinds take an
       // Integer result plus a delete callback.
       switch (this.kind) {
           case 0:
               map = (Map)result;
               int defaultValue = DalleDorActivity.DEFAULT_VALUE;
               activity = (DalleDorActivity)payload;
               Intrinsics.f(activity, "this$0");
               // The result map is never read. Permission state is asked again from the activity's
               // helper, and a short toast (duration 0) is shown only when permissions are still
               // missing.
               if (!activity.getPermissionHelper().hasPermissions()) {
                   Toast.makeText(activity, 2131952179, 0).show();
               }
               break;
           default:
               Integer integer = (Integer)result;
               Function0 doOnDelete = (Function0)payload;
               Intrinsics.f(doOnDelete, "$doOnDelete");
               // Unboxing happens only after the null check. A null result or any other code is
               // ignored, and only this exact code runs the delete callback.
               if (integer != null && integer == 1347566) {
                   doOnDelete.invoke();
               }
       }
    }

   @Override
    public final boolean c(Preference preference) {
       Context context = (Context)this.payload;
       Intrinsics.f(context, "$context");
       Intrinsics.f(preference, "it");
       SessionManager.getInstance().getClass();
       Activity activity = null;
       // A context that is not an Activity skips opening the configured link, but the click is
       // still reported as handled by returning true.
       if (context instanceof Activity) {
          activity = (Activity)context;
       }

       if (activity != null) {
          Analytics.COMPANION.getClass();
          G_2.m(activity, Analytics.Companion.getInstance().config.get(ConfigKeys.LINK));
       }

       return true;
   }

   @Override
    public final Task then(Object result) {
       ConfigClient client = (ConfigClient)this.payload;
       Task<ConfigSnapshot> fetchedTask = client.fetchedStore.load();
       Task<ConfigSnapshot> activeTask = client.activeStore.load();
       // whenAllComplete waits for both loads and succeeds even if one of them fails. A failed
       // load therefore reaches ConfigMergeContinuation through the two task references it is
       // given, not through the combined task. That continuation runs on the client's executor.
       Task combined = Tasks.whenAllComplete(fetchedTask, activeTask);
       ConfigMergeContinuation continuation = new ConfigMergeContinuation(client, fetchedTask, activeTask);
       return combined.continueWithTask(client.executor, continuation);
   }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource)this.payload;
        // Copies the task's outcome into the TaskCompletionSource. The try-set calls leave an
        // already completed source unchanged instead of throwing.
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task should carry an exception; if it carries none, requireNonNull throws
            // NullPointerException here instead of passing null on.
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }

        return null;
    }

}
