/*
 * Drives the screen that writes a bag tag update and shows its progress and outcome, reading state
 * from an EbtViewModel shared with the host activity. onCreate resolves the view model and NFC
 * library, onCreateView inflates the layout and wires buttons, and onViewCreated attaches
 * observers that feed label data, status, progress and navigation into the render methods. onStart
 * begins an update only when checkPrerequisites passes, and onStop always stops it, so each return
 * to the foreground starts a new attempt. Status changes toggle between the info layout, the
 * progress group and the result view, and retryUpdate resets them to the info layout.
 */
package com.bridavia.ebtframework.ui.ebt.update

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bridavia.ebtframework.Analytics
import com.bridavia.ebtframework.BridaviaFramework
import com.bridavia.ebtframework.R
import com.bridavia.ebtframework.databinding.FragmentUpdateEbtBinding
import com.bridavia.ebtframework.di.AppGraph
import com.bridavia.ebtframework.model.UpdateStatus
import com.bridavia.ebtframework.model.analytics.DeregisterActionCode
import com.bridavia.ebtframework.model.analytics.EbtFlowActionCode
import com.bridavia.ebtframework.model.analytics.UpdateProgressEvent
import com.bridavia.ebtframework.utils.extensions.ButtonStyler
import com.bridavia.ebtframework.utils.extensions.FlightDateFormatter
import com.bridavia.ebtframework.util.livedata.LiveDataObserver
import com.bridavia.ebtframework.ui.BridaviaUpdateEbtActivity
import com.bridavia.ebtframework.ui.EbtViewModel
import com.bridavia.ebtframework.ui.ToolbarFragment
import com.bridavia.ebtlibrary.BridaviaEbtLibrary
import com.bridavia.ebtlibrary.model.DecodedLabelData

/**
 * Fragment that updates the electronic bag tag and shows the progress and result of the update.
 */
class UpdateTagFragment : ToolbarFragment() {
    
    // View binding and view model
    private lateinit var binding: FragmentUpdateEbtBinding
    /**
     * Resolved in onCreate from the activity's store, so any fragment of the same activity using
     * the same factory shares one instance and its LiveData.
     */
    private lateinit var viewModel: EbtViewModel

    // EBT library instance
    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary

    /**
     * Nullable, and every call site uses a safe call, so when it is null no screen, action or
     * progress event is tracked while the screen still works.
     */
    private val analytics: Analytics? = BridaviaFramework.getInstance().config
   

