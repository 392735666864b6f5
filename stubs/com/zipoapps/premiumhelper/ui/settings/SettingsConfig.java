// Stand-in for the PremiumHelper library's settings-screen configuration.
package com.zipoapps.premiumhelper.ui.settings;

import android.os.Bundle;

public final class SettingsConfig {
    private final String supportEmail;
    private final String supportVipEmail;
    private final boolean flag;

    public SettingsConfig(String supportEmail, String supportVipEmail, boolean flag) {
        this.supportEmail = supportEmail;
        this.supportVipEmail = supportVipEmail;
        this.flag = flag;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("support_email", supportEmail);
        bundle.putString("support_vip_email", supportVipEmail);
        bundle.putBoolean("flag", flag);
        return bundle;
    }
}
