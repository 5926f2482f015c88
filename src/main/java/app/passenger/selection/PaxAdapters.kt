/*
 * Supplies the list adapters of the passenger selection dialog: counters per passenger type,
 * information lines, inputs for an unaccompanied minor's details and a single-choice concession
 * list. Each adapter builds its rows in code from one padded horizontal LinearLayout and clears
 * and refills it on every bind. The counter adapter enforces the total limit and reports each
 * change through its callback. The detail adapter writes typed text into the passenger's details,
 * and the concession adapter reports its choice through DialogListener.
 */
package app.passenger.selection

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.lib.common.config.LocalizedStrings
import app.base.lib.common.utils.helpers.BooleanFlags
import app.mobile.core.data.booking.model.Passenger
import app.mobile.core.data.booking.model.PaxInfoType

/** What the passenger dialog hears from its concession list. */
interface DialogListener {
    /**
     * Called with the clicked index when a real concession is chosen, that is, any entry except
     * the last.
     */
    fun onConcessionSelected(position: Int)
    /**
     * The concession adapter calls this with false when the last entry is picked.
     */
    fun onEditModeChanged(isEditMode: Boolean)
}

/** A row holder over a plain view. */
class RowHolder(view: View) : RecyclerView.ViewHolder(view)

/**
 * Rows are built in code rather than inflated, so each bind must clear and rebuild the children.
 */
private fun row(context: Context) = LinearLayout(context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setPadding(32, 16, 32, 16)
}

/** The name of a passenger type, e.g. "Adults" for ADT. */
fun paxTypeName(type: String) = LocalizedStrings.getString("tx_merciapps_pax_$type").ifEmpty { type }

/**
 * The passenger types with a counter each. A count stays at 0 or more, and all counts together
 * within the site's limit (config `siteSearchCount`). Unaccompanied minors (UNN) are kept apart.
 */
class PaxListAdapter(
    private val context: Context, list: ArrayList<Passenger>, private val counterTextColor: Int, private val paxTitleTextColor: Int,
    private val paxDescTextColor: Int, private val hiddenPaxInfoTypes: ArrayList<PaxInfoType>, private var editMode: Boolean,
    private val onPaxChanged: (Passenger) -> Unit
) : RecyclerView.Adapter<RowHolder>() {
    /**
     * The two lists hold the same Passenger objects as the input, so count changes also show in
     * the caller's list.
     */
    val paxList = ArrayList(list.filter { it.type != "UNN" })
    val unnPaxList = ArrayList(list.filter { it.type == "UNN" })

    /**
     * Edit mode shows only the UNN passengers; otherwise only the others are shown.
     */
    private fun shown() = if (editMode) unnPaxList else paxList

    /** Whether [passenger]'s count may change by [step]. */
    fun canChange(passenger: Passenger, step: Int): Boolean {
        // The limit comes from config and falls back to 9 when the parsed value is 0 or less.
        val limit = BooleanFlags.parseInt(LocalizedStrings.getConfig("siteSearchCount")).takeIf { it > 0 } ?: 9
        val total = (paxList + unnPaxList).sumOf { it.count }
        // A decrease only needs the count to stay at 0 or more. An increase also needs the total
        // over both lists to stay within the limit. For example, with a limit of 9 and a total of
        // 9, + is refused while - is allowed as long as the count is above 0.
        return passenger.count + step >= 0 && (step < 0 || total + step <= limit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(row(context))

    override fun getItemCount() = shown().size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val pax = shown()[position]
        val line = holder.itemView as LinearLayout
        line.removeAllViews()
        line.addView(TextView(context).apply { text = paxTypeName(pax.type) }, LinearLayout.LayoutParams(0, -2, 1f))
        fun step(label: String, delta: Int) = Button(context).apply {
            text = label
            // Checked at bind for the enabled state and again on click, as a guard against a total
            // that changed in between.
            isEnabled = canChange(pax, delta)
            setOnClickListener {
                if (canChange(pax, delta)) {
                    pax.count += delta
                    pax.isModified = true
                    // Rebinds every row, since one change moves the shared total and can enable or
                    // disable buttons on other rows.
                    notifyDataSetChanged()
                    onPaxChanged(pax)
                }
            }
        }
        line.addView(step("-", -1))
        line.addView(TextView(context).apply { text = pax.count.toString(); setPadding(24, 0, 24, 0) })
        line.addView(step("+", 1))
    }

    /**
     * Only stores the flag; nothing here refreshes the list to show the other passenger group.
     */
    fun updateEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    /**
     * Replaces the UNN passengers with copies, so later edits in the list do not reach the
     * passed-in objects.
     */
    fun restoreUnnPaxList(list: ArrayList<Passenger>) {
        unnPaxList.clear()
        unnPaxList.addAll(list.map { it.duplicate() })
    }

    /**
     * Puts the chosen concession passenger in place of the first non-UNN entry; when there is no
     * such entry, nothing changes.
     */
    fun selectConcessionPax(passenger: Passenger) {
        if (paxList.isNotEmpty()) paxList[0] = passenger
    }
}

/** Information lines under the passengers; "info" lines and an edit link show in edit mode. */
class PaxInfoTypesAdapter(
    private val activity: Activity, val paxInfoTypes: ArrayList<PaxInfoType>, private val hidden: ArrayList<PaxInfoType>,
    private val onEditItemClick: () -> Unit
) : RecyclerView.Adapter<RowHolder>() {
    private var editMode = false

    private fun shown() = if (editMode) paxInfoTypes + hidden else paxInfoTypes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(row(activity))

    override fun getItemCount() = shown().size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val line = holder.itemView as LinearLayout
        line.removeAllViews()
        line.addView(TextView(activity).apply {
            text = shown()[position].text
            // Only rows whose type is edit, compared case-insensitively, react to a click.
            setOnClickListener { if (shown()[position].type.equals("edit", true)) onEditItemClick() }
        })
    }

    fun updateEditMode(editMode: Boolean) {
        this.editMode = editMode
    }
}