    /**
     * Renders label data on UI.
     *
     * @param decodedLabelData decoded data
     */
    private fun renderLabelDataBarcode(decodedLabelData: DecodedLabelData) {
        // Fills the barcode card from the decoded label; every flight segment must be at least 16
        // characters long, because characters 13 to 15 are read for the destination and a shorter
        // segment makes substring throw.
        binding.layoutBarcode.tvName.text = decodedLabelData.passengerName()
        binding.layoutBarcode.tvBookingProvider.text = decodedLabelData.bookingProvider()
        
        // Comma separated flight segments of the label
        val flightData = decodedLabelData.flightInfo().split(",")
        
        // Branches on segment count; split always returns at least one element, and more than
        // three segments matches no branch, so the card keeps whatever it showed before.
        when {
            // With three segments every row shows a flight, so the first row carries a flight code
            // instead of the final destination.
            flightData.size == 3 -> {
                // Three flights
                binding.layoutBarcode.labelFirst.text = getString(R.string.bridavia_label_flight)
                // Made visible again because the one and two segment branches hide this view and
                // the same views are reused when the label changes.
                binding.layoutBarcode.tvFirstFlightCode.visibility = View.VISIBLE
                // Each segment is read by fixed offsets: characters 0 to 5 for the flight code, 6
                // to 8 for the date passed to FlightDateFormatter with the label's reference date
                // and format, and 13 to 15 for the destination; characters 9 to 12 are not read.
                binding.layoutBarcode.tvFirstFlightCode.text = flightData[0].substring(0, 6)
                binding.layoutBarcode.tvFirstDestination.text = flightData[0].substring(13, 16)
                binding.layoutBarcode.tvFirstFlightDate.text = FlightDateFormatter.format(
                    flightData[0].substring(6, 9),
                    decodedLabelData.referenceDate(),
                    decodedLabelData.dateFormat()
                )
                
                binding.layoutBarcode.labelSecond.text = getString(R.string.bridavia_label_connecting_flight)
                binding.layoutBarcode.tvSecondFlightCode.text = flightData[1].substring(0, 6)
                binding.layoutBarcode.tvSecondDestination.text = flightData[1].substring(13, 16)
                binding.layoutBarcode.tvSecondFlightDate.text = FlightDateFormatter.format(
                    flightData[1].substring(6, 9),
                    decodedLabelData.referenceDate(),
                    decodedLabelData.dateFormat()
                )
                
                binding.layoutBarcode.labelThird.text = getString(R.string.bridavia_label_connecting_flight)
                binding.layoutBarcode.tvThirdFlightCode.text = flightData[2].substring(0, 6)
                binding.layoutBarcode.tvThirdDestination.text = flightData[2].substring(13, 16)
                binding.layoutBarcode.tvThirdFlightDate.text = FlightDateFormatter.format(
                    flightData[2].substring(6, 9),
                    decodedLabelData.referenceDate(),
                    decodedLabelData.dateFormat()
                )
                
                // Restored here because the single segment branch hides the third row.
                binding.layoutBarcode.layoutThird.visibility = View.VISIBLE
            }
            // With two segments the first row shows the final destination, and both flights shift
            // down into the second and third rows.
            flightData.size == 2 -> {
                // Two flights
                binding.layoutBarcode.labelFirst.text = getString(R.string.bridavia_label_destination)
                // The destination row carries no flight code, so the view is hidden rather than
                // left with stale text.
                binding.layoutBarcode.tvFirstFlightCode.visibility = View.GONE
                binding.layoutBarcode.tvFirstDestination.text = decodedLabelData.finalDestination()
                
                binding.layoutBarcode.labelSecond.text = getString(R.string.bridavia_label_flight)
                binding.layoutBarcode.tvSecondFlightCode.text = flightData[0].substring(0, 6)
                binding.layoutBarcode.tvSecondDestination.text = flightData[0].substring(13, 16)
                binding.layoutBarcode.tvSecondFlightDate.text = FlightDateFormatter.format(
                    flightData[0].substring(6, 9),
                    decodedLabelData.referenceDate(),
                    decodedLabelData.dateFormat()
                )
                
                binding.layoutBarcode.labelThird.text = getString(R.string.bridavia_label_connecting_flight)
                binding.layoutBarcode.tvThirdFlightCode.text = flightData[1].substring(0, 6)
                binding.layoutBarcode.tvThirdDestination.text = flightData[1].substring(13, 16)
                binding.layoutBarcode.tvThirdFlightDate.text = FlightDateFormatter.format(
                    flightData[1].substring(6, 9),
                    decodedLabelData.referenceDate(),
                    decodedLabelData.dateFormat()
                )
                
                binding.layoutBarcode.layoutThird.visibility = View.VISIBLE
            }
            // With one segment the first row shows the final destination and the single flight
            // goes in the second row.
            flightData.size == 1 -> {
                // Single flight
                binding.layoutBarcode.labelFirst.text = getString(R.string.bridavia_label_destination)
                binding.layoutBarcode.tvFirstFlightCode.visibility = View.GONE
                binding.layoutBarcode.tvFirstDestination.text = decodedLabelData.finalDestination()
                
                binding.layoutBarcode.labelSecond.text = getString(R.string.bridavia_label_flight)
                binding.layoutBarcode.tvSecondFlightCode.text = flightData[0].substring(0, 6)
                binding.layoutBarcode.tvSecondDestination.text = flightData[0].substring(13, 16)
                binding.layoutBarcode.tvSecondFlightDate.text = FlightDateFormatter.format(
                    flightData[0].substring(6, 9),
                    decodedLabelData.referenceDate(),
                    decodedLabelData.dateFormat()
                )
                
                // The third row is hidden because no connecting flight exists.
                binding.layoutBarcode.layoutThird.visibility = View.GONE
            }
        }
    }

