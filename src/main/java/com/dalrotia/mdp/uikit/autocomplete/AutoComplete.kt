/*
 * Shows a dialog with a prompt, a text box, an empty-state block and a list of names from the
 * "list" argument. newInstance puts every option into the arguments bundle; onCreateView reads
 * them back and builds the views, and onStart sizes the window. Each text change filters the names
 * again. A tap passes the chosen item to the target fragment and closes the dialog.
 */
package com.dalrotia.mdp.uikit.autocomplete

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.base.lib.features.data.locale.LocaleRepository
import com.dalrotia.mdp.androidLibs.R

/**
 * A picker over a "<code>#<name>;…" list: the typed text filters the names, and a tap hands
 * "<code>#<name>" to the target fragment's onActivityResult under the "airport" extra.
 */
class AutoComplete : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            list: String?, initialValue: String?, tag: String, selectMessage: String?, typeHint: String?,
            emptyTitle: String?, emptyMessage: String?, showEmptyImage: Boolean, emptyLabelHidden: Boolean,
            expandDialog: Boolean, firstLetterCap: Boolean
        ): AutoComplete = AutoComplete().apply {
            // Options go into arguments rather than constructor parameters because fragments are
            // recreated with the no-argument constructor and get only their bundle back.
            arguments = Bundle().apply {
                putString("list", list)
                putString("initialValue", initialValue)
                putString("tag", tag)
                putString("selectMessage", selectMessage)
                putString("typeHint", typeHint)
                putString("emptyTitle", emptyTitle)
                putString("emptyMessage", emptyMessage)
                putBoolean("showEmptyImage", showEmptyImage)
                putBoolean("emptyLabelHidden", emptyLabelHidden)
                putBoolean("expandDialog", expandDialog)
                putBoolean("firstLetterCap", firstLetterCap)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val ctx = requireContext()
        // A null list argument is turned into an empty string before LocaleRepository.entries
        // reads it.
        val items = LocaleRepository.entries(args.getString("list").orEmpty())
        val layout = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        layout.addView(TextView(ctx).apply { text = args.getString("selectMessage") })
        val input = EditText(ctx).apply {
            hint = args.getString("typeHint")
            setText(args.getString("initialValue"))
            // The flag changes only the keyboard's input type; without it the EditText keeps its
            // default input type.
            if (args.getBoolean("firstLetterCap")) inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        }
        layout.addView(input)
        val emptyView = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
        // The image is added only with showEmptyImage and the title only when emptyLabelHidden is
        // false; the message view is always added, even when its argument is null.
        if (args.getBoolean("showEmptyImage")) emptyView.addView(ImageView(ctx).apply { setImageResource(R.drawable.img_question) })
        if (!args.getBoolean("emptyLabelHidden")) emptyView.addView(TextView(ctx).apply { text = args.getString("emptyTitle") })
        emptyView.addView(TextView(ctx).apply { text = args.getString("emptyMessage") })
        layout.addView(emptyView)
        val listView = ListView(ctx)
        layout.addView(listView)

        // Builds a new adapter on every call and sets the click listener in the same pass, so a
        // position always indexes the list that is on screen. Example: typing " par " is trimmed
        // to "par" and keeps every name containing "par", "PAR" or "Par", such as Paris and Parma.
        fun filter(typed: String) {
            val shown = items.filter { it.name.contains(typed.trim(), ignoreCase = true) }
            listView.adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_1, shown.map { it.name })
            listView.setOnItemClickListener { _, _, position, _ -> select(shown[position]) }
            // The empty block shows only when no name matches.
            emptyView.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        }
        // Runs once before the watcher is attached so the list reflects initialValue before any
        // typing.
        filter(input.text.toString())
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only afterTextChanged does work; the other two callbacks exist because TextWatcher
            // requires them.
            override fun afterTextChanged(s: Editable?) = filter(s.toString())
        })
        return layout
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so it is sized here; width always fills the screen,
        // and expandDialog picks full height over height fitted to the content.
        val height = if (requireArguments().getBoolean("expandDialog")) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    private fun select(item: LocaleRepository.Item) {
        // With no target fragment nothing is delivered, but the dialog still closes.
        @Suppress("DEPRECATION")
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("airport", item.code + "#" + item.name))
        dismiss()
    }
}
