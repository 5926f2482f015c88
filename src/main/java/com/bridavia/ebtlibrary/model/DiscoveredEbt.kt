package com.bridavia.ebtlibrary.model

import android.bluetooth.BluetoothDevice

/** A tag found by the scan, with the protocol device it matched. */
class DiscoveredEbt(val device: BluetoothDevice, val ebt: Ebt)
