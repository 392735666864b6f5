/*
 * Converts a Glide resource of one type into a resource of another.
 */
package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {
	Resource<R> transcode(Resource<Z> resource, Options options);
}
