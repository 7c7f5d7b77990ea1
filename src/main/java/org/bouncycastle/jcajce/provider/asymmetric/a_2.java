package org.bouncycastle.jcajce.provider.asymmetric;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** The minified outline of Updater.set for a node's composite key hash: remember it, then apply the setter. */
public final class a_2 {
    public static void s(int hash, Composer composer, int value, Function2 setKeyHash) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setKeyHash);
    }
}
