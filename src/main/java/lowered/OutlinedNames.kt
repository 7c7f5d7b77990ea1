package lowered

import androidx.compose.runtime.Composer

/**
 * The minified helper org.bouncycastle.jcajce.provider.asymmetric.a_2 (the outlined body of Updater.set for a node's
 * composite key hash), reached by importing this object as `org`: a class of our own inside BouncyCastle's signed
 * package cannot be loaded next to bcprov on the JVM ("signer information does not match").
 */
object OutlinedNames {
    object bouncycastle { object jcajce { object provider { object asymmetric { object a_2 {
        @JvmStatic fun s(hash: Int, composer: Composer, value: Int, setKeyHash: Function2<*, *, *>) {
            composer.updateRememberedValue(hash)
            @Suppress("UNCHECKED_CAST")
            composer.apply(value, setKeyHash as Function2<Any?, Int, Unit>)
        }
    } } } } }
}
