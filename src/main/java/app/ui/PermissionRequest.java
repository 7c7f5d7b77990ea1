package app.ui;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRequest implements Function0 {
    public final int mode;
    public final ActivityResultLauncher launcher;

    public PermissionRequest(ActivityResultLauncher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 pass the same single-element array.
                this.launcher.launch(new String[]{"*/*"});
                return Unit.INSTANCE;
            case 1:
                this.launcher.launch(new String[]{"*/*"});
                return Unit.INSTANCE;
            default:
                // Any other mode passes the notification permission name as a single string.
                this.launcher.launch("android.permission.POST_NOTIFICATIONS");
                return Unit.INSTANCE;
        }
    }
}
