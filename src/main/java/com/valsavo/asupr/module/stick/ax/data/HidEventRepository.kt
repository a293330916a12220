/*
 * Gathers meter readings from two USB sources into one in-memory event list. A serial driver is
 * read through coroutine flows and turned into digest tags, and an AX stick is read through RxJava
 * and turned into status frames. Both pipelines convert their results to Event objects and hand
 * them to add on the main thread, and add republishes the list through a BehaviorSubject.
 * subscribeEvents starts both pipelines and releaseEventsSubscriptions stops them, while saveAll
 * exports the current list as CSV.
 */
package com.valsavo.asupr.module.stick.ax.data

import com.github.doyaaaaaken.kotlincsv.dsl.csvWriter
import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.module.stick.ax.entity.Event
import com.valsavo.asupr.module.stick.ax.entity.EventStatus
import com.valsavo.asupr.module.stick.ax.entity.EventStatusShort
import com.valsavo.asupr.module.stick.ax.protocol.command.RFCommandStatus
import com.valsavo.asupr.module.stick.ax.protocol.command.RFCommandStatusShort
import com.valsavo.asupr.module.stick.ax.protocol.frame.FrameFactory
import com.valsavo.asupr.module.stick.ax.protocol.frame.FrameSyncFragmentedBy64BytesLast
import com.valsavo.asupr.module.stick.ax.usb.AxStickRepository
import com.valsavo.asupr.module.stick.smt.SmtSerialInteractor
import com.valsavo.asupr.module.stick.smt.protocol.SmtSerialProtocol
import com.valsavo.asupr.module.stick.smt.protocol.SmtTagFactory
import com.valsavo.asupr.module.stick.smt.protocol.tag.DigestTag
import com.valsavo.asupr.utils.Formatter
import com.valsavo.asupr.utils.toHexString
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import org.koin.core.component.inject
import timber.log.Timber

object HidEventRepository {
    /**
     * Null until subscribeEvents creates it; releaseEventsSubscriptions cancels it and sets it
     * back to null.
     */
    private var scope: CoroutineScope? = null

    private val smtSerialInteractor: SmtSerialInteractor by Di.inject()

    /**
     * Holds the AX stick subscription; clear() disposes what it holds but leaves the container
     * usable, so subscribeEvents can add to it again after a release.
     */
    private val lifecycle = CompositeDisposable()
    /**
     * Starts with an empty list, so its value is present from the start; add mutates this one list
     * instance and emits it again rather than emitting a new list.
     */
    private val events = BehaviorSubject.createDefault<MutableList<Event>>(arrayListOf())

    private const val UNKNOWN = "Unknown"

    /**
     * Column order must match the six-element rows built in saveAll; the labels are read from
     * App.mContext once, when this object is first accessed.
     */
    private val CSV_HEADER = listOf(
        "ID",
        App.mContext.getString(R.string.serial_number),
        App.mContext.getString(R.string.pokazaniya),
        App.mContext.getString(R.string.date_of_creation),
        App.mContext.getString(R.string.voltage_desc),
        App.mContext.getString(R.string.batt_charge_desc),
    )

    /**
     * @return stream of `List<Event>` from BehaviorSubject.
     */
    fun getAllEvents(): Observable<List<Event>> = events.map { it.toList() }

    /**
     * Stops both pipelines but keeps the events already collected, so saveAll and getAllEvents
     * still see them.
     */
    fun releaseEventsSubscriptions() {
        lifecycle.clear()
        scope?.cancel()
        scope = null
    }

