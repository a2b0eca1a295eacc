/*
 * Creates the activity through setup(), so onCreate has built the list and stored the context,
 * then checks the views and toast that the static helpers make.
 */
package com.velbevel.devplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.MixedHelpers;
import app.util.StringHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewSettingsActivityTest {

    @Test
    public void showSettingsItemListsTitleDescriptionIconUnderRequestCode() {
        NewSettingsActivity activity = Robolectric.buildActivity(NewSettingsActivity.class).setup().get();
        // The string resource becomes the description and the literal becomes the title; the "on"
        // argument is not asserted.
        StringHelpers.showSettingsItem(activity, android.R.string.yes, "on", "Autoplay",
                android.R.drawable.ic_media_play, 42);

        ViewGroup row = activity.findViewById(42);
        // The row is found by its request-code id; the icon is child 0 and the texts are child 1,
        // title first.
        ViewGroup texts = (ViewGroup) row.getChildAt(1);
        assertEquals("Autoplay", ((TextView) texts.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(android.R.string.yes), ((TextView) texts.getChildAt(1)).getText().toString());
        ImageView icon = (ImageView) row.getChildAt(0);
        // getCreatedFromResId names the resource the shadowed drawable came from.
        assertEquals(android.R.drawable.ic_media_play, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showToastShowsOnContextRecordedByActivity() {
        NewSettingsActivity activity = Robolectric.buildActivity(NewSettingsActivity.class).setup().get();
        // showToast takes no Context, so it relies on the one AppActivity stored during setup().
        MixedHelpers.showToast("Saved", Toast.LENGTH_LONG, Gravity.TOP);

        assertSame(activity.getApplicationContext(), AppActivity.getAppContext());
        // ShadowToast records toasts when they are shown, so these checks also prove that show()
        // ran.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals(Gravity.TOP, toast.getGravity());
    }
}
