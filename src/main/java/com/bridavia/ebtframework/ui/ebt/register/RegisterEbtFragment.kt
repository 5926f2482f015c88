/*
 * Runs a registration screen whose steps come from a view model shared by the whole activity. The
 * fragment starts and resumes that view model with its own lifecycle and watches its LiveData.
 * Status changes go through renderUpdateStatus, which swaps the info and instruction layouts for a
 * progress view, sets the step text, and hands SUCCESS and ERROR to showResult. Each step and
 * button press also sends one tracking call through the actions map. onCreate must run before the
 * view exists, because click handlers and observers read the view model and library it sets.
 */
package com.bridavia.ebtframework.ui.ebt.register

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
import com.bridavia.ebtframework.databinding.RegisterEbtFragmentBinding
import com.bridavia.ebtframework.di.AppGraph
import com.bridavia.ebtframework.model.analytics.DeregisterActionCode
import com.bridavia.ebtframework.model.analytics.EbtFlowActionCode
import com.bridavia.ebtframework.model.analytics.UpdateProgressEvent
import com.bridavia.ebtframework.model.RegisterResult
import com.bridavia.ebtframework.model.UpdateStatus
import com.bridavia.ebtframework.ui.BridaviaRegisterEbtActivity
import com.bridavia.ebtframework.ui.DeregisterViewModel
import com.bridavia.ebtframework.ui.ToolbarFragment
import com.bridavia.ebtframework.ui.model.EbtFlowStep
import com.bridavia.ebtframework.ui.model.UpdateStep as TextStates
import com.bridavia.ebtframework.util.extensions.applyStyle
import com.bridavia.ebtframework.util.livedata.LiveDataObserver
import com.bridavia.ebtlibrary.BridaviaEbtLibrary

class RegisterEbtFragment : ToolbarFragment() {
    /**
     * Taken from the activity's ViewModelStore, so it outlives this fragment's recreation and is
     * the same instance for any other fragment of that activity using this factory.
     */
    private lateinit var viewModel: DeregisterViewModel

    private lateinit var binding: RegisterEbtFragmentBinding

    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary

    /**
     * Read once when the fragment is built; every tracking call uses ?. on it, so a null config
     * means nothing is tracked and no error is raised.
     */
    private val analytics = BridaviaFramework.getInstance().config

    /**
     * Each flow step maps to one tracking call, and callers use actions[step]?.invoke(), so a step
     * missing here records nothing. The lambdas return Unit? because the safe call yields null
     * when analytics is null.
     */
    private val actions: Map<EbtFlowStep, () -> Unit?> = mapOf(
        EbtFlowStep.ON_APPEAR to {
            analytics?.trackEbtFlowAction(
                EbtFlowActionCode.REGISTER_EBT
            )
        },
        EbtFlowStep.EBT_CLOSE to {
            analytics?.trackDeregisterAction(
                DeregisterActionCode.REGISTER_EBT_CLOSE
            )
        },
        EbtFlowStep.TRY_AGAIN to {
            analytics?.trackDeregisterAction(
                DeregisterActionCode.REGISTER_EBT_BRIDAVIA_ERROR_TRY_AGAIN
            )
        },
        EbtFlowStep.ACTIVATE_NFC to {
            analytics?.trackDeregisterAction(
                DeregisterActionCode.REGISTER_EBT_ACTIVATE_NFC
            )
        },
        EbtFlowStep.CONNECTING to {
            analytics?.trackUpdateProgress(
                UpdateProgressEvent.EBT_REGISTER_CONNECTING
            )
        },
        EbtFlowStep.DEVICE_FOUND to {
            analytics?.trackUpdateProgress(
                UpdateProgressEvent.EBT_REGISTER_DEVICE_FOUND
            )
        },
        EbtFlowStep.SENDING to {
            analytics?.trackUpdateProgress(
                UpdateProgressEvent.EBT_REGISTER_SENDING
            )
        },
        EbtFlowStep.VERIFYING to {
            analytics?.trackUpdateProgress(
                UpdateProgressEvent.EBT_REGISTER_VERIFYING
            )
        },
        EbtFlowStep.SUCCESS to {
            analytics?.trackUpdateProgress(
                UpdateProgressEvent.EBT_REGISTER_SUCCESS
            )
        },
        EbtFlowStep.ERROR to {
            analytics?.trackUpdateProgress(
                UpdateProgressEvent.EBT_REGISTER_ERROR
            )
        }
    )

