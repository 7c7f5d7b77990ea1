package host

import android.content.Context

/** The owner whose context a ReceiverHost registers its receiver with (appcompat's delegate). */
open class ServiceHost(@JvmField val context: Context)
