package insets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InsetsListenerTest {
    @Test
    public void padsTheViewBySystemBars() {
        View view = new View(RuntimeEnvironment.getApplication());
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 24, 3, 48))
                .build();
        assertSame(insets, new InsetsListener(21).onApplyWindowInsets(view, insets));
        assertEquals(1, view.getPaddingLeft());
        assertEquals(24, view.getPaddingTop());
        assertEquals(3, view.getPaddingRight());
        assertEquals(48, view.getPaddingBottom());
    }
}
