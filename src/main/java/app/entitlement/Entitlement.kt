package app.entitlement

/** The account's plan as the backend reports it; [trialDaysLeft] and [expiresAtMs] may be absent. */
data class Entitlement(
    val plan: String,
    val active: Boolean,
    val blocked: Boolean,
    val deviceConflict: Boolean,
    val deviceLimit: Boolean,
    val trialDaysLeft: Int?,
    val priceMonthly: Double,
    val currency: String,
    val paymentEnabled: Boolean,
    val updateUrl: String,
    val latestVersionName: String,
    val expiresAtMs: Long?,
)

/** A message from the backend, shown once per [id]. */
data class Announcement(val title: String, val body: String, val id: Long)
