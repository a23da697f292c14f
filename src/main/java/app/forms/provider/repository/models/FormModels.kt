package app.forms.provider.repository.models

import android.view.View

/** The kinds of form field, in the order their ordinals are read. */
enum class FormFieldTypes { TEXT, NONE, HEADING, DATE_TIME, DROPDOWN, YES_NO, EMAIL, PHONE, MULTIPLE_CHOICE, CONTACT_EMAIL }

/** A field of a form: [title] heads it, [label] is its hint or unanswered text. */
data class FormField(
    val fieldId: String,
    val type: FormFieldTypes,
    val title: String,
    val label: String,
    val options: List<FieldOption>
)

data class FieldOption(val id: String, val label: String)

/** The view that holds the answer to a field. */
data class FieldAnswer(val fieldId: String, val view: View)

/** What a form sends: one value per answer view. */
data class FormAnswers(val answers: List<AnswerValue>)

/**
 * One answer as text, tied to its field by fieldId; FormAnswers carries one per answer view.
 */
data class AnswerValue(val fieldId: String, val value: String)
