/*
 * Runs the EBT deregistration screen by switching one layout between an info state, a progress
 * state and a result state. A DeregisterViewModel held in the activity's view model store
 * publishes LiveData, and the observers registered in onViewCreated write it into the binding
 * inflated in onCreateView. Each update status goes through renderUpdateStatus, which sends one
 * analytics event from the actions map and shows a label from statusLabels; SUCCESS and ERROR end
 * in showResult. Listening on the view model is tied to onStart and onStop, and a retry from the
 * button or the toast resets the layout and calls deregister again.
 */
package com.bridavia.ebtframework.ui.ebt.deregister

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bridavia.ebtframework.Analytics
import com.bridavia.ebtframework.BridaviaFramework
import com.bridavia.ebtframework.DrawableIds
import com.bridavia.ebtframework.LocationStrings
import com.bridavia.ebtframework.databinding.DeregisterEbtFragmentBinding
import com.bridavia.ebtframework.di.AppGraph
import com.bridavia.ebtframework.model.analytics.DeregisterActionCode
import com.bridavia.ebtframework.model.analytics.EbtFlowActionCode
import com.bridavia.ebtframework.model.analytics.UpdateProgressEvent
import com.bridavia.ebtframework.model.RegisterResult
import com.bridavia.ebtframework.model.UpdateStatus
import com.bridavia.ebtframework.utils.extensions.ButtonStyler
import com.bridavia.ebtframework.util.livedata.LiveDataObserver
import com.bridavia.ebtframework.ui.BridaviaDeregisterEbtActivity
import com.bridavia.ebtframework.ui.DeregisterViewModel
import com.bridavia.ebtframework.ui.ToolbarFragment
import com.bridavia.ebtframework.ui.model.EbtFlowStep
import com.bridavia.ebtframework.ui.model.UpdateStep
import com.bridavia.ebtlibrary.BridaviaEbtLibrary

class DeregisterFragment : ToolbarFragment() {

    /**
     * Set in onCreate from the activity's store, so it outlives a recreated fragment view and any
     * fragment in the same activity gets this same instance.
     */
    private lateinit var viewModel: DeregisterViewModel
    /**
     * Assigned only in onCreateView; click listeners, observers and every render method write to
     * it, so none of them may run earlier.
     */
    private lateinit var binding: DeregisterEbtFragmentBinding
    /**
     * Used only to check whether NFC is on when the activate button is tapped.
     */
    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary

    /**
     * Every call below goes through ?., so when this is null the screen works as usual but sends
     * no events.
     */
    private val analytics: Analytics? = BridaviaFramework.getInstance().config

    /**
     * Callers look up a step and use ?.invoke(), so a step left out of this map sends nothing.
     * UpdateStatus.UPDATING is reported as the SENDING step, not under its own name.
     */
    private val actions: Map<EbtFlowStep, () -> Unit> = mapOf(
        EbtFlowStep.ON_APPEAR to {
            analytics?.sendEbtFlowAction(EbtFlowActionCode.DEREGISTER_EBT)
        },
        EbtFlowStep.EBT_CLOSE to {
            analytics?.sendDeregisterAction(DeregisterActionCode.DEREGISTER_EBT_CLOSE)
        },
        EbtFlowStep.TRY_AGAIN to {
            analytics?.sendDeregisterAction(DeregisterActionCode.DEREGISTER_EBT_BRIDAVIA_ERROR_TRY_AGAIN)
        },
        EbtFlowStep.ACTIVATE_NFC to {
            analytics?.sendDeregisterAction(DeregisterActionCode.DEREGISTER_EBT_ACTIVATE_NFC)
        },
        EbtFlowStep.CONNECTING to {
            analytics?.sendUpdateProgressEvent(UpdateProgressEvent.EBT_DEREGISTER_CONNECTING)
        },
        EbtFlowStep.DEVICE_FOUND to {
            analytics?.sendUpdateProgressEvent(UpdateProgressEvent.EBT_DEREGISTER_DEVICE_FOUND)
        },
        EbtFlowStep.SENDING to {
            analytics?.sendUpdateProgressEvent(UpdateProgressEvent.EBT_DEREGISTER_SENDING)
        },
        EbtFlowStep.VERIFYING to {
            analytics?.sendUpdateProgressEvent(UpdateProgressEvent.EBT_DEREGISTER_VERIFYING)
        },
        EbtFlowStep.SUCCESS to {
            analytics?.sendUpdateProgressEvent(UpdateProgressEvent.EBT_DEREGISTER_SUCCESS)
        },
        EbtFlowStep.ERROR to {
            analytics?.sendUpdateProgressEvent(UpdateProgressEvent.EBT_DEREGISTER_ERROR)
        }
    )

