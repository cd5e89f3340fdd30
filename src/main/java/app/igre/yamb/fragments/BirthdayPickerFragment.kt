/*
 * Date picker for a birthday that opens 30 years before today. It passes only the chosen day and
 * month to the delegate as text and drops the year. AppContext.mainActivity must be set when the
 * dialog is created.
 */
package app.igre.yamb.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

import app.igre.yamb.AppContext

import java.util.Calendar

class BirthdayPickerFragment: DialogFragment(), DatePickerDialog.OnDateSetListener {
    var delegate: BirthdayPickerFragmentDelegate? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR) - 30
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        // Create a new instance of DatePickerDialog and return it
        return DatePickerDialog(AppContext.mainActivity!!, this, year, month, day)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        Log.i("BirthdayPickerFragment", "onDateSet: $year $month $dayOfMonth" )
        // The picker's month is zero-based, hence the +1. Picking 5 March gives month 2 and the
        // text "05.03.".
        val s = String.format("%02d.%02d.", dayOfMonth, month + 1)
        delegate?.didPickDate(s)
    }
}
