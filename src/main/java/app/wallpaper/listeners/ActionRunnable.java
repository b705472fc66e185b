/*
 * Runs one deferred task per instance, chosen by kind in run's switch, against a payload whose
 * type that kind dictates; a kind paired with the wrong payload fails at the cast with
 * ClassCastException. Some tasks keep themselves going by posting again through a Handler: the
 * slideshow advance and the animated wallpaper frame loop. Others run once: success dialogs after
 * a wallpaper is set, a consent form timeout report, an app set ID expiry check, a background
 * measurement event, and a reference-queue drain that blocks until its thread is interrupted.
 */
package app.wallpaper.listeners;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.ump.ConsentInformation;

import appset.AppSetStore;

import consent.ConsentAction;
import consent.ConsentFormLoader;
import consent.FormLoadCallbacks;
import consent.LoadError;

import app.wallpaper.details.WallpaperActionTarget;

import livewallpaper.GifEngine;

import measurement.BackgroundHandler;
import measurement.BackgroundTask;
import measurement.DelayedTask;
import measurement.EventLogger;
import measurement.ServiceLogger;
import measurement.MeasurementPrefs;
import measurement.MeasurementService;
import measurement.SessionTracker;

import refqueue.ReferenceCleaner;
import refqueue.ResourceReference;

// kind selects which task this runnable performs on its payload.
public final class ActionRunnable implements Runnable {
    /**
     * Fixed at construction; 0 to 13 pick a case, and any other value, negatives included, falls
     * to the TextInputLayout end-icon click.
     */
    public final int kind;
    /**
     * Never checked before the per-case cast, so its runtime type must match what the chosen kind
     * expects.
     */
    public final Object payload;

