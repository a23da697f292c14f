/*
 * Shows a frameless dialog with a title, a message and one button. Pressing the button runs a
 * caller's callback and then closes the dialog. Callers use the companion show(), which sets the
 * texts and callback as plain fields on a new instance before showing it. Those values therefore
 * live only in that instance and are not kept in its arguments.
 */
package app.common.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding2.OnboardingDialogBinding
import com.branelor.re1valley.R

class OnboardingDialogFragment : DialogFragment() {

    private lateinit var binding: OnboardingDialogBinding
    @StringRes var titleRes: Int = 0
    @StringRes var messageRes: Int = 0
    lateinit var onGotItPressed: () -> Unit

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            @StringRes titleRes: Int,
            @StringRes messageRes: Int,
            onGotItPressed: () -> Unit
        ) {
            OnboardingDialogFragment().apply {
                // The frameless style, together with the transparent window background set in
                // onCreateDialog, leaves only the inflated layout's own background visible.
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme)
                this.onGotItPressed = onGotItPressed
                this.titleRes = titleRes
                this.messageRes = messageRes
                // Back presses and outside taps do not close it, so the callback only runs when
                // the button is pressed.
                isCancelable = false
            }.show(fragmentManager, "")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme).apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An instance the system recreates has no texts or callback: it closes, and its screen
        // offers the hint anew.
        if (!::onGotItPressed.isInitialized) return null.also { dismiss() }
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_dialog, container, false)
        binding.tvTitle.setText(titleRes)
        binding.tvMessage.setText(messageRes)
        binding.bGotIt.setOnClickListener {
            // The callback runs before dismiss, while the fragment is still attached.
            onGotItPressed()
            dismiss()
        }

        return binding.root
    }
}
