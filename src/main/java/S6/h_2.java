package S6;

import app.setup2.AppLocale;

/** Adapter under the minified name: AppLocale.localizedString. */
public final class h_2 {
    public static String c(int id) {
        return AppLocale.localizedString(id);
    }
}
