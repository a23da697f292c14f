package app.main.core.forms.fields

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import app.forms.details.FormDetails
import app.forms.fields.FormLayoutBuilder
import app.forms.provider.repository.models.AnswerValue
import app.forms.provider.repository.models.FieldOption
import app.forms.provider.repository.models.FormField
import com.branelor.app.forms.ui.FormsFragment

/** The group's button of this id, looked up among its buttons only (form views' ids are child indexes and may match it). */
private fun RadioGroup.checkedButton(id: Int) = children.firstOrNull { it.id == id } as RadioButton?

/** Opens or closes the options of a multiple-choice field. */
class ExpandableRowClickListener(
    layoutBuilder: FormLayoutBuilder,
    private val container: LinearLayout,
    private val arrow: ImageView
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The arrow's state is worked out from the container first, then drives it: activated
        // means open.
        arrow.isActivated = container.visibility != View.VISIBLE
        container.visibility = if (arrow.isActivated) View.VISIBLE else View.GONE
    }
}

/** A single choice: the header shows it (or the label again when cleared) and the options close. */
class FieldCheckedChangeListener(
    layoutBuilder: FormLayoutBuilder,
    group: RadioGroup,
    private val header: TextView,
    private val field: FormField,
    divider: View,
    private val arrow: ImageView
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // checkedId is -1 when the group is cleared; no button has that id, so the header falls
        // back to the label.
        header.text = radioGroup.checkedButton(checkedId)?.text ?: field.label
        // Closing the options also resets the arrow, so the two stay in step for
        // ExpandableRowClickListener.
        radioGroup.visibility = View.GONE
        arrow.isActivated = false
    }
}

/** The header of a multiple-choice field shows the checked options (the label when none is). */
class FieldOptionListener(
    layoutBuilder: FormLayoutBuilder,
    val answers: MutableList<CheckBox>,
    private val header: TextView,
    private val field: FormField
) : FormLayoutBuilder.SelectionListener {
    override fun onSelected(id: String, isChecked: Boolean) {
        // Boxes are listed in the order they were checked, not the form's order: checking C then A
        // shows "C, A".
        header.text = answers.joinToString(", ") { it.text }.ifEmpty { field.label }
    }
}

/** Keeps an option's box among the field's checked ones, then tells the field. */
class OptionCheckedChangeListener(
    layoutBuilder: FormLayoutBuilder,
    private val option: FieldOption,
    private val listener: FieldOptionListener
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The list is updated before onSelected runs, because the header is built from it.
        if (isChecked) listener.answers.add(button as CheckBox) else listener.answers.remove(button)
        listener.onSelected(option.id, isChecked)
    }
}

/** Sends one value per answer view: its text, its checked button, or its header once it is not the label. */
class SubmitClickListener(
    private val fragment: FormsFragment,
    private val layoutBuilder: FormLayoutBuilder,
    private val details: FormDetails
) : View.OnClickListener {
    override fun onClick(view: View) {
        // One answer per field view, in the builder's order. EditText is tested before TextView
        // because it is one. A header still showing its field's label counts as no answer.
        val answers = layoutBuilder.fieldViews.map { answer ->
            val value = when (val answerView = answer.view) {
                is RadioGroup -> answerView.checkedButton(answerView.checkedRadioButtonId)?.text ?: ""
                is EditText -> answerView.text
                is TextView -> answerView.text.takeUnless { text ->
                    details.fields.any { it.fieldId == answer.fieldId && it.label == text.toString() }
                } ?: ""
                else -> ""
            }
            // Every value is sent as a String; no answer is "".
            AnswerValue(answer.fieldId, value.toString())
        }
        fragment.formsViewModel.submit(answers)
    }
}
