package app.keys

typealias KeyStore2 = keys.KeyStore2
