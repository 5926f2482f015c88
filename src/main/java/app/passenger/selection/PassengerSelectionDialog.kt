/*
 * A bottom-anchored dialog where the user sets passenger counts, with an optional concession list
 * and an edit mode for "UNN" passengers that adds a date selector. newInstance packs the
 * passengers, info types and concession types into the arguments; onViewCreated splits them into
 * visible and hidden lists and wires one RecyclerView adapter per section. Adapter callbacks and
 * button clicks move the dialog between normal and edit mode by rebuilding the ConstraintLayout
 * links and recomputing the done state. That state is stored only as the done button's alpha. Done
 * sends the lists to the target fragment's onActivityResult under the same keys as the arguments.
 */
package app.passenger.selection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.client.modules.core.navigation.callbacks.FragmentCallbacks
import app.mobile.core.data.booking.model.PaxInfoType
import app.mobile.core.data.booking.model.Passenger

import app.base.lib.common.config.LocalizedStrings
import app.common.style.TextStyler
import app.mobile.client.common.style.color.ColorResolver
import app.base.lib.ui.drawables.BorderDrawable

import com.dalrotia.mdp.androidLibs.R
import com.dalrotia.mdp.androidLibs.databinding.PassengerSelectionDialogBinding
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton

import es.dmoral.toasty.Toasty

import java.util.Locale

/**
 * Also acts as the DialogListener passed to the concession adapter, which calls
 * onConcessionSelected and onEditModeChanged.
 */
class PassengerSelectionDialog : DialogFragment(), View.OnClickListener, DialogListener {
    /**
     * Set only by newInstance and told "pax_dialog" in onCreate and at the end of onViewCreated.
     */
    private var callbacks: FragmentCallbacks? = null
    private var binding: PassengerSelectionDialogBinding? = null
    /**
     * Starts true when the arguments hold a UNN passenger with a count above zero; enterEditMode
     * sets it and cancel clears it.
     */
    private var editMode: Boolean = false
    private var toast: Toast? = null
    lateinit var paxListView: RecyclerView
    lateinit var paxListAdapter: PaxListAdapter
    /**
     * Non-UNN passengers from the arguments, each passed through duplicate(); entry 0 is the
     * regular passenger that a concession selection replaces and later restores.
     */
    private var paxList: ArrayList<Passenger> = arrayListOf()
    /**
     * UNN passengers from the arguments; cancel restores them into the pax list adapter and uses
     * the last one to recompute the done state.
     */
    private var originalPaxList: ArrayList<Passenger> = arrayListOf()
    lateinit var cancelButton: ActionButton
    lateinit var doneButton: ActionButton
    lateinit var topDivider: View
    lateinit var bottomDivider: View
    lateinit var paxInfoTypesView: RecyclerView
    lateinit var paxInfoTypesAdapter: PaxInfoTypesAdapter
    lateinit var dateSelectorView: RecyclerView
    lateinit var dateSelectorAdapter: DateSelectorAdapter
    lateinit var concessionPaxListView: RecyclerView
    lateinit var concessionPaxListAdaptor: ConcessionPaxListAdapter
    private var concessionPaxTypes: ArrayList<Passenger> = arrayListOf()
    /**
     * True only when the concession argument list is non-empty; guards every use of
     * concessionPaxListAdaptor.
     */
    private var hasConcession: Boolean = false

    companion object Factory {
        fun newInstance(
            paxList: ArrayList<Passenger>,
            paxInfoTypes: ArrayList<PaxInfoType>,
            concessionPaxTypes: ArrayList<Passenger>,
            fragmentCallbacks: FragmentCallbacks
        ): PassengerSelectionDialog {
            return PassengerSelectionDialog().apply {
                // The callbacks go onto the instance field rather than into the bundle.
                callbacks = fragmentCallbacks
                Bundle().apply {
                    // The same three keys name the extras in returnResult's Intent.
                    putParcelableArrayList("pax_list_key", paxList)
                    putParcelableArrayList("pax_info_types_key", paxInfoTypes)
                    putParcelableArrayList("pax_concession_types_key", concessionPaxTypes)
                    arguments = this
                }
            }
        }
    }

