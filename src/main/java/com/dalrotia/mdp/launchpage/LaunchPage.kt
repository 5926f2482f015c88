/*
 * Builds the launch page from layout resources and exposes its header, the country and language
 * titles and fields, and the confirm button as properties. LaunchPage inflates its content into
 * itself and then looks each view up by id. The header's two texts are wrapped in a
 * LaunchPageHeader, and each field is a FieldSelector that inflates its own icon frame, icon, text
 * and arrow. Nothing here sets text or listeners, so callers fill the views in.
 */
package com.dalrotia.mdp.launchpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrotia.mdp.androidLibs.R

/** The launch page's content: header, the country and language fields, and confirm. */
class LaunchPage(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // Kotlin runs init and the property initializers in the order they are written, so this
        // inflation happens before the lookups below; every lookup needs the inflated children,
        // and requireViewById throws if an id is missing.
        LayoutInflater.from(context).inflate(R.layout.launch_page_content, this, true)
    }

    /**
     * The header's lookups search inside the header view only, not the whole page.
     */
    val launchPageHeader = LaunchPageHeader(requireViewById<View>(R.id.launchPageHeader))
    val countryTitle: TextView = requireViewById<TextView>(R.id.countryTitle)
    val languageTitle: TextView = requireViewById<TextView>(R.id.languageTitle)
    val fieldSelectorCountry: FieldSelector = requireViewById<FieldSelector>(R.id.fieldSelectorCountry)
    val fieldSelectorLanguage: FieldSelector = requireViewById<FieldSelector>(R.id.fieldSelectorLanguage)
    val confirmButton: Button = requireViewById<Button>(R.id.confirmButton)
}

class LaunchPageHeader(view: View) {
    val customHeaderTitle: TextView = view.requireViewById(R.id.customHeaderTitle)
    val customHeaderContent: TextView = view.requireViewById(R.id.customHeaderContent)
}

/** A tappable field: an icon in a frame, the chosen value and an arrow. */
open class FieldSelector(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        // attachToRoot is true, so the layout's views become children of this FieldSelector, and
        // the lookups below run after this init and find them.
        LayoutInflater.from(context).inflate(R.layout.field_selector, this, true)
    }

    val fieldSelectorIconFrame: FrameLayout = requireViewById<FrameLayout>(R.id.fieldSelectorIconFrame)
    val fieldSelectorIcon: ImageView = requireViewById<ImageView>(R.id.fieldSelectorIcon)
    val fieldSelectorText: TextView = requireViewById<TextView>(R.id.fieldSelectorText)
    val fieldSelectorArrow: ImageView = requireViewById<ImageView>(R.id.fieldSelectorArrow)
}
