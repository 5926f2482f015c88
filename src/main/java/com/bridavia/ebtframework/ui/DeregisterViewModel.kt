/*
 * Each operation entry calls run with a library operation type. run refreshes the NFC flag,
 * cancels any earlier job and library work, and resets status and progress, then launches
 * library.update with the one shared listener. The listener turns library callbacks into post
 * calls, which set the status icon and a one-shot status event, while progress values go to their
 * own stream. The alias members all return the same LiveData objects, so every screen observes one
 * state.
 */
package com.bridavia.ebtframework.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridavia.ebtframework.DrawableIds
import com.bridavia.ebtframework.R
import com.bridavia.ebtframework.model.RegisterResult
import com.bridavia.ebtframework.model.UpdateStatus
import com.bridavia.ebtframework.util.livedata.Event
import com.bridavia.ebtlibrary.BridaviaEbtLibrary
import com.bridavia.ebtlibrary.bluetooth.executor.BluetoothCommandExecutor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The state of the tag screens (register, deregister, firmware, image): each runs one operation of
 * the library on a tag once the screen has started, and shows its steps. The screens read the same
 * state under their own names.
 */
@Suppress("UNUSED_PARAMETER")
class DeregisterViewModel(private val library: BridaviaEbtLibrary) : ViewModel() {
    private var job: Job? = null
    /**
     * Holds the last status posted in this run. run resets it to null so the first progress value
     * posts UPDATING, and onError reads it to spot a disconnect during writing.
     */
    private var lastStatus: UpdateStatus? = null

    private val _registerResult = MutableLiveData<Event<RegisterResult>>()
    val registerResult: LiveData<Event<RegisterResult>> get() = _registerResult
    private val _statusIcon = MutableLiveData<Int>()
    val statusIcon: LiveData<Int> get() = _statusIcon
    private val _progress = MutableLiveData<Float>()
    val progress: LiveData<Float> get() = _progress
    private val _updateStatus = MutableLiveData<Event<UpdateStatus>>()
    val updateStatus: LiveData<Event<UpdateStatus>> get() = _updateStatus
    private val _showEbtInfo = MutableLiveData<Boolean>()
    val showEbtInfo: LiveData<Boolean> get() = _showEbtInfo
    private val _showToast = MutableLiveData(false)
    val showToast: LiveData<Boolean> get() = _showToast

    /**
     * Each alias returns the same LiveData object as its base property, so any of them can be
     * observed in its place.
     */
    fun registerResult() = registerResult
    fun updateStatus() = updateStatus
    val iconRes get() = statusIcon
    fun statusImageRes() = statusIcon
    fun imageResId() = statusIcon
    fun updateProgress() = progress
    fun progress() = progress
    val buttonEnabled get() = showEbtInfo
    fun registerInfoVisible() = showEbtInfo
    fun ebtInfoVisible() = showEbtInfo
    val errorEvent get() = showToast
    fun showToastEvent() = showToast
    fun restartEvent() = showToast

    /** The screen is shown: its operation may start. */
    fun start() {
        resume()
        // resume runs first because setValue notifies active observers at once, so whoever reacts
        // to Success already sees the current NFC flag.
        _registerResult.value = Event(RegisterResult.Success)
    }
    fun startListening() = start()
    fun startMonitoring() = start()

    fun resume() {
        _showEbtInfo.value = library.isNfcEnabled()
    }

    fun stop() {
        // The job is cancelled and library.stop is called even when no job exists. Nulling the job
        // makes a repeated stop cancel nothing.
        job?.cancel()
        job = null
        library.stop()
    }
    fun stopListening() = stop()
    fun stopMonitoring() = stop()

    /** The scan ends with the screen too: the register screen does not stop it in onStop as the others do. */
    override fun onCleared() = stop()

    fun register(activity: AppCompatActivity) = run(BridaviaEbtLibrary.TYPE_REGISTER)
    fun deregister(activity: AppCompatActivity) = run(BridaviaEbtLibrary.TYPE_DEREGISTER)
    fun startUpdate(activity: AppCompatActivity) = run(BridaviaEbtLibrary.TYPE_FIRMWARE_UPDATE)
    fun updateImage(activity: AppCompatActivity) = run(BridaviaEbtLibrary.TYPE_IMAGE_UPDATE)

    private fun run(type: Int) {
        resume()
        // Any earlier job is stopped first so two runs never report through the shared listener
        // together. Status and progress then restart at null and 0.
        stop()
        lastStatus = null
        _progress.value = 0f
        job = viewModelScope.launch {
            try {
                library.update(null, listener, type)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                listener.onError(e)
            }
        }
    }

    private fun post(status: UpdateStatus) {
        lastStatus = status
        // Only SUCCESS and ERROR get result icons; NFC_DETECTED, CONNECTING, UPDATING and
        // VERIFYING all show the tag icon.
        _statusIcon.value = when (status) {
            UpdateStatus.SUCCESS -> DrawableIds.resultSuccess
            UpdateStatus.ERROR -> DrawableIds.resultError
            else -> R.drawable.bridavia_ic_tag
        }
        _updateStatus.value = Event(status)
    }

    private val listener = object : BridaviaEbtLibrary.UpdateListener {
        override fun onDeviceFound() = post(UpdateStatus.NFC_DETECTED)

        override fun onConnecting() = post(UpdateStatus.CONNECTING)

        override fun onProgress(progress: Float) {
            // Example: progress 0.1, 0.4, 0.9 posts UPDATING once, at 0.1, and after that only the
            // progress stream changes.
            if (lastStatus != UpdateStatus.UPDATING) post(UpdateStatus.UPDATING)
            _progress.value = progress
        }

        override fun onVerifying() = post(UpdateStatus.VERIFYING)

        override fun onSuccess() = post(UpdateStatus.SUCCESS)

        /** No tag answered the scan. */
        override fun onNoDeviceFound() = post(UpdateStatus.ERROR)

        override fun onError(error: Throwable) {
            Timber.e(error, "Tag operation failed")
            // The DISCONNECTED message counts as an early tag release only while UPDATING; at
            // CONNECTING or VERIFYING it posts ERROR.
            if (lastStatus == UpdateStatus.UPDATING && error.message == BluetoothCommandExecutor.DISCONNECTED) {
                // The tag left while it was written: the screen says so and tries again.
                _showToast.value = true
                // The flag is reset at once, so active observers get true and then false, and an
                // observer attaching later sees only false.
                _showToast.value = false
            } else {
                post(UpdateStatus.ERROR)
            }
        }
    }
}
