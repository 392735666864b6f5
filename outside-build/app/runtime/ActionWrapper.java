/*
 * Adapts two stored objects to several callback interfaces, and each interface method casts them
 * to the types its call needs before forwarding to one helper call. Only the methods whose casts
 * match the stored objects can succeed; the others throw ClassCastException.
 */
package app.runtime;

import com.yandex.mobile.ads.impl.bg1;
import com.yandex.mobile.ads.impl.dr0;
import com.yandex.mobile.ads.impl.e81;
import com.yandex.mobile.ads.impl.h4_2;
import com.yandex.mobile.ads.impl.j4_2;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.nl;
import com.yandex.mobile.ads.impl.qv;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.tl;
import com.yandex.mobile.ads.impl.x8_2;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.Map;

import kotlinx.coroutines.U_2;

public final class ActionWrapper implements U_2, h4_2.a_2, r80.a_2, r80.b_2, bg1 {
  public final Object target;
  public final Object argument;

  public ActionWrapper(Object target, Object argument) {
    this.target = target;
    this.argument = argument;
  }

  @Override
  public Map a_7() {
    return tl.b((tl) target, (nl) argument);
  }

  @Override
  public void invoke(Object o) {
    kn.w((x8_2.a_2) target, (e81) argument, (x8_2) o);
  }

  /**
   * Cancels the stored runnable if it has not run yet, by removing it from the dispatcher's
   * handler queue.
   */
  @Override
  public void j() {
    ((MainHandlerDispatcher) target).handler.removeCallbacks((Runnable) argument);
  }

  @Override
  public void a() {
    j4_2.b((j4_2) target, (VideoAd) argument);
  }

  @Override
  public void a(Object o, qv extra) {
    kn.p((kn) target, (dr0) argument, (x8_2) o, extra);
  }
}
