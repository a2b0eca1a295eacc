/*
 * Builds two entries and a toast, then walks the view tree in the order onCreate and
 * addSettingItem nest it, printing for each row the icon's entry name, the title, the description
 * and the row id; nothing is asserted.
 */
package com.velbevel.devplayer.activities;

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

/**
 * The README's start, not a test: the settings screen in its host, Robolectric, with two entries
 * and a toast; prints what they show. Run with: mvn -q test -Dtest=SettingsScreenStart
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenStart {

    @Test
    public void start() {
        NewSettingsActivity activity = Robolectric.buildActivity(NewSettingsActivity.class).setup().get();
        // Request codes 1 and 2 become the row ids printed below; the string resources become the
        // descriptions.
        StringHelpers.showSettingsItem(activity, android.R.string.yes, "on", "Hardware decoding",
                android.R.drawable.ic_media_play, 1);
        StringHelpers.showSettingsItem(activity, android.R.string.no, "off", "Autoplay next",
                android.R.drawable.ic_media_next, 2);
        MixedHelpers.showToast("Settings saved", Toast.LENGTH_SHORT, Gravity.BOTTOM);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of content is the ScrollView from setContentView, and its child 0 is the list,
        // so changing onCreate's nesting breaks these casts.
        ViewGroup list = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        System.out.println("Settings screen, " + list.getChildCount() + " entries:");
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            ViewGroup texts = (ViewGroup) row.getChildAt(1);
            // getResourceEntryName turns the recorded drawable id into a name such as
            // ic_media_play.
            int icon = shadowOf(((ImageView) row.getChildAt(0)).getDrawable()).getCreatedFromResId();
            System.out.println("  [" + activity.getResources().getResourceEntryName(icon) + "] "
                    + ((TextView) texts.getChildAt(0)).getText() + ": " + ((TextView) texts.getChildAt(1)).getText()
                    + " (request code " + row.getId() + ")");
        }
        // Prints the text of the most recent toast ShadowToast recorded.
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
