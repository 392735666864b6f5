/*
 * Looks up transcoders by source and target class from an ordered list of registered entries. Both
 * lookups are synchronized on the registry and apply the same rule. A source already assignable to
 * the target needs no conversion. Otherwise, an entry matches when it accepts the source and
 * produces a subtype of the target.
 */
package app.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {
	public final ArrayList transcoders = new ArrayList();
	
	public final synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> sourceClass, Class<R> targetClass) {
		// For example, a request from Bitmap to Object returns the identity transcoder without
		// consulting any entries, since Object accepts any Bitmap.
		if (targetClass.isAssignableFrom(sourceClass)) {
			return (ResourceTranscoder<Z, R>) IdentityTranscoder.INSTANCE;
		}
		
		// The first matching entry in list order wins, so registration order decides between
		// overlapping entries. With no match, an IllegalArgumentException names both classes.
		for(TranscoderEntry entry : (ArrayList<TranscoderEntry<?,?>>) transcoders) {
			boolean matches;
			if (entry.sourceClass.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(entry.targetClass)) {
				matches = true;
			} else {
				matches = false;
			}
			
			if (matches) {
				return entry.transcoder;
			}
		}
		
		throw new IllegalArgumentException("No transcoder registered to transcode from " + sourceClass + " to " + targetClass);
	}
	
	public final synchronized ArrayList getTranscodeClasses(Class sourceClass, Class targetClass) {
		ArrayList transcodeClasses = new ArrayList();
		if (targetClass.isAssignableFrom(sourceClass)) {
			transcodeClasses.add(targetClass);
			return transcodeClasses;
		}
		
		for(TranscoderEntry entry : (ArrayList<TranscoderEntry<?,?>>) transcoders) {
			boolean matches;
			if (entry.sourceClass.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(entry.targetClass)) {
				matches = true;
			} else {
				matches = false;
			}
			
			// Each matching target class is listed once, in the order first seen.
			if (matches && !transcodeClasses.contains(entry.targetClass)) {
				transcodeClasses.add(entry.targetClass);
			}
		}
		
		return transcodeClasses;
	}
	
	public static final class TranscoderEntry<Z, R> {
		
		public final Class<Z> sourceClass;
		public final ResourceTranscoder<Z, R> transcoder;
		public final Class<R> targetClass;
		
		public TranscoderEntry(Class<Z> sourceClass, Class<R> targetClass, ResourceTranscoder<Z, R> transcoder) {
			this.sourceClass = sourceClass;
			this.targetClass = targetClass;
			this.transcoder = transcoder;
		}
	}
}
