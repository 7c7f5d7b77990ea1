package biometricimpl

import android.content.Context

/** The context a biometric check runs against. */
class BiometricInjector(val context: Context, unused: Int)
