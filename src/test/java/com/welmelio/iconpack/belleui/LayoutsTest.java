/*
 * Inflates the pack's three layouts with no parent view. For each layout it checks that every
 * expected id is present with the expected widget type, and that each text view shows its string
 * resource. view does the lookup and the type check, and text builds on view to compare the
 * displayed text.
 */
package com.welmelio.iconpack.belleui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachLayoutInflatesWithItsViews() {
        View iconpack = LayoutInflater.from(context).inflate(R.layout.iconpack, null);
        view(iconpack, R.id.Back, ImageButton.class);
        view(iconpack, R.id.pref, ImageButton.class);
        view(iconpack, R.id.icnpicker_sep, View.class);
        text(iconpack, R.id.iconpicker, R.string.app_picker);
        view(iconpack, R.id.gridView1, GridView.class);

        View cell = LayoutInflater.from(context).inflate(R.layout.iconpack_base, null);
        view(cell, R.id.icons, ImageView.class);

        View settings = LayoutInflater.from(context).inflate(R.layout.settings, null);
        text(settings, R.id.settings, R.string.app_settings);
        view(settings, R.id.btn_cache, View.class);
        view(settings, R.id.checkBox1, CheckBox.class);
        text(settings, R.id.cache, R.string.cache);
        text(settings, R.id.cache_details, R.string.cache_details);
        view(settings, R.id.sep_1, View.class);
        view(settings, R.id.btn_cacheclear, View.class);
        text(settings, R.id.cacheclear, R.string.clear);
        text(settings, R.id.clearcache_details, R.string.clear_details);
        view(settings, R.id.sep_2, View.class);
        view(settings, R.id.btn_about, View.class);
        text(settings, R.id.about, R.string.about);
        text(settings, R.id.about_details, R.string.about_details);
    }

    /**
     * Finds the id under root, fails the test when it is missing, and returns the view cast to the
     * requested type.
     */
    private static <T extends View> T view(View root, int id, Class<T> widget) {
        View view = root.findViewById(id);
        assertNotNull(view);
        // Class.cast throws ClassCastException for a wrong type but accepts subclasses, so passing
        // View.class checks only that the id exists.
        return widget.cast(view);
    }

    private void text(View root, int id, int string) {
        // getText returns a CharSequence that may be styled, so it is turned into a String before
        // being compared with the resource string.
        assertEquals(context.getString(string), view(root, id, TextView.class).getText().toString());
    }
}
