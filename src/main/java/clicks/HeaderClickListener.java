package clicks;

import android.view.View;

import databinding.MainBinding;

/**
 * Main screen's header icon: kind 1 opens the settings, as the drawer's settings row does.
 */
public final class HeaderClickListener implements View.OnClickListener {

    private final MainBinding binding;

    private final int kind;

    public HeaderClickListener(MainBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            binding.drawerContent.llcSettings.performClick();
        }
    }
}
