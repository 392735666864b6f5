/*
 * A coroutine exception handler that does something only on SDK levels 26 and 27. There it looks
 * up Thread's static getUncaughtExceptionPreHandler by reflection, caches the Method, and passes
 * the exception to the handler that method returns. On any other SDK level the exception is
 * ignored here.
 */
package app.runtime;

import android.os.Build;

import coroutines.ContextElementBase;
import coroutines.ExecutionContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.E_2;

public final class ThreadExceptionHandler extends ContextElementBase implements E_2 {
  // Holds the resolved pre-handler method; `this` means it has not been looked up yet.
  private volatile Object _preHandler;

  public ThreadExceptionHandler() {
    super(E_2.a_2.c);
    // `this` is the "not looked up yet" sentinel, because null is a valid cached result meaning
    // "unavailable".
    this._preHandler = this;
  }

  @Override
  public void q(ExecutionContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
    int i = Build.VERSION.SDK_INT;
    if (26 <= i && i < 28) {
      Object o = this._preHandler;
      final Method preHandler;
      if (o != this) {
        preHandler = (Method) o;
      } else {
        Method m;
        try {
          m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
          int mod = m.getModifiers();
          // A method that is not both public and static is rejected, since it is invoked later
          // with a null receiver.
          if (!Modifier.isPublic(mod) || !Modifier.isStatic(mod)) {
            m = null;
          }
        } catch (Throwable ignored) {
          m = null;
        }
        // A null result is cached too, so a failed lookup is not retried. Two threads racing here
        // may both look the method up, and each writes the same result.
        this._preHandler = m;
        preHandler = m;
      }

      Object it = null;
      if (preHandler != null) {
        it = preHandler.invoke(null);
      }

      // If the pre-handler method returns null or something that is not a handler, the exception
      // is dropped.
      Thread.UncaughtExceptionHandler h = it instanceof Thread.UncaughtExceptionHandler ?
              (Thread.UncaughtExceptionHandler) it :
              null;

      if (h != null) {
        h.uncaughtException(Thread.currentThread(), exception);
      }
    }
  }
}
