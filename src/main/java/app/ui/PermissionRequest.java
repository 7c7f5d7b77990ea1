package app.ui;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRequest implements Function0 {
    public final int mo;
    public final ActivityResultLauncher op;

    public PermissionRequest(ActivityResultLauncher launcher, int i) {
        this.mo = i;
        this.op = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.mo) {
            case 0:
                // Modes 0 and 1 pass the same single-element array.
                this.op.launch(new String[]{"*/*"});
                return Unit.INSTANCE;
            case 1:
                this.op.launch(new String[]{"*/*"});
                return Unit.INSTANCE;
            default:
                // Any other mode passes the notification permission name as a single string.
                this.op.launch("android.permission.POST_NOTIFICATIONS");
                return Unit.INSTANCE;
        }
    }
}
