package callbacks

import java.io.Serializable

/** profileinstaller's diagnostics callback: install results and diagnostics. */
interface ResultCallback {
    fun onProfileInstallResult(i: Int, serializable: Serializable?)

    fun onCompressedProfileDiagnostic()
}
