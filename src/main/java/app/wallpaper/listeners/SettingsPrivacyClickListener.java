/*
 * Opens the consent privacy options form from the settings screen when the consent SDK reports
 * those options as required, passing a ConsentFormListener built from this listener with code 1.
 * For any other status, unknown included, it writes a notice into consentAdType in black instead.
 */
package app.wallpaper.listeners;

import com.AngleApp.FathersDayWishesMessages.R;

public final class SettingsPrivacyClickListener implements android.view.View.OnClickListener {
    public final com.app.wallpaper.greetings.Activity.Activity_Settings activity;

    public SettingsPrivacyClickListener(com.app.wallpaper.greetings.Activity.Activity_Settings activity_Settings) {
        this.activity = activity_Settings;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        com.app.wallpaper.greetings.Activity.Activity_Settings activity_Settings = this.activity;
        boolean isRequired = activity_Settings.consentInformation.getPrivacyOptionsRequirementStatus() == com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        if (isRequired) {
            com.google.android.ump.UserMessagingPlatform.showPrivacyOptionsForm(activity_Settings, new com.app.utils.ConsentFormListener(this, 1));
        } else {
            activity_Settings.consentAdType.setText("You're not in Geography EEA");
            activity_Settings.consentAdType.setTextColor(activity_Settings.getResources().getColor(R.color.black));
        }
    }
}