    // UNN passengers are returned as the second list, all others as the first
    private fun parsePaxList(bundle: Bundle): Pair<ArrayList<Passenger>, ArrayList<Passenger>> {
        val passengerList = bundle.getParcelableArrayList<Passenger>("pax_list_key")
        val visiblePax = ArrayList<Passenger>()
        val hiddenPax = ArrayList<Passenger>()
        passengerList?.forEach { passenger ->
            when (passenger.type) {
                "UNN" -> hiddenPax.add(passenger)
                else -> visiblePax.add(passenger)
            }
        }
        return Pair(visiblePax, hiddenPax)
    }

    // info types of type "info" are returned as the second list, all others as the first
    private fun parsePaxInfoTypes(bundle: Bundle): Pair<ArrayList<PaxInfoType>, ArrayList<PaxInfoType>> {
        val paxInfoTypesList =
            bundle.getParcelableArrayList<PaxInfoType>("pax_info_types_key")
        val visibleInfoTypes = ArrayList<PaxInfoType>()
        val hiddenInfoTypes = ArrayList<PaxInfoType>()
        paxInfoTypesList?.forEach { paxInfoType ->
            when(paxInfoType.type.lowercase(Locale.getDefault())) {
                "info" -> hiddenInfoTypes.add(paxInfoType)
                else -> visibleInfoTypes.add(paxInfoType)
            }
        }

        return Pair(visibleInfoTypes, hiddenInfoTypes)
    }

    private fun setupPaxInfoTypes(
        bundle: Bundle,
        paxInfoTypesList: ArrayList<PaxInfoType>,
        hiddenPaxInfoTypes: ArrayList<PaxInfoType>
    ) {
        // The adapter is only built when the fragment has an activity; tapping an item's edit
        // action switches the whole dialog into edit mode.
        activity?.let { localActivity ->
            paxInfoTypesAdapter =
                PaxInfoTypesAdapter(
                    localActivity, paxInfoTypesList, hiddenPaxInfoTypes,
                    onEditItemClick = {
                        enterEditMode()
                    }
                )
        }
        paxInfoTypesView.adapter = paxInfoTypesAdapter
        paxInfoTypesView.layoutManager = LinearLayoutManager(context)
    }

    private fun setupPaxList(bundle: Bundle, visiblePaxList: ArrayList<Passenger>, hiddenPaxInfoTypes: ArrayList<PaxInfoType>) {
        // These colour keys are not put by newInstance; Bundle.getInt yields 0 for an absent key.
        val counterTextColor = bundle.getInt("counterTextColor")
        val paxTitleTextColor = bundle.getInt("paxTitleTextColor")
        val paxDescTextColor = bundle.getInt("paxDescTextColor")

        // The adapter receives the editMode value current at setup; later changes reach it only
        // through updateEditMode. Its pax callbacks go through onDatePaxChanged, which also
        // refreshes the date selector for UNN passengers.
        paxListAdapter = PaxListAdapter(
            requireContext(), visiblePaxList, counterTextColor, paxTitleTextColor,
            paxDescTextColor, hiddenPaxInfoTypes, editMode,
            onPaxChanged = { pax -> onDatePaxChanged(pax) }
        )

        paxListView.adapter = paxListAdapter
        paxListView.layoutManager = LinearLayoutManager(context)
    }

    private fun setupDateSelector(unnPax: Passenger) {
        // A new adapter is built on every call; its updates only recompute the done button through
        // onPaxChanged.
        dateSelectorAdapter = DateSelectorAdapter(requireContext(), unnPax, onUpdate = { pax ->
            onPaxChanged(pax)
        })
        dateSelectorView.adapter = dateSelectorAdapter
        dateSelectorView.layoutManager = LinearLayoutManager(context)
    }

