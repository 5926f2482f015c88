/*
 * Runs the screen that sends a new image to an EBT over NFC and shows its progress, driven by a
 * DeregisterViewModel shared through the host activity's view model store. The view model is
 * started in onStart and stopped in onStop. Its LiveData is observed from onViewCreated, so
 * binding is already inflated before any observer writes to it. A successful register result leads
 * to updateImage, and each later update status is drawn by renderUpdateStatus, which resets the
 * layout and then shows progress text or the final result. Try again and the restart event both go
 * through showIdleState, which restores the instructions and starts another update.
 */
package com.bridavia.ebtframework.ui.ebt.image

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bridavia.ebtframework.BridaviaFramework
import com.bridavia.ebtframework.DrawableIds
import com.bridavia.ebtframework.LocationStrings
import com.bridavia.ebtframework.databinding.ImageEbtFragmentBinding
import com.bridavia.ebtframework.di.AppGraph
import com.bridavia.ebtframework.model.analytics.DeregisterActionCode
import com.bridavia.ebtframework.model.analytics.EbtFlowActionCode
import com.bridavia.ebtframework.model.analytics.UpdateProgressEvent
import com.bridavia.ebtframework.model.RegisterResult
import com.bridavia.ebtframework.model.UpdateStatus
import com.bridavia.ebtframework.ui.BridaviaImageEbtActivity
import com.bridavia.ebtframework.ui.DeregisterViewModel
import com.bridavia.ebtframework.ui.ToolbarFragment
import com.bridavia.ebtframework.ui.model.EbtFlowStep
import com.bridavia.ebtframework.ui.model.UpdateStep
import com.bridavia.ebtframework.util.livedata.LiveDataObserver
import com.bridavia.ebtframework.utils.extensions.ButtonStyler
import com.bridavia.ebtlibrary.BridaviaEbtLibrary

class ImageFragment : ToolbarFragment() {

    // Framework core deregister view model
    private lateinit var viewModel: DeregisterViewModel

    // View binding class
    private lateinit var binding: ImageEbtFragmentBinding

    // EBT library instance
    private lateinit var ebtLibrary: BridaviaEbtLibrary

    // Dependency for sending analytics
    private val analytics = BridaviaFramework.getInstance().config

    // Analytics events for each possible step of the update flow
    private val actionHandlers = mapOf(
        EbtFlowStep.ON_APPEAR to {
            // analytics may be null; with the safe call, analytics are silently skipped rather
            // than failing the flow.
            analytics?.sendEbtFlowAction(
                EbtFlowActionCode.UPDATE_IMAGE_EBT
            )
        },
        EbtFlowStep.EBT_CLOSE to {
            analytics?.sendDeregisterAction(
                DeregisterActionCode.UPDATE_IMAGE_EBT_CLOSE
            )
        },
        EbtFlowStep.TRY_AGAIN to {
            analytics?.sendDeregisterAction(
                DeregisterActionCode.UPDATE_IMAGE_EBT_BRIDAVIA_ERROR_TRY_AGAIN
            )
        },
        EbtFlowStep.ACTIVATE_NFC to {
            analytics?.sendDeregisterAction(
                DeregisterActionCode.UPDATE_IMAGE_EBT_ACTIVATE_NFC
            )
        },
        EbtFlowStep.CONNECTING to {
            // Connection states are logged with sendUpdateProgress, while the user actions above
            // (close, try again, activate NFC) are logged with sendDeregisterAction.
            analytics?.sendUpdateProgress(
                UpdateProgressEvent.EBT_UPDATE_IMAGE_CONNECTING
            )
        },
        EbtFlowStep.DEVICE_FOUND to {
            analytics?.sendUpdateProgress(
                UpdateProgressEvent.EBT_UPDATE_IMAGE_DEVICE_FOUND
            )
        },
        EbtFlowStep.SENDING to {
            analytics?.sendUpdateProgress(
                UpdateProgressEvent.EBT_UPDATE_IMAGE_SENDING
            )
        },
        EbtFlowStep.VERIFYING to {
            analytics?.sendUpdateProgress(
                UpdateProgressEvent.EBT_UPDATE_IMAGE_VERIFYING
            )
        },
        EbtFlowStep.SUCCESS to {
            analytics?.sendUpdateProgress(
                UpdateProgressEvent.EBT_UPDATE_IMAGE_SUCCESS
            )
        },
        EbtFlowStep.ERROR to {
            analytics?.sendUpdateProgress(
                UpdateProgressEvent.EBT_UPDATE_IMAGE_ERROR
            )
        },
    )