    /**
     * Always builds the app set expiry task (kind 8) around the given store.
     */
    public ActionRunnable(AppSetStore store) {
        this.kind = 8;
        this.payload = store;
    }

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // Auto play: advance one page, stop at the last image
                    SlideImageActivity slideImageActivity = (SlideImageActivity) this.payload;
                    // Reaching imgCount means the previous page was the last, so auto play stops
                    // instead of moving.
                    int next = slideImageActivity.pager.getCurrentItem() + 1;
                    // currentpos is written before the check, so when auto play stops it holds
                    // imgCount, one past the last index; e.g. with 5 images and the pager on index
                    // 4 it becomes 5.
                    slideImageActivity.currentpos = next;
                    if (next == slideImageActivity.imgCount) {
                        slideImageActivity.handler.removeCallbacks(slideImageActivity.runnable);
                        AdHelper.showSnackBar(slideImageActivity.bgLayout, "Last Image Auto Play Stopped");
                        slideImageActivity.menu.findItem(R.id.menu_play).setIcon(R.drawable.ic_play_arrow_white_24dp);
                        slideImageActivity.play = false;
                        slideImageActivity.updateMenuItems();
                    } else {
                        slideImageActivity.pager.setCurrentItem(next);
                        // Re-posts itself every 5 seconds; removing runnable from the
                        // handler stops the loop.
                        slideImageActivity.handler.postDelayed(slideImageActivity.runnable, 5000L);
                    }
                    return;
                }
            case 1:
                ((NavigationDrawerFragment) this.payload).drawerToggle.syncState();
                return;
            case 2:
                {
                    WallpaperActionTarget target = (WallpaperActionTarget) this.payload;
                    // Cases 2, 3 and 4 differ only in the message text: the progress dialog is
                    // dismissed only if it is showing, then the success dialog is shown.
                    boolean showing = target.activity.progressDialog.isShowing();
                    Wallpaper4KDetailsActivity activity = target.activity;
                    if (showing) {
                        activity.progressDialog.dismiss();
                    }
                    activity.appHelper.showMessageDialog("Congratulation!", "Wallpaper was Set Successfully", false);
                    return;
                }
            case 3:
                {
                    WallpaperActionTarget target = (WallpaperActionTarget) this.payload;
                    boolean showing = target.activity.progressDialog.isShowing();
                    Wallpaper4KDetailsActivity activity = target.activity;
                    if (showing) {
                        activity.progressDialog.dismiss();
                    }
                    activity.appHelper.showMessageDialog("Congratulation!", "Wallpaper was Set to Home Screen Successfully", false);
                    return;
                }
            case 4:
                {
                    WallpaperActionTarget target = (WallpaperActionTarget) this.payload;
                    boolean showing = target.activity.progressDialog.isShowing();
                    Wallpaper4KDetailsActivity activity = target.activity;
                    if (showing) {
                        activity.progressDialog.dismiss();
                    }
                    activity.appHelper.showMessageDialog("Congratulation!", "Wallpaper was set to Lock Screen Successfully", false);
                    return;
                }
            case 5:
                {
                    // Draws the current animation frame and schedules the next one
                    GifEngine engine = (GifEngine) this.payload;
                    // When the engine is not visible nothing is drawn and nothing is posted, so
                    // the frame loop ends until drawRunnable is posted again from elsewhere.
                    if (engine.visible) {
                        Canvas lockCanvas = engine.surfaceHolder.lockCanvas();
                        // save and restore bracket the scale so the canvas matrix is back to its
                        // prior state before the canvas is posted.
                        lockCanvas.save();
                        float scale = engine.scale;
                        lockCanvas.scale(scale, scale);
                        engine.movie.draw(lockCanvas, engine.left, engine.top);
                        lockCanvas.restore();
                        engine.surfaceHolder.unlockCanvasAndPost(lockCanvas);
                        // Time modulo duration loops the animation; a 1000 ms movie at 12345 ms
                        // wall time shows frame 345. A movie of duration 0 (one frame) stays at 0.
                        int duration = engine.movie.duration();
                        engine.movie.setTime(duration > 0 ? (int) (System.currentTimeMillis() % duration) : 0);
                        Handler handler = engine.handler;
                        ActionRunnable drawRunnable = engine.drawRunnable;
                        // Removing any queued copy first keeps at most one pending draw; a delay
                        // of 0 runs the next frame as soon as the handler's looper reaches it.
                        handler.removeCallbacks(drawRunnable);
                        handler.postDelayed(drawRunnable, 0L);
                    }
                    return;
                }
            case 6:
                {
                    com.bumptech.glide.r_2 manager = (com.bumptech.glide.r_2) this.payload;
                    manager.d.j(manager);
                    return;
                }
            case 7:
                {
                    ReferenceCleaner cleaner = (ReferenceCleaner) this.payload;
                    // Blocks on the reference queue until the thread is interrupted; the interrupt
                    // flag is kept and the thread ends.
                    while (true) {
                        try {
                            while (true) {
                                // remove() blocks until a reference is enqueued, and each one is
                                // handed to cleanup in arrival order; only an interrupt leaves
                                // this loop.
                                cleaner.cleanup((ResourceReference) cleaner.queue.remove());
                            }
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }
            case 8:
                {
                    // Clears a stored app set ID whose last use is older than the expiry window
                    AppSetStore store = (AppSetStore) this.payload;
                    // -1 is the default when no last-used time has been stored, and it turns the
                    // whole check into a no-op.
                    long lastUsed = store.context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);
                    // 33696000000 ms is 390 days; e.g. lastUsed 1000 gives expiry 33696001000, and
                    // the ID is cleared only once the current time is past that value.
                    long expiry = lastUsed != -1L ? lastUsed + 33696000000L : -1L;
                    if (expiry == -1L || System.currentTimeMillis() <= expiry) {
                        return;
                    }
                    Context context = store.context;
                    // commit writes synchronously and returns false on failure; a failed ID
                    // removal is only logged, and the timestamp removal is still attempted after
                    // it.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    // Success here ends the task, so only a failed timestamp removal reaches the
                    // second log line.
                    if (context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        return;
                    }
                    String packageName = String.valueOf(context.getPackageName());
                    Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName) : new String("Failed to clear app set ID last used time for App "));
                    return;
                }
            case 9:
                {
                    // The timeout is reported as error code 4 with a fixed message, converted to a
                    // form error for the listener.
                    LoadError error = new LoadError(4, "Web view timed out.");
                    // getAndSet(null) takes the listener and clears it in one step, so a second
                    // run of this task finds null and reports nothing.
                    FormLoadCallbacks callbacks = (FormLoadCallbacks) ((ConsentFormLoader) this.payload).loadListener.getAndSet(null);
                    if (callbacks != null) {
                        callbacks.onConsentFormLoadFailure(error.toFormError());
                    }
                    return;
                }
            case 10:
                ((ConsentAction) this.payload).perform();
                return;
            case 11:
                ((ConsentInformation.OnConsentInfoUpdateSuccessListener) this.payload).onConsentInfoUpdateSuccess();
                return;
            case 12:
                {
                    BackgroundTask task = (BackgroundTask) this.payload;
                    BackgroundHandler backgroundHandler = task.handler;
                    long timestamp = task.timestamp;
                    ((SessionTracker) backgroundHandler.tracker).verifyState();
                    ServiceLogger log = ((MeasurementService) ((SessionTracker) backgroundHandler.tracker).service).logger;
                    MeasurementService.checkLog(log);
                    log.verboseChannel.log("Application going to the background");
                    MeasurementPrefs prefs = ((MeasurementService) ((SessionTracker) backgroundHandler.tracker).service).prefs;
                    MeasurementService.checkPrefs(prefs);
                    prefs.backgroundFlag.set(true);
                    Bundle bundle = new Bundle();
                    // When the config reports disabled, the pending engagement task is neither
                    // cancelled nor recorded, but the _ab event is still logged below.
                    if (!((MeasurementService) ((SessionTracker) backgroundHandler.tracker).service).config.isDisabled()) {
                        ((DelayedTask) ((SessionTracker) backgroundHandler.tracker).engagementTracker.pendingTask).cancel();
                        ((SessionTracker) backgroundHandler.tracker).engagementTracker.record(task.elapsedTime, false, false);
                    }
                    EventLogger eventLogger = ((MeasurementService) ((SessionTracker) backgroundHandler.tracker).service).eventLogger;
                    MeasurementService.checkEventLogger(eventLogger);
                    eventLogger.logEvent(timestamp, bundle, "auto", "_ab");
                    return;
                }
            case 13:
                {
                    com.google.android.gms.common.api.internal.k_2 settler = (com.google.android.gms.common.api.internal.k_2) this.payload;
                    settler.c = false;
                    BottomSheetBehavior behavior = (BottomSheetBehavior) settler.b;
                    // 2 is BottomSheetBehavior.STATE_SETTLING; only a sheet still settling is
                    // given a new state, and any other state is left alone.
                    if (behavior.getState() == 2) {
                        behavior.setState(settler.d);
                    }
                    return;
                }
            default:
                {
                    // Kinds outside 0 to 13 land here: the end icon is clicked in code, and
                    // jumpDrawablesToCurrentState skips its press animation so the icon shows its
                    // final state at once.
                    View endIconView = ((TextInputLayout) this.payload).findViewById(com.google.android.material.R.id.text_input_end_icon);
                    endIconView.performClick();
                    endIconView.jumpDrawablesToCurrentState();
                    return;
                }
        }
    }
}
