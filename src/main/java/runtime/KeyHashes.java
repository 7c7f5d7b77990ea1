package runtime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Updater.set for a node's composite key hash: remember it, then apply the setter. What the
 * lowered bodies called as org.bouncycastle.jcajce.provider.asymmetric.a_2.s; a class in that
 * package is loaded outside Robolectric's sandbox, where it cannot see the sandbox's Composer.
 */
public final class KeyHashes {
    public static void set(int hash, Composer composer, int value, Function2 setKeyHash) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setKeyHash);
    }
}
