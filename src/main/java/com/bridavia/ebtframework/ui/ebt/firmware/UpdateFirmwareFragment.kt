/*
 * Runs the firmware update screen. It shares an activity-scoped DeregisterViewModel, watches its
 * LiveData streams and turns each UpdateStatus into view visibility changes, animated status text,
 * a progress bar and a result icon. The view model is fetched in onCreate, and observers are
 * attached in onViewCreated once the binding exists. Monitoring runs only between onStart and
 * onStop. A successful register result starts the update only after checkPrerequisites passes,
 * while the try-again path restarts it directly, and each user action and progress step is
 * reported to analytics through actionsByState.
 */
package com.bridavia.ebtframework.ui.ebt.firmware

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bridavia.ebtframework.BridaviaFramework
import com.bridavia.ebtframework.DrawableIds
import com.bridavia.ebtframework.LocationStrings
import com.bridavia.ebtframework.databinding.FirmwareEbtFragmentBinding
import com.bridavia.ebtframework.di.AppGraph
import com.bridavia.ebtframework.model.RegisterResult
import com.bridavia.ebtframework.model.UpdateStatus
import com.bridavia.ebtframework.model.analytics.DeregisterActionCode
import com.bridavia.ebtframework.model.analytics.EbtFlowActionCode
import com.bridavia.ebtframework.model.analytics.UpdateProgressEvent
import com.bridavia.ebtframework.util.extensions.styleButton
import com.bridavia.ebtframework.util.livedata.LiveDataObserver
import com.bridavia.ebtframework.ui.BridaviaFirmwareEbtActivity
import com.bridavia.ebtframework.ui.DeregisterViewModel
import com.bridavia.ebtframework.ui.ToolbarFragment
import com.bridavia.ebtframework.ui.model.EbtFlowStep
import com.bridavia.ebtframework.ui.model.UpdateStep
import com.bridavia.ebtlibrary.BridaviaEbtLibrary

internal class UpdateFirmwareFragment : ToolbarFragment() {

    private lateinit var binding: FirmwareEbtFragmentBinding
    private lateinit var viewModel: DeregisterViewModel
    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary

    /**
     * Read once when the fragment is constructed and may be null; every tracking lambda uses a
     * safe call, so with no config the events are silently skipped.
     */
    private val analytics = BridaviaFramework.getInstance().config

    /**
     * Callers look up a step and call it with ?.invoke(), so a step that is missing from this map
     * does nothing. The value type is Unit? because each lambda ends in a safe call.
     */
    private val actionsByState: Map<EbtFlowStep, () -> Unit?> = mapOf(
        EbtFlowStep.ON_APPEAR to {
            analytics?.trackEbtFlowAction(EbtFlowActionCode.UPDATE_FIRMWARE_EBT)
        },
        EbtFlowStep.EBT_CLOSE to {
            analytics?.trackDeregisterAction(DeregisterActionCode.UPDATE_FIRMWARE_EBT_CLOSE)
        },
        EbtFlowStep.TRY_AGAIN to {
            analytics?.trackDeregisterAction(DeregisterActionCode.UPDATE_FIRMWARE_EBT_BRIDAVIA_ERROR_TRY_AGAIN)
        },
        EbtFlowStep.ACTIVATE_NFC to {
            analytics?.trackDeregisterAction(DeregisterActionCode.UPDATE_FIRMWARE_EBT_ACTIVATE_NFC)
        },
        EbtFlowStep.CONNECTING to {
            analytics?.trackUpdateProgress(UpdateProgressEvent.EBT_UPDATE_FIRMWARE_CONNECTING)
        },
        EbtFlowStep.DEVICE_FOUND to {
            analytics?.trackUpdateProgress(UpdateProgressEvent.EBT_UPDATE_FIRMWARE_DEVICE_FOUND)
        },
        EbtFlowStep.SENDING to {
            analytics?.trackUpdateProgress(UpdateProgressEvent.EBT_UPDATE_FIRMWARE_SENDING)
        },
        EbtFlowStep.VERIFYING to {
            analytics?.trackUpdateProgress(UpdateProgressEvent.EBT_UPDATE_FIRMWARE_VERIFYING)
        },
        EbtFlowStep.SUCCESS to {
            analytics?.trackUpdateProgress(UpdateProgressEvent.EBT_UPDATE_FIRMWARE_SUCCESS)
        },
        EbtFlowStep.ERROR to {
            analytics?.trackUpdateProgress(UpdateProgressEvent.EBT_UPDATE_FIRMWARE_ERROR)
        },
    )

