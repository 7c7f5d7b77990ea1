/*
 * Holds two optional byte sequences, compares them by value, and writes them to a Parcel as fields
 * 1 and 2 of one framed object, which ParcelableCreator type 7 reads back into a new DataPair.
 */
package app.credential.parcel;

import bytes.ByteSequence;
import app.ui.ParcelWriter;
import util.ObjectChecks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class DataPair extends parcelbase.ParcelableBase {
    public static final Parcelable.Creator<DataPair> CREATOR = new ParcelableCreator(7);
    public final ByteSequence first;
    public final ByteSequence second;

    public DataPair(ByteSequence first, ByteSequence second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DataPair)) {
            return false;
        }
        DataPair dataPair = (DataPair) obj;
        return ObjectChecks.areEqual(this.first, dataPair.first) && ObjectChecks.areEqual(this.second, dataPair.second);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode accepts null elements, so a pair with a missing part still hashes.
        return Arrays.hashCode(new Object[]{this.first, this.second});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        ByteSequence firstValue = this.first;
        // A null part is written as a null array, and the field numbers 1 and 2 must stay in step
        // with the type 7 reader.
        ParcelWriter.writeByteArray(dest, 1, firstValue == null ? null : firstValue.toByteArray());
        ByteSequence secondValue = this.second;
        ParcelWriter.writeByteArray(dest, 2, secondValue == null ? null : secondValue.toByteArray());
        ParcelWriter.finishObjectHeader(dest, start);
    }

}
