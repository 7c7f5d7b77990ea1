package support;

import androidx.compose.runtime.Composer;

/** The outlined step between two remembered slots: ends the replace group, starts the next and reads its slot. */
public final class Groups {
    public static Object restartReplaceGroup(int key, Composer composer, boolean unused) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }
}
