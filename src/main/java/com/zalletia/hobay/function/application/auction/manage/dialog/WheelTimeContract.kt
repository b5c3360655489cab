package com.zalletia.hobay.function.application.auction.manage.dialog

import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import java.util.Calendar

/**
 * Five wheels (year, month, day, hour, minute) that together pick one moment; the years run over a
 * range and the days follow the chosen month.
 */
class WheelTimeContract(
    private val year: WheelView,
    private val month: WheelView,
    private val day: WheelView,
    private val hour: WheelView,
    private val min: WheelView
) {
    private var startYear = 0

    /**
     * Years run from start's year to end's; the wheels begin on start.
     */
    fun setRange(start: Calendar, end: Calendar) {
        startYear = start.get(Calendar.YEAR)
        year.adapter = NumberAdapter(startYear, maxOf(startYear, end.get(Calendar.YEAR)))
        month.adapter = NumberAdapter(1, 12)
        hour.adapter = NumberAdapter(0, 23)
        min.adapter = NumberAdapter(0, 59)
        year.currentItem = 0
        month.currentItem = start.get(Calendar.MONTH)
        hour.currentItem = start.get(Calendar.HOUR_OF_DAY)
        min.currentItem = start.get(Calendar.MINUTE)
        updateDays()
        day.currentItem = start.get(Calendar.DAY_OF_MONTH) - 1
        year.setOnItemSelectedListener { updateDays() }
        month.setOnItemSelectedListener { updateDays() }
    }

    // A day past the new month's end moves to its last day.
    private fun updateDays() {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(startYear + year.currentItem, month.currentItem, 1)
        day.adapter = NumberAdapter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
    }

    /**
     * The picked moment in epoch milliseconds, to the minute.
     */
    fun getSelectedTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(startYear + year.currentItem, month.currentItem, day.currentItem + 1, hour.currentItem, min.currentItem)
        return calendar.timeInMillis
    }

    private class NumberAdapter(private val from: Int, private val to: Int) : WheelAdapter<Int> {
        override fun getItemsCount(): Int = to - from + 1

        override fun getItem(index: Int): Int = from + index

        override fun indexOf(o: Int): Int = o - from
    }
}
