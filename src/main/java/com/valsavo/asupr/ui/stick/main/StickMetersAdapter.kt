/*
 * Renders one row per water meter and diffs new lists off the main thread through
 * AsyncListDifferDelegationAdapter. The single delegate from hidWaterMeter binds each
 * UiStickMeter's serial, event count and last event value, and passes row taps to the click
 * listener. DIFF_CALLBACK matches rows by serial and rebinds a row when its last event value, its
 * event type or its count changes.
 */
package com.valsavo.asupr.ui.stick.main

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.valsavo.asupr.R
import com.valsavo.asupr.module.stick.ax.entity.EventStatus
import com.valsavo.asupr.module.stick.ax.entity.EventStatusShort
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show

/**
 * Адаптер для показаний счетчиков воды
 */
class StickMetersAdapter(
	clickListener: (UiStickMeter) -> Unit
) : AsyncListDifferDelegationAdapter<UiStickMeter>(DIFF_CALLBACK) {

	init {
		// Only this delegate is registered, so every item uses the item_hid_watermeter layout.
		delegatesManager.addDelegate(hidWaterMeter(clickListener))
	}

	companion object {
		val DIFF_CALLBACK: DiffUtil.ItemCallback<UiStickMeter> = object : DiffUtil.ItemCallback<UiStickMeter>() {
			override fun areItemsTheSame(oldItem: UiStickMeter, newItem: UiStickMeter): Boolean {
				return oldItem.serial == newItem.serial && oldItem.serial == newItem.serial
			}

			override fun areContentsTheSame(oldItem: UiStickMeter, newItem: UiStickMeter): Boolean {
				// Contents match only when both last events have the same type, equal values and
				// equal counts. An EventStatus with value 5 against an EventStatusShort with value
				// 5 gives false, and a last event of any other type always counts as changed.
				return (oldItem.lastEvent is EventStatus && newItem.lastEvent is EventStatus
						&& (oldItem.lastEvent as EventStatus).value == (newItem.lastEvent as EventStatus).value
						&& oldItem.eventCount == newItem.eventCount)
					   ||
					   (oldItem.lastEvent is EventStatusShort && newItem.lastEvent is EventStatusShort
						&& (oldItem.lastEvent as EventStatusShort).value == (newItem.lastEvent as EventStatusShort).value
						&& oldItem.eventCount == newItem.eventCount)
			}
		}

		fun hidWaterMeter(clickListener: (UiStickMeter) -> Unit) =
			adapterDelegate<UiStickMeter, UiStickMeter>(R.layout.item_hid_watermeter) {
				val serial = findViewById<TextView>(R.id.serial)
				val value = findViewById<TextView>(R.id.value)
				val eventCount = findViewById<TextView>(R.id.event_count)
				val root = findViewById<FrameLayout>(R.id.root)

				bind {
					root.setOnClickListener {
						clickListener.invoke(item)
					}

					serial.text = context.getString(R.string.prefix_serial_number) + item.serial
					eventCount.text = context.getString(R.string.summ_events) + item.eventCount

					// -1 marks a last event of neither type, and the value view is then hidden; a
					// real value of -1 is hidden the same way.
					val lastEventValue =
						if (item.lastEvent is EventStatus) (item.lastEvent as EventStatus).value
						else if (item.lastEvent is EventStatusShort) (item.lastEvent as EventStatusShort).value
						else -1

					if (lastEventValue == -1) {
						value.gone()
					} else {
						value.show()
						value.text =
							String.format(context.getString(R.string.last_value), lastEventValue)
					}

				}
			}
	}
}
