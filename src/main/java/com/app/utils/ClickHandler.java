/*
 * Acts as one shared click listener: the int type picks the action, and the target object is cast
 * to the class that action needs, so a target of the wrong class throws ClassCastException on
 * click. The actions are exiting the app, cancelling a dialog, forwarding a native-ad click,
 * calling a picker, clearing a text field, toggling a dropdown and, for any other type, showing or
 * hiding a password.
 */
package com.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.wallpaper.greetings.Activity.MyApplication;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import inputfield.ClearTextIconHelper;
import inputfield.DropdownIconHelper;
import inputfield.PasswordToggleIconHelper;

import tasks.BackgroundTask;

public final class ClickHandler implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                Context context = (Context) target;
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    MyApplication myApplication = (MyApplication) activity.getApplication();
                    ExitAction exitAction = new ExitAction(activity);
                    // The cache size is divided by 1048576 and compared with 200. For example,
                    // 314572800 gives 300.0, which is above 200, so the exit runs through
                    // BackgroundTask on a new thread with ExitAction instead of finishing here.
                    if (myApplication.getDiskCacheSize() / 1048576.0d > 200.0d) {
                        new Thread(new BackgroundTask(0, myApplication, exitAction)).start();
                        return;
                    } else {
                        // At or under 200 the activity finishes and the process ends at once. A
                        // context that is not an Activity does nothing at all.
                        activity.finish();
                        System.exit(0);
                        return;
                    }
                }
                return;
            case 1:
                ((Dialog) target).cancel();
                return;
            case 2:
                MaxNativeAdView.b((MaxNativeAd) target, view);
                return;
            case 3:
                com.google.android.material.datepicker.p_2 picker = (com.google.android.material.datepicker.p_2) target;
                int pickerValue = com.google.android.material.datepicker.p_2.A;
                picker.d();
                return;
            case 4:
                ClearTextIconHelper clearTextHelper = (ClearTextIconHelper) target;
                EditText editText = clearTextHelper.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    // A null Editable skips the clear, but the clear icon is still refreshed.
                    if (text != null) {
                        text.clear();
                    }
                    clearTextHelper.updateClearIcon();
                    return;
                }
                return;
            case 5:
                ((DropdownIconHelper) target).toggleDropdown();
                return;
            default:
                PasswordToggleIconHelper toggleHelper = (PasswordToggleIconHelper) target;
                TextView textView = toggleHelper.textView;
                if (textView != null) {
                    // The cursor position is read before the transformation changes and written
                    // back after it. A value of -1 means there is no selection, and it is not
                    // restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentTextView = toggleHelper.textView;
                    boolean passwordHidden = false;
                    // A PasswordTransformationMethod means the text is currently masked, so it is
                    // removed to reveal the text. Any other method, including none, is replaced by
                    // masking.
                    if (currentTextView != null && (currentTextView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordHidden = true;
                    }
                    if (passwordHidden) {
                        toggleHelper.textView.setTransformationMethod(null);
                    } else {
                        toggleHelper.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleHelper.textView.setSelection(selectionEnd);
                    }
                    toggleHelper.updatePasswordIcon();
                    return;
                }
                return;
        }
    }
}