    /**
     * withDefault only affects getValue, which returns the CONNECTING string for any UpdateStep
     * that is not listed. Plain [] lookups would still return null for such a step.
     */
    private val statusTextResIds = mapOf(
        UpdateStep.DEVICE_FOUND to LocationStrings.UPDATE_FIRMWARE_DEVICE_FOUND,
        UpdateStep.CONNECTING   to LocationStrings.UPDATE_FIRMWARE_CONNECTING,
        UpdateStep.UPDATING     to LocationStrings.UPDATE_FIRMWARE_UPDATING,
        UpdateStep.VERIFYING    to LocationStrings.UPDATE_FIRMWARE_VERIFYING,
        UpdateStep.SUCCESS      to LocationStrings.UPDATE_FIRMWARE_SUCCESS,
        UpdateStep.ERROR        to LocationStrings.UPDATE_FIRMWARE_ERROR
    ).withDefault { LocationStrings.UPDATE_FIRMWARE_CONNECTING }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
        // follow this fragment's lifecycle.
        binding = FirmwareEbtFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@UpdateFirmwareFragment
        }

        bindClickListeners()
        setupEbtToolbar(binding.toolbar, true, false)
        // Tracked every time the view is created, so a recreated view records ON_APPEAR again.
        actionsByState[EbtFlowStep.ON_APPEAR]?.invoke()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered here because binding must already be assigned in onCreateView.
        // Using viewLifecycleOwner detaches them when the view is destroyed.
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = AppGraph.instance.getViewModelFactory()
        // Scoping to the activity's viewModelStore shares one DeregisterViewModel with the host
        // activity, and the instance outlives this fragment's recreation.
        viewModel = ViewModelProvider(
            requireActivity().viewModelStore,
            factory
        )[DeregisterViewModel::class.java]

        bridaviaEbtLibrary = AppGraph.instance.bridaviaEbtLibrary
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopMonitoring in onStop, so monitoring is active only while the fragment is
        // started.
        viewModel.startMonitoring()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopMonitoring()
    }

    /**
     * Stops the status-text animation before writing the final message, and fills the bar to 100
     * on failure as well as on success. The failure branch never changes btnCloseFramework, so it
     * keeps whatever visibility it already had.
     */
    private fun showRegisterResult(success: Boolean) {
        binding.ivRegisterResult.visibility = View.VISIBLE
        stopAnimation()
        setProgressValue(100)
        if (success) {
            binding.btnCloseFramework.visibility = View.VISIBLE
            binding.btnCloseFramework.styleButton()
            binding.btnTryAgain.visibility = View.GONE
            binding.ivRegisterResult.setImageResource(DrawableIds.REGISTER_SUCCESS_ICON)
            binding.tvRegisterProgress.text = getString(statusTextResIds.getValue(UpdateStep.SUCCESS))
        } else {
            binding.btnTryAgain.visibility = View.VISIBLE
            binding.btnTryAgain.styleButton()
            binding.ivRegisterResult.setImageResource(DrawableIds.REGISTER_ERROR_ICON)
            binding.tvRegisterProgress.text = getString(statusTextResIds.getValue(UpdateStep.ERROR))
        }
    }
    /**
     * Every call first hides the same set of views and shows only the progress group, whatever the
     * previous status was. For example, UPDATING tracks the SENDING step and animates the UPDATING
     * text. SUCCESS and ERROR pass control to showRegisterResult.
     */
    private fun renderUpdateStatus(status: UpdateStatus) {
        binding.layoutEbtInstructions.visibility = View.GONE
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutRegisterEbtInfo.root.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.GONE
        binding.updateProgressGroup.visibility = View.VISIBLE

        when (status) {
            UpdateStatus.NFC_DETECTED -> {
                actionsByState[EbtFlowStep.DEVICE_FOUND]?.invoke()
                // animate the “device found” message
                val text = getString(statusTextResIds.getValue(UpdateStep.DEVICE_FOUND))
                showAnimatedText(binding.tvRegisterProgress, text)
            }
            UpdateStatus.CONNECTING -> {
                actionsByState[EbtFlowStep.CONNECTING]?.invoke()
                // animate the “connecting” message
                val text = getString(statusTextResIds.getValue(UpdateStep.CONNECTING))
                showAnimatedText(binding.tvRegisterProgress, text)
            }
            UpdateStatus.UPDATING -> {
                actionsByState[EbtFlowStep.SENDING]?.invoke()
                // animate the “updating” message
                val text = getString(statusTextResIds.getValue(UpdateStep.UPDATING))
                showAnimatedText(binding.tvRegisterProgress, text)
            }
            UpdateStatus.VERIFYING -> {
                actionsByState[EbtFlowStep.VERIFYING]?.invoke()
                // animate the “verifying” message
                val text = getString(statusTextResIds.getValue(UpdateStep.VERIFYING))
                showAnimatedText(binding.tvRegisterProgress, text)
            }
            UpdateStatus.SUCCESS -> {
                actionsByState[EbtFlowStep.SUCCESS]?.invoke()
                showRegisterResult(true)
            }
            UpdateStatus.ERROR -> {
                actionsByState[EbtFlowStep.ERROR]?.invoke()
                showRegisterResult(false)
            }
        }
    }

    private fun bindClickListeners() {
        binding.btnCloseFramework.setOnClickListener {
            // The safe cast means that inside any other host activity the click only records
            // analytics and nothing closes.
            actionsByState[EbtFlowStep.EBT_CLOSE]?.invoke()
            (activity as? BridaviaFirmwareEbtActivity)?.close()
        }
        binding.btnTryAgain.setOnClickListener {
            resetToTryAgain()
        }
        binding.layoutRegisterEbtInfo.btnActivateNfc.setOnClickListener {
            // When wireless is off, the settings dialog is shown instead, and no ACTIVATE_NFC
            // event is tracked.
            if (bridaviaEbtLibrary.isWirelessOn()) {
                actionsByState[EbtFlowStep.ACTIVATE_NFC]?.invoke()
                binding.layoutEbtInstructions.visibility = View.VISIBLE
            } else {
                showWirelessSettingsDialog()
            }
        }
    }

    private fun observeViewModel() {
        // Only RegisterResult.Success triggers anything, and every other result is ignored. The
        // update starts only when checkPrerequisites returns true.
        viewModel.registerResult().observe(viewLifecycleOwner, LiveDataObserver { result ->
            when (result) {
                RegisterResult.Success -> {
                    if (checkPrerequisites()) {
                        // The hard cast throws if the host activity is not an AppCompatActivity.
                        viewModel.startUpdate(requireActivity() as AppCompatActivity)
                    }
                }
                else -> {
                }
            }
        })

        viewModel.statusImageRes().observe(viewLifecycleOwner) { resId ->
            binding.ivStatusIcon.setImageResource(resId)
        }

        viewModel.updateStatus().observe(viewLifecycleOwner, LiveDataObserver(::renderUpdateStatus))

        // toInt drops any fractional part before the value reaches the bar.
        viewModel.updateProgress().observe(viewLifecycleOwner) { progress ->
            setProgressValue(progress.toInt())
        }

        viewModel.registerInfoVisible().observe(viewLifecycleOwner) { visible ->
            binding.layoutRegisterEbtInfo.setNfcEnabled(visible)
        }

        // A true event shows the toast and then runs the full try-again reset, which also restarts
        // the update and records TRY_AGAIN without any button press.
        viewModel.showToastEvent().observe(viewLifecycleOwner) { show ->
            if (show) {
                Toast.makeText(
                    requireContext(),
                    getString(LocationStrings.TOAST_MESSAGE),
                    Toast.LENGTH_SHORT
                ).show()
                resetToTryAgain()
            }
        }
    }

    private fun setProgressValue(progress: Int) {
        // The animated setProgress(int, boolean) overload exists only from API level 24, so older
        // devices get an unanimated jump to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.pbUpdatingTag.setProgress(progress, true)
        } else {
            binding.pbUpdatingTag.progress = progress
        }
    }

    /**
     * Returns the screen to its starting layout: the info and text panels are visible, the
     * progress group and result are hidden, and only the close button shows in the toolbar. The
     * update restarts before the event is tracked, and the bar is zeroed last.
     */
    private fun resetToTryAgain() {
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.VISIBLE
        binding.layoutRegisterEbtInfo.root.visibility = View.VISIBLE
        binding.updateProgressGroup.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.VISIBLE
        viewModel.startUpdate(requireActivity() as AppCompatActivity)
        actionsByState[EbtFlowStep.TRY_AGAIN]?.invoke()
        setProgressValue(0)
    }
}
