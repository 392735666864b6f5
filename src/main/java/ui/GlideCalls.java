package ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** Loads a Glide request into a view with a cross-fade. */
public final class GlideCalls {
    private GlideCalls() {
    }

    public static void loadInto(RequestBuilder<Drawable> request, ImageView view) {
        request.transition(DrawableTransitionOptions.withCrossFade()).into(view);
    }
}
