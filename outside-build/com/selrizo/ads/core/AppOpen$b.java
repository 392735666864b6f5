/*
 * Singleton one-argument callback that unboxes its Boolean argument, ignores the value and returns
 * the fixed object ib.h_2.a.
 */
package com.selrizo.ads.core;

import rb.l_2;

import sb.h_2;

public final class AppOpen$b extends h_2 implements l_2 {
    public static final AppOpen$b INSTANCE = new AppOpen$b();

    public AppOpen$b() {
        super(1);
    }

    @Override
    public final Object h(Object obj) {
        ((Boolean) obj).booleanValue();
        return ib.h_2.a;
    }
}
