/*
 * Shows one staff member's details in a bottom sheet and turns their contact data into buttons.
 * onCreate copies the navigation arguments into StaffDetailViewModel and builds the contact-button
 * map. onCreateView creates the adapter and binding, which onViewCreated then uses, so that order
 * must hold. Tapping a button produces an Intent in the view model. The observer in onViewCreated
 * either launches it, routes a view action to the in-app web view, or asks for CALL_PHONE first.
 * In that last case onRequestPermissionsResult launches the Intent still held by the view model.
 */
package com.branelor.app.staff.ui.details

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.app.common.di.Injectable
import com.branelor.app.common.ui.permissions.PermissionsManager
import app.ui.binding2.StaffDetailElementBinding
import com.branelor.re1valley.R
import app.common.extensions.cleanLink
import app.common.widgets.SpacingItemDecoration
import app.staff.detail.buttons.ContactButtonAdapter
import app.staff.detail.buttons.StaffDetailViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.HashMap
import javax.inject.Inject

/**
 * Receives permissionsManager by injection through Injectable, so it is set before onViewCreated
 * reads it.
 */
class StaffDetailBottomSheet : BottomSheetDialogFragment(), Injectable {
    private val args: StaffDetailArgs by navArgs()
    private val viewModel: StaffDetailViewModel by viewModels()

    @Inject
    lateinit var permissionsManager: PermissionsManager

    lateinit var binding: StaffDetailElementBinding
    lateinit var adapter: ContactButtonAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val organizationId = args.organization
        val staffMember = args.staffMember
        // The view model gets every argument before any view exists, so bindings see the values on
        // first layout.
        viewModel.organization.value = organizationId
        viewModel.staffMember.value = staffMember
        viewModel.avatarColor.value = args.position

        // With a null staffMember, contactButtons is never set.
        staffMember?.let {
            // Keys are string resource ids and values are the contact targets. HashMap iteration
            // order is unspecified, so button order does not follow insertion order.
            val map = HashMap<Int, String>()
            // The link is kept only when the cleaned link is non-empty.
            val websiteLink = it.link.cleanLink().takeIf { s -> s.isNotEmpty() }
            websiteLink?.let { link -> map[R.string.website] = link }

            // A null or empty phone number adds no call button.
            val callNumber = it.phoneNumber?.takeIf { pn -> pn.isNotEmpty() }
            callNumber?.let { pn -> map[R.string.call] = pn }

            // Markup tags are stripped before the address is validated.
            val email = (it.email ?: "").replace("<.+?>".toRegex(), "").takeIf { e ->
                e.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(e).matches()
            }
            email?.let { e -> map[R.string.email] = e }

            // Set even when the map is empty, meaning no buttons.
            viewModel.contactButtons.value = map
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The adapter shares the view model, through which button taps publish intents.
        adapter = ContactButtonAdapter(viewModel)
        binding = StaffDetailElementBinding.inflate(inflater).apply {
            // Lets LiveData expressions in the layout update with the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty grantResults array, as from a cancelled dialog, counts as denied and leaves the
        // Intent pending.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            viewModel.intent.value?.let {
                startActivity(it)
                // resetIntent follows each launch, so an Intent stays pending only while a
                // permission request is outstanding.
                viewModel.resetIntent()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(binding) {
            staffModel = this@StaffDetailBottomSheet.viewModel
            rvStaffButtons.adapter = adapter
            rvStaffButtons.addItemDecoration(SpacingItemDecoration(adapter.itemCount))

            this@StaffDetailBottomSheet.viewModel.intent.observe(viewLifecycleOwner) {
                if (it != null) {
                    // A call Intent waits in the view model if permission is missing, until
                    // onRequestPermissionsResult starts it.
                    if (it.action == Intent.ACTION_CALL) {
                        if (permissionsManager.check(
                                requireContext(),
                                Manifest.permission.CALL_PHONE
                            )
                        ) {
                            startActivity(it)
                            this@StaffDetailBottomSheet.viewModel.resetIntent()
                        } else {
                            permissionsManager.request(
                                this@StaffDetailBottomSheet,
                                CALL_PHONE_PERMISSION_REQUEST,
                                arrayOf(Manifest.permission.CALL_PHONE)
                            )
                        }
                    } else {
                        if (it.action == Intent.ACTION_VIEW) {
                            // A missing "url" extra becomes an empty string, and the web view gets
                            // a null title.
                            val url = it.getStringExtra("url") ?: ""
                            findNavController().navigate(R.id.staffDetailToWebViewActivity, Bundle().apply {
                                putString("url", url)
                                putString("title", null)
                            })
                        } else startActivity(it)
                        this@StaffDetailBottomSheet.viewModel.resetIntent()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Request code passed to permissionsManager.request for CALL_PHONE.
         */
        private const val CALL_PHONE_PERMISSION_REQUEST = 154
    }
}