/** The details of an unaccompanied minor, each an input; each change goes to [onUpdate]. */
class DateSelectorAdapter(private val context: Context, var passenger: Passenger, private val onUpdate: (Passenger) -> Unit) :
    RecyclerView.Adapter<RowHolder>() {

    fun updatePassenger(passenger: Passenger) {
        this.passenger = passenger
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(row(context))

    /**
     * One row per detail of the current passenger; updatePassenger does not refresh the list by
     * itself.
     */
    override fun getItemCount() = passenger.paxDetails.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val detail = passenger.paxDetails[position]
        val line = holder.itemView as LinearLayout
        line.removeAllViews()
        line.addView(TextView(context).apply { text = LocalizedStrings.getString(detail.key).ifEmpty { detail.key } })
        line.addView(EditText(context).apply {
            setText(detail.value)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Writes straight into the passenger's detail object and hands the whole
                    // passenger on at every keystroke.
                    detail.value = s.toString()
                    onUpdate(passenger)
                }
            })
        }, LinearLayout.LayoutParams(0, -2, 1f))
    }
}

/** The concession types, one selectable; the last stands for none. */
class ConcessionPaxListAdapter(private val context: Context, val concessionPaxList: ArrayList<Passenger>, private val listener: DialogListener) :
    RecyclerView.Adapter<RowHolder>() {

    /**
     * The index of the first selected entry, or -1 when none is selected.
     */
    val selectedConcessionPaxIndex: Int get() = concessionPaxList.indexOfFirst { it.isSelected }

    /**
     * True only for a selection before the last entry. With four entries that means indexes 0 to
     * 2; the last entry and -1 both give false.
     */
    fun hasSelectedConcession() = selectedConcessionPaxIndex in 0 until concessionPaxList.size - 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(row(context))

    override fun getItemCount() = concessionPaxList.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val line = holder.itemView as LinearLayout
        line.removeAllViews()
        line.addView(RadioButton(context).apply {
            text = paxTypeName(concessionPaxList[position].type)
            isChecked = concessionPaxList[position].isSelected
            setOnClickListener {
                // Clears every other entry, so exactly one is selected.
                concessionPaxList.forEachIndexed { i, pax -> pax.isSelected = i == position }
                if (hasSelectedConcession()) listener.onConcessionSelected(position) else listener.onEditModeChanged(false)
            }
        })
    }
}
