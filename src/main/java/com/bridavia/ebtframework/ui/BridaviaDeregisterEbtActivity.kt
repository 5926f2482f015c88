package com.bridavia.ebtframework.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bridavia.ebtframework.BridaviaFramework
import com.bridavia.ebtframework.R
import com.bridavia.ebtframework.databinding.DeregisterActivityBinding
import com.bridavia.ebtframework.di.AppGraph
import com.bridavia.ebtframework.model.FrameworkHost

/** Hosts the tag deregistration screen; the app starts it by its intent once the framework is initialized. */
class BridaviaDeregisterEbtActivity : AppCompatActivity(), FrameworkHost {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<DeregisterActivityBinding>(this, R.layout.bridavia_activity_deregister).lifecycleOwner = this
    }

    override fun showCloseDialog() = close()

    /** Hands the number of tags written to the flow listener, if any, and finishes. */
    fun close() {
        BridaviaFramework.getInstance().flowListener?.onExit(AppGraph.getInstance().bridaviaEbtLibrary.getResult())
        finish()
    }
}
