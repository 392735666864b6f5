/*
 * Robolectric tests of TranscoderRegistry lookups and of BitmapToBytesTranscoder. registry()
 * writes two entries straight into the transcoders list, Number→Integer then Integer→Long, each
 * with its own lambda, so a test can tell by identity which transcoder a lookup returns. The tests
 * expect the identity transcoder when the source already is the target type. Otherwise they expect
 * matching by assignability on both sides, an IllegalArgumentException when nothing matches, and
 * getTranscodeClasses to list each target once.
 */
package app.transcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranscoderRegistryTest {
    /**
     * These lambdas return null and are never called; only their identity is compared.
     */
    private final ResourceTranscoder<Number, Integer> numberToInteger = (resource, options) -> null;
    private final ResourceTranscoder<Integer, Long> integerToLong = (resource, options) -> null;
    private final ResourceTranscoder<Number, Long> numberToLong = (resource, options) -> null;

    private TranscoderRegistry registry() {
        TranscoderRegistry registry = new TranscoderRegistry();
        registry.transcoders.add(new TranscoderRegistry.TranscoderEntry<>(Number.class, Integer.class, numberToInteger));
        registry.transcoders.add(new TranscoderRegistry.TranscoderEntry<>(Integer.class, Long.class, integerToLong));
        return registry;
    }

    @Test
    public void getTranscoderPicksIdentityThenFirstMatchAndRejectsUnknownPairs() {
        TranscoderRegistry registry = registry();
        // The Number→Integer entry also matches Integer→Number, so this shows the identity case is
        // checked before the entries.
        ResourceTranscoder<Integer, Number> identity = registry.getTranscoder(Integer.class, Number.class);
        assertSame(IdentityTranscoder.INSTANCE, identity);
        Resource<Integer> resource = new SimpleResource<>(7);
        assertSame(resource, identity.transcode(resource, new Options()));
        // the source may be a subtype of the entry's source; the entry's target may be a subtype of the target
        assertSame(numberToInteger, registry.getTranscoder(Double.class, Integer.class));
        assertSame(integerToLong, registry.getTranscoder(Integer.class, Long.class));
        // No entry takes String, so the lookup must throw; the AssertionError fails the test if it
        // returns instead.
        try {
            registry.getTranscoder(String.class, Long.class);
            throw new AssertionError("expected IllegalArgumentException");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("No transcoder registered"));
        }
    }

    @Test
    public void getTranscodeClassesListsDistinctTargets() {
        TranscoderRegistry registry = registry();
        // With these added, Integer→Long matches the Integer→Long entry twice and Number→Long
        // once, yet the list holds Long only once.
        registry.transcoders.add(new TranscoderRegistry.TranscoderEntry<>(Number.class, Long.class, numberToLong));
        registry.transcoders.add(new TranscoderRegistry.TranscoderEntry<>(Integer.class, Long.class, integerToLong));
        // For Integer→Number three entries would match by assignability, but only Number itself is
        // listed, because the identity case applies.
        assertEquals(Collections.singletonList(Number.class), registry.getTranscodeClasses(Integer.class, Number.class));
        assertEquals(Collections.singletonList(Long.class), registry.getTranscodeClasses(Integer.class, Long.class));
        // A pair that matches nothing gives an empty list rather than an exception.
        assertTrue(registry.getTranscodeClasses(String.class, Long.class).isEmpty());
    }

    @Test
    public void bitmapToBytesCompressesAsJpegAndRecyclesTheSource() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Resource<Bitmap> source = BitmapResource.obtain(bitmap, new BitmapPoolAdapter());
        byte[] bytes = new BitmapToBytesTranscoder().transcode(source, new Options()).get();
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(bytes, 2));
        assertTrue(bitmap.isRecycled());
        assertEquals(4, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
    }
}
