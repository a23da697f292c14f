/*
 * Builds a form screen at run time from the form details the view model publishes, and animates
 * its sending and submitted states. Each formDetails emission clears the container back to its
 * first two children. A new FormLayoutBuilder then appends a title, inputs and listeners for each
 * field according to its type ordinal, and a submit button is kept in bSubmit. The builder holds
 * the constraint set, the padding sizes, lastViewId and the fieldViews list, and the same builder
 * is passed to the submit and per-field listeners. A Loading state swaps the status message to an
 * animated dots icon, and a submitted emission hides the button and fades in an overlay through
 * animateFormOverlay.
 */
package com.branelor.app.forms.ui

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.branelor.re1valley.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox

import app.common.extensions.themeColor
import app.main.menu.sections.ContentKind
import com.branelor.app.common.ui.state.Resource
import com.branelor.app.common.ui.base.BaseFragment2 as BaseFragment
import com.branelor.app.common.ui.base.BaseViewModel
import app.ui.binding2.FormsFragmentBinding
import app.forms.provider.repository.models.FieldAnswer
import app.forms.provider.repository.models.FormField
import app.forms.fields.DotsAnimationCallback
import app.main.core.forms.fields.ExpandableRowClickListener
import app.main.core.forms.fields.FieldCheckedChangeListener
import app.forms.fields.FieldClickListener
import app.main.core.forms.fields.FieldOptionListener
import app.forms.fields.FormLayoutBuilder
import app.forms.fields.FormsViewModel
import app.main.core.forms.fields.OptionCheckedChangeListener
import app.forms.fields.OverlayAnimatorListener
import app.forms.fields.OverlayUpdateListener
import app.main.core.forms.fields.SubmitClickListener

import app.forms.fields.PickerClickListener

