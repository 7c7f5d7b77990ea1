/*
 * Wraps a Bundle for parceling. It writes the bundle as field 1 between beginHeader and endHeader,
 * and its CREATOR is BundleCreator(17).
 */
package app.tts.ipc

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.ui.ParcelWriter
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import creators.BundleCreator

class ModelStatusRequest(val bundle: Bundle) : AbstractSafeParcelable() {
    override fun writeToParcel(dest: Parcel, flags: Int) { val o = ParcelWriter.beginHeader(dest, 20293); ParcelWriter.writeBundle(dest, 1, bundle); ParcelWriter.endHeader(dest, o) }
    companion object { @JvmField val CREATOR: Parcelable.Creator<ModelStatusRequest> = BundleCreator(17) }
}
