package app.setup2

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Static helpers for the active UI locale. Resolves the persisted language from
 * the `app_lang` preference and hands out an Android [Context] wrapped in the matching
 * [Locale]; resources called with that context resolve `values-XX` overlays
 * before falling back to the default `values`.
 */
object AppLocale {
    /**
     * createLocalizedContext must run once before localizedString or resolveLanguage, because
     * reading this before it is set throws.
     */
    lateinit var appContext: Context
    @Volatile
    var localizedContext: Context? = null

    // Supported UI languages: code to native name.
    val LANGUAGES: List<Pair<String, String>> = listOf(
        "en" to "English",
        "az" to "Azərbaycanca",
        "ru" to "Русский",
        "tr" to "Türkçe",
    )

    fun flagEmoji(code: String): String = when (code) {
        "tr" -> "\uD83C\uDDF9\uD83C\uDDF7" // 🇹🇷
        "ru" -> "\uD83C\uDDF7\uD83C\uDDFA" // 🇷🇺
        "en" -> "\uD83C\uDDEC\uD83C\uDDE7" // 🇬🇧
        "az" -> "\uD83C\uDDE6\uD83C\uDDFF" // 🇦🇿
        else -> "\uD83C\uDF10" // 🌐
    }

    /** Resolves the active UI language: persisted choice → system → English fallback. */
    fun resolveLanguage(): String {
        val prefs = appContext.getSharedPreferences("brterminal", Context.MODE_PRIVATE)
        val saved = prefs.getString("app_lang", "").orEmpty()
        // The empty default is not in LANGUAGES, so a missing choice falls through to the system
        // language.
        if (saved in LANGUAGES.map { it.first }) return saved
        val sys = Locale.getDefault().language
        return if (sys in LANGUAGES.map { it.first }) sys else "en"
    }

    /** Resolve a string resource to the active UI language, independent of device settings. */
    @Suppress("NOTHING_TO_INLINE")
    @JvmStatic
    inline fun localizedString(resId: Int, vararg args: Any?): String =
        (localizedContext ?: createLocalizedContext(appContext).also { localizedContext = it })
            .getString(resId, *args)

    fun createLocalizedContext(base: Context): Context {
        // Only the first call stores the application context, and later calls keep it.
        if (!::appContext.isInitialized) {
            appContext = base.applicationContext
            localizedContext = null
        }
        val lang = resolveLanguage()
        val locale = Locale.forLanguageTag(lang)
        // This changes the process-wide default, so later system fallbacks in resolveLanguage see
        // this language rather than the device's.
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        return base.createConfigurationContext(config)
    }
}
