/*
 * Opens one of the AppLovin SDK's debugging screens from the settings screen. Kind 0 shows the
 * creative debugger and any other kind shows the mediation debugger, both through the SDK instance
 * for the settings activity.
 */
package app.wallpaper.listeners;

public final class DebuggerClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final com.app.wallpaper.greetings.Activity.Activity_Settings activity;

    public DebuggerClickListener(com.app.wallpaper.greetings.Activity.Activity_Settings activity_Settings, int i) {
        this.kind = i;
        this.activity = activity_Settings;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        com.app.wallpaper.greetings.Activity.Activity_Settings activity_Settings = this.activity;
        switch (this.kind) {
            case 0:
                com.applovin.sdk.AppLovinSdk.getInstance(activity_Settings).showCreativeDebugger();
                return;
            default:
                com.applovin.sdk.AppLovinSdk.getInstance(activity_Settings).showMediationDebugger();
                return;
        }
    }
}
