/*
 * A radio button that can tint its button with colors taken from the Material theme. The
 * constructor wraps the context in the theme overlay, applies an explicit buttonTint attribute if
 * one is present, and reads useMaterialThemeColors. The theme tint is applied only on attach to a
 * window, and only if no tint is set by then. The derived ColorStateList is built once and cached
 * in tintList, so later theme changes are not picked up.
 */
package radiobutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.R;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Rows line up by index with the colors array built in getMaterialThemeColorsTintList. A
     * ColorStateList picks the first row whose states all match, so an enabled, checked button
     * takes the first color.
     */
    public static final int[][] tintStates =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, // Enabled & Checked
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked}, // Enabled & Unchecked
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked}, // Disabled & Checked
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked} // Disabled & Unchecked
            };

    public ColorStateList tintList;

    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {

        super(

                MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, com.AngleApp.FathersDayWishesMessages.R.style.Widget_MaterialComponents_CompoundButton_RadioButton),

                attrs,

                R.attr.radioButtonStyle);

        // Reads the context back from the view because super received the overlay-wrapped context,
        // and attributes must be resolved against that wrapped context.
        context = getContext();

        TypedArray a =

                ThemeEnforcement.obtainStyledAttributes(

                        context,

                        attrs,

                        com.google.android.material.R.styleable.MaterialRadioButton,

                        R.attr.radioButtonStyle,

                        com.AngleApp.FathersDayWishesMessages.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        if (a.hasValue(com.google.android.material.R.styleable.MaterialRadioButton_buttonTint)) {

            CompoundButtonCompat.setButtonTintList(

                    this, MaterialResources.getColorStateList(context, a, com.google.android.material.R.styleable.MaterialRadioButton_buttonTint));

        }

        useMaterialThemeColors =

                a.getBoolean(com.google.android.material.R.styleable.MaterialRadioButton_useMaterialThemeColors, false);

        // The TypedArray must not be read after it is recycled, so all attribute reads have to
        // come before this line.
        a.recycle();

    }



    private ColorStateList getMaterialThemeColorsTintList() {

        // Returns the cached list, so theme colors are resolved only on the first call.
        if (tintList != null) {

            return tintList;

        }



        int colorControlActivated =

                MaterialColors.getColor(this, R.attr.colorControlActivated);

        int colorOnSurface = MaterialColors.getColor(this, com.AngleApp.FathersDayWishesMessages.R.attr.colorOnSurface);

        int colorSurface = MaterialColors.getColor(this, com.AngleApp.FathersDayWishesMessages.R.attr.colorSurface);



        // Each color layers a theme color over colorSurface at the given alpha. Enabled and
        // checked uses colorControlActivated at 1. Enabled and unchecked uses colorOnSurface at
        // 0.54. Both disabled states use colorOnSurface at 0.38.
        int[] colors =

                new int[] {

                        MaterialColors.layer(colorSurface, colorControlActivated, 1f),

                        MaterialColors.layer(colorSurface, colorOnSurface, 0.54F),

                        MaterialColors.layer(colorSurface, colorOnSurface, 0.38F),

                        MaterialColors.layer(colorSurface, colorOnSurface, 0.38F)

                };

        tintList = new ColorStateList(tintStates, colors);

        return tintList;

    }



    /** Enable or disable using Android's implementation of Material colors for this RadioButton. */

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {

        this.useMaterialThemeColors = useMaterialThemeColors;

        if (this.useMaterialThemeColors) {

            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());

        } else {

            // Clearing removes every button tint, including one applied from the buttonTint
            // attribute in the constructor.
            CompoundButtonCompat.setButtonTintList(this, null);

        }

    }



    @Override

    public final void onAttachedToWindow() {

        super.onAttachedToWindow();



        // Apply the Material theme tint only when no tint has been set yet.

        if (useMaterialThemeColors

                && CompoundButtonCompat.getButtonTintList(this) == null) {

            // When buttonTint was given as an attribute, the tint list is already non-null and
            // this is skipped, so the explicit tint wins over the theme colors.
            setUseMaterialThemeColors(true);

        }

    }

}
