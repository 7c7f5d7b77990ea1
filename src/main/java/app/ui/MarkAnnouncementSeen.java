/*
 * Dismiss action for an announcement: it writes the announcement's id to the backend's settings
 * preferences and then empties the backend's announcements flow. Both variants perform these steps
 * identically and return Unit.
 */
package app.ui;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.account.AccountManager;
import app.entitlement.Announcement;
import app.setup2.SettingsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sh.codetor.App;

public final class MarkAnnouncementSeen implements Function0 {

    public final int variant;
    public final App app;
    public final Announcement announcement;

    public MarkAnnouncementSeen(App app, Announcement announcement, int variant) {
        this.variant = variant;
        this.app = app;
        this.announcement = announcement;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                AccountManager backend = this.app.getBackend();
                // The id is saved under "ann_seen" with apply(), which updates in memory
                // immediately and writes to disk asynchronously. backend.announcements is then
                // set to null.
                Announcement announcement = this.announcement;
                ((SettingsStore) backend.store).prefs.edit().putLong("ann_seen", announcement.getId()).apply();
                ((MutableStateFlow) backend.announcements).setValue(null);
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 runs here, with the same effect as variant 0.
                AccountManager backend2 = this.app.getBackend();
                Announcement announcement2 = this.announcement;
                ((SettingsStore) backend2.store).prefs.edit().putLong("ann_seen", announcement2.getId()).apply();
                ((MutableStateFlow) backend2.announcements).setValue(null);
                return Unit.INSTANCE;
        }
    }
}
