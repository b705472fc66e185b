/*
 * Builds the rate prompt in code: a vertical layout holding a message and three buttons, inside a
 * new Dialog stored in the static field. Each call replaces the stored dialog, so only the latest
 * one can be reached through the field. The rate button goes to DialogActionClickListener with the
 * context and editor. The other two buttons each write one preference, commit it and close the
 * dialog.
 */
package rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.DialogActionClickListener;

/**
 * The "rate this app" prompt; the dialog stays in a static field so the rate button can close it.
 */
public final class RatingDialog {
    public static Dialog dialog;

    public static void show(Context context, SharedPreferences.Editor editor) {
        String appName = context.getString(R.string.app_name);
        dialog = new Dialog(context);
        dialog.setTitle("Rate " + appName);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; at density 2.0 this gives 32 px of padding on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText("If you enjoy using " + appName + ", please take a moment to rate it. Thanks for your support!");
        layout.addView(message);
        Button rate = new Button(context);
        rate.setText("Rate " + appName);
        rate.setOnClickListener(new DialogActionClickListener(context, editor));
        layout.addView(rate);
        // Later and No thanks store when to ask again, or never, as the prompt logic reads it.
        Button later = new Button(context);
        later.setText("Remind me later");
        later.setOnClickListener(v -> {
            // The stored time is in epoch milliseconds.
            editor.putLong("date_reminder_pressed", System.currentTimeMillis());
            // commit writes the change synchronously, before the dialog closes.
            editor.commit();
            // The lambda reads the static field at tap time, so if show ran again in the meantime
            // it closes the newer dialog.
            dialog.dismiss();
        });
        layout.addView(later);
        Button never = new Button(context);
        never.setText("No, thanks");
        never.setOnClickListener(v -> {
            editor.putBoolean("dontshow", true);
            editor.commit();
            dialog.dismiss();
        });
        layout.addView(never);
        dialog.setContentView(layout);
        dialog.show();
    }
}
