package app.transcode;

import options.Options;

import resource.Resource;

/**
 * Converts a resource of type Z into a resource of type R. options may carry settings for the
 * conversion.
 */
public interface ResourceTranscoder<Z, R> {
	Resource<R> transcode(Resource<Z> resource, Options options);
}
