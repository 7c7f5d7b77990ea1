package parcel

typealias AbstractParcelable = com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
