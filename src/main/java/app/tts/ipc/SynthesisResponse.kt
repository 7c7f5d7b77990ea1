/*
 * A Bundle-only safe-parcelable type. Writing places the bundle in field 1 within a header block,
 * and reading uses BundleCreator(21).
 */
package app.tts.ipc

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.ui.ParcelWriter
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import creators.BundleCreator

class SynthesisResponse(val bundle: Bundle) : AbstractSafeParcelable() {
    /**
     * The offset returned by beginHeader must be handed to endHeader after the bundle is written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) { val o = ParcelWriter.beginHeader(dest, 20293); ParcelWriter.writeBundle(dest, 1, bundle); ParcelWriter.endHeader(dest, o) }
    companion object { @JvmField val CREATOR: Parcelable.Creator<SynthesisResponse> = BundleCreator(21) }
}
