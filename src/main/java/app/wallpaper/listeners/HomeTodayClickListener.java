/*
 * On click, starts the today flow by showing an ad at position 0 under the "today" tag, with the
 * three flags passed as true, true, false.
 */
package app.wallpaper.listeners;

public final class HomeTodayClickListener implements android.view.View.OnClickListener {
    public final com.app.wallpaper.greetings.Activity.Activity_Home home;

    public HomeTodayClickListener(com.app.wallpaper.greetings.Activity.Activity_Home activity_Home) {
        this.home = activity_Home;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        this.home.adManager.showAdWithLoading(0, "today", true, true, false);
    }
}