    // Status strings map, falling back to the connecting text
    private val statusStringIds = mapOf(
        UpdateStep.DEVICE_FOUND to LocationStrings.statusDeviceFound,
        UpdateStep.CONNECTING to LocationStrings.statusConnecting,
        UpdateStep.UPDATING to LocationStrings.statusUpdating,
        UpdateStep.VERIFYING to LocationStrings.statusVerifying,
        UpdateStep.SUCCESS to LocationStrings.statusSuccess,
        UpdateStep.ERROR to LocationStrings.statusError,
    ).withDefault { LocationStrings.statusConnecting }

    /**
     * Passing the activity's viewModelStore makes the view model live as long as the activity, so
     * its state outlives this fragment's view and is shared with anything else in that activity
     * that asks for DeregisterViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create new view model
        viewModel = ViewModelProvider(
            requireActivity().viewModelStore,
            AppGraph.getInstance().viewModelFactory()
        ).get(DeregisterViewModel::class.java)

        // Get instance of update library
        ebtLibrary = AppGraph.getInstance().ebtLibrary()
    }

    /**
     * create view and inflate binding
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = ImageEbtFragmentBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            this.lifecycleOwner = this@ImageFragment
        }
        // Listeners are bound right after binding is assigned because they read it; ebtLibrary,
        // which they also use, was already set in onCreate.
        bindClickListeners()
        setupEbtToolbar(binding.toolbar, true, false)

        // Sent from onCreateView, so ON_APPEAR is recorded again each time the view is recreated,
        // for example when the fragment returns from the back stack, not once per fragment
        // instance.
        actionHandlers[EbtFlowStep.ON_APPEAR]?.invoke()

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The start call here is paired with the stop call in onStop.
        viewModel.start()
    }

    override fun onStop() {
        super.onStop()

        viewModel.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties each observer to the view, so observers are
        // removed in onDestroyView and added again without duplicates when the view is recreated.
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Bind click listeners to buttons in the UI
     */
    private fun bindClickListeners() {
        binding.btnCloseFramework
            .setOnClickListener {
                actionHandlers[EbtFlowStep.EBT_CLOSE]?.invoke()
                // If the host is not a BridaviaImageEbtActivity, the tap only records the close
                // event and nothing is closed.
                val ebtActivity = activity as? BridaviaImageEbtActivity ?: return@setOnClickListener
                ebtActivity.closeEbt()
            }

        // Try again does not restart anything directly; showIdleState resets the layout, calls
        // updateImage and sends the TRY_AGAIN event.
        binding.btnTryAgain.setOnClickListener {
            showIdleState()
        }

        binding.layoutRegisterEbtInfo.btnActivateNfc.setOnClickListener {
            // With NFC on, the tap reveals the instructions, which renderUpdateStatus hides again
            // once the first status arrives. With NFC off, no event is sent and
            // showWirelessSettingsDialog is called instead.
            if (ebtLibrary.isNfcEnabled()) {
                actionHandlers[EbtFlowStep.ACTIVATE_NFC]?.invoke()
                binding.layoutEbtInstructions.visibility = View.VISIBLE
            } else {
                showWirelessSettingsDialog()
            }
        }
    }

    /**
     * Observe the view model's state and update the UI accordingly
     */
    private fun observeViewModel() {
        viewModel.registerResult().observe(viewLifecycleOwner, LiveDataObserver { updateResult ->
            when (updateResult) {
                RegisterResult.Success -> {
                    // The image update starts only after a successful register result and passing
                    // prerequisites. Every other result is deliberately ignored.
                    if (checkPrerequisites()) {
                        // The cast throws ClassCastException if the host activity is not an
                        // AppCompatActivity.
                        viewModel.updateImage(requireActivity() as AppCompatActivity)
                    }
                }
                else -> {
                }
            }
        })

        viewModel.imageResId().observe(viewLifecycleOwner, Observer {
            // The image resource id comes straight from the view model; the fragment does not
            // choose it.
            binding.ivStatus.setImageResource(it)
        })

        viewModel.updateStatus().observe(viewLifecycleOwner, LiveDataObserver(::renderUpdateStatus))

        viewModel.progress().observe(viewLifecycleOwner, Observer {
            // The same bar is also set directly to 0 by showIdleState and to 100 by
            // showRegisterResult, so these values and those calls overwrite each other in arrival
            // order.
            setProgress(it.toInt())
        })

        viewModel.ebtInfoVisible().observe(viewLifecycleOwner, Observer {
            binding.layoutRegisterEbtInfo.setNfcEnabled(it)
        })

        // Only a true value resets the screen; a false value is ignored.
        viewModel.restartEvent().observe(viewLifecycleOwner, Observer { restart ->
            if (restart) {
                Toast.makeText(
                    requireContext(), getString(LocationStrings.restartMessage), Toast.LENGTH_SHORT
                )
                    .show()
                showIdleState()
            }
        })
    }

