/*
 * The e-mail comes from the host through setEmailAddress, or from the library's store through
 * initialize; submitEmail checks its form, logs in, then fires loginComplete. start checks the
 * first passenger's bag in on the IO dispatcher and keeps the returned label. startUpdate writes
 * that label through library.update, and the shared listener turns the callbacks into status
 * events and a progress stream. A tag that leaves during writing pulses deviceReleasedEarly
 * instead of posting ERROR, and no tag found fires navigationEvent.
 */
package com.bridavia.ebtframework.ui

import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridavia.ebtframework.BagCheckInService
import com.bridavia.ebtframework.BoardingPassService
import com.bridavia.ebtframework.model.RegisterResult
import com.bridavia.ebtframework.model.UpdateStatus
import com.bridavia.ebtframework.util.livedata.Event
import com.bridavia.ebtlibrary.BridaviaEbtLibrary
import com.bridavia.ebtlibrary.bluetooth.executor.BluetoothCommandExecutor
import com.bridavia.ebtlibrary.model.DecodedLabelData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

/**
 * The flow's state, shared by its screens: the e-mail and terms, the bag check-in, and the tag
 * update. Streams of [Event]s fire once; the others hold state.
 */
class EbtViewModel(
    private val boardingPassService: BoardingPassService,
    private val bagCheckInService: BagCheckInService,
    private val library: BridaviaEbtLibrary
) : ViewModel() {
    /**
     * Stays null until setAccessToken is called, and is passed to checkIn as it stands.
     */
    private var accessToken: String? = null
    private var updateJob: Job? = null
    /**
     * Holds the last status posted in the current update. It resets to null on each startUpdate so
     * the first progress value posts UPDATING, and onError checks it.
     */
    private var lastStatus: UpdateStatus? = null

    private val _email = MutableLiveData<String>()
    val email: LiveData<String> get() = _email
    private val _termsAccepted = MutableLiveData<Event<Unit>>()
    val termsAccepted: LiveData<Event<Unit>> get() = _termsAccepted
    private val _emailInvalid = MutableLiveData<Event<Unit>>()
    val emailInvalid: LiveData<Event<Unit>> get() = _emailInvalid
    private val _loginComplete = MutableLiveData<Event<Unit>>()
    val loginComplete: LiveData<Event<Unit>> get() = _loginComplete

    private val _state = MutableLiveData<Event<RegisterResult>>()
    val state: LiveData<Event<RegisterResult>> get() = _state
    private val _labelData = MutableLiveData<DecodedLabelData>()
    val labelData: LiveData<DecodedLabelData> get() = _labelData

    private val _updateStatus = MutableLiveData<Event<UpdateStatus>>()
    val updateStatus: LiveData<Event<UpdateStatus>> get() = _updateStatus
    private val _updateProgress = MutableLiveData<Float>()
    val updateProgress: LiveData<Float> get() = _updateProgress
    private val _navigationEvent = MutableLiveData<Event<Unit>>()
    val navigationEvent: LiveData<Event<Unit>> get() = _navigationEvent
    private val _nfcEnabled = MutableLiveData<Boolean>()
    val nfcEnabled: LiveData<Boolean> get() = _nfcEnabled
    private val _deviceReleasedEarly = MutableLiveData(false)
    val deviceReleasedEarly: LiveData<Boolean> get() = _deviceReleasedEarly

    /** An empty e-mail from the host is no e-mail: the user enters one and accepts the terms. */
    fun setEmailAddress(emailAddress: String) {
        // An empty string is ignored, so _email stays unset and initialize can still fall back to
        // the stored address.
        if (emailAddress.isNotEmpty()) _email.value = emailAddress
    }

    fun setAccessToken(token: String) {
        accessToken = token
    }

    /** Without an e-mail from the host, shows the stored one; a stored e-mail means the terms were accepted. */
    fun initialize() {
        if (!_email.value.isNullOrEmpty()) return
        viewModelScope.launch {
            val stored = library.getEmailAddress()
            if (!stored.isNullOrEmpty()) {
                _email.value = stored
                _termsAccepted.value = Event(Unit)
            }
        }
    }

    fun submitEmail(emailAddress: String, appUuid: String?) {
        if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            _emailInvalid.value = Event(Unit)
            return
        }
        viewModelScope.launch {
            library.login(emailAddress, appUuid)
            _loginComplete.value = Event(Unit)
        }
    }

    /** Checks a bag of the boarding passes' passenger in; its label is then written to the tag. */
    fun start() {
        // Set before the coroutine starts, so the screen shows loading at once.
        _state.value = Event(RegisterResult.Loading)
        viewModelScope.launch {
            try {
                val label = withContext(Dispatchers.IO) {
                    // Only the first passenger is checked in; an empty list throws here, and the
                    // catch below turns that into Error.
                    val passenger = boardingPassService.passengers.firstOrNull()
                        ?: throw IOException("The boarding passes hold no passenger.")
                    bagCheckInService.checkIn(passenger, accessToken)
                }
                // labelData is set before Success, so observers reacting to Success can already
                // read the label.
                _labelData.value = label
                _state.value = Event(RegisterResult.Success)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Bag check-in failed")
                _state.value = Event(RegisterResult.Error)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun startUpdate(activity: AppCompatActivity) {
        // The NFC flag is refreshed even when there is no label yet.
        _nfcEnabled.value = library.isNfcEnabled()
        // Without a check-in label there is nothing to write, so this returns before touching any
        // update that is running.
        val label = _labelData.value ?: return
        // Any earlier update is cancelled so only one reports to the shared listener, and status
        // and progress restart from null and 0.
        stopUpdate()
        lastStatus = null
        _updateProgress.value = 0f
        updateJob = viewModelScope.launch {
            try {
                library.update(label, updateListener)
            } catch (e: CancellationException) {
                // Rethrown so that the cancel from stopUpdate does not become an ERROR status.
                throw e
            } catch (e: Exception) {
                updateListener.onError(e)
            }
        }
    }

    fun stopUpdate() {
        updateJob?.cancel()
        updateJob = null
        library.stop()
    }

    private fun post(status: UpdateStatus) {
        lastStatus = status
        _updateStatus.value = Event(status)
    }

    private val updateListener = object : BridaviaEbtLibrary.UpdateListener {
        override fun onDeviceFound() = post(UpdateStatus.NFC_DETECTED)

        override fun onConnecting() = post(UpdateStatus.CONNECTING)

        override fun onProgress(progress: Float) {
            // Example: 0.2, 0.5, 1.0 posts UPDATING once, at 0.2, and each value still goes to
            // updateProgress.
            if (lastStatus != UpdateStatus.UPDATING) post(UpdateStatus.UPDATING)
            _updateProgress.value = progress
        }

        override fun onVerifying() = post(UpdateStatus.VERIFYING)

        override fun onSuccess() = post(UpdateStatus.SUCCESS)

        override fun onNoDeviceFound() {
            // When no tag is found the screen navigates on instead of showing ERROR, unlike in
            // DeregisterViewModel.
            _navigationEvent.value = Event(Unit)
        }

        override fun onError(error: Throwable) {
            Timber.e(error, "Tag update failed")
            // Only a disconnect while UPDATING counts as the tag leaving early; the same message
            // at any other step posts ERROR.
            if (lastStatus == UpdateStatus.UPDATING && error.message == BluetoothCommandExecutor.DISCONNECTED) {
                // The tag left while the label was written: the screen says so and tries again.
                _deviceReleasedEarly.value = true
                // The flag is reset at once, so active observers see true and then false, and a
                // later observer sees only false.
                _deviceReleasedEarly.value = false
            } else {
                post(UpdateStatus.ERROR)
            }
        }
    }
}
