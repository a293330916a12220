/*
 * Keeps one process-wide JmDNS instance and at most one service listener registered on it. The
 * instance is created when the object is first accessed. scanMdnsServices runs on applicationScope
 * and builds a listener that only logs services as they are added, removed and resolved. It then
 * swaps that listener in while holding a lock on the object. stopMdnsServices closes the shared
 * instance.
 */
package com.valsavo.asupr.racs.utils.mdns

import android.annotation.SuppressLint
import com.valsavo.asupr.utils.applicationScope
import java.util.Collections
import javax.jmdns.JmDNS
import javax.jmdns.ServiceEvent
import javax.jmdns.ServiceListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
object MdnsSearch {
    /**
     * runBlocking blocks the thread that first touches MdnsSearch until JmDNS.create() returns.
     */
    internal val jmdns: JmDNS = runBlocking(Dispatchers.IO) {
        JmDNS.create()
    }

    private val _messageResponsesFlow = MutableSharedFlow<String>()
    /**
     * This exposes the mutable flow itself, not a read-only view, so any holder can also emit.
     * With default settings it has no replay or buffer, so a value emitted while nobody collects
     * is dropped.
     */
    val servicesFlow = _messageResponsesFlow

    /**
     * Only read or written while holding the object's monitor in scanMdnsServices.
     */
    private var serviceListener: ServiceListener? = null

    @SuppressLint("CheckResult")
    fun scanMdnsServices() {
        applicationScope.launch(Dispatchers.IO) {
            Timber.d("scanMdnsServices")
            // Only services of type "_ws._tcp.local." are reported, and the trailing dot is part
            // of the fully qualified mDNS name. A listener from an earlier call is removed
            // before the new one is added to the shared instance.
            val listener = object :
                ServiceListener {
                override fun serviceAdded(event: ServiceEvent) {
                    // getOrNull(0) yields null instead of throwing when the service has no IPv4
                    // address. Here propertyNames is logged as the Enumeration object, not its
                    // contents.
                    Timber.d(
                        "Service added: name ${event.info.name} inet4Addresses ${event.info.inet4Addresses.getOrNull(
                            0
                        )
                        } application ${event.info.application} key ${event.info.key} domain ${event.info.domain} niceTextString ${event.info.niceTextString} propertyNames ${event.info.propertyNames}"
                    )
                }

                override fun serviceRemoved(event: ServiceEvent) {
                    Timber.d("Service removed: ${event.info.name}")
                }

                override fun serviceResolved(event: ServiceEvent) {
                    // Collections.list copies the propertyNames Enumeration into a list so its
                    // names can be joined.
                    Timber.d(
                        "Service resolved: name ${event.info.name} inet4Addresses ${event.info.inet4Addresses.getOrNull(
                            0
                        )
                        } application ${event.info.application} key ${event.info.key} domain ${event.info.domain} niceTextString ${event.info.niceTextString} propertyNames ${Collections.list(
                            event.info.propertyNames
                        ).joinToString(", ")}"
                    )
                }

            }
            // Two overlapping launches could otherwise both read the old listener and leave two
            // listeners registered.
            synchronized(this@MdnsSearch) {
                serviceListener?.let { jmdns.removeServiceListener("_ws._tcp.local.", it) }
                serviceListener = listener
                jmdns.addServiceListener("_ws._tcp.local.", listener)
            }
        }
    }


    fun stopMdnsServices() {
        // jmdns is a val set once, so this object never creates a new instance after closing it,
        // and serviceListener stays set.
        jmdns.close()
    }
}
