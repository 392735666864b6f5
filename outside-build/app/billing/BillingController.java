/*
 * Wires a billing client connection from a Context, two executors and three collaborators that are
 * fixed at construction. The getters a(), c(), d(), e() and f() return those stored values
 * unchanged. The listener is set through a(p_2) and read by b(). b() works only when a listener is
 * present: it posts a task to the UI executor, and that task builds a b_2 client with
 * PurchaseCallbacks(2). The task then passes a BillingConnectionListener to the client's i method,
 * and that listener carries the listener, both executors, the client, this controller and a
 * BillingCallbacks.
 */
package app.billing;

import purchases.PurchaseCallbacks;

import android.content.Context;

import com.android.billingclient.api.b_2;
import com.yandex.metrica.impl.ob.p_2;
import com.yandex.metrica.impl.ob.q_2;
import com.yandex.metrica.impl.ob.r_2;
import com.yandex.metrica.impl.ob.s_2;
import com.yandex.metrica.impl.ob.t_2;
import com.yandex.metrica.impl.ob.v_2;

import concurrency.GuardedRunnable;

import java.util.concurrent.Executor;

public final class BillingController implements r_2, q_2 {
   public final Context context;
   public final Executor workerExecutor;
   public final Executor uiExecutor;
   public final s_2 sensor;
   public final v_2 sensorHelper;
   public final t_2 config;
   public p_2 listener;

   public BillingController(Context context, Executor workerExecutor, Executor uiExecutor, com.yandex.metrica.impl.ob.j_2 sensor, com.yandex.metrica.impl.ob.k_2 sensorHelper, t_2 config) {
      this.context = context;
      this.workerExecutor = workerExecutor;
      this.uiExecutor = uiExecutor;
      this.sensor = sensor;
      this.sensorHelper = sensorHelper;
      this.config = config;
   }

   @Override
   public Executor a() {
      return this.workerExecutor;
   }

   @Override
   public Executor c() {
      return this.uiExecutor;
   }

   @Override
   public t_2 d() {
      return this.config;
   }

   @Override
   public s_2 e() {
      return this.sensor;
   }

   @Override
   public v_2 f() {
      return this.sensorHelper;
   }

   @Override
   public synchronized void a(p_2 listener) {
      this.listener = listener;
   }

   @Override
   public void b() {
      // The listener is read once into a local, so the posted task uses whatever listener was set
      // when b() ran, even if a(p_2) replaces it later. A null listener means nothing is posted.
      final p_2 currentListener = this.listener;
      if (currentListener != null) {
         this.uiExecutor.execute(new GuardedRunnable() {
            @Override
            public void runGuarded() throws Throwable {
               Context context = BillingController.this.context;
               PurchaseCallbacks purchaseCallbacks = new PurchaseCallbacks(2);
               // The Context is checked inside the UI task, before the b_2 client is built, so a
               // null context throws IllegalArgumentException there rather than in b().
               if (context == null) {
                  throw new IllegalArgumentException("Please provide a valid Context.");
               }
               b_2 billingClient = new b_2(context, purchaseCallbacks);
               Executor workerExecutor = BillingController.this.workerExecutor;
               BillingCallbacks billingClientStateListener = new BillingCallbacks(billingClient, 0);
               Executor uiExecutor = BillingController.this.uiExecutor;
               billingClient.i(new BillingConnectionListener(currentListener, workerExecutor, uiExecutor, billingClient, BillingController.this, billingClientStateListener));
            }
         });
      }

   }
}
