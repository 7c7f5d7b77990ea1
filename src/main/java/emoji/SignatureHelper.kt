/*
 * Reads an installed package's signatures. The base class asks for the deprecated GET_SIGNATURES
 * flag, and the API 28 subclass reads the signing-certificate history.
 */
package emoji

import android.content.pm.PackageManager
import android.content.pm.Signature

/** The signatures of an installed package. */
open class SignatureHelper {
    @Suppress("DEPRECATION")
    open fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature> =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures!!
}

class SignatureHelperApi28 : SignatureHelper() {
    /**
     * The !! throws NullPointerException when the package info carries no signingInfo.
     */
    override fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature> =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!.signingCertificateHistory
}