    // Steps without an explicit label fall back to the "connecting" text
    private val statusLabels: Map<UpdateStep, Int> = mapOf(
        UpdateStep.DEVICE_FOUND to LocationStrings.statusDeviceFound,
        UpdateStep.CONNECTING to LocationStrings.statusConnecting,
        UpdateStep.UPDATING to LocationStrings.statusUpdating,
        UpdateStep.VERIFYING to LocationStrings.statusVerifying,
        UpdateStep.SUCCESS to LocationStrings.statusSuccess,
        UpdateStep.ERROR to LocationStrings.statusError
    ).withDefault { LocationStrings.statusConnecting }


    /**
     * Both outcomes show the result icon and move the bar to 100. Success shows the close button
     * and hides retry; failure shows retry and leaves the close button as it was.
     */
    private fun showResult(success: Boolean) {
        binding.ivRegisterResult.visibility = View.VISIBLE
        stopAnimation()
        setProgress(100)

        if (success) {
            binding.btnCloseFramework.visibility = View.VISIBLE
            ButtonStyler.style(binding.btnCloseFramework)
            binding.btnTryAgain.visibility = View.GONE
            binding.ivRegisterResult.setImageResource(DrawableIds.resultSuccess)
            binding.tvRegisterProgress.text = getString(statusLabels.getValue(UpdateStep.SUCCESS))
        } else {
            binding.btnTryAgain.visibility = View.VISIBLE
            ButtonStyler.style(binding.btnTryAgain)
            binding.ivRegisterResult.setImageResource(DrawableIds.resultError)
            binding.tvRegisterProgress.text = getString(statusLabels.getValue(UpdateStep.ERROR))
        }
    }

    /**
     * Each status first hides the info panels, result icon, retry button and both toolbar buttons,
     * then shows the progress group. For example, UPDATING sends the SENDING event and animates
     * the UPDATING label into tvRegisterProgress, while SUCCESS and ERROR hand over to showResult.
     */
    private fun renderUpdateStatus(status: UpdateStatus) {
        binding.apply {
            layoutEbtInstructions.visibility = View.GONE
            ivRegisterResult.visibility = View.GONE
            layoutRegisterEbtInfo.root.visibility = View.GONE
            layoutEbtText.root.visibility = View.GONE
            btnTryAgain.visibility = View.GONE
            toolbar.btnBack.visibility = View.GONE
            toolbar.btnClose.visibility = View.GONE
            updateProgressGroup.visibility = View.VISIBLE
        }

        when (status) {
            UpdateStatus.NFC_DETECTED -> {
                actions[EbtFlowStep.DEVICE_FOUND]?.invoke()
                showAnimatedText(binding.tvRegisterProgress, getString(statusLabels.getValue(UpdateStep.DEVICE_FOUND)))
            }
            UpdateStatus.CONNECTING -> {
                actions[EbtFlowStep.CONNECTING]?.invoke()
                showAnimatedText(binding.tvRegisterProgress, getString(statusLabels.getValue(UpdateStep.CONNECTING)))
            }
            UpdateStatus.UPDATING -> {
                actions[EbtFlowStep.SENDING]?.invoke()
                showAnimatedText(binding.tvRegisterProgress, getString(statusLabels.getValue(UpdateStep.UPDATING)))
            }
            UpdateStatus.VERIFYING -> {
                actions[EbtFlowStep.VERIFYING]?.invoke()
                showAnimatedText(binding.tvRegisterProgress, getString(statusLabels.getValue(UpdateStep.VERIFYING)))
            }
            UpdateStatus.SUCCESS -> {
                actions[EbtFlowStep.SUCCESS]?.invoke()
                showResult(true)
            }
            UpdateStatus.ERROR -> {
                actions[EbtFlowStep.ERROR]?.invoke()
                showResult(false)
            }
        }
    }