    // Unknown states fall back to the "connecting" text
    private val textValues: Map<TextStates, Int> = mapOf(
        TextStates.DEVICE_FOUND to LocationStrings.DEVICE_FOUND,
        TextStates.CONNECTING to LocationStrings.CONNECTING,
        TextStates.UPDATING to LocationStrings.UPDATING,
        TextStates.VERIFYING to LocationStrings.VERIFYING,
        TextStates.SUCCESS to LocationStrings.SUCCESS,
        TextStates.ERROR to LocationStrings.ERROR,
    ).withDefault { LocationStrings.CONNECTING }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity scope and the factory from AppGraph must match wherever else this view
        // model is looked up; otherwise a second instance with separate state is created.
        viewModel = ViewModelProvider(
            requireActivity().viewModelStore,
            AppGraph.instance.viewModelFactory
        )[DeregisterViewModel::class.java]

        // Kept so the NFC button can check at click time whether NFC is on, not just when the view
        // was created.
        bridaviaEbtLibrary = AppGraph.instance.bridaviaEbtLibrary
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = RegisterEbtFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        bindClickListeners()
        setupEbtToolbar(binding.toolbar, true, false)

        // Fires on every view creation, so coming back from the back stack tracks ON_APPEAR again.
        actions[EbtFlowStep.ON_APPEAR]?.invoke()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Called on every onStart, so it runs again each time the fragment comes back into view.
        viewModel.start()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner so they are dropped with the view and added again with
        // a new one. Running this after onCreateView means binding is already set when values
        // arrive.
        observeViewModel()
    }

    private fun bindClickListeners() {
        // Tracking runs first. The safe cast means that under any other host activity the tap is
        // only tracked and nothing closes.
        binding.btnCloseFramework.setOnClickListener {
            actions[EbtFlowStep.EBT_CLOSE]?.invoke()
            (activity as? BridaviaRegisterEbtActivity)?.closeFramework()
        }
        binding.btnTryAgain.setOnClickListener {
            showTryAgain()
        }
        // When NFC is off the instructions stay hidden and a dialog is shown instead; ACTIVATE_NFC
        // is tracked only when NFC is on.
        binding.layoutRegisterEbtInfo.btnActivateNfc.setOnClickListener {
            // check wireless is enabled
            if (bridaviaEbtLibrary.isEbtViaNfcEnabled) {
                actions[EbtFlowStep.ACTIVATE_NFC]?.invoke()
                binding.layoutEbtInstructions.visibility = View.VISIBLE
            } else {
                showWirelessSettingsDialog()
            }
        }
    }

    private fun observeViewModel() {
        // Only RegisterResult.Success leads to register, and only if checkPrerequisites() passes;
        // every other result is ignored here.
        viewModel.registerResult.observe(viewLifecycleOwner, LiveDataObserver { result ->
            when (result) {
                RegisterResult.Success -> {
                    if (checkPrerequisites()) {
                        // The cast throws if the host activity is not an AppCompatActivity.
                        viewModel.register(requireActivity() as AppCompatActivity)
                    }
                }

                else -> {}
            }
        })

        viewModel.iconRes.observe(viewLifecycleOwner) {
            binding.ivRegisterIcon.setImageResource(it)
        }

        viewModel.updateStatus.observe(viewLifecycleOwner, LiveDataObserver { status ->
            renderUpdateStatus(status)
        })

        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            setUpdateProgress(progress.toInt())
        }

        viewModel.buttonEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.layoutRegisterEbtInfo.setNfcEnabled(enabled)
        }

        // Only true matters. Each error event shows a toast and then calls showTryAgain, which
        // starts a new register call at once, so repeated errors lead to repeated attempts.
        viewModel.errorEvent.observe(viewLifecycleOwner) { hasError ->
            if (hasError) {
                Toast.makeText(requireContext(), getString(LocationStrings.genericError), Toast.LENGTH_SHORT).show()
                showTryAgain()
            }
        }
    }

    private fun setUpdateProgress(progress: Int) {
        // The animated setProgress(int, boolean) overload exists only from API 24 (N); older
        // devices set the value directly with no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.pbUpdatingTag.setProgress(progress, true)
        } else {
            binding.pbUpdatingTag.progress = progress
        }
    }

    /**
     * Shared by the Try again button and the error observer. It puts back the info layout, starts
     * registration again, tracks TRY_AGAIN and resets the bar to 0, so the next attempt starts
     * from empty.
     */
    private fun showTryAgain() {
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.VISIBLE
        binding.layoutRegisterEbtInfo.root.visibility = View.VISIBLE
        binding.updateProgressGroup.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.VISIBLE
        viewModel.register(requireActivity() as AppCompatActivity)
        actions[EbtFlowStep.TRY_AGAIN]?.invoke()
        setUpdateProgress(0)
    }

    private fun renderUpdateStatus(status: UpdateStatus) {
        // Hide initial UI elements
        binding.layoutEbtInstructions.visibility = View.GONE
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutRegisterEbtInfo.root.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.GONE
        // After this only the progress group stays visible, and each branch below only changes the
        // text.
        binding.updateProgressGroup.visibility = View.VISIBLE

        when (status) {
            UpdateStatus.NFC_DETECTED -> {
                actions[EbtFlowStep.DEVICE_FOUND]?.invoke()
                showAnimatedText(
                    binding.tvRegisterProgress,
                    getString(textValues.getValue(TextStates.DEVICE_FOUND))
                )
            }

            UpdateStatus.CONNECTING -> {
                actions[EbtFlowStep.CONNECTING]?.invoke()
                showAnimatedText(
                    binding.tvRegisterProgress,
                    getString(textValues.getValue(TextStates.CONNECTING))
                )
            }

            UpdateStatus.UPDATING -> {
                // The UPDATING status is tracked as the SENDING step but shown with the UPDATING
                // text.
                actions[EbtFlowStep.SENDING]?.invoke()
                showAnimatedText(
                    binding.tvRegisterProgress,
                    getString(textValues.getValue(TextStates.UPDATING))
                )
            }

            UpdateStatus.VERIFYING -> {
                actions[EbtFlowStep.VERIFYING]?.invoke()
                showAnimatedText(
                    binding.tvRegisterProgress,
                    getString(textValues.getValue(TextStates.VERIFYING))
                )
            }

            UpdateStatus.SUCCESS -> {
                actions[EbtFlowStep.SUCCESS]?.invoke()
                // The final states show no animated text; showResult sets the text directly.
                showResult(true)
            }

            UpdateStatus.ERROR -> {
                actions[EbtFlowStep.ERROR]?.invoke()
                showResult(false)
            }
        }
    }

    private fun showResult(success: Boolean) {
        binding.ivRegisterResult.visibility = View.VISIBLE
        stopAnimation()
        // The bar is set to 100 for both outcomes, so a failed attempt also shows a full bar.
        setUpdateProgress(100)
        if (success) {
            // On success the Close button takes the tap, and it tracks EBT_CLOSE before closing.
            binding.btnCloseFramework.visibility = View.VISIBLE
            binding.btnCloseFramework.applyStyle()
            binding.btnTryAgain.visibility = View.GONE
            binding.ivRegisterResult.setImageResource(DrawableIds.successIcon)
            binding.tvRegisterProgress.text = getString(textValues.getValue(TextStates.SUCCESS))
        } else {
            // On failure the Try again button returns here through showTryAgain, which hides it
            // again and starts a new attempt.
            binding.btnTryAgain.visibility = View.VISIBLE
            binding.btnTryAgain.applyStyle()
            binding.ivRegisterResult.setImageResource(DrawableIds.errorIcon)
            binding.tvRegisterProgress.text = getString(textValues.getValue(TextStates.ERROR))
        }
    }
}
