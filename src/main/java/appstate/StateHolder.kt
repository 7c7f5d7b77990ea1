package appstate

typealias StateHolder = com.google.android.gms.common.internal.ClientSettings
