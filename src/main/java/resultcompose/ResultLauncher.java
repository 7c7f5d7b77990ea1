/*
 * Exposes a LauncherHolder as an ActivityResultLauncher. launch and getContract go to whatever
 * launcher the holder has when they are called, so this object keeps working after the holder
 * receives a new registration. unregister always throws UnsupportedOperationException;
 * unregistering is done through the holder by the registration effect's dispose part.
 */
package resultcompose;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/** The launcher handed to the composable: launches through the holder; its registration follows the composition. */
public final class ResultLauncher extends ActivityResultLauncher<Object> {
    private final LauncherHolder holder;

    public ResultLauncher(LauncherHolder holder) {
        this.holder = holder;
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        holder.launch(input, options);
    }

    @Override
    public void unregister() {
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }

    @Override
    public ActivityResultContract<Object, ?> getContract() {
        return holder.launcher.getContract();
    }
}
