/*
 * Runs Dagger member injection from the fragment manager's pre-attach hook. Only fragments marked
 * Injectable are injected, and their fields are filled before the fragment's own lifecycle code
 * reads them.
 */
package com.branelor.app.application

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.branelor.app.common.di.Injectable
import dagger.android.support.AndroidSupportInjection

/** Injects [Injectable] fragments as they attach, before their onCreate runs. */
class BlackHatFragmentLifecycleCallback : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
        if (f is Injectable) AndroidSupportInjection.inject(f)
    }
}