    @OptIn(FlowPreview::class)
    fun subscribeEvents() {
        // Cancelling the previous scope and clearing the previous stick subscription stops a
        // second call from starting duplicate collectors.
        scope?.cancel()
        lifecycle.clear()
        // Main dispatcher makes onEach, and so add, run on the main thread, the same thread the Rx
        // path observes on, so the list is only mutated there.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        // Parsing runs on IO because flowOn applies to everything above it. retry resubscribes
        // to the whole upstream after any error, with no limit, a second later. Because of that,
        // the catch below only sees errors from onEach.
        smtSerialInteractor.getUsbSerialDriver()
            .filterNotNull()
            .flatMapConcat { smtSerialInteractor.getSerialData(it) }
            .mapNotNull { raw ->
                Timber.d("[SMT] Raw: ${raw.toHexString()}")
                // Packets for which getPayload returns null are dropped here.
                SmtSerialProtocol.getPayload(raw)
            }
            .mapNotNull { payload ->
                Timber.d("[SMT] Payload: ${payload.toHexString()}")
                // A malformed packet is logged and skipped; the session goes on.
                runCatching { SmtTagFactory.createTag(payload) }.onFailure { Timber.e(it) }.getOrNull()
            }
            .filterIsInstance<DigestTag>()
            .retry { delay(1000); true }
            .flowOn(Dispatchers.IO)
            .onEach { tag ->
                Timber.d(tag.toString())

                // Converts each digest tag into a full EventStatus, so it is exported with battery
                // columns rather than the placeholder values.
                add(EventStatus.from(tag))
            }
            .catch { exception -> Timber.e(exception) }
            .launchIn(scope!!)

        // Reports are read on an IO thread and handled on the main thread; a parse failure yields
        // null, which matches no branch of the when and is ignored, as are other frame types.
        AxStickRepository.getStickData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { report ->
                    // A malformed report is logged and skipped, so later reports still arrive.
                    when (val frame = runCatching { FrameFactory.createFrame(report.data) }.onFailure { Timber.e(it) }.getOrNull()) {
                        is FrameSyncFragmentedBy64BytesLast -> {
                            // Only the two status command types below produce events; any other
                            // command in the frame is ignored.
                            val command = frame.command
                            if (command is RFCommandStatus) {
                                val status: RFCommandStatus = command
                                val event = EventStatus.from(status)
                                add(event)

                                Timber.d("Received CommandStatus")
                                Timber.d("Serial number: ${status.header.serial}")
                                Timber.d("Timestamp: ${status.header.timestamp}")
                                Timber.d("Battery voltage: ${status.batteryVoltage}")
                                Timber.d("Tamper state: ${status.tamperState}")
                                Timber.d("Value: ${status.value}")
                                Timber.d("Version: ${status.version}")
                            }
                            // A separate check rather than an else, so each command is tested
                            // against both types; only a matching type adds an event.
                            if (command is RFCommandStatusShort) {
                                val rfcss: RFCommandStatusShort = command
                                val ess = EventStatusShort.from(rfcss)
                                add(ess)

                                Timber.d("Received CommandStatusShort")
                                Timber.d("Serial number: ${rfcss.header.serial}")
                                Timber.d("Timestamp: ${rfcss.header.timestamp}")
                                Timber.d("Value: ${rfcss.value}")
                            }
                        }
                    }
                }, { e: Throwable -> Timber.e(e) }
            ).addTo(lifecycle)
    }

    @Throws(UnsupportedEncodingException::class)
    fun saveAll(outputStream: OutputStream) {
        // Local snapshot reference shadows the subject; an empty or missing list writes nothing,
        // not even the header.
        val events = events.value
        if (events.isNullOrEmpty()) return

        // Gives each distinct serial a number in first-seen order, so the ID column identifies
        // devices, not events; for serials A, B, A the IDs are 0, 1, 0.
        val serials = events.map { it.serial }.distinct().mapIndexed { index, serial ->
            serial to index
        }.toMap()

        val rows = arrayListOf<List<Any?>>()
        events.forEach {
            // Any Event subtype other than these two yields null and is left out of the export.
            val row = when (it) {
                is EventStatus -> {
                    listOf(
                        serials[it.serial],
                        it.serial,
                        Formatter.formatValue(it.value),
                        Formatter.formatAppDate(it.createdAt),
                        it.batteryVoltage,
                        it.batteryCharge,
                    )
                }

                is EventStatusShort -> {
                    // Short status events carry no battery data, so both battery columns get the
                    // placeholder text.
                    listOf(
                        serials[it.serial],
                        it.serial,
                        Formatter.formatValue(it.value),
                        Formatter.formatAppDate(it.createdAt),
                        UNKNOWN,
                        UNKNOWN,
                    )
                }

                else -> null
            }
            if (row != null) {
                rows.add(row)
            }
        }
        // Header is written once before all data rows, in the order the columns were defined.
        csvWriter().open(outputStream) {
            writeRow(CSV_HEADER)
            writeRows(rows)
        }
    }

    /**
     * Add event to current list with BehaviorSubject to notify subscribers.
     *
     * @param event Event of [Event].
     *
     * @see Event
     */
    private fun add(event: Event) {
        // Appends to the list currently held by the subject; the return guard only matters if the
        // subject has no value.
        val events: MutableList<Event> = events.value ?: return
        events.add(event)

        // Emits the same mutated instance; getAllEvents copies it with toList, so subscribers get
        // a list that later adds do not change.
        this.events.onNext(events)
    }
}
