/*
 * Opens a date or time picker for a form input and writes the chosen value into it as formatted
 * text.
 */
package app.forms.fields

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar

/** Picks a date (kind 0) or a time (kind 1) on the form's calendar and writes it in the input. */
class PickerClickListener(
    private val kind: Int,
    private val input: TextInputEditText,
    private val layoutBuilder: FormLayoutBuilder
) : View.OnClickListener {
    /**
     * Any kind other than 0 opens the time picker.
     */
    override fun onClick(view: View) {
        val context = layoutBuilder.context
        // Both pickers write into the layout builder's shared Calendar. So picking a date keeps
        // the time set earlier, and the reverse. Each dialog opens at the calendar's current
        // value.
        val calendar = layoutBuilder.calendar
        if (kind == 0) {
            DatePickerDialog(context, { _, year, month, day ->
                calendar.set(year, month, day)
                // The date is formatted in the device's short date style.
                input.setText(DateFormat.getDateFormat(context).format(calendar.time))
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        } else {
            TimePickerDialog(context, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                input.setText(DateFormat.getTimeFormat(context).format(calendar.time))
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show()
        }
    }
}
