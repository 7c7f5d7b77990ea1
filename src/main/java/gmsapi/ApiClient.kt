package gmsapi

typealias ApiClient = com.google.android.gms.common.api.Api.Client
typealias ConnectionCallbacks = com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
typealias ConnectionFailedListener = com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
