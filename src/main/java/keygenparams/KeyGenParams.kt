package keygenparams

typealias KeyGenParams = org.bouncycastle.crypto.KeyGenerationParameters
