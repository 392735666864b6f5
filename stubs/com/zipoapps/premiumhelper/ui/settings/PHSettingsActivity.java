// Stand-in for the PremiumHelper library's settings screen: an empty screen.
package com.zipoapps.premiumhelper.ui.settings;

import androidx.appcompat.app.AppCompatActivity;

public class PHSettingsActivity extends AppCompatActivity {
}
