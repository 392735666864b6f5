/*
 * Glide transcoder that turns a Bitmap resource into a JPEG byte array at quality 100, recycling
 * the source resource once its pixels are compressed.
 */
package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
	public final Bitmap.CompressFormat compressFormat;
	public final int quality;
	
	public BitmapToBytesTranscoder() {
		this.compressFormat = Bitmap.CompressFormat.JPEG;
		this.quality = 100;
	}
	
	@Override
	public final Resource<byte[]> transcode(Resource<Bitmap> bitmapResource, Options options) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bitmapResource.get().compress(compressFormat, quality, os);
		// The bitmap resource is recycled once the bytes are in the stream, so callers must not
		// use it after transcode returns.
		bitmapResource.recycle();
		return new BytesResource(os.toByteArray());
	}
}
