package menuview

import android.content.Context
import android.view.MenuItem
import androidx.core.internal.view.SupportMenuItem

/** A framework MenuItem over a support one (appcompat's MenuItemWrapperICS). */
class MenuItemAdapter(val context: Context, item: SupportMenuItem) : MenuItem by item
