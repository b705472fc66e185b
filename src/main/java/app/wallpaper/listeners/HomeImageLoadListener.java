package app.wallpaper.listeners;

/**
 * This listener hides the home loading view whether the image loads or fails, so the spinner never
 * stays on after a request ends.
 */
public final class HomeImageLoadListener implements request.GlideRequestListener {
    public final com.app.wallpaper.greetings.Activity.Activity_Home home;
    public final android.widget.ImageView imageView;
    public final String flag;
    public final android.widget.LinearLayout bannerLayout;
    public final android.widget.LinearLayout detailsLayout;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.TextView titleView;
    public final android.widget.TextView authorView;
    public final android.widget.TextView dateView;
    public final android.widget.TextView countView;
    public final android.widget.TextView tagView;
    public final android.widget.TextView infoView;

    public HomeImageLoadListener(com.app.wallpaper.greetings.Activity.Activity_Home activity_Home, android.widget.ImageView imageView, String str, android.widget.LinearLayout linearLayout, android.widget.LinearLayout linearLayout2, android.widget.LinearLayout linearLayout3, android.widget.TextView textView, android.widget.TextView textView2, android.widget.TextView textView3, android.widget.TextView textView4, android.widget.TextView textView5, android.widget.TextView textView6) {
        this.home = activity_Home;
        this.imageView = imageView;
        this.flag = str;
        this.bannerLayout = linearLayout;
        this.detailsLayout = linearLayout2;
        this.footerLayout = linearLayout3;
        this.titleView = textView;
        this.authorView = textView2;
        this.dateView = textView3;
        this.countView = textView4;
        this.tagView = textView5;
        this.infoView = textView6;
    }

    @Override // request.GlideRequestListener
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean firstResource) {
        android.graphics.drawable.Drawable drawable = (android.graphics.drawable.Drawable) resource;
        com.app.wallpaper.greetings.Activity.Activity_Home home = this.home;
        home.todayProgress.setVisibility(8);
        this.imageView.setEnabled(true);
        // Text is placed over the image only when the flag is "Y", and the home text list becomes
        // the current one before setAutoTextOnImage reads it.
        if (this.flag.equals("Y")) {
            com.app.utils.AppState.slideItems = com.app.utils.AppState.todayList;
            home.adManager.setAutoTextOnImage(false, 0, this.imageView, this.bannerLayout, this.detailsLayout, this.footerLayout, this.titleView, this.authorView, this.dateView, this.countView, this.tagView, this.infoView);
        }
        // Returning false leaves Glide to set the drawable on the target as usual.
        return false;
    }

    @Override // request.GlideRequestListener
    public final void onLoadFailed(com.bumptech.glide.load.engine.GlideException glideError) {
        this.home.todayProgress.setVisibility(8);
    }
}
