/*
 * Parcelable creators for the app.tts.ipc request and response classes. createFromParcel keeps
 * field 1 of a safe-parcel object as a Bundle, skips other fields, and wraps the Bundle in the
 * class that kind selects. newArray returns a null-filled array of that same class.
 */
package creators

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.tts.ipc.ModelListRequest
import app.tts.ipc.ModelStatusRequest
import app.tts.ipc.ModelStatusResponse
import app.tts.ipc.SynthesisRequest
import app.tts.ipc.SynthesisResponse
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

/** Reads the safe-parcel form the app.tts.ipc classes write (one Bundle as field 1); [kind] picks the class. */
@Suppress("UNCHECKED_CAST")
class BundleCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(p: Parcel): T {
        val end = SafeParcelReader.validateObjectHeader(p)
        var bundle: Bundle? = null
        // Reads field headers up to the object's end offset; a repeated field 1 replaces the
        // earlier Bundle.
        while (p.dataPosition() < end) {
            val h = SafeParcelReader.readHeader(p)
            if (SafeParcelReader.getFieldId(h) == 1) bundle = SafeParcelReader.createBundle(p, h) else SafeParcelReader.skipUnknownField(p, h)
        }
        SafeParcelReader.ensureAtEnd(p, end)
        // A parcel with no field 1 still yields an object, built on an empty Bundle.
        val b = bundle ?: Bundle()
        // Kinds 17 to 20 pick one class each; any other value, such as 0 or 21, gives
        // SynthesisResponse.
        return when (kind) {
            17 -> ModelStatusRequest(b)
            18 -> ModelListRequest(b)
            19 -> ModelStatusResponse(b)
            20 -> SynthesisRequest(b)
            else -> SynthesisResponse(b)
        } as T
    }

    override fun newArray(size: Int): Array<T> = when (kind) {
        17 -> arrayOfNulls<ModelStatusRequest>(size)
        18 -> arrayOfNulls<ModelListRequest>(size)
        19 -> arrayOfNulls<ModelStatusResponse>(size)
        20 -> arrayOfNulls<SynthesisRequest>(size)
        else -> arrayOfNulls<SynthesisResponse>(size)
    } as Array<T>
}