class FormsFragment : BaseFragment<FormsFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.forms_fragment

    /**
     * Created through viewModelFactory and scoped to this fragment, so bindViewModel, getViewModel
     * and every observer below share one instance.
     */
    val formsViewModel: FormsViewModel by viewModels { viewModelFactory }

    override fun getViewModel(): BaseViewModel = formsViewModel

    /**
     * Assigned only when a formDetails emission builds the form, so the submitted observer relies
     * on that having happened first. Each rebuild points it at the new button.
     */
    lateinit var bSubmit: MaterialButton

    override fun bindViewModel() {
        // Hands the view model to the data binding layout so expressions in forms_fragment can
        // read it.
        binding.viewModel = formsViewModel
    }

    override fun setupObservers() {
        // INVISIBLE rather than GONE keeps the button's space in the layout while the overlay
        // animates in with the success timing.
        formsViewModel.submitted.observe(viewLifecycleOwner, {
            bSubmit.visibility = View.INVISIBLE
            animateFormOverlay(true)
        })

        formsViewModel.resourceState.observe(viewLifecycleOwner, {
            // Only Loading changes the status message here; other Resource states leave its text,
            // tint and icon as they were.
            if (it is Resource.Loading) {
                with(binding) {
                    bFormsStatusMessage.text = resources.getString(R.string.sending)
                    bFormsStatusMessage.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)
                    bFormsStatusMessage.icon =
                        resources.getDrawable(R.drawable.avd_three_dots_loading_ic, null)
                }
                // The cast holds only if avd_three_dots_loading_ic inflates to an
                // AnimatedVectorDrawable. The callback is registered before start, so it is in
                // place for the first run.
                val drawable = (binding.bFormsStatusMessage.icon as AnimatedVectorDrawable)
                drawable.registerAnimationCallback(DotsAnimationCallback(this, drawable))
                drawable.start()
            }
        })

        // Entries of any other kind return early. For a forms entry the app bar is expanded first,
        // and then the entry's content url is pushed into openUrlEvent.
        formsViewModel.selectedSection.observe(viewLifecycleOwner) { entry ->
            if (entry.kind != ContentKind.FORMS) return@observe

            binding.appbar.setExpanded(true)

            formsViewModel.openUrlEvent.value = entry.content.url
        }

        // Each emission rebuilds the form. The first two children of the container stay and every
        // view after them is removed; with 12 children, removeViews(2, 10) leaves only indexes 0
        // and 1.
        formsViewModel.formDetails.observe(viewLifecycleOwner, { details ->
            binding.clFormsFragmentContainer.removeViews(
                2,
                binding.clFormsFragmentContainer.childCount - 2
            )
            // A fresh builder per emission, so state kept in it is not carried over from an
            // earlier form. A null titleColor becomes an empty string.
            val layoutBuilder = FormLayoutBuilder(
                requireContext(),
                binding.clFormsFragmentContainer,
                details.titleColor.orEmpty()
            )
            // Created before the fields are built so it holds the same builder whose fieldViews
            // the loop fills. It is attached only after the submit button exists.
            val listener = SubmitClickListener(this, layoutBuilder, details)

            // The when has no else branch, so ordinal 1, and any ordinal above 9, adds no views
            // and no answer for that field.
            details.fields.forEach { field: FormField ->
                with(layoutBuilder) {
                    // Field types are matched by their position in the field type enum.
                    when (field.type.ordinal) {
                        // These ordinals share one shape: a title followed by a padded text input.
                        0, 6, 7, 9 -> {
                            addTextView(field, true, true)
                            addTextInput(field, shouldIncludePadding = true)
                        }
                        // Title only, with no input, so no FieldAnswer is recorded for this field.
                        2 -> {
                            addTextView(field, true, true)
                        }
                        // Single choice dropdown
                        4 -> {
                            // addExpandableHeader is placed by the title's id and returns the
                            // header text at index 0 and the arrow image at index 1.
                            val titleView = addTextView(field, true, true)
                            val header = addExpandableHeader(field, titleView.id)
                            val headerText = header[0] as TextView
                            val arrow = header[1] as ImageView
                            // Sets only the top padding; start, end and bottom become 0, unlike
                            // the multiple choice header, which keeps its own sides.
                            headerText.setPadding(0, smallPadding, 0, 0)
                            val radioGroup = RadioGroup(context).apply {
                                // The id is the child count just before addView, so it equals the
                                // index the view will take. With 7 children, the group gets id 7
                                // and the divider then gets 8. Each id must be used by addView
                                // before the next one is taken.
                                id = constraintLayout.childCount
                                orientation = RadioGroup.VERTICAL
                                // Starts hidden, so the options stay collapsed under the header.
                                visibility = View.GONE
                                layoutParams = ConstraintLayout.LayoutParams(
                                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                                )
                            }

                            constraintLayout.addView(radioGroup)
                            // Placed directly under the header text with no margin.
                            constrainView(radioGroup.id, 0, headerText.id)

                            val divider = View(context).apply {
                                id = constraintLayout.childCount
                                layoutParams = ConstraintLayout.LayoutParams(
                                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                                    2
                                )
                                setBackgroundColor(resources.getColor(R.color.mediumGray, null))
                            }

                            constraintLayout.addView(divider)
                            constrainView(divider.id, smallPadding, radioGroup.id)

                            // Options with an empty label are skipped, so the group can hold fewer
                            // buttons than field.options.
                            field.options.forEach { option ->
                                if (option.label.isNotEmpty())
                                    radioGroup.addView(addRadioButton(option.label))
                            }

                            // One listener instance serves the title, arrow and header text, so a
                            // tap on any of the three reaches the same handler with the same
                            // views.
                            val clickListener = FieldClickListener(
                                this,
                                divider,
                                headerText,
                                radioGroup,
                                arrow
                            )
                            titleView.setOnClickListener(clickListener)
                            arrow.setOnClickListener(clickListener)
                            headerText.setOnClickListener(clickListener)

                            // The radio group itself is recorded as this field's answer view,
                            // keyed by fieldId.
                            fieldViews.add(FieldAnswer(field.fieldId, radioGroup))

                            // Receives the same header, divider and arrow as the click listener,
                            // along with the group and the field.
                            radioGroup.setOnCheckedChangeListener(
                                FieldCheckedChangeListener(
                                    this,
                                    radioGroup,
                                    headerText,
                                    field,
                                    divider,
                                    arrow
                                )
                            )
                        }
                        // Yes or no
                        5 -> {
                            addTextView(field, true, true)
                            // Unlike the dropdown, this group is visible from the start and holds
                            // exactly two buttons, yes then no. They are added before the group
                            // joins the layout, and the group is constrained to the edges with no
                            // margin.
                            val radioGroup = RadioGroup(context).apply {
                                id = constraintLayout.childCount
                                orientation = RadioGroup.VERTICAL
                                layoutParams = ConstraintLayout.LayoutParams(
                                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                                )
                                addView(addRadioButton(resources.getString(R.string.yes)))
                                addView(addRadioButton(resources.getString(R.string.no)))
                            }
                            constraintLayout.addView(radioGroup)
                            constrainToEdges(radioGroup.id, 0)

                            // The yes/no group is recorded as the answer view for this field.
                            fieldViews.add(FieldAnswer(field.fieldId, radioGroup))
                        }
                        // Date and time
                        3 -> {
                            // The third argument is false here, while the other field types pass
                            // true.
                            val dateView = addTextView(field, true, false)
                            dateView.setMaxLines(2)
                            // Falls back to the date label when the field left the title view with
                            // no text.
                            if (dateView.text.isEmpty()) dateView.setText(
                                dateView.resources.getString(
                                    R.string.date
                                )
                            )
                            // Each constraint block clones the layout first, so applyTo keeps the
                            // constraints already set on every other view and only adds the new
                            // connections.
                            constraintSet.apply {
                                clone(constraintLayout)
                                // The date title sits largePadding below lastViewId, the builder's
                                // previous view, and against the parent's left edge.
                                connect(
                                    dateView.id,
                                    ConstraintSet.TOP,
                                    lastViewId,
                                    ConstraintSet.BOTTOM,
                                    layoutBuilder.largePadding
                                )
                                connect(dateView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                                applyTo(constraintLayout)
                            }

                            val timeView = addTextView(field, true, false)
                            // The time title is built from the same field, but its text is always
                            // replaced by the time label.
                            timeView.setText(timeView.resources.getString(R.string.time))
                            constraintSet.apply {
                                clone(constraintLayout)
                                connect(timeView.id, ConstraintSet.TOP, dateView.id, ConstraintSet.TOP)
                                connect(
                                    timeView.id,
                                    ConstraintSet.LEFT,
                                    dateView.id,
                                    ConstraintSet.RIGHT
                                )
                                connect(timeView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                                // A spread chain from the parent's left edge to its right edge
                                // splits the row between the date and time titles.
                                createHorizontalChain(
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.LEFT,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.RIGHT,
                                    intArrayOf(dateView.id, timeView.id),
                                    null,
                                    ConstraintSet.CHAIN_SPREAD
                                )
                                applyTo(constraintLayout)
                            }

                            val dateInput = addTextInput(field, shouldIncludePadding = false)
                            dateInput.hint = dateInput.resources.getString(R.string.hint_date)
                            // Not focusable, so a tap goes to the click listener instead of
                            // opening the keyboard. The picker listener gets 0 here and 1 for the
                            // time input, along with the input and the builder.
                            dateInput.isFocusable = false
                            dateInput.setOnClickListener(
                                PickerClickListener(
                                    0,
                                    dateInput,
                                    layoutBuilder
                                )
                            )
                            // Placed smallPadding under the date title, with start and end matched
                            // to it so the input spans the same column.
                            constraintSet.apply {
                                clone(constraintLayout)
                                connect(
                                    dateInput.id,
                                    ConstraintSet.TOP,
                                    dateView.id,
                                    ConstraintSet.BOTTOM,
                                    layoutBuilder.smallPadding
                                )
                                connect(dateInput.id, ConstraintSet.START, dateView.id, ConstraintSet.START)
                                connect(dateInput.id, ConstraintSet.END, dateView.id, ConstraintSet.END)
                                applyTo(constraintLayout)
                            }

                            val timeInput = addTextInput(field, shouldIncludePadding = false)
                            timeInput.hint = timeInput.resources.getString(R.string.hint_time)
                            timeInput.isFocusable = false
                            timeInput.setOnClickListener(
                                PickerClickListener(
                                    1,
                                    timeInput,
                                    layoutBuilder
                                )
                            )
                            // Top-aligned with the date input and bounded by the time title, which
                            // forms a second column on the same row.
                            constraintSet.apply {
                                clone(constraintLayout)
                                connect(timeInput.id, ConstraintSet.TOP, dateInput.id, ConstraintSet.TOP)
                                connect(timeInput.id, ConstraintSet.START, timeView.id, ConstraintSet.START)
                                connect(timeInput.id, ConstraintSet.END, timeView.id, ConstraintSet.END)
                                applyTo(constraintLayout)
                            }
                        }
                        // Multiple choice dropdown
                        8 -> {
                            val titleView = addTextView(field, true, true)
                            val header = addExpandableHeader(field, titleView.id)
                            val headerText = header[0] as TextView
                            val arrow = header[1] as ImageView
                            // Only the top padding changes; start, end and bottom keep their
                            // current values.
                            headerText.setPadding(
                                headerText.paddingStart,
                                smallPadding,
                                headerText.paddingEnd,
                                headerText.paddingBottom
                            )

                            // Shared by every option listener of this field, so all its options
                            // see the same list of boxes.
                            val answers = mutableListOf<CheckBox>()

                            val linearLayout =
                                LinearLayout(context).apply {
                                    // Same child-count id rule as above. The box list starts
                                    // hidden under the header.
                                    id = constraintLayout.childCount
                                    visibility = View.GONE
                                    orientation = LinearLayout.VERTICAL
                                    layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                }

                            constraintLayout.addView(linearLayout)
                            // Placed smallPadding below the header text.
                            constrainView(linearLayout.id, smallPadding, headerText.id)

                            // A new FieldOptionListener is built for each labelled option, and
                            // each one holds the shared answers list, the header text and the
                            // field. Options with empty labels are skipped.
                            field.options.forEach { option ->
                                if (option.label.isNotEmpty()) {
                                    val optionListener =
                                        FieldOptionListener(
                                            this,
                                            answers,
                                            headerText,
                                            field
                                        )

                                    // Takes its default style from the checkBoxStyleOutline theme
                                    // attribute. Each box gets a mediumPadding bottom margin.
                                    val optionView =
                                        MaterialCheckBox(
                                            context,
                                            null,
                                            R.attr.checkBoxStyleOutline
                                        )
                                            .apply {
                                                text = option.label
                                                layoutParams =
                                                    ConstraintLayout.LayoutParams(
                                                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                                                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                                                    ).apply {
                                                        setMargins(0, 0, 0, mediumPadding)
                                                    }
                                                // this@with is the layout builder, not the check box
                                                // that the inner apply refers to.
                                                setOnCheckedChangeListener(
                                                    OptionCheckedChangeListener(
                                                        this@with,
                                                        option,
                                                        optionListener
                                                    )
                                                )
                                            }

                                    linearLayout.addView(optionView)
                                }
                            }

                            // Receives only the box list and the arrow, unlike the single choice
                            // FieldClickListener. One instance serves the header, the title and
                            // the arrow.
                            val rowClickListener = ExpandableRowClickListener(
                                this,
                                linearLayout,
                                arrow
                            )
                            headerText.setOnClickListener(rowClickListener)
                            titleView.setOnClickListener(rowClickListener)
                            arrow.setOnClickListener(rowClickListener)

                            // The header text, not the box list, is recorded as this field's
                            // answer view.
                            fieldViews.add(FieldAnswer(field.fieldId, headerText))
                        }
                    }
                }
            }

            with(layoutBuilder) {
                // Appended after every field with the same child-count id rule, so it follows the
                // last field's views.
                val button = MaterialButton(context, null)
                button.id = constraintLayout.childCount
                button.text = button.resources.getString(R.string.submit)
                val buttonParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                // Only the horizontal padding is replaced by buttonPadding; the vertical padding
                // keeps the button's own values.
                button.setPadding(buttonPadding, button.paddingTop, buttonPadding, button.paddingBottom)
                button.layoutParams = buttonParams
                constraintLayout.addView(button)
                // Constrained to the edges with largePadding.
                constrainToEdges(button.id, largePadding)
                bSubmit = button
            }
            // Set last, once the button exists and every field has been built into the same
            // builder.
            bSubmit.setOnClickListener(listener)
        })
    }

    /**
     * On success the overlay goes from transparent to the overlay color in 300 ms, and the status
     * message goes from alpha 0 to 1. On failure both run in reverse in 250 ms. The duration set
     * on the outer AnimatorSet is applied to each child animation, and OverlayAnimatorListener
     * receives the success flag.
     */
    fun animateFormOverlay(isSubmitSuccessful: Boolean) {
        val animatorSet = AnimatorSet().apply {
            duration = if (isSubmitSuccessful) 300L else 250L
            addListener(OverlayAnimatorListener(this@FormsFragment, isSubmitSuccessful))
        }
        // The theme's colorBackground keeps its red, green and blue, and only its alpha is
        // replaced. A white background of 0xFFFFFFFF gives 0xE6FFFFFF, about 90 percent opaque.
        val backgroundColor = requireContext().themeColor(android.R.attr.colorBackground)
        // Background color at alpha 230
        val overlayColor = Color.argb(
            230,
            Color.red(backgroundColor),
            Color.green(backgroundColor),
            Color.blue(backgroundColor)
        )
        animatorSet.playTogether(
            ValueAnimator().apply {
                // The integer 0 is fully transparent black, so ArgbEvaluator blends the color
                // channels as well as the alpha between it and the overlay color. Each frame is
                // passed to OverlayUpdateListener.
                setIntValues(
                    if (isSubmitSuccessful) 0 else overlayColor,
                    if (isSubmitSuccessful) overlayColor else 0
                )
                setEvaluator(ArgbEvaluator())
                addUpdateListener(OverlayUpdateListener(this@FormsFragment))
            },
            AnimatorSet().apply {
                // Wrapped in its own set but played together with the color animator, so both
                // start at the same moment.
                play(
                    ObjectAnimator.ofFloat(
                        binding.bFormsStatusMessage,
                        View.ALPHA,
                        if (isSubmitSuccessful) 0F else 1F,
                        if (isSubmitSuccessful) 1F else 0F
                    )
                )
            }
        )
        animatorSet.start()
    }
}