    private fun setupConcessionList(passengerList: ArrayList<Passenger>,) {
        concessionPaxListAdaptor =
            ConcessionPaxListAdapter(requireContext(), passengerList, this)
        concessionPaxListView.adapter = concessionPaxListAdaptor
        concessionPaxListView.layoutManager = LinearLayoutManager(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callbacks?.onFragmentCreated("pax_dialog")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PassengerSelectionDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog exists from here on, and shows in onStart.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation;
        // The binding is set in onCreateView, so these non-null assertions hold while the view
        // exists.
        paxListView = binding?.paxListView!!
        dateSelectorView = binding?.dateSelectorView!!
        paxInfoTypesView = binding?.paxInfoTypesView!!
        concessionPaxListView = binding?.concessionPaxListView!!
        bottomDivider = binding?.bottomDivider!!
        arguments?.let { bundle ->
            val paxList = parsePaxList(bundle)
            paxList.let {
                this.paxList = ArrayList(it.first.map { pax -> pax.duplicate() })
                originalPaxList = ArrayList(it.second.map { pax -> pax.duplicate() })
                // countUnnPax returns the first UNN passenger's count, e.g. one UNN entry with
                // count 2 gives 2, so editMode becomes true.
                editMode = countUnnPax(originalPaxList) > 0
            }
            concessionPaxTypes =
                bundle.getParcelableArrayList(
                    "pax_concession_types_key"
                ) ?: arrayListOf()
            val concessionList = bundle.getParcelableArrayList<Passenger>(
                "pax_concession_types_key"
            ) ?: arrayListOf()
            if (concessionList.size > 0) {
                hasConcession = true
            }
            val paxInfoTypesList = parsePaxInfoTypes(bundle)
            // The list for the pax adapter is the regular passengers followed by the UNN ones,
            // both duplicated again.
            val paxInfoList = ArrayList(paxList.first.map { pax -> pax.duplicate() })
            paxInfoList.addAll(paxList.second.map { pax -> pax.duplicate() })
            if (hasConcession) {
                setupConcessionList(concessionList)
                // A concession preselected by the adapter takes slot 0 of the pax list; onClick
                // relies on that slot when swapping it back.
                if (concessionPaxListAdaptor.hasSelectedConcession()) {
                    val tempList = concessionPaxListAdaptor.concessionPaxList
                    val concessionPax = tempList[concessionPaxListAdaptor.selectedConcessionPaxIndex]
                    paxInfoList[0] = concessionPax
                }
                // Puts the concession list at the top, with the pax list below it.
                layoutConcessionConstraints()
            }
            // The pax list adapter must exist before the info types adapter, because the info
            // types edit callback runs enterEditMode, which uses paxListAdapter.
            setupPaxList(bundle, paxInfoList, paxInfoTypesList.second)
            setupPaxInfoTypes(bundle, paxInfoTypesList.first, paxInfoTypesList.second)
        }
        cancelButton = binding?.cancelButton!!
        cancelButton.setText(LocalizedStrings.getString("tx_merciapps_cancel"))
        doneButton = binding?.doneButton!!
        doneButton.setText(LocalizedStrings.getString("tx_merciapps_done"))
        topDivider = binding?.topDivider!!
        styleButtons()
        cancelButton.setOnClickListener(this@PassengerSelectionDialog)
        doneButton.setOnClickListener(this@PassengerSelectionDialog)
        callbacks?.onFragmentViewCreated("pax_dialog")
        // Runs last because enterEditMode calls updateButtons, which needs both buttons assigned
        // above.
        if (editMode) {
            enterEditMode()
        }
    }

    fun styleButtons() {
        // Backgrounds and text styles are looked up by named style keys rather than resources.
        doneButton.background = BorderDrawable("customBtn1PrimaryBg", 5)
        TextStyler.applyStyle(doneButton, "customBtn1PrimaryText", context)

        cancelButton.background =
            BorderDrawable("customBtn1SecondaryBorder", 4, "customBtn1SecondaryBg")
        TextStyler.applyStyle(cancelButton, "customBtn1SecondaryText", context)
        topDivider.setBackgroundColor(ColorResolver.getColor("divider1"))
        bottomDivider.setBackgroundColor(ColorResolver.getColor("divider1"))
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume: full width, wrapped height, anchored to the bottom, no
        // window background.
        configureWindow()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.cancelButton) {
            // Leaving edit mode clears the flag first, so layoutEditConstraints takes its normal
            // branch and canSubmit sums counts instead of checking details; the argument
            // originalPaxList.last() is then ignored.
            if (editMode) {
                editMode = !editMode
                layoutEditConstraints()
                dateSelectorView.setVisibility(View.GONE)
                paxListAdapter.updateEditMode(editMode)
                paxListAdapter.restoreUnnPaxList(originalPaxList)
                paxInfoTypesAdapter.updateEditMode(editMode)
                paxInfoTypesAdapter.notifyDataSetChanged()
                dateSelectorAdapter.notifyDataSetChanged()
                paxListAdapter.notifyDataSetChanged()
                updateButtons(canSubmit(originalPaxList.last()))
            } else {
                // Outside edit mode, cancel closes without sending any result.
                dismiss()
            }
        } else if (v.id == R.id.doneButton) {
            var concessionPaxesList: ArrayList<Passenger>
            if (editMode) {
                // A dimmed done button still receives clicks, so the block is enforced here. With
                // a UNN count above zero the missing detail is the date of birth; otherwise no
                // passenger was chosen.
                if (!isDoneButtonEnabled()) {
                    if (dateSelectorAdapter.passenger.count > 0) {
                        showToast(LocalizedStrings.getString("tx_merci_text_umnr_dob_message"))
                    } else {
                        showToast(LocalizedStrings.getString("tx_merciapps_search_atleaseonepax"))
                    }
                    return
                }
                val editedPax = buildEditedPaxList()
                val paxInfoTypes = paxInfoTypesAdapter.paxInfoTypes
                // Edit mode returns no concession list, so its extra is null.
                returnResult(editedPax, paxInfoTypes, null)
            } else {
                if (!isDoneButtonEnabled()) {
                    showToast(LocalizedStrings.getString("tx_merci_text_empty_pax_message"))
                    return
                }

                // Without concessions this is the list read from the arguments, or empty when that
                // key was absent.
                concessionPaxesList = concessionPaxTypes
                if (hasConcession) {
                    if (concessionPaxListAdaptor.hasSelectedConcession()) {
                        // swap the concession passenger shown in the pax list back into the concession list
                        concessionPaxesList = concessionPaxListAdaptor.concessionPaxList
                        val tempList = paxListAdapter.paxList
                        val oldConcessionPax = tempList[0] as Passenger
                        // Slot 0 gets a reset copy of the original first regular passenger,
                        // replacing the concession passenger shown there.
                        val newConcessionPax = paxList[0].duplicate().apply {
                            count = 0
                            isModified = false
                            isExpanded = false
                        }
                        paxListAdapter.paxList[0] = newConcessionPax

                        val newSelectedConcessionId = concessionPaxesList.indexOfFirst { item ->
                            item.isSelected
                        }
                        // Every concession entry of another type is reset, then the entry at the
                        // selected index is replaced by the passenger taken from the pax list, so
                        // the returned list carries only the chosen concession's count.
                        concessionPaxesList.forEach { pax ->
                            if (pax.type != oldConcessionPax.type) {
                                pax.count = 0
                                pax.isModified = false
                                pax.isExpanded = false
                                pax.isSelected = false
                            }
                        }
                        concessionPaxesList[newSelectedConcessionId] = oldConcessionPax
                    } else {
                        // With nothing selected, all entries are cleared and the last one is
                        // marked as the default selection.
                        concessionPaxesList.forEach { pax ->
                            pax.count = 0
                            pax.isModified = false
                            pax.isExpanded = false
                            pax.isSelected = false
                        }
                        concessionPaxesList.last().isSelected = true
                    }
                }
                val editedPax = buildNormalPaxList()
                val paxInfoTypes = paxInfoTypesAdapter.paxInfoTypes
                returnResult(editedPax, paxInfoTypes, concessionPaxesList)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the binding does not outlive the view; onCreateView inflates a new one.
        binding = null
    }

    private fun configureWindow() {
        val window: Window? = dialog?.window
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(null)
        }
    }

    // in edit mode every detail must be filled in and at least one must exist,
    // otherwise at least one passenger must be counted
    private fun canSubmit(passenger: Passenger): Boolean {
        if (editMode) {
            var hasPaxDetails = false
            passenger.paxDetails.forEach { paxDetail ->
                if (paxDetail.value.isEmpty()) {
                    // Returns at the first empty value, e.g. details "x" and "" give false, and an
                    // empty details list also gives false.
                    return false
                }
                hasPaxDetails = true
            }
            return hasPaxDetails
        } else {
            // Sums count over the adapter's list, e.g. counts 1 and 0 give 1, so true; a null list
            // gives false.
            val currentAvailablePax = paxListAdapter.paxList?.map { elem -> elem.count }?.sum()
            return currentAvailablePax?.let { it > 0 } ?: run { false }
        }
    }

    private fun returnResult(
        paxList: ArrayList<Passenger>,
        editedPaxInfoTypes: ArrayList<PaxInfoType>?,
        concessionPaxTypes: ArrayList<Passenger>?
    ) {
        val intent = Intent().apply {
            putExtra("pax_list_key", paxList)
            // Info types are added only when non-null, while the concession extra is always
            // written, even as null.
            editedPaxInfoTypes?.let {
                putExtra("pax_info_types_key", it)
            }
            putExtra("pax_concession_types_key", concessionPaxTypes)
        }

        // With no target fragment no result is delivered, but the dialog still dismisses.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        dismiss()
    }

    private fun buildNormalPaxList(): ArrayList<Passenger> {
        val paxList = ArrayList<Passenger>()
        paxList.addAll(paxListAdapter.paxList)
        // In normal mode UNN passengers are returned reset to zero with their details cleared. The
        // objects are changed in place inside the adapter's list.
        paxListAdapter.unnPaxList?.forEach { pax ->
            pax.count = 0
            pax.isModified = false
            pax.isExpanded = false
            pax.paxDetails.clear()
            paxList.add(pax as Passenger)
        }
        return paxList
    }

    private fun buildEditedPaxList(): ArrayList<Passenger> {
        val paxList = ArrayList<Passenger>()
        // The reverse of buildNormalPaxList: regular passengers are reset in place and UNN
        // passengers are returned as edited.
        paxListAdapter.paxList?.forEach { pax ->
            pax.count = 0
            pax.isModified = false
            pax.isExpanded = false
            paxList.add(pax as Passenger)
        }
        paxList.addAll(paxListAdapter.unnPaxList)
        return paxList
    }

    private fun layoutEditConstraints() {
        // Edit layout, top to bottom: info types, pax list, divider, then the date selector pinned
        // to the parent's bottom.
        if (editMode) {
            (paxInfoTypesView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = ConstraintLayout.LayoutParams.UNSET
            }.also { paxInfoTypesView.layoutParams = it }

            (paxListView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = paxInfoTypesView.id
                topToTop = ConstraintLayout.LayoutParams.UNSET
            }.also { paxListView.layoutParams = it }

            (bottomDivider.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = paxListView.id
            }.also { bottomDivider.layoutParams = it }

            (dateSelectorView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = bottomDivider.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }.also { dateSelectorView.layoutParams = it }
        } else {
            (paxListView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }.also { paxListView.layoutParams = it }

            (bottomDivider.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = paxListView.id
            }.also { bottomDivider.layoutParams = it }

            (paxInfoTypesView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                topToBottom = bottomDivider.id
            }.also { paxInfoTypesView.layoutParams = it }

            (dateSelectorView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }.also { dateSelectorView.layoutParams = it }
        }
    }

    private fun layoutConcessionConstraints() {
        // Applied once from onViewCreated; layoutEditConstraints' normal branch later pins the pax
        // list back to the parent top.
        if (hasConcession) {
            (concessionPaxListView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = ConstraintLayout.LayoutParams.UNSET
            }.also { concessionPaxListView.layoutParams = it }

            (paxListView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = concessionPaxListView.id
                topToTop = ConstraintLayout.LayoutParams.UNSET
            }.also { paxListView.layoutParams = it }
        }
    }

    private fun updateButtons(canSubmit: Boolean) {
        if (editMode) {
            // The cancel label reads Back in edit mode, where cancel only leaves edit mode, and
            // Cancel otherwise.
            cancelButton.setText(LocalizedStrings.getString("tx_merciapps_back"))
            doneButton.alpha = if (canSubmit) 1.0F else 0.4F
        } else {
            cancelButton.setText(LocalizedStrings.getString("tx_merciapps_cancel"))
            doneButton.alpha = if (canSubmit) 1.0F else 0.4F
        }
    }

    private fun isDoneButtonEnabled(): Boolean {
        // The done state is exactly 1.0 alpha; updateButtons sets only 1.0 or 0.4.
        return (doneButton.getAlpha() == 1.0F)
    }

    private fun enterEditMode() {
        editMode = true
        layoutEditConstraints()
        // The date selector edits the last UNN passenger held by the pax list adapter, so that
        // list must be non-empty here.
        setupDateSelector(paxListAdapter.unnPaxList.last())
        paxListAdapter.updateEditMode(editMode)
        paxListAdapter.notifyDataSetChanged()
        paxInfoTypesAdapter.updateEditMode(editMode)
        paxInfoTypesAdapter.notifyDataSetChanged()

        dateSelectorView.setVisibility(View.VISIBLE)
        // editMode is already true, so canSubmit checks that passenger's details.
        updateButtons(canSubmit(dateSelectorAdapter.passenger))
    }

    private fun onPaxChanged(passenger: Passenger) {
        updateButtons(canSubmit(passenger))
    }

    private fun showToast(message: String) {
        // Any toast still showing is cancelled so messages replace each other; with no context
        // nothing is shown.
        toast?.cancel()
        toast = context?.let {
            Toasty.error(it, message, Toast.LENGTH_LONG, false)
        }
        toast?.show()
    }

    private fun onDatePaxChanged(passenger: Passenger) {
        // Only UNN changes reach the date selector; every change recomputes the done state.
        if (passenger.type == "UNN") {
            dateSelectorAdapter.updatePassenger(passenger)
            dateSelectorAdapter.notifyDataSetChanged()
        }
        updateButtons(canSubmit(passenger))
    }
    private fun countUnnPax(originalPaxList: ArrayList<Passenger>): Int {
        // Only the first UNN entry counts; with none the result is 0.
        originalPaxList.forEach { pax ->
            if (pax.type == "UNN") {
                return pax.count
            }
        }
        return 0
    }

    override fun onConcessionSelected(position: Int) {
        applySelection(true, position)
    }

    override fun onEditModeChanged(isEditMode: Boolean) {
        applySelection(isEditMode)
    }

    /**
     * True shows the concession entry at the given position in the pax list, 0 when the adapter
     * reports an edit-mode change; false puts back a copy of the original first regular passenger.
     */
    private fun applySelection(isEditMode: Boolean, position: Int = 0) {
        if (isEditMode) {
            paxListAdapter.selectConcessionPax(concessionPaxListAdaptor.concessionPaxList[position])
        } else {
            paxListAdapter.selectConcessionPax(paxList[0].duplicate())
        }
        paxListAdapter.notifyDataSetChanged()
        concessionPaxListAdaptor.notifyDataSetChanged()
    }
}
