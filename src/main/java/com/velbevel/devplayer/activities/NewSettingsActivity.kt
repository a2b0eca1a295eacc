/*
 * onCreate makes a vertical LinearLayout inside a ScrollView the content view, and addSettingItem
 * appends to that list one horizontal row: an icon, then a vertical title-and-description pair.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * The settings screen: a plain vertical list of entries.
 */
class NewSettingsActivity : AppActivity() {

    /**
     * Being lateinit, calling addSettingItem before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        val scroll = ScrollView(this)
        scroll.addView(list)
        setContentView(scroll)
    }

    /**
     * Adds an entry that shows the icon, the title and the description; the request code is the
     * entry's id.
     */
    fun addSettingItem(title: String, description: String, iconResId: Int, requestCode: Int) {
        val icon = ImageView(this)
        icon.setImageResource(iconResId)
        val texts = LinearLayout(this)
        texts.orientation = LinearLayout.VERTICAL
        texts.addView(TextView(this).apply { text = title })
        texts.addView(TextView(this).apply { text = description })
        val row = LinearLayout(this)
        // Lets findViewById(requestCode) find the row; the tests read its children by position,
        // icon at 0 and texts at 1.
        row.id = requestCode
        row.addView(icon)
        row.addView(texts)
        list.addView(row)
    }
}