    /**
     * Updates the view based on the result of the update operation
     *
     * @param success   the write was successful
     */
    private fun showUpdateResult(success: Boolean) {
        // Ends the progress display: both outcomes stop the animation and fill the bar to 100,
        // then only the buttons and icon differ.
        binding.ivUpdateResult.visibility = View.VISIBLE
        stopAnimation()
        setProgress(100)

        if (success) {
            // Success offers checking in more bags or closing, and hides retry in case an earlier
            // failure had shown it.
            binding.btnCheckInMoreBags.visibility = View.VISIBLE
            ButtonStyler.applyStyle(binding.btnCheckInMoreBags)
            
            binding.btnCloseFramework.visibility = View.VISIBLE
            ButtonStyler.applyStyle(binding.btnCloseFramework)
            
            binding.btnTryAgain.visibility = View.GONE
            binding.ivUpdateResult.setImageResource(R.drawable.bridavia_ic_update_success)
            binding.tvUpdateProgress.text = getString(R.string.bridavia_update_success)
        } else {
            // Failure hides the check in more bags button and offers retry in its place.
            binding.btnCheckInMoreBags.visibility = View.GONE
            
            binding.btnTryAgain.visibility = View.VISIBLE
            ButtonStyler.applyStyle(binding.btnTryAgain)
            
            binding.ivUpdateResult.setImageResource(R.drawable.bridavia_ic_update_error)
            binding.tvUpdateProgress.text = getString(R.string.bridavia_update_error)
        }
    }

    /**
     * Render the view based on current status of the update process
     *
     * @param updateStatus  status
     */
    private fun renderUpdateStatus(updateStatus: UpdateStatus) {
        // Each status first resets the screen to the progress view by hiding the instructions,
        // info layout, result icon and retry button, so a result branch below must show its own
        // views again.
        binding.layoutEbtInstructions.visibility = View.GONE
        binding.ivUpdateResult.visibility = View.GONE
        binding.layoutUpdateEbtInfo.root.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE // Hide try again button
        binding.updateProgressGroup.visibility = View.VISIBLE
        
        when (updateStatus) {
            // The four intermediate states each send one progress event and swap the animated
            // progress text.
            UpdateStatus.NFC_DETECTED -> {
                analytics?.trackUpdateEvent(UpdateProgressEvent.EBT_UPDATE_DEVICE_FOUND)
                showAnimatedText(binding.tvUpdateProgress, getString(R.string.bridavia_update_nfc_detected))
            }
            UpdateStatus.CONNECTING -> {
                analytics?.trackUpdateEvent(UpdateProgressEvent.EBT_UPDATE_CONNECTING)
                showAnimatedText(binding.tvUpdateProgress, getString(R.string.bridavia_update_connecting))
            }
            UpdateStatus.UPDATING -> {
                analytics?.trackUpdateEvent(UpdateProgressEvent.EBT_UPDATE_SENDING)
                showAnimatedText(binding.tvUpdateProgress, getString(R.string.bridavia_update_sending))
            }
            UpdateStatus.VERIFYING -> {
                analytics?.trackUpdateEvent(UpdateProgressEvent.EBT_UPDATE_VERIFYING)
                showAnimatedText(binding.tvUpdateProgress, getString(R.string.bridavia_update_verify))
            }
            // Terminal states hand off to showUpdateResult, which shows the result icon and
            // buttons hidden above.
            UpdateStatus.SUCCESS -> {
                analytics?.trackUpdateEvent(UpdateProgressEvent.EBT_UPDATE_SUCCESS)
                showUpdateResult(true)
            }
            UpdateStatus.ERROR -> {
                analytics?.trackUpdateEvent(UpdateProgressEvent.EBT_UPDATE_ERROR)
                showUpdateResult(false)
            }
        }
    }

    /**
     * Bind view click listeners
     */
    private fun bindClickListeners() {
        // Check in more bags button
        binding.btnCheckInMoreBags.setOnClickListener {
            // Get the appropriate destination based on current flow type
            val destinationId = getFlowDestination(BridaviaFramework.getInstance().flowType)
            // Navigates to the flow's destination before tracking, so the event is sent after
            // navigate returns.
            findNavController().navigate(destinationId)
            analytics?.trackAction(DeregisterActionCode.UPDATE_EBT_CHECK_IN_MORE)
        }
        
        // Close button
        binding.btnCloseFramework.setOnClickListener {
            analytics?.trackAction(DeregisterActionCode.UPDATE_EBT_CLOSE)
            
            // Finish with result
            val activity = activity as? BridaviaUpdateEbtActivity
            // Safe cast: if the host activity is not a BridaviaUpdateEbtActivity, the click is
            // tracked but nothing finishes.
            activity?.finishWithResult()
        }
        
        // Try again button
        binding.btnTryAgain.setOnClickListener {
            retryUpdate()
        }
        
        // Activate NFC button
        binding.layoutUpdateEbtInfo.btnActivateNfc.setOnClickListener {
            // When NFC is already on, the tap only tracks and reveals the tapping instructions;
            // otherwise the user is sent to the wireless settings dialog instead.
            if (bridaviaEbtLibrary.isNfcEnabled()) {
                analytics?.trackAction(DeregisterActionCode.UPDATE_EBT_ACTIVATE_NFC)
                binding.layoutEbtInstructions.visibility = View.VISIBLE
            } else {
                showWirelessSettingsDialog()
            }
        }
    }