    /**
     * Called from onCreateView right after inflation, so the listeners exist before any observer
     * fires.
     */
    private fun setupClickListeners() {
        binding.btnCloseFramework.setOnClickListener {
            // The close event is always sent, but the screen only closes when the host is a
            // BridaviaDeregisterEbtActivity.
            actions[EbtFlowStep.EBT_CLOSE]?.invoke()
            (activity as? BridaviaDeregisterEbtActivity)?.close()
        }

        // Resets to the info state and starts a new deregistration through showInitialState.
        binding.btnTryAgain.setOnClickListener {
            showInitialState()
        }

        // With NFC on, the tap sends ACTIVATE_NFC and reveals the instructions. With NFC off,
        // showWirelessSettingsDialog runs instead and no event is sent.
        binding.layoutRegisterEbtInfo.btnActivateNfc.setOnClickListener {
            if (bridaviaEbtLibrary.isNfcEnabled()) {
                actions[EbtFlowStep.ACTIVATE_NFC]?.invoke()
                binding.layoutEbtInstructions.visibility = View.VISIBLE
            } else {
                showWirelessSettingsDialog()
            }
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
     * added again on the next onViewCreated without doubling.
     */
    private fun observeViewModel() {
        // Only RegisterResult.Success starts deregistration, and only when checkPrerequisites
        // returns true; every other result is ignored.
        viewModel.registerResult.observe(viewLifecycleOwner, LiveDataObserver { result ->
            when (result) {
                RegisterResult.Success -> {
                    if (checkPrerequisites()) {
                        viewModel.deregister(requireActivity() as AppCompatActivity)
                    }
                }
                else -> {}
            }
        })

        viewModel.statusIcon.observe(viewLifecycleOwner, Observer { iconResId ->
            binding.ivRegisterStatus.setImageResource(iconResId)
        })

        // toInt drops any fractional part before the value reaches the progress bar.
        viewModel.progress.observe(viewLifecycleOwner, Observer { progress ->
            setProgress(progress.toInt())
        })

        viewModel.updateStatus.observe(viewLifecycleOwner, LiveDataObserver { status ->
            renderUpdateStatus(status)
        })

        viewModel.showEbtInfo.observe(viewLifecycleOwner, Observer { show ->
            binding.layoutRegisterEbtInfo.setNfcEnabled(show)
        })

        // A false value does nothing. A true value shows the retry toast and then goes through
        // showInitialState, which calls deregister again and sends TRY_AGAIN.
        viewModel.showToast.observe(viewLifecycleOwner, Observer { shouldShow ->
            if (shouldShow) {
                Toast.makeText(requireContext(), getString(LocationStrings.retryToastMessage), Toast.LENGTH_SHORT).show()
                showInitialState()
            }
        })
    }

    /**
     * The animated setProgress(Int, Boolean) overload exists only from API 24 (N), so older
     * versions set the value without animation.
     */
    private fun setProgress(progress: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.pbUpdatingTag.setProgress(progress, true)
        } else {
            binding.pbUpdatingTag.progress = progress
        }
    }

    /**
     * Restores the info panels and the toolbar close button and hides the progress group. It then
     * starts deregistration and sends TRY_AGAIN, whether the retry button or the toast called it.
     */
    private fun showInitialState() {
        binding.apply {
            ivRegisterResult.visibility = View.GONE
            layoutEbtText.root.visibility = View.VISIBLE
            layoutRegisterEbtInfo.root.visibility = View.VISIBLE
            updateProgressGroup.visibility = View.GONE
            btnTryAgain.visibility = View.GONE
            toolbar.btnBack.visibility = View.GONE
            toolbar.btnClose.visibility = View.VISIBLE
        }
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        viewModel.deregister(requireActivity() as AppCompatActivity)
        actions[EbtFlowStep.TRY_AGAIN]?.invoke()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = AppGraph.getInstance().viewModelFactory
        // Keyed on the activity's ViewModelStore rather than the fragment's own, so this fragment
        // and its activity use one DeregisterViewModel.
        viewModel = ViewModelProvider(requireActivity().viewModelStore, factory)[DeregisterViewModel::class.java]
        bridaviaEbtLibrary = AppGraph.getInstance().bridaviaEbtLibrary
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DeregisterEbtFragmentBinding.inflate(inflater, container, false)
        // Data binding observes with the fragment itself as owner, not viewLifecycleOwner.
        binding.lifecycleOwner = this
        setupClickListeners()
        setupEbtToolbar(binding.toolbar, true, false)
        // Sent each time the view is created, so a fragment whose view is rebuilt reports
        // ON_APPEAR again.
        actions[EbtFlowStep.ON_APPEAR]?.invoke()
        return binding.root
    }

    /**
     * Listening runs only while the fragment is started; onStop pairs this with stopListening.
     */
    override fun onStart() {
        super.onStart()
        viewModel.startListening()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopListening()
    }

    /**
     * Observers are registered here, once onCreateView has returned the binding and
     * viewLifecycleOwner is available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }
}
