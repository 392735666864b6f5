/*
 * Builds one line from the four values already shown on screen and offers it, through the system
 * chooser, to any app that accepts plain text.
 */
package b1;

import android.content.Intent;
import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.lux.LuxActivity;

import m1.LuxBinding;

/** Shares the lux meter's current, minimum, maximum and average readings as plain text. */
public final class ShareClickListener implements View.OnClickListener {
    public final LuxActivity activity;
    public final LuxBinding binding;

    public ShareClickListener(LuxActivity activity, LuxBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        // The labels' text is used as it stands, so the shared numbers match the display, e.g.
        // "Lux: 350, Min: 120, Max: 480, Avg: 300".
        String text = "Lux: " + binding.luxValue.getText() + ", Min: " + binding.tvMinLuxValue.getText()
                + ", Max: " + binding.tvMaxLuxValue.getText() + ", Avg: " + binding.avgLuxValue.getText();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title leaves the title to the system.
        activity.startActivity(Intent.createChooser(send, null));
    }
}
