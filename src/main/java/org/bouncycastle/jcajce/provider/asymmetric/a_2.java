package org.bouncycastle.jcajce.provider.asymmetric;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** The outlined body of Updater.set for the composite key hash of a node. */
public final class a_2 {
    public static void s(int hash, Composer composer, int value, Function2 setKeyHash) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setKeyHash);
    }
}
