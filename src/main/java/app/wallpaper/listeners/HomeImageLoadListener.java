/*
 * Listens to the Glide load of the home screen's today image. Either outcome hides the today
 * progress indicator. A successful load also enables the image view and, when the auto-text flag
 * is set, lays text over the image. The many layouts and text views are held only so they can be
 * passed to the ad manager's text layout call.
 */
package app.wallpaper.listeners;

public final class HomeImageLoadListener implements request.GlideRequestListener {
    public final com.app.wallpaper.greetings.Activity.Activity_Home home;
    public final android.widget.ImageView imageView;
    public final String autoImg;
    public final android.widget.LinearLayout autoLayout;
    public final android.widget.LinearLayout autoTopLayout;
    public final android.widget.LinearLayout autoBottomLayout;
    public final android.widget.TextView headline;
    public final android.widget.TextView message;
    public final android.widget.TextView headlineTop;
    public final android.widget.TextView messageTop;
    public final android.widget.TextView headlineBottom;
    public final android.widget.TextView messageBottom;

    public HomeImageLoadListener(com.app.wallpaper.greetings.Activity.Activity_Home home, android.widget.ImageView imageView, String autoImg, android.widget.LinearLayout autoLayout, android.widget.LinearLayout autoTopLayout, android.widget.LinearLayout autoBottomLayout, android.widget.TextView headline, android.widget.TextView message, android.widget.TextView headlineTop, android.widget.TextView messageTop, android.widget.TextView headlineBottom, android.widget.TextView messageBottom) {
        this.home = home;
        this.imageView = imageView;
        this.autoImg = autoImg;
        this.autoLayout = autoLayout;
        this.autoTopLayout = autoTopLayout;
        this.autoBottomLayout = autoBottomLayout;
        this.headline = headline;
        this.message = message;
        this.headlineTop = headlineTop;
        this.messageTop = messageTop;
        this.headlineBottom = headlineBottom;
        this.messageBottom = messageBottom;
    }

    @Override // request.GlideRequestListener
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean firstResource) {
        android.graphics.drawable.Drawable drawable = (android.graphics.drawable.Drawable) resource;
        com.app.wallpaper.greetings.Activity.Activity_Home home = this.home;
        home.todayProgress.setVisibility(android.view.View.GONE);
        this.imageView.setEnabled(true);
        // This is an exact, case-sensitive match on "Y"; any other value leaves the image without
        // overlaid text. On a match, slideItems is pointed at the same todayList object before the
        // overlay is laid out.
        if (this.autoImg.equals("Y")) {
            com.app.utils.AppState.slideItems = com.app.utils.AppState.todayList;
            home.adManager.setAutoTextOnImage(false, 0, this.imageView, this.autoLayout, this.autoTopLayout, this.autoBottomLayout, this.headline, this.message, this.headlineTop, this.messageTop, this.headlineBottom, this.messageBottom);
        }
        // Returning false lets Glide go on and put the drawable into its target as usual.
        return false;
    }

    @Override // request.GlideRequestListener
    public final void onLoadFailed(com.bumptech.glide.load.engine.GlideException glideError) {
        // A failed load only hides the indicator; the image view is not enabled on this path.
        this.home.todayProgress.setVisibility(android.view.View.GONE);
    }
}
