package runtime

/** Composer.Empty, the rememberedValue of an unfilled slot. */
object Composers {
    @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty

    @JvmField val empty: Any = EMPTY
}
