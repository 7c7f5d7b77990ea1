package textinput

import androidx.lifecycle.MutableLiveData

/** A text view that takes text posted to it while it is active. */
interface TextHost {
    val pendingText: MutableLiveData<CharSequence?>

    fun isActive(): Boolean

    fun setText(text: CharSequence)
}
