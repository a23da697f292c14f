/*
 * Builds form views in code inside one ConstraintLayout, placing each new view under the one added
 * before it. Text inputs, labels and header icons take their id from the layout's child count at
 * creation. getLastViewId reads the second-to-last child, so a view must be added to the layout
 * before it is constrained. Every constraint change clones the layout into the shared
 * constraintSet, connects, and applies the set back. Text inputs are also recorded with their
 * field id in fieldViews. Radio buttons are returned unattached, for the caller to place.
 */
package app.forms.fields

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.common.extensions.toPixel
import app.common.widgets.DeselectableRadioButton
import app.forms.provider.repository.models.FieldAnswer
import app.forms.provider.repository.models.FormField
import app.forms.provider.repository.models.FormFieldTypes
import com.branelor.re1valley.R
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar

class FormLayoutBuilder(
    val context: Context,
    val constraintLayout: ConstraintLayout,
    private val fontColor: String
) {
    private val tinyPadding = 4.toPixel()
    val smallPadding = 8.toPixel()
    val mediumPadding = 12.toPixel()
    val largePadding = 18.toPixel()
    private val xLargePadding = 24.toPixel()
    private val xxLargePadding = 48.toPixel()
    /** Side padding of the submit button. */
    val buttonPadding = xxLargePadding
    val calendar = Calendar.getInstance()
    val constraintSet = ConstraintSet()
    private val resources = context.resources
    val fieldViews = arrayListOf<FieldAnswer>()

    /**
     * The first matching state wins: the negated attribute matches unchecked buttons (darkGray),
     * and checked ones get colorPrimary.
     */
    private val radioButtonTextColor = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ),
        intArrayOf(
            resources.getColor(R.color.darkGray, null),
            resources.getColor(R.color.colorPrimary, null)
        )
    )


    /**
     * The aboveId default is evaluated at call time, once the new view is already a child, so it
     * names the view added just before it. With MATCH_CONSTRAINT width, the start and end links
     * stretch the view across the parent.
     */
    fun constrainView(viewId: Int, margin: Int = 0, aboveId: Int = getLastViewId()) {
        // Cloning first carries over the current constraints of every child, so applying the set
        // keeps the placement of views added earlier.
        constraintSet.clone(constraintLayout)
        constraintSet.connect(viewId, ConstraintSet.TOP, aboveId, ConstraintSet.BOTTOM, margin)
        constraintSet.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.applyTo(constraintLayout)
    }

    fun addTextInput(field: FormField, shouldIncludePadding: Boolean): TextInputEditText {
        val textField = TextInputEditText(context, null).apply {
            // The id is the child count before adding: with 5 children the input gets id 5.
            id = constraintLayout.childCount
            hint = field.label
            inputType = when (field.type) {
                // TYPE_NULL gives no keyboard input, so the date field's text has to be set by
                // other code.
                FormFieldTypes.DATE_TIME -> InputType.TYPE_NULL
                FormFieldTypes.EMAIL, FormFieldTypes.CONTACT_EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                FormFieldTypes.PHONE -> InputType.TYPE_CLASS_PHONE
                else -> InputType.TYPE_CLASS_TEXT
            }
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(tinyPadding, 0, 0, mediumPadding)
            setTextAppearance(R.style.TextAppearance_Branelor_Body1)
        }

        constraintLayout.addView(textField)
        // Without padding the input is added but left unconstrained, for the caller to place.
        if (shouldIncludePadding) constrainView(textField.id, smallPadding)
        fieldViews.add(FieldAnswer(field.fieldId, textField))
        return textField
    }

    fun addRadioButton(label: String): View {
        return DeselectableRadioButton(context).apply {
            id = View.generateViewId()
            tag = id
            text = label
            background = null
            layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Left and top margins come from the view's layout params as they were before this
                // assignment, or 0 if it had none. The end margin is the new params' own, and the
                // bottom margin is -24 pixels, which pulls buttons closer together.
                setMargins(
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                    marginEnd, -24
                )
            }
            setButtonDrawable(R.drawable.radio_button)
            setTextColor(radioButtonTextColor)
        }
    }

    fun addTextView(field: FormField, isHeading: Boolean, chainable: Boolean): TextView {
        return TextView(context).apply {
            id = constraintLayout.childCount
            text = if (isHeading) field.title else field.label
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            setTextAppearance(
                if (isHeading) R.style.TextAppearance_Branelor_Body2
                else R.style.TextAppearance_AppCompat_Body1
            )
            typeface = if (isHeading) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            // Color.parseColor throws on an unparseable string. Such a fontColor, or an empty
            // one, keeps the style's color.
            if (isHeading && fontColor.isNotEmpty()) try { setTextColor(Color.parseColor(fontColor)) } catch (e: IllegalArgumentException) {}
            constraintLayout.addView(this)
            // Headings get a larger gap above them than labels do.
            if (chainable) constrainView(id, if (isHeading) largePadding else smallPadding)
        }
    }

    /**
     * Places a label and an expand/collapse icon side by side under anchorId, with the label
     * ending where the icon starts. Returns both views, the label first.
     */
    fun addExpandableHeader(field: FormField, anchorId: Int): Array<View> {
        // Passing chainable as false skips constrainView, so the label is tied to anchorId here
        // instead of to the previous view.
        val textView = addTextView(field, false, false)

        constraintSet.clone(constraintLayout)
        constraintSet.connect(textView.id, ConstraintSet.TOP, anchorId, ConstraintSet.BOTTOM)
        constraintSet.connect(
            textView.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.applyTo(constraintLayout)


        val imageView = ImageView(context)
            .apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    xLargePadding, xLargePadding
                )
                // The icon's id is read after the label was added, so it is one higher than the
                // label's.
                id = constraintLayout.childCount
                setImageResource(R.drawable.asl_expand_collapse)
                scaleType = ImageView.ScaleType.FIT_CENTER
                constraintLayout.addView(this)
            }

        constraintSet.clone(constraintLayout)
        // This 4-pixel offset equals tinyPadding and nudges the icon down beside the label.
        constraintSet.connect(imageView.id, ConstraintSet.TOP, anchorId, ConstraintSet.BOTTOM, 4.toPixel())
        constraintSet.connect(
            imageView.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        // The label's end can only be linked once the icon exists to anchor to.
        constraintSet.connect(
            textView.id,
            ConstraintSet.END,
            imageView.id,
            ConstraintSet.START
        )
        constraintSet.applyTo(constraintLayout)


        return arrayOf(textView, imageView)
    }

    /** Pins the view to both edges, under the view added before it. */
    fun constrainToEdges(viewId: Int, margin: Int) = constrainView(viewId, margin)

    /** The view added before the latest one. */
    val lastViewId: Int
        /**
         * The JvmName keeps this getter from clashing on the JVM with the private getLastViewId
         * function of the same signature.
         */
        @JvmName("lastViewId") get() = getLastViewId()

    private fun getLastViewId(): Int {
        // The index is childCount - 2 because the newest view is already a child. With fewer than
        // two children, getChildAt returns null and reading id throws.
        val lastChild = constraintLayout.getChildAt(constraintLayout.childCount - 2)
        return lastChild.id
    }

    /**
     * Reports that a choice was checked or unchecked, keyed by a string id.
     */
    interface SelectionListener {
        fun onSelected(id: String, isChecked: Boolean)
    }
}