    //region Livedata observers
    private fun observeViewModel() {
        // Observe decoded label data
        viewModel.labelData.observe(viewLifecycleOwner, androidx.lifecycle.Observer { decodedLabelData ->
            renderLabelDataBarcode(decodedLabelData)
        })


        // Observe update status
        viewModel.updateStatus.observe(viewLifecycleOwner, LiveDataObserver { status ->
            renderUpdateStatus(status)
        })

        // Observe progress.
        viewModel.updateProgress.observe(viewLifecycleOwner, { progress -> setProgress(progress.toInt()) })

        // Observe navigation event
        viewModel.navigationEvent.observe(viewLifecycleOwner, LiveDataObserver {
            // Each navigation event moves to the next step of the update flow.
            findNavController().navigate(R.id.bridavia_action_update_next)
        })

        // Observe whether NFC is turned on
        viewModel.nfcEnabled.observe(viewLifecycleOwner, { isNFCOn -> binding.layoutUpdateEbtInfo.setNfcEnabled(isNFCOn) })

        // On a true flag the user is told the tag was released too early and a new attempt starts
        // at once; a false flag does nothing.
        viewModel.deviceReleasedEarly.observe(viewLifecycleOwner, { flag: Boolean ->
            if (flag) {
                Toast.makeText(requireContext(), "Device released too early", Toast.LENGTH_SHORT)
                    .show()
                retryUpdate()
            }
        })

    }

    /**
     * Set animated progress for Android N and up, and plain progress for older android versions
     *
     * @param progress
     */
    private fun setProgress(progress: Int) {
        // The animated setProgress overload exists only from API level 24, so older devices set
        // the value without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.pbUpdatingTag.setProgress(progress, true)
        } else {
            binding.pbUpdatingTag.progress = progress
        }
    }

    /**
     *
     * Retry an update
     */
    private fun retryUpdate() {
        // Returns the screen to the info layout and hides the progress group and result, which is
        // the reverse of the reset in renderUpdateStatus.
        binding.ivUpdateResult.visibility = View.GONE
        binding.layoutUpdateEbtInfo.root.visibility = View.VISIBLE
        binding.updateProgressGroup.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
        
        // Restarts the write through the shared view model; the cast throws if the host activity
        // is not an AppCompatActivity.
        viewModel.startUpdate(requireActivity() as AppCompatActivity)
        
        // Tracked for both the try again button and a too early release, since both paths call
        // this method.
        analytics?.trackAction(DeregisterActionCode.UPDATE_EBT_BRIDAVIA_ERROR_TRY_AGAIN)
        // Clears the bar left at 100 by showUpdateResult so the next attempt starts from zero.
        setProgress(0)
    }

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get ViewModel
        val sharedFactory =
                AppGraph.component().viewModelFactory()
        // Keyed to the activity's ViewModelStore rather than the fragment's, so the instance
        // outlives this fragment and is shared with other fragments of the activity.
        viewModel = ViewModelProvider(
            requireActivity().viewModelStore, sharedFactory
        )[EbtViewModel::class.java]
        
        // Set here, before onCreateView binds the NFC button listener that calls it.
        bridaviaEbtLibrary = AppGraph.component().bridaviaEbtLibrary()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        binding = FragmentUpdateEbtBinding.inflate(inflater, container, false)
        
        // Set lifecycle owner for data binding
        binding.lifecycleOwner = this
        
        // Setup click listeners
        bindClickListeners()

        // Setup toolbar
        setupToolbar(binding.toolbar, true, false, true)
        
        // One screen event is sent each time the view is created, including after returning from
        // the back stack.
        analytics?.trackScreen(EbtFlowActionCode.UPDATE_EBT)
        
        return binding.root
    }

    /**
     * Starts an update each time the fragment becomes visible, but only when checkPrerequisites
     * passes; onStop always stops it.
     */
    override fun onStart() {
        super.onStart()
        if (checkPrerequisites()) {
            viewModel.startUpdate(requireActivity() as AppCompatActivity)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the update whenever the fragment leaves the screen, so an attempt never runs in
        // the background and is restarted by the next onStart.
        viewModel.stopUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached to viewLifecycleOwner after the binding exists, so they are
        // removed when the view is destroyed and reattached on recreation.
        observeViewModel()
    }
}
