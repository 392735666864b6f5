/*
 * Returns the given resource unchanged. TranscoderRegistry hands out this single instance whenever
 * the target type is assignable from the source type.
 */
package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @Override
    public final Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        // No-op.
        return toTranscode;
    }
}
