/*
 * Supplies DialAdapter instances as a no-argument function, so a Kotlin lazy delegate can build
 * the adapter on first use; INSTANCE is the shared zero-arity function object.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.surfacelevel;

import adapters.DialAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialAdapterFactory extends Lambda<DialAdapter> implements Function0<DialAdapter> {
    public static final DialAdapterFactory INSTANCE = new DialAdapterFactory(0);

    @Override
    public final DialAdapter invoke() {
        return new DialAdapter();
    }

    public DialAdapterFactory(int arity) {
        super(arity);
    }
}
