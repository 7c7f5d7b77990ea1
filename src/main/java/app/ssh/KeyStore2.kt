package app.ssh

typealias KeyStore2 = keys.KeyStore2
