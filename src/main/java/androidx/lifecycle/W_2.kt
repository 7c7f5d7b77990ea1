package androidx.lifecycle

// ViewModelProvider.Factory under its minified name.
typealias W_2 = ViewModelProvider.Factory
