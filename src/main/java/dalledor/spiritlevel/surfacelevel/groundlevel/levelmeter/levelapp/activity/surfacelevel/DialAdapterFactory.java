package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.surfacelevel;

import adapters.DialAdapter;

import s8.a_2;

import t8.m_2;

/**
 * Shared factory. Each invoke() builds a new empty DialAdapter, and items are set later by the
 * caller.
 */
public final class DialAdapterFactory extends m_2 implements a_2<DialAdapter> {
    public static final DialAdapterFactory INSTANCE = new DialAdapterFactory(0);

    @Override
    public final DialAdapter invoke() {
        return new DialAdapter();
    }

    public DialAdapterFactory(int arity) {
        super(arity);
    }
}
