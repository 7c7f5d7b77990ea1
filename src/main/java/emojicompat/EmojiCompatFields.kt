/*
 * Extension properties that read EmojiCompat's private fields by reflection. Each access looks the
 * field up by name and casts it, so a missing field fails at runtime.
 */
@file:Suppress("UNCHECKED_CAST")

package emojicompat

import android.os.Handler
import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.locks.ReadWriteLock

// The fields of emoji2's EmojiCompat that its init-callback registration reads.

private fun EmojiCompat.field(name: String): Any? =
    EmojiCompat::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

val EmojiCompat.lock: ReadWriteLock get() = field("mInitLock") as ReadWriteLock

val EmojiCompat.state: Int get() = field("mLoadState") as Int

/**
 * This is the field's own set, not a copy, so changes to it change EmojiCompat's registered
 * callbacks.
 */
val EmojiCompat.callbacks: MutableSet<EmojiCompat.InitCallback> get() = field("mInitCallbacks") as MutableSet<EmojiCompat.InitCallback>

val EmojiCompat.mainHandler: Handler get() = field("mMainHandler") as Handler