    /**
     * Show what the current update status is to the user
     */
    private fun renderUpdateStatus(status: UpdateStatus) {
        // Everything is hidden first, so each status starts from the same layout and nothing from
        // an earlier status stays on screen, such as the Try again button after an error or the
        // NFC instructions. Only the progress group is then shown.
        binding.layoutEbtInstructions.visibility = View.GONE
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutRegisterEbtInfo.root.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
        // Both toolbar buttons stay hidden during an update; showIdleState shows btnClose again.
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.GONE
        binding.updateProgressGroup.visibility = View.VISIBLE

        when (status) {
            // NFC_DETECTED is reported with the DEVICE_FOUND analytics step and text.
            UpdateStatus.NFC_DETECTED -> {
                actionHandlers[EbtFlowStep.DEVICE_FOUND]?.invoke()
                // Every key looked up with getValue in this method is in statusStringIds, so the
                // connecting fallback is not reached here. withDefault only affects getValue; a
                // plain [] lookup would return null for a missing key.
                showAnimatedText(
                    binding.tvRegisterProgress,
                    getString(statusStringIds.getValue(UpdateStep.DEVICE_FOUND))
                )
            }
            UpdateStatus.CONNECTING -> {
                actionHandlers[EbtFlowStep.CONNECTING]?.invoke()
                showAnimatedText(
                    binding.tvRegisterProgress,
                    getString(statusStringIds.getValue(UpdateStep.CONNECTING))
                )
            }
            // UPDATING is logged as the SENDING analytics step but shows the UPDATING text.
            UpdateStatus.UPDATING -> {
                actionHandlers[EbtFlowStep.SENDING]?.invoke()
                showAnimatedText(
                    binding.tvRegisterProgress,
                    getString(statusStringIds.getValue(UpdateStep.UPDATING))
                )
            }
            UpdateStatus.VERIFYING -> {
                actionHandlers[EbtFlowStep.VERIFYING]?.invoke()
                showAnimatedText(
                    binding.tvRegisterProgress,
                    getString(statusStringIds.getValue(UpdateStep.VERIFYING))
                )
            }
            // The final statuses skip showAnimatedText; showRegisterResult writes the text
            // directly.
            UpdateStatus.SUCCESS -> {
                actionHandlers[EbtFlowStep.SUCCESS]?.invoke()
                showRegisterResult(true)
            }
            UpdateStatus.ERROR -> {
                actionHandlers[EbtFlowStep.ERROR]?.invoke()
                showRegisterResult(false)
            }
        }
    }

    /**
     * Reset the UI to its idle state and start over
     */
    private fun showIdleState() {
        // Reverses renderUpdateStatus: the instructions and NFC info come back, progress is
        // hidden, and only the toolbar close button is shown. Unlike the register-result observer,
        // this path calls updateImage without checkPrerequisites.
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.VISIBLE
        binding.layoutRegisterEbtInfo.root.visibility = View.VISIBLE
        binding.updateProgressGroup.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.VISIBLE
        // Resetting also starts a new image update straight away. TRY_AGAIN analytics is sent on
        // every reset, including one caused by restartEvent, not only the button tap.
        viewModel.updateImage(requireActivity() as AppCompatActivity)

        actionHandlers[EbtFlowStep.TRY_AGAIN]?.invoke()

        // Set to 0 after updateImage is called, so the bar starts empty for the new attempt.
        setProgress(0)
    }

    private fun setProgress(progress: Int) {
        // setProgress(int, boolean) exists only from API 24 (N), so older devices set the value
        // without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.pbUpdatingTag.setProgress(progress, true)
        } else {
            binding.pbUpdatingTag.progress = progress
        }
    }

    /**
     * Show an image for whether the register was completed successfully or not
     */
    private fun showRegisterResult(success: Boolean) {
        // Runs for both final statuses. The bar is filled to 100 in each case, even when the
        // update failed.
        binding.ivRegisterResult.visibility = View.VISIBLE
        stopAnimation()
        setProgress(100)
        if (success) {
            // On success, Try again is hidden and the close button is styled and shown. The error
            // path leaves btnCloseFramework as it is.
            binding.btnCloseFramework.visibility = View.VISIBLE
            ButtonStyler.applyStyle(binding.btnCloseFramework)
            binding.btnTryAgain.visibility = View.GONE
            binding.ivRegisterResult.setImageResource(DrawableIds.resultSuccess)
            binding.tvRegisterProgress.text = getString(
                statusStringIds.getValue(UpdateStep.SUCCESS)
            )
        } else {
            // On error, Try again is the way forward, and tapping it calls showIdleState.
            binding.btnTryAgain.visibility = View.VISIBLE
            ButtonStyler.applyStyle(binding.btnTryAgain)
            binding.ivRegisterResult.setImageResource(DrawableIds.resultError)
            binding.tvRegisterProgress.text = getString(
                statusStringIds.getValue(UpdateStep.ERROR)
            )
        }
    }
}
