package emoji

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.core.provider.FontRequest
import androidx.emoji2.text.FontRequestEmojiCompatConfig

/** The downloadable emoji font config of a font request. */
fun FontRequestConfig(loader: FontRequestLoader) = FontRequestEmojiCompatConfig(loader.context, loader.request)

typealias FontRequestConfig = FontRequestEmojiCompatConfig

class FontRequestLoader(val context: Context, val request: FontRequest)

/** The signatures of an installed package. */
open class SignatureHelper {
    @Suppress("DEPRECATION")
    open fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature> =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures!!
}

class SignatureHelperApi28 : SignatureHelper() {
    override fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature> =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!.signingCertificateHistory
}
