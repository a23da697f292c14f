/*
 * A radio button that can be unchecked by tapping it again. When it is already checked, toggle
 * clears the whole enclosing RadioGroup; outside a RadioGroup a checked button stays checked.
 */
package app.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import com.branelor.re1valley.R
import com.google.android.material.radiobutton.MaterialRadioButton

class DeselectableRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.radioButtonStyle
) : MaterialRadioButton(context, attrs, defStyleAttr) {

    override fun toggle() {
        if (isChecked) {
            (parent as? RadioGroup)?.clearCheck()
        } else {
            super.toggle()
        }
    }
}
