package platform

/** The Android API level, or null off Android. */
object ApiVersion {
    @JvmField val sdk: Int? = runCatching { Class.forName("android.os.Build\$VERSION").getField("SDK_INT").getInt(null) }.getOrNull()
}
