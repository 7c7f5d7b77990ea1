/*
 * Holds a single Bundle and parcels it as field 1 inside a header-delimited block. Unparceling is
 * handled by the shared BundleCreator with argument 19.
 */
package app.tts.ipc

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.ui.ParcelWriter
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import creators.BundleCreator

class ModelStatusResponse(val bundle: Bundle) : AbstractSafeParcelable() {
    override fun writeToParcel(dest: Parcel, flags: Int) { val o = ParcelWriter.beginHeader(dest, 20293); ParcelWriter.writeBundle(dest, 1, bundle); ParcelWriter.endHeader(dest, o) }
    companion object { @JvmField val CREATOR: Parcelable.Creator<ModelStatusResponse> = BundleCreator(19) }
}
