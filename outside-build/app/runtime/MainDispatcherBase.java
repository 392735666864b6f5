/*
 * Base for the main-thread coroutine dispatcher: scheduling a delayed task is handed to a shared
 * delay implementation. toString reports the standard Dispatchers.Main names when this instance is
 * the main dispatcher or its immediate variant.
 */
package app.runtime;

import coroutines.ExecutionContext;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.J_2;
import kotlinx.coroutines.L_2;
import kotlinx.coroutines.O_2;
import kotlinx.coroutines.T_2;
import kotlinx.coroutines.U_2;
import kotlinx.coroutines.internal.m_2;

public abstract class MainDispatcherBase extends D_2 implements O_2 {
  public abstract MainDispatcherBase getImmediate();

  @Override
  public U_2 c(long time, Runnable action, ExecutionContext context) {
    return L_2.a.c(time, action, context);
  }

  @Override
  public String toString() {
    kotlinx.coroutines.scheduling.c_2 defaultScheduler = T_2.a;
    MainDispatcherBase main = m_2.a;
    String name;
    if (this == main) {
      name = "Dispatchers.Main";
    } else {
      MainDispatcherBase immediate;
      // A main dispatcher without an immediate variant may throw here, and that is treated as
      // having none.
      try {
        immediate = main.getImmediate();
      } catch (UnsupportedOperationException e) {
        immediate = null;
      }

      if (this == immediate) {
        name = "Dispatchers.Main.immediate";
      } else {
        name = null;
      }
    }

    // Falls back to the simple class name plus an identity suffix for any dispatcher that is
    // neither main nor immediate.
    return name != null ? name : this.getClass().getSimpleName() + "@" + J_2.c(this);
  }
}
