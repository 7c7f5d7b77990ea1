/*
 * Gives SafeParcelReader's ParseException a shorter name in this package.
 */
package safeparcel

typealias ParcelReadException = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
