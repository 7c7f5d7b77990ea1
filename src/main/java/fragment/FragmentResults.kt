package fragment

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.ArrayDeque

/** fragment's DialogFragment as its view-lifecycle observer reads it. */
interface DialogHost {
    val showsDialog: Boolean
    val view: android.view.View?
    val dialog: android.app.Dialog?
}

/** fragment's record of an intent sender a fragment started: who started it, and its request code. */
class LaunchedInfo(@JvmField val who: String, @JvmField val requestCode: Int)

/** A fragment that takes the result of an intent sender it started. */
interface ResultFragment {
    fun deliverResult(requestCode: Int, resultCode: Int, data: Intent?)
}

/** fragment's FragmentStore lookup by a fragment's internal id. */
interface FragmentStore {
    fun findByWho(who: String): ResultFragment?
}

/** fragment's FragmentManager: the intent senders started, oldest first, and its fragments. */
interface FragmentRegistry {
    val launchedIntentSenders: ArrayDeque<LaunchedInfo>
    val store: FragmentStore
}

/** A fragment as a view-model store owner with its default factory and extras. */
interface ViewModelHost {
    fun viewModelStore(): ViewModelStore

    fun defaultFactory(): ViewModelProvider.Factory

    fun defaultExtras(): CreationExtras
}
