package ecmath;

import androidx.compose.runtime.Composer;

/** The outlined step between two remembered slots: ends the replace group, starts the next and reads its slot. */
public final class GroupHelpers {
    public static Object endAndStartReplaceGroup(int key, Composer composer, boolean unused) {
        return support.Groups.restartReplaceGroup(key, composer, unused);
    }
}
