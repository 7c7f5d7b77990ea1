package app.ui

import android.os.Bundle
import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

object ParcelWriter {
    /** Opens a safe-parcel object header; [magic] is the header id 20293 that beginObjectHeader writes. */
    @JvmStatic
    fun beginHeader(dest: Parcel, @Suppress("UNUSED_PARAMETER") magic: Int): Int = SafeParcelWriter.beginObjectHeader(dest)

    @JvmStatic
    fun writeBundle(dest: Parcel, id: Int, bundle: Bundle) = SafeParcelWriter.writeBundle(dest, id, bundle, false)

    @JvmStatic
    fun endHeader(dest: Parcel, start: Int) = SafeParcelWriter.finishObjectHeader(dest, start)
}
