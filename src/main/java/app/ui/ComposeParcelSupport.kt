@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui

import androidx.compose.foundation.layout.BoxAlign
import androidx.core.content.ContextCompat
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.core.view.KeyEventDispatcher

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.os.ExecutorCompat
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LocalLifecycleOwner
import apputil.AppUtil
import layout.RowScopeInstance
import lowered.Layouts

import java.io.File
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.RandomAccess
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

import app.setup2.LockManager
import androidx.biometric.BiometricPrompt
import collections.ChunkBlock
import common.AppIcons
import lambdas.ComposableLambdas
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.fragment.app.FragmentActivity
import keys.UnhandledKeyTracker
import keys.ViewKeys
import lowered.M3AlertDialog
import lowered.M3Button
import lowered.M3Icon
import lowered.M3ModalBottomSheet
import lowered.M3Text
import material.Fabs
import material.Sheets
import model.ConnectionStatus
import model.DefaultErrorCallback
import platform.ApiVersion
import reflectapi.SuppressedApi
import resources.StringResources
import resultcompose.LauncherHolder
import resultcompose.LocalRegistryOwner
import resultcompose.LocalRegistryOwner.KeyFactories
import resultcompose.ResultLauncher
import runtime.DisposableEntry
import runtime.LaunchedEntry
import runtime.Runtime
import runtime.ScopeHolder
import runtime.updateScope
import safeparcel.ParcelReadException
import saveable.Saveables
import scopes.ScopeSlots
import androidx.compose.foundation.ScrollState
import scroll.ScrollStateFactory
import sequences.IteratorBuilders
import shared.LauncherRegistrationEffect
import shared.LifecycleObserverEffect
import shared.RestartWithOwner
import shared.RestartWithScope
import support.Groups
import app.terminal.TermTab
import app.terminal.Usage
import units.TextUnits
import vectors.content
import androidx.compose.ui.Modifier

import sh.codetor.App
import sh.codetor.R

/**
 * Subclasses supply how a typeface is built from font entries or from a family resource;
 * findBestMatchingFont and createFromResourceFile are shared by them, and every companion member
 * can be used without an instance.
 */
abstract class ComposeParcelSupport {
    init {
        ConcurrentHashMap<Any, Any>()
    }

    abstract fun createFromFontInfo(
        context: Context,
        fonts: Array<FontInfo>,
        style: Int,
    ): Typeface?

    open fun createFromFontInfoWithFallback(
        context: Context,
        families: List<*>,
        style: Int,
    ): Typeface? {
        // The base implementation always throws, so reaching it means the instance in use does not
        // override the fallback path; per the message, only API 29 or later is meant to call it.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Scores each entry as twice the weight distance plus one when the italic flag differs, and
     * keeps the lowest score. Because weights differ in whole units, any weight gap outweighs an
     * italic mismatch. For style BOLD|ITALIC the target is 700 italic: an entry (700, upright)
     * scores 1 and (600, italic) scores 200, so the upright 700 wins. An empty array returns null.
     */
    fun findBestMatchingFont(fonts: Array<FontInfo>, style: Int): FontInfo? {
        // Only the BOLD bit affects weight: NORMAL and ITALIC give 400, BOLD and BOLD_ITALIC give
        // 700.
        val desiredWeight = if (style and Typeface.BOLD == 0) 400 else 700
        val desiredItalic = style and Typeface.ITALIC != 0

        var bestMatch: FontInfo? = null
        var minDiff = Int.MAX_VALUE
        for (font in fonts) {
            val diff = Math.abs(font.weight - desiredWeight) * 2 + if (font.isItalic == desiredItalic) 0 else 1
            // The strict comparison keeps the earlier entry on a tie, so array order decides
            // between equally good fonts.
            if (bestMatch == null || minDiff > diff) {
                bestMatch = font
                minDiff = diff
            }
        }
        return bestMatch
    }

    abstract fun createFromFamilyResource(
        context: Context,
        family: FontFamilyFilesResourceEntry,
        resources: Resources,
        fontResourceId: Int,
    ): Typeface?

    fun createFromResourceFile(
        context: Context,
        resources: Resources,
        fontResourceId: Int,
        cacheFileName: String,
        style: Int,
    ): Typeface? {
        // Returns null without touching the resource when no temporary file can be made. The
        // resource is copied to a file because Typeface.createFromFile needs a path; a failed copy
        // or a RuntimeException from the load also yields null.
        val tmpFile: File = FontFileHelper.createTempFile(context) ?: return null
        try {
            if (!FontFileHelper.copyToFile(tmpFile, resources, fontResourceId)) {
                return null
            }
            return Typeface.createFromFile(tmpFile.path)
        } catch (_: RuntimeException) {
            return null
        } finally {
            // The copied font is only needed while the typeface is created.
            tmpFile.delete()
        }
    }

    companion object {
        /**
         * Set after the first attempt to find onMenuKeyEvent on an action bar's class, whether or
         * not it was found, so the reflective lookup runs at most once; the Method found on the
         * first action bar is reused for every later one.
         */
        @JvmField
        var menuKeyLookupDone = false

        /**
         * Stays null when the lookup failed; dispatchKeyEventCompat then skips the action-bar menu
         * step and goes straight to window dispatch.
         */
        @JvmField
        var onMenuKeyEventMethod: Method? = null

        /**
         * Set once the Dialog field lookup has been tried, so a missing field is not searched for
         * again on every key.
         */
        @JvmField
        var onKeyListenerLookupDone = false

        /**
         * The Dialog key listener field, already made accessible; null when the lookup failed, in
         * which case dialogs are dispatched as if no listener were set.
         */
        @JvmField
        var onKeyListenerField: Field? = null

        /**
         * Checks that the size stored in the header of a field equals the expected size.
         */
        @JvmStatic
        fun enforceSize(parcel: Parcel, tag: Int, size: Int) {
            // readFieldSize may read one more int when the header marks an extended size, so this
            // call can move the data position; callers must run it once per header and before
            // reading the value. A header of 0x00040002 gives 4 with no extra read.
            val parsedSize = readFieldSize(parcel, tag)
            // A mismatch stops reading at once; the exception carries the parcel and prints the
            // found size in decimal and hex.
            if (parsedSize != size) {
                throw ParcelReadException(
                    "Expected size $size got $parsedSize (0x${Integer.toHexString(parsedSize)})", parcel
                )
            }
        }

        /**
         * Checks that an already read size equals the expected size.
         */
        @JvmStatic
        fun ensureFieldSize(parcel: Parcel, tag: Int, size: Int) = enforceSize(parcel, tag, size)

        @JvmStatic
        fun validateSize(parcel: Parcel, tag: Int, size: Int) {
            // Reads nothing from the parcel: it compares its second argument, which holds a size
            // already read, with the expected size.
            if (tag != size) {
                throw ParcelReadException(
                    "Expected size $size got $tag (0x${Integer.toHexString(tag)})", parcel
                )
            }
        }

        @JvmStatic
        fun readIntField(parcel: Parcel, header: Int): Int {
            val size = 4
            // The field must declare exactly four bytes; with header 0x00040005 the upper half is
            // 4 and the int is read, while a header declaring 8 throws before any value is read.
            enforceSize(parcel, header, size)

            return parcel.readInt()
        }

        @JvmStatic
        fun readLongField(parcel: Parcel, header: Int): Long {
            val size = 8
            // Same check as readIntField with eight bytes, the space readLong consumes from a
            // Parcel.
            enforceSize(parcel, header, size)
            return parcel.readLong()
        }

        @JvmStatic
        fun readBooleanField(parcel: Parcel, header: Int): Boolean {
            // A boolean is stored as a four-byte int, and any nonzero value reads as true.
            enforceSize(parcel, header, 4)
            return parcel.readInt() != 0
        }

        /**
         * Reads a String field, or returns null when the field is empty.
         */
        @JvmStatic
        fun readStringField(parcel: Parcel, header: Int): String? {
            // start is taken after readFieldSize, so it already lies past an extended size int. A
            // size of 0 means the field holds no string and returns null without reading further.
            val size = readFieldSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val st = parcel.readString()
            // Seeking to start plus size, instead of trusting where readString stopped, skips any
            // padding or extra bytes inside the field so the next header is read from the declared
            // boundary.
            parcel.setDataPosition(start + size)
            return st
        }

        /**
         * Reads a Bundle field, or returns null when the field is empty.
         */
        @JvmStatic
        fun readBundleField(parcel: Parcel, header: Int): Bundle? {
            // Same empty-is-null and seek-to-boundary pattern as readStringField; readBundle
            // consumes its own data and the seek then corrects the position.
            val size = readFieldSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val bundle = parcel.readBundle()
            parcel.setDataPosition(start + size)
            return bundle
        }

        /**
         * Reads a Parcelable field with the given creator, or returns null when the field is empty.
         */
        @JvmStatic
        fun readParcelableField(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<*>,
        ): Parcelable? {
            val size = readFieldSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // The creator reads the object itself; the cast throws ClassCastException if it
            // returns something that is not a Parcelable. The seek that follows realigns the
            // position whatever the creator consumed.
            val objInfo = creator.createFromParcel(parcel) as Parcelable
            parcel.setDataPosition(start + size)
            return objInfo
        }

        /**
         * Checks that reading the object ended exactly at the given position.
         */
        @JvmStatic
        fun validateObjectEnd(parcel: Parcel, end: Int) {
            // Any difference fails, so stopping short of the end throws just as reading past it
            // does, even though the message only speaks of overreading.
            val pos = parcel.dataPosition()
            if (pos != end) {
                throw ParcelReadException("Overread allowed size end=$end", parcel)
            }
        }

        /**
         * Reads the object header and returns the position where the object ends.
         */
        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            // The size is read before the type check, so an extended size int is consumed even
            // when the check then fails. Only the low 16 bits are compared with 0x4f45; the upper
            // bits carry the size. For header 0x00104f45 read at position 0, the size is 16, start
            // is 4 and end is 20, which must not exceed dataSize.
            val header = parcel.readInt()
            val headerSize = readFieldSize(parcel, header)
            val start = parcel.dataPosition()

            if ((header and 0xffff) != 0x4f45) {
                throw ParcelReadException(
                    "Expected object header. Got 0x${Integer.toHexString(header)}", parcel
                )
            }
            val end = start + headerSize
            // end below start catches an extended size that is negative or so large that start
            // plus size wraps around; end beyond dataSize catches a size that runs off the parcel.
            if (end < start || end > parcel.dataSize()) {
                throw ParcelReadException("Size read is invalid start=$start end=$end", parcel)
            }
            return end
        }

        /**
         * Returns the field size: the upper 16 bits of the header, or the following int
         * when those bits are all set.
         */
        @JvmStatic
        fun readFieldSize(parcel: Parcel, header: Int): Int {
            // -0x10000 masks the upper 16 bits. Unless all of them are set, the size is those bits
            // read unsigned, 0 to 65534: header 0x00080003 gives 8. When all are set, as in
            // 0xFFFF0003, the size is the next int in the parcel, which lets a field exceed 65534
            // bytes and moves the position forward by four.
            return if (header and -0x10000 != -0x10000) {
                header shr 16 and 0xffff
            } else {
                parcel.readInt()
            }
        }

        @JvmStatic
        fun skipUnknownField(parcel: Parcel, header: Int) {
            val size = readFieldSize(parcel, header)
            // Because readFieldSize has already consumed any extended size int, adding size to the
            // current position lands exactly on the next header, so a field with an unknown id is
            // stepped over without being parsed.
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        /**
         * Reads a byte array field, or returns null when the field is empty.
         */
        @JvmStatic
        fun readByteArrayField(parcel: Parcel, header: Int): ByteArray? {
            // createByteArray reads its own length prefix and bytes; the seek afterwards puts the
            // position on the declared field boundary.
            val size = readFieldSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }

            val byteArray = parcel.createByteArray()
            parcel.setDataPosition(start + size)
            return byteArray
        }

        /**
         * Reads a typed list field, or returns null when the field is empty.
         */
        @JvmStatic
        fun <T> readTypedArrayList(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<T>,
        ): ArrayList<T>? {
            val size = readFieldSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // createTypedArrayList builds each element with the given creator; as with the other
            // readers, an empty field gives null rather than an empty list.
            val list = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(start + size)
            return list
        }

        /**
         * Reads a typed array field, or returns null when the field is empty.
         */
        @JvmStatic
        fun <T> readTypedArray(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<T>,
        ): Array<T>? {
            val size = readFieldSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // Array counterpart of readTypedArrayList, with the same null-on-empty and
            // seek-to-boundary behaviour.
            val typedArray = parcel.createTypedArray(creator)
            parcel.setDataPosition(start + size)
            return typedArray
        }

        @JvmStatic
        fun equalsInt(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun parseIntOrThrow(value: String): Int {
            try {
                // Radix 10 is fixed; a NumberFormatException becomes an IOException naming the
                // offending text, without the original exception as its cause. "12a" throws, while
                // "+5" parses to 5.
                return Integer.parseInt(value, 10)
            } catch (e: NumberFormatException) {
                throw IOException("Unable to parse int from string value: $value")
            }
        }

        @JvmStatic
        fun parseLongOrThrow(value: String): Long {
            try {
                // Same conversion for longs; text outside the long range also fails the parse and
                // becomes an IOException.
                return java.lang.Long.parseLong(value, 10)
            } catch (e: NumberFormatException) {
                throw IOException("Unable to parse long from string value: $value")
            }
        }

        /**
         * These throw helpers always throw but are declared as returning Unit, so code written
         * after a call to them still counts as reachable.
         */
        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun throwIllegalState(message: String) {
            throw IllegalStateException(message)
        }

        @JvmStatic
        fun throwIllegalStateException(message: String) {
            throw IllegalStateException(message)
        }

        /**
         * Before API 28, reports whether a view previously took this key and looks up its listeners.
         */
        @JvmStatic
        fun handleViewKeyEvent(view: View, event: KeyEvent): Boolean {
            // Works below API 28 only; on 28 and later the method returns false without touching
            // the view. The tracker lives in a view tag and is created with all fields null on
            // first use.
            var handled = false
            if (Build.VERSION.SDK_INT < 28) {
                var tracker = view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyTracker?
                var reference: Reference<*>? = null
                if (tracker == null) {
                    tracker = UnhandledKeyTracker()
                    tracker.viewsWithHandlers = null
                    tracker.capturedKeys = null
                    tracker.lastEvent = null
                    view.setTag(R.id.tag_unhandled_key_event_manager, tracker)
                }
                val lastEvent = tracker.lastEvent
                // The identity check through a weak reference makes a second call with the very
                // same KeyEvent object return false, so one event passed along several callers is
                // handled once; an equal but distinct event object counts as new.
                if (lastEvent == null || lastEvent.get() !== event) {
                    tracker.lastEvent = WeakReference(event)
                    if (tracker.capturedKeys == null) {
                        tracker.capturedKeys = SparseArray()
                    }
                    val capturedKeys = tracker.capturedKeys!!
                    // On key up the captured entry for that key code is taken and removed, so a
                    // down and up pair releases the capture. With an entry for some key code, a
                    // down event returns true and keeps it, the matching up returns true and drops
                    // it, and the next down returns false.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            reference = capturedKeys.valueAt(index) as WeakReference<*>?
                            capturedKeys.removeAt(index)
                        }
                    }
                    if (reference == null) {
                        reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }
                    if (reference != null) {
                        // The referent may already be cleared or detached; in both cases the
                        // listener lookup is skipped but the event still counts as handled.
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    // No listener type survives in this build, so any stored entry fails the cast.
                                    listeners[last]!!.javaClass
                                    throw ClassCastException()
                                }
                            }
                        }
                        // handled depends only on a captured reference having existed for this key
                        // code, not on any listener having run.
                        handled = true
                    }
                }
            }
            return handled
        }

        /**
         * Dispatches a key event through the activity or dialog window below API 28,
         * and through the dispatcher otherwise.
         */
        @JvmStatic
        fun dispatchKeyEventCompat(
            dispatcher: KeyEventDispatcher.Component?,
            view: View?,
            callback: Window.Callback,
            event: KeyEvent,
        ): Boolean {
            var menuHandled = false
            // Without a dispatcher there is nothing to fall back to, so the event is reported as
            // not consumed on every API level.
            if (dispatcher == null) {
                return false
            }

            // From API 28 the dispatcher's own super dispatch is used and none of the
            // compatibility paths below run.
            if (Build.VERSION.SDK_INT >= 28) {
                return dispatcher.superDispatchKeyEvent(event)
            }

            // consumed starts true, so in the Activity and Dialog paths the result is replaced
            // only when the window and the unhandled-key listeners both decline the event and
            // KeyEvent.dispatch is asked instead.
            var consumed = true
            if (callback is Activity) {
                // onUserInteraction runs for every key before any dispatch, matching the order
                // Activity.dispatchKeyEvent uses.
                callback.onUserInteraction()
                val window = callback.window
                if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    val actionBar = callback.actionBar
                    // Only the menu key with an action bar present takes this step. The cached
                    // method is invoked reflectively; access or invocation failures are swallowed,
                    // leaving menuHandled false so normal window dispatch continues.
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        if (!menuKeyLookupDone) {
                            try {
                                onMenuKeyEventMethod = actionBar.javaClass.getMethod(
                                    "onMenuKeyEvent", KeyEvent::class.java
                                )
                            } catch (_: NoSuchMethodException) {
                            }
                            menuKeyLookupDone = true
                        }
                        val method = onMenuKeyEventMethod
                        if (method != null) {
                            try {
                                val result = method.invoke(actionBar, event)
                                if (result != null) {
                                    menuHandled = result as Boolean
                                }
                            } catch (_: IllegalAccessException) {
                            } catch (_: InvocationTargetException) {
                            }
                        }
                        if (menuHandled) {
                            // A true result from the action bar ends dispatch here, and the window
                            // never sees the menu key.
                            return consumed
                        }
                    }
                }
                // Fallback chain: the window's super dispatch, then the decor view's unhandled-key
                // listeners, then KeyEvent.dispatch with the Activity as receiver and the decor's
                // dispatcher state; if decor is null no state is passed.
                if (!window.superDispatchKeyEvent(event)) {
                    val decor: View? = window.decorView
                    if (!ViewKeys.dispatchUnhandledKey(decor, event)) {
                        consumed = event.dispatch(callback, decor?.keyDispatcherState, callback)
                    }
                }
                return consumed
            }
            // For dialogs the private key listener is asked first; if it returns true the event is
            // consumed and the window is never asked. A null listener or an inaccessible field
            // falls through to the same chain the Activity path uses.
            if (callback is Dialog) {
                if (!onKeyListenerLookupDone) {
                    try {
                        // The field is looked up on Dialog itself, not the runtime class, so every
                        // Dialog subclass shares the cached Field; it is made accessible once
                        // here.
                        val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        onKeyListenerField = field
                        field.isAccessible = true
                    } catch (_: NoSuchFieldException) {
                    }
                    onKeyListenerLookupDone = true
                }
                val field = onKeyListenerField
                val listener: DialogInterface.OnKeyListener? = if (field != null) {
                    try {
                        field.get(callback) as DialogInterface.OnKeyListener?
                    } catch (_: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }
                if (listener == null || !listener.onKey(callback, event.keyCode, event)) {
                    val window = callback.window!!
                    if (!window.superDispatchKeyEvent(event)) {
                        val decor: View? = window.decorView
                        if (!ViewKeys.dispatchUnhandledKey(decor, event)) {
                            consumed = event.dispatch(callback, decor?.keyDispatcherState, callback)
                        }
                    }
                }
                return consumed
            }
            // For any other callback, the view's unhandled-key listeners are tried first and the
            // dispatcher's super dispatch only when they decline or the view is null; && binds
            // tighter than || here.
            return view != null && ViewKeys.dispatchUnhandledKey(view, event) ||
                dispatcher.superDispatchKeyEvent(event)
        }

        @JvmStatic
        fun horizontalScroll(modifier: Modifier, state: ScrollState): Modifier {
            // Both scroll helpers append the same call to the modifier chain and differ only in
            // the final Boolean: false here, true in verticalScroll.
            return modifier.then(Modifier.horizontalScroll(state, true, null, false))
        }

        @JvmStatic
        fun verticalScroll(modifier: Modifier, state: ScrollState): Modifier {
            return modifier.then(Modifier.verticalScroll(state, true, null, false))
        }

        @JvmStatic
        fun rememberResultLauncher(
            contract: ResultContract,
            onResult: Function1<*, *>,
            composer: Composer,
            changed: Int,
        ): ResultLauncher {
            // Returns a launcher whose identity stays the same across recompositions, while the
            // registration behind it is renewed through the remembered effect when the registry,
            // key or contract change. onResult is wrapped with rememberUpdatedState and that
            // holder is what the effect captures.
            composer.startReplaceableGroup(-1408504823)
            Runtime.rememberUpdatedState(contract, composer)
            val currentOnResult = Runtime.rememberUpdatedState(onResult, composer)
            // rememberSaveable creates the key once through KeyFactories.randomKey and restores it
            // from saved state afterwards, so a recreated screen registers under the same key.
            val key = Saveables.rememberSaveable(arrayOfNulls<Any>(0), null, KeyFactories.randomKey, composer, 3072, 6) as String
            composer.startReplaceableGroup(1418020823)
            var owner = composer.consume(LocalRegistryOwner.local) as ActivityResultRegistryOwner?
            if (owner == null) {
                // Walk up the context wrappers until a registry owner is found.
                var context: Context? = composer.consume(LocalContext) as Context
                // The loop unwraps ContextWrapper layers until one is an ActivityResultRegistryOwner, which ends
                // the search with that context. A context that is not a wrapper ends it with null,
                // even if it implements ActivityResultRegistryOwner itself. An Activity implementing
                // ActivityResultRegistryOwner is found on the first pass.
                while (true) {
                    if (context is ContextWrapper) {
                        if (context !is ActivityResultRegistryOwner) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        context = null
                    }
                    owner = context as ActivityResultRegistryOwner?
                    break
                }
            }
            composer.endReplaceGroup()
            if (owner == null) {
                // Reached when neither the composition local nor any context in the wrapper chain
                // provides an owner; the exception is thrown during composition.
                throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            }
            val registry = owner.activityResultRegistry
            composer.startReplaceableGroup(-1672765924)
            // The remembered-value pattern used throughout: rememberedValue returns Composer.Empty
            // the first time this slot is reached, the new object is stored with
            // updateRememberedValue, and later passes read the same object back. Slots are matched
            // by position inside their group, which is why each small group here is ended before
            // the next one starts.
            var holderRemembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (holderRemembered === empty) {
                holderRemembered = LauncherHolder()
                composer.updateRememberedValue(holderRemembered)
            }
            val holder = holderRemembered as LauncherHolder
            composer.endReplaceGroup()
            composer.startReplaceableGroup(-1672765850)
            var launcherRemembered = composer.rememberedValue()
            if (launcherRemembered === empty) {
                launcherRemembered = ResultLauncher(holder)
                composer.updateRememberedValue(launcherRemembered)
            }
            val launcher = launcherRemembered as ResultLauncher
            composer.endReplaceGroup()
            composer.startReplaceableGroup(-1672765582)
            // Each composer.changed call compares against and records a value in its own slot, so
            // all five must run on every pass in the same order; or, unlike ||, keeps them from
            // being short-circuited.
            val effectInvalid = composer.changed(holder) or composer.changed(registry) or composer.changed(key) or
                composer.changed(contract) or composer.changed(currentOnResult)
            var effectRemembered = composer.rememberedValue()
            if (effectInvalid || effectRemembered === empty) {
                val registration = LauncherRegistrationEffect(holder, registry, key, contract, currentOnResult)
                composer.updateRememberedValue(registration)
                effectRemembered = registration
            }
            val effect = effectRemembered as Function1<*, *>
            composer.endReplaceGroup()
            // The disposable entry is rebuilt only when registry, key or contract change; a
            // rebuilt effect lambda alone does not replace the entry already remembered.
            val registryChanged = composer.changed(registry)
            val keyChanged = composer.changed(key) or registryChanged
            val contractChanged = composer.changed(contract) or keyChanged
            var entry = composer.rememberedValue()
            if (contractChanged || entry === empty) {
                entry = DisposableEntry(effect)
                composer.updateRememberedValue(entry)
            }
            // Closes the group opened at the start of the function; each inner group was closed
            // right after its own remembered value.
            composer.endReplaceGroup()
            return launcher
        }

        @JvmStatic
        fun rememberScrollState(composer: Composer): ScrollState {
            val inputs = arrayOfNulls<Any>(0)
            val saver = ScrollState.Saver
            val initialChanged = composer.changed(0)
            var remembered = composer.rememberedValue()
            if (initialChanged || remembered === Composer.Empty) {
                remembered = ScrollStateFactory(0)
                composer.updateRememberedValue(remembered)
            }
            return Saveables.rememberSaveable(inputs, saver, remembered as Function0<*>, composer, 0, 4) as ScrollState
        }

        /**
         * Shows the biometric prompt; bit 2 of [defaults] selects the default error callback
         * and bit 4 the default success callback.
         */
        @JvmStatic
        fun showBiometricPrompt(
            activity: FragmentActivity,
            errorCallback: ErrorCallback?,
            successCallback: (() -> Unit)?,
            defaults: Int,
        ) {
            // defaults is a bit set: the value 2 swaps the given error callback for
            // DefaultErrorCallback and 4 swaps the success callback for UnlockAction on the
            // activity. With defaults 6 both passed callbacks are ignored; with 0 they are used as
            // given, including null.
            var onSuccess: Function0<*>? = successCallback
            var onError: Function<*>? = errorCallback
            if (defaults and 2 != 0) {
                onError = DefaultErrorCallback()
            }
            if (defaults and 4 != 0) {
                onSuccess = UnlockAction(activity, 0)
            }
            val info = BiometricPrompt.PromptInfo.Builder()
            info.setTitle(UiStrings.get(R.string.biometric_title))
            info.setSubtitle(UiStrings.get(R.string.biometric_subtitle))
            val sdk = Build.VERSION.SDK_INT
            // Exactly one of the two settings is made: the allowed-authenticators mask on API 30
            // and later, the device-credential flag below that.
            if (sdk >= 30) {
                info.setAllowedAuthenticators(33023)
            } else {
                info.setDeviceCredentialAllowed(true)
            }
            val builtInfo = info.build()
            val executor: Executor
            // API 28 and later take the activity's main executor; older
            // versions post through a Handler on the activity's main looper.
            if (sdk >= 28) {
                executor = ContextCompat.getMainExecutor(activity)
            } else {
                val mainLooper = activity.mainLooper
                val handler = Handler(mainLooper)
                executor = ExecutorCompat.create(handler)
            }
            val callback = AuthCallback(onSuccess, onError, 1)
            // The prompt starts as soon as this method runs; onSuccess and onError reach it only
            // through AuthCallback.
            BiometricPrompt(activity, executor, callback).authenticate(builtInfo)
        }

        @JvmStatic
        fun setupItem(
            changed: Int,
            onSetup: Function0<*>,
            composer: Composer,
            title: String,
            description: String,
            done: Boolean,
        ) {
            // The dirty mask gives each argument a slot: title in bits 1–2, description in 4–5,
            // done in 7–8, onSetup in 10–11. A slot the caller left empty is filled by comparing
            // with the last value, the higher bit meaning changed and the lower unchanged, so a
            // new title adds 4 and the same title adds 2.
            composer.startRestartGroup(327210536)
            var dirty = if (changed and 6 == 0) (if (composer.changed(title)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or if (composer.changed(description)) 32 else 16
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or if (composer.changed(done)) 256 else 128
            }
            if (changed and 0xc00 == 0) {
                dirty = dirty or if (composer.changedInstance(onSetup)) 2048 else 1024
            }
            // 0x493 selects bit 0 and each argument's unchanged bit; the body is skipped only when
            // all four read unchanged (1170 = 2 + 16 + 128 + 1024), bit 0 is clear and the
            // composer allows skipping. On first composition skipping is false, so everything is
            // emitted.
            if (dirty and 0x493 == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val alignment = Alignment.CenterVertically
                val modifier = Modifier
                // A Row node is created on insertion and reused otherwise; its measure policy,
                // locals, key hash and modifier are then applied in the same order used for every
                // node this file emits.
                val rowPolicy = Layouts.rowMeasurePolicy(Arrangement.Start, alignment, composer, 48)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = Layouts.materializeModifier(composer, modifier)
                val factory = Layouts.CONSTRUCTOR
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = Layouts.SET_MEASURE_POLICY
                Runtime.update(setMeasurePolicy, composer, rowPolicy)
                val setLocals = Layouts.SET_LOCALS
                Runtime.update(setLocals, composer, rowLocals)
                val setKeyHash = Layouts.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    Layouts.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = Layouts.SET_MODIFIER
                Runtime.update(setModifier, composer, rowModifier)
                // The inner Column gets weight 1 with fill, so the texts take the width left over
                // by the trailing check mark or button.
                val weighted = RowScopeInstance.INSTANCE.weight(modifier, 1.0f, true)
                val columnPolicy = Layouts.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = Layouts.materializeModifier(composer, weighted)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.update(setMeasurePolicy, composer, columnPolicy)
                Runtime.update(setLocals, composer, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    Layouts.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                Runtime.update(setModifier, composer, columnModifier)
                val titleSize = TextUnits.sp(16)
                // M3Text.Text receives the title's change bits unshifted, because dirty and 0xe
                // already keeps bits 1–3 where its first argument's slot sits.
                M3Text.Text(title, null, Palette.textPrimary, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirty and 0xe or 0xd80, 0, 131058)
                val descriptionSize = TextUnits.sp(12)
                // The description's bits sit three places higher, so shr 3 moves them into the
                // first slot: dirty 0x20, a changed description, becomes 4, while 0x10 becomes 2.
                M3Text.Text(description, null, Palette.textSecondary, descriptionSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirty shr 3 and 0xe or 0xd80, 0, 131058)
                composer.endNode()
                // Each branch has its own replace group with its own key, so switching between
                // done and not done drops the other branch's remembered slots instead of reusing
                // them.
                if (done) {
                    composer.startReplaceGroup(761410084)
                    M3Text.Text("\u2713 " + StringResources.stringResource(R.string.setup_done, composer), null, Palette.accent, TextUnits.sp(13), null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(761413432)
                    // onSetup's bits move down by 9 into the button's first slot, so the button
                    // learns whether its click lambda changed.
                    M3Button.FilledTonalButton(onSetup, null, false, null, null, null, null, null, null, UiSingletons.setupButtonLabel, composer,
                        dirty shr 9 and 0xe or 0x30000000, 510)
                    composer.endReplaceGroup()
                }
                composer.endNode()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // When the group has a restart scope, the stored block reruns setupItem with the
                // same arguments and the caller's original changed mask.
                restartScope.updateScope(SetupItemRestart(title, description, done, onSetup, changed))
            }
        }

        @JvmStatic
        fun drawIntegrationsSection(openTerminal: Function2<*, *, *>, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1390319271)
            // The dirty computation is inlined: only openTerminal is compared, and the body is
            // skipped when its slot reads unchanged (2 after masking with 3) and the composer
            // allows skipping.
            if (((if (changed and 6 == 0) (if (composer.changedInstance(openTerminal)) 4 else 2) or changed else changed) and 3) == 2 &&
                composer.skipping
            ) {
                composer.skipToGroupEnd()
            } else {
                // The file system comes from the App on each pass; the two existence checks below
                // go through it.
                val fileSystem = AppUtil.app(composer.consume(LocalContext) as Context).env
                composer.startReplaceGroup(-1728017004)
                var counterRemembered = composer.rememberedValue()
                val empty = Composer.Empty
                if (counterRemembered === empty) {
                    // The refresh counter is remembered once and starts at 0; the resume lambda
                    // built from it is also remembered once, so lifecycleEffect receives the same
                    // effects object on every pass.
                    counterRemembered = mutableIntStateOf(0)
                    composer.updateRememberedValue(counterRemembered)
                }
                val refreshCount = counterRemembered as MutableIntState
                var resumeRemembered = Groups.restartReplaceGroup(-1728014030, composer, false)
                if (resumeRemembered === empty) {
                    resumeRemembered = StateLambdas(refreshCount, 6)
                    composer.updateRememberedValue(resumeRemembered)
                }
                val onResume = resumeRemembered as Function1<*, *>
                composer.endReplaceGroup()
                // Refreshes the login checks each time the screen comes back.
                lifecycleEffect(null, onResume, composer, 390)
                val countForGithub = refreshCount.intValue
                composer.startReplaceGroup(-1728012412)
                // Each existence check is remembered against the counter value: changedInt is true
                // only when the count moved, so the file system is asked on the first pass and
                // after each bump, not on every recomposition. While the count stays 0 both
                // Booleans are reused; once it becomes 1 both are recomputed.
                val githubChanged = composer.changed(countForGithub)
                var githubRemembered = composer.rememberedValue()
                if (githubChanged || githubRemembered === empty) {
                    githubRemembered = fileSystem.guestFile("/root/.config/gh/hosts.yml").exists()
                    composer.updateRememberedValue(githubRemembered)
                }
                val githubLoggedIn = githubRemembered as Boolean
                composer.endReplaceGroup()
                val countForTunnel = refreshCount.intValue
                composer.startReplaceGroup(-1728009117)
                val tunnelChanged = composer.changed(countForTunnel)
                var tunnelRemembered = composer.rememberedValue()
                if (tunnelChanged || tunnelRemembered === empty) {
                    tunnelRemembered = fileSystem.guestFile("/root/.cloudflared/cert.pem").exists()
                    composer.updateRememberedValue(tunnelRemembered)
                }
                val tunnelLoggedIn = tunnelRemembered as Boolean
                composer.endReplaceGroup()
                // The section title comes from a string resource; the content lambda passes
                // through ComposableLambdas.remember with a fixed key and captures githubLoggedIn,
                // tunnelLoggedIn and openTerminal.
                Widgets.section(StringResources.stringResource(R.string.integrations_title, composer), null,
                    ComposableLambdas.remember(433018049, IntegrationsContent(githubLoggedIn, openTerminal, tunnelLoggedIn), composer),
                    composer, 384, 2)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(RestartWithCallback(openTerminal, changed, 5))
            }
        }

        @JvmStatic
        fun drawSessionSheet(onDismiss: Function0<*>, composer: Composer, changed: Int) {
            composer.startRestartGroup(-80233659)
            // Only onDismiss is compared; dismissBits later equals 4 exactly when that comparison
            // found a new lambda.
            val dirty = if (changed and 6 == 0) (if (composer.changedInstance(onDismiss)) 4 else 2) or changed else changed
            if (dirty and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val effectKeys = arrayOfNulls<Any>(4)
                val app: App = AppUtil.app(composer.consume(LocalContext) as Context)
                // Seven flows from the App's session and status holders are collected as state;
                // four of them also supply the launched effect's keys below.
                val sessions = Runtime.collectAsState(app.sessions.tabsFlow, composer)
                val activeSession = Runtime.collectAsState(app.sessions.selectedTabFlow, composer)
                val selectedSessionId = Runtime.collectAsState(app.status().selectedSessionId, composer)
                val entries = Runtime.collectAsState(app.status().entries, composer)
                val usage = Runtime.collectAsState(app.status().usage, composer)
                val busy = Runtime.collectAsState(app.status().busy, composer)
                val connection = Runtime.collectAsState(app.status().connection, composer)
                // The launched effect is keyed on values rather than state holders: the entry
                // count, the usage value, the busy flag and the connection status. A new value in
                // any of the four replaces the LaunchedEntry; other changes leave the remembered
                // entry in place.
                effectKeys[0] = (entries.value as List<*>).size
                effectKeys[1] = (usage.value as Usage).value
                val busyValue = busy.value as Boolean
                effectKeys[2] = busyValue
                effectKeys[3] = connection.value as ConnectionStatus
                composer.startReplaceGroup(-1123050127)
                // The refresh lambda captures onDismiss and four state holders, so it is rebuilt
                // when onDismiss is new or when any of those holders differs by identity.
                val statesChanged = composer.changed(connection) or composer.changed(usage) or composer.changed(busy) or
                    composer.changed(entries)
                val dismissBits = dirty and 0xe
                val refreshInvalid = (dismissBits == 4) or statesChanged
                var refreshRemembered = composer.rememberedValue()
                val empty = Composer.Empty
                if (refreshInvalid || refreshRemembered === empty) {
                    val refreshEffect = SessionRefreshEffect(onDismiss, connection, usage, busy, entries, null)
                    composer.updateRememberedValue(refreshEffect)
                    refreshRemembered = refreshEffect
                }
                val refresh = refreshRemembered as Function2<*, *, *>
                composer.endReplaceGroup()
                val effectContext = composer.applyCoroutineContext
                val keysCopy = effectKeys.copyOf(4)
                var keysChanged = false
                // Every key is compared on every pass, even after one has already shown a change,
                // so each keeps its own slot in order.
                for (key in keysCopy) {
                    keysChanged = keysChanged or composer.changed(key)
                }
                val launched = composer.rememberedValue()
                if (keysChanged || launched === empty) {
                    composer.updateRememberedValue(LaunchedEntry(effectContext, refresh))
                }
                // Prefer the active Claude session, else the running session that is selected.
                var session = activeSession.value as TermTab?
                var found: Any? = null
                // The active session is kept only if its title starts with the literal prefix
                // tested here and its process is running; otherwise the list is searched for a
                // running session whose id equals the selected id. With the active session stopped
                // and selected id 3, a running session with id 3 is chosen; if none matches, the
                // sheet content receives null.
                if (session == null || !session.title.startsWith("Claude") || !session.session.isRunning()) {
                    session = null
                }
                if (session == null) {
                    val iterator = (sessions.value as List<*>).iterator()
                    while (iterator.hasNext()) {
                        val candidate = iterator.next()
                        val item = candidate as TermTab
                        val id = item.tabId
                        val selected = selectedSessionId.value as Int?
                        if (selected != null && id == selected && item.session.isRunning()) {
                            found = candidate
                            break
                        }
                    }
                    session = found as TermTab?
                }
                composer.startReplaceGroup(-1123033398)
                // The dismiss action is rebuilt when the App instance or onDismiss changes; the
                // sheet dismisses through it rather than calling onDismiss directly.
                val dismissInvalid = composer.changedInstance(app) or (dismissBits == 4)
                var dismissRemembered = composer.rememberedValue()
                if (dismissInvalid || dismissRemembered === empty) {
                    dismissRemembered = SheetDismissAction(app, onDismiss, 0)
                    composer.updateRememberedValue(dismissRemembered)
                }
                val onSheetDismiss = dismissRemembered as Function0<*>
                composer.endReplaceGroup()
                M3ModalBottomSheet.ModalBottomSheet(onSheetDismiss, null, Sheets.rememberSheetState(6, 2, composer, true), 0.0f, null, Palette.sheetBackground, 0L, 0.0f, 0L,
                    SheetParts.dragHandle, null, null,
                    ComposableLambdas.remember(-1390959480, SessionSheetContent(app, onDismiss, session, 0), composer), composer, 805502976, 384, 3546)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(RestartWithFunction(changed, 1, onDismiss))
            }
        }

        @JvmStatic
        fun biometricWithPin(changed: Int, composer: Composer) {
            composer.startRestartGroup(-341312493)
            // This function takes no arguments, so a zero mask together with permission to skip
            // means nothing can have changed.
            if (changed == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(LocalContext)
                val activity: FragmentActivity? = if (context is FragmentActivity) {
                    context
                } else {
                    null
                }
                // Outside a FragmentActivity nothing is emitted, but the restart group is still closed
                // and given its rerun block before the early return, keeping the groups balanced.
                if (activity == null) {
                    val restartScope = composer.endRestartGroup()
                    if (restartScope != null) {
                        restartScope.updateScope(RestartLambda(changed, 13))
                    }
                    return
                }
                composer.startReplaceGroup(250502070)
                var pinRemembered = composer.rememberedValue()
                val empty = Composer.Empty
                if (pinRemembered === empty) {
                    // showPin starts false; BiometricStarter receives it along with the activity
                    // and is rebuilt only when the activity instance changes.
                    pinRemembered = mutableStateOf(false, structuralEqualityPolicy())
                    composer.updateRememberedValue(pinRemembered)
                }
                val showPin = pinRemembered as MutableState<Any?>
                composer.endReplaceGroup()
                composer.startReplaceGroup(250503765)
                val activityChanged = composer.changedInstance(activity)
                var promptRemembered = composer.rememberedValue()
                if (activityChanged || promptRemembered === empty) {
                    promptRemembered = BiometricStarter(activity, showPin, 1)
                    composer.updateRememberedValue(promptRemembered)
                }
                val startPrompt = promptRemembered as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(250506624)
                val startChanged = composer.changed(startPrompt)
                var effectRemembered = composer.rememberedValue()
                if (startChanged || effectRemembered === empty) {
                    effectRemembered = PinFallbackLaunchEffect(startPrompt, null)
                    composer.updateRememberedValue(effectRemembered)
                }
                val autoStart = effectRemembered as Function2<*, *, *>
                composer.endReplaceGroup()
                // Unit is passed as the effect's key and never changes; the remembered effect
                // lambda is renewed only when startPrompt is.
                Runtime.launchedEffect(autoStart, composer, Unit)
                // While showPin is false only the unlock button is shown; once it is true the PIN
                // pad and a switch button replace it. Both checks read the same state, so the pad
                // and the switch button appear together.
                if (showPin.value as Boolean) {
                    composer.startReplaceGroup(250507548)
                    pinPad(0, composer)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(250508120)
                    composer.startReplaceGroup(250508544)
                    val clickChanged = composer.changed(startPrompt)
                    var clickRemembered = composer.rememberedValue()
                    if (clickChanged || clickRemembered === empty) {
                        clickRemembered = ClickAction(startPrompt, 2)
                        composer.updateRememberedValue(clickRemembered)
                    }
                    val onUnlock = clickRemembered as Function0<*>
                    composer.endReplaceGroup()
                    M3Button.Button(onUnlock, null, false, null, null, null, null, null, null, UnlockLabels.biometricUnlock, composer, 805306368, 510)
                    composer.endReplaceGroup()
                }
                if (showPin.value as Boolean) {
                    composer.startReplaceGroup(250514320)
                    val toggleChanged = composer.changed(startPrompt)
                    var toggleRemembered = composer.rememberedValue()
                    if (toggleChanged || toggleRemembered === empty) {
                        // The switch action receives both the prompt starter and showPin and is
                        // rebuilt only when startPrompt changes.
                        toggleRemembered = PinToggleAction(startPrompt, showPin, 2)
                        composer.updateRememberedValue(toggleRemembered)
                    }
                    val onSwitch = toggleRemembered as Function0<*>
                    composer.endReplaceGroup()
                    M3Button.TextButton(onSwitch, null, false, null, null, null, null, null, null, UnlockLabels.switchMethod, composer, 805306368, 510)
                }
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(RestartLambda(changed, 14))
            }
        }

        @JvmStatic
        fun biometricUnlock(changed: Int, composer: Composer) {
            composer.startRestartGroup(374293264)
            // Same no-argument skip rule and FragmentActivity early return as biometricWithPin, with a
            // different rerun block.
            if (changed == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(LocalContext)
                val activity: FragmentActivity? = if (context is FragmentActivity) {
                    context
                } else {
                    null
                }
                if (activity == null) {
                    val restartScope = composer.endRestartGroup()
                    if (restartScope != null) {
                        restartScope.updateScope(RestartLambda(changed, 11))
                    }
                    return
                }
                composer.startReplaceGroup(1993224449)
                var errorRemembered = composer.rememberedValue()
                val empty = Composer.Empty
                if (errorRemembered === empty) {
                    // The error state holds a String or null; BiometricStarter receives it instead
                    // of a flag, and a non-null value is shown under the unlock button.
                    errorRemembered = mutableStateOf(null, structuralEqualityPolicy())
                    composer.updateRememberedValue(errorRemembered)
                }
                val error = errorRemembered as MutableState<Any?>
                composer.endReplaceGroup()
                composer.startReplaceGroup(1993226383)
                val activityChanged = composer.changedInstance(activity)
                var promptRemembered = composer.rememberedValue()
                if (activityChanged || promptRemembered === empty) {
                    promptRemembered = BiometricStarter(activity, error, 0)
                    composer.updateRememberedValue(promptRemembered)
                }
                val startPrompt = promptRemembered as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(1993228963)
                val startChanged = composer.changed(startPrompt)
                var effectRemembered = composer.rememberedValue()
                if (startChanged || effectRemembered === empty) {
                    effectRemembered = UnlockLaunchEffect(startPrompt, null)
                    composer.updateRememberedValue(effectRemembered)
                }
                val autoStart = effectRemembered as Function2<*, *, *>
                composer.endReplaceGroup()
                Runtime.launchedEffect(autoStart, composer, Unit)
                composer.startReplaceGroup(1993231075)
                val clickChanged = composer.changed(startPrompt)
                var clickRemembered = composer.rememberedValue()
                if (clickChanged || clickRemembered === empty) {
                    clickRemembered = ClickAction(startPrompt, 1)
                    composer.updateRememberedValue(clickRemembered)
                }
                val onUnlock = clickRemembered as Function0<*>
                composer.endReplaceGroup()
                // Unlike biometricWithPin, the unlock button is always shown here and no PIN pad
                // is offered.
                M3Button.Button(onUnlock, null, false, null, null, null, null, null, null, UnlockLabels.unlock, composer, 805306368, 510)
                val errorText = error.value as String?
                if (errorText != null) {
                    M3Text.Text(errorText, null, Palette.error, TextUnits.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3456, 0, 131058)
                }
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(RestartLambda(changed, 12))
            }
        }

        /**
         * Packs the value into the upper 32 bits of a long with a zero lower half.
         */
        @JvmStatic
        fun packHigh(value: Int): Long {
            // 0L and 0xffffffffL is always zero, so the result is just the value shifted left by
            // 32. For 3 that is 0x0000000300000000; for -1 the sign-extended bits are shifted out
            // and the result is 0xFFFFFFFF00000000.
            return (value.toLong() shl 32) or (0L and 0xffffffffL)
        }

        @JvmStatic
        fun lifecycleEffect(
            owner: androidx.lifecycle.LifecycleOwner?,
            effects: Function1<*, *>,
            composer: Composer,
            changed: Int,
        ) {
            // When owner is null and bit 0 of changed is clear, as with integrationsSection's 390
            // (0x186), the defaults block replaces owner with LocalLifecycleOwner. The key is
            // fixed to Unit, and owner's slot is always marked 0x10 without any comparison.
            var lifecycleOwner = owner
            val key = Unit
            composer.startRestartGroup(1220373486)
            var dirty = if (changed and 6 == 0) (if (composer.changedInstance(key)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or 0x10
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or if (composer.changedInstance(effects)) 256 else 128
            }
            // 0x93 selects bit 0 and the unchanged bits of key, owner and effects; when the result
            // is 146 and skipping is allowed the body is skipped.
            if (dirty and 0x93 == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // When bit 0 is set and the defaults are still valid, the passed owner is kept;
                // otherwise even a non-null owner is replaced by the composition local.
                if (changed and 1 != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                } else {
                    lifecycleOwner = composer.consume(LocalLifecycleOwner) as androidx.lifecycle.LifecycleOwner
                }
                // Owner's bits are cleared after the defaults block because its value may just
                // have been replaced; only the effects bits (0x380) are forwarded.
                val dirtyAfterDefaults = dirty and 0x70.inv()
                composer.endDefaults()
                val scopeInvalid = composer.changed(key) or composer.changed(lifecycleOwner)
                var scopeRemembered = composer.rememberedValue()
                // The LifecycleResumePauseEffectScope is remembered per owner and rebuilt when the owner
                // object changes.
                if (scopeInvalid || scopeRemembered === Composer.Empty) {
                    scopeRemembered = LifecycleResumePauseEffectScope(lifecycleOwner!!.lifecycle)
                    composer.updateRememberedValue(scopeRemembered)
                }
                lifecycleEffectImpl(lifecycleOwner, scopeRemembered as LifecycleResumePauseEffectScope, effects, composer, dirtyAfterDefaults and 0x380)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(RestartWithOwner(changed, lifecycleOwner, effects))
            }
        }

        @JvmStatic
        fun lifecycleEffectImpl(
            owner: androidx.lifecycle.LifecycleOwner?,
            scope: LifecycleResumePauseEffectScope,
            effects: Function1<*, *>,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(912823238)
            var dirty = if (changed and 6 == 0) (if (composer.changedInstance(owner)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or if (composer.changedInstance(scope)) 32 else 16
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or if (composer.changedInstance(effects)) 256 else 128
            }
            if (dirty and 0x93 == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The observer lambda is rebuilt when effects was flagged changed (256 in its
                // slot) or when scope or owner differ by identity; Runtime.disposableEffect then
                // receives owner and scope together with it.
                val invalid = ((dirty and 0x380) == 256) or composer.changedInstance(scope) or composer.changedInstance(owner)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = LifecycleObserverEffect(owner, scope, effects)
                    composer.updateRememberedValue(remembered)
                }
                Runtime.disposableEffect(owner, scope, remembered as Function1<*, *>, composer)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(RestartWithScope(owner, scope, effects, changed))
            }
        }

        @JvmStatic
        fun lockScreen(changed: Int, composer: Composer) {
            composer.startRestartGroup(1490667315)
            // No arguments: skipped whenever skipping is allowed and the caller passed no flags.
            if (changed == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The lock manager comes from the App on every pass; its state decides which
                // unlock UI is shown below.
                val lockManager: LockManager = AppUtil.app(composer.consume(LocalContext) as Context).lock
                val modifier = Modifier
                val screenModifier = Widgets.insetsPadding(Modifier.fillMaxSize()).padding(32f.dp)
                val alignment = Alignment.CenterHorizontally
                // The column centres its children horizontally with 20 between them, inside the
                // padding modifier built just above.
                val columnPolicy = Layouts.columnMeasurePolicy(Arrangement.spacedBy(20f.dp, Alignment.CenterVertically), alignment, composer, 54)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = Layouts.materializeModifier(composer, screenModifier)
                val factory = Layouts.CONSTRUCTOR
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.update(Layouts.SET_MEASURE_POLICY, composer, columnPolicy)
                Runtime.update(Layouts.SET_LOCALS, composer, locals)
                val setKeyHash = Layouts.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Layouts.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Runtime.update(Layouts.SET_MODIFIER, composer, materialized)
                val logo = AppIcons.lockIcon()
                val tint = Palette.accent
                M3Icon.Icon(logo, null, modifier.size(48f.dp), tint, composer, 3504, 0)
                Widgets.brandTitle("brterminal", 0L, true, TextUnits.sp(22), composer, 3462, 2)
                // The ordinal picks the unlock UI: 2 shows biometricWithPin, 3 shows pinPad, and
                // every other value shows biometricUnlock, so ordinal 0 gives biometricUnlock.
                // Each branch has its own replace group, so a change of state discards the
                // previous branch's remembered values.
                val ordinal = lockManager.currentMode().ordinal
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        composer.startReplaceGroup(714798273)
                        biometricUnlock(0, composer)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(714795515)
                        pinPad(0, composer)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.startReplaceGroup(714797029)
                    biometricWithPin(0, composer)
                    composer.endReplaceGroup()
                }
                composer.endNode()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(RestartLambda(changed, 9))
            }
        }

        @JvmStatic
        fun pinPad(changed: Int, composer: Composer) {
            composer.startRestartGroup(-1953317748)
            // The condition is inverted compared with the other screens: the body runs when the
            // caller passed flags or skipping is not allowed, and the skip sits in the else branch
            // at the end.
            if (changed != 0 || !composer.skipping) {
                val lockManager: LockManager = AppUtil.app(composer.consume(LocalContext) as Context).lock
                composer.startReplaceGroup(2067571674)
                var pinRemembered = composer.rememberedValue()
                val empty = Composer.Empty
                val policy = structuralEqualityPolicy<Any?>()
                if (pinRemembered === empty) {
                    // pin starts empty and error null; both are remembered once and handed to
                    // every key action built below.
                    pinRemembered = mutableStateOf("", policy)
                    composer.updateRememberedValue(pinRemembered)
                }
                val pin = pinRemembered as MutableState<Any?>
                var errorRemembered = Groups.restartReplaceGroup(2067573253, composer, false)
                if (errorRemembered === empty) {
                    errorRemembered = mutableStateOf(null, policy)
                    composer.updateRememberedValue(errorRemembered)
                }
                val error = errorRemembered as MutableState<Any?>
                composer.endReplaceGroup()
                // Both message strings are read once per pass and passed to each PinKeyAction, and
                // they also take part in deciding when those actions are rebuilt.
                val invalidPinText = StringResources.stringResource(R.string.pin_wrong, composer)
                val pinErrorText = StringResources.stringResource(R.string.pin_lockout, composer)
                M3Text.Text(StringResources.stringResource(R.string.pin_prompt, composer), null, Palette.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 384, 0, 131066)
                val spacing = 12f
                val dotsArrangement = Arrangement.spacedBy(spacing.dp)
                val modifier = Modifier
                val rowAlignment = Alignment.Top
                val dotsPolicy = Layouts.rowMeasurePolicy(dotsArrangement, rowAlignment, composer, 6)
                val dotsKeyHash = composer.compoundKeyHash
                val dotsLocals = composer.currentCompositionLocalMap
                val dotsModifier = Layouts.materializeModifier(composer, modifier)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(Layouts.CONSTRUCTOR)
                } else {
                    composer.useNode()
                }
                Runtime.update(Layouts.SET_MEASURE_POLICY, composer, dotsPolicy)
                Runtime.update(Layouts.SET_LOCALS, composer, dotsLocals)
                if (composer.inserting || composer.rememberedValue() != dotsKeyHash) {
                    Layouts.updateKeyHash(dotsKeyHash, composer, dotsKeyHash, Layouts.SET_KEY_HASH)
                }
                Runtime.update(Layouts.SET_MODIFIER, composer, dotsModifier)
                composer.startReplaceGroup(973596855)
                // At least four dots; entered digits are shown in the accent color.
                val dotCount = Math.max((pin.value as String).length, 4)
                // For pin "12" four dots are drawn with the first two in the accent colour; for
                // "12345" five dots are drawn, all in the accent colour.
                var index = 0
                var shape: androidx.compose.ui.graphics.Shape
                do {
                    // shape is assigned before the break test, so it holds RectangleShape after
                    // the loop and is used again for the key backgrounds.
                    shape = RectangleShape
                    if (index >= dotCount) {
                        break
                    }
                    Layouts.box(background(
                        ModifierExtras.clip(modifier.size(14f.dp), CircleShape),
                        if (index < (pin.value as String).length) Palette.accent else Palette.dotEmpty, shape), composer, 0)
                    index++
                } while (true)
                composer.endReplaceGroup()
                composer.endNode()
                val errorText = error.value as String?
                composer.startReplaceGroup(2067595413)
                if (errorText != null) {
                    M3Text.Text(errorText, null, Palette.error, TextUnits.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3456, 0, 131058)
                }
                composer.endReplaceGroup()
                // Twelve labels in reading order; the last row holds backspace, 0 and OK.
                val keys: List<*> = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "\u232b", "0", "OK").asList()
                val columnPolicy = Layouts.columnMeasurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.Start, composer, 6)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = Layouts.materializeModifier(composer, modifier)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(Layouts.CONSTRUCTOR)
                } else {
                    composer.useNode()
                }
                Runtime.update(Layouts.SET_MEASURE_POLICY, composer, columnPolicy)
                Runtime.update(Layouts.SET_LOCALS, composer, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    Layouts.updateKeyHash(columnKeyHash, composer, columnKeyHash, Layouts.SET_KEY_HASH)
                }
                Runtime.update(Layouts.SET_MODIFIER, composer, columnModifier)
                composer.startReplaceGroup(973611670)
                // Split the keys into rows of three.
                WindowChecks.check(3, 3)
                val rows: ArrayList<List<*>>
                if (keys is RandomAccess) {
                    val size = keys.size
                    // For the 12 labels fullRows is 4 and partialRow 0, so capacity is 4, and
                    // starts 0, 3, 6 and 9 give rows [1 2 3], [4 5 6], [7 8 9] and [backspace 0
                    // OK]. A final row shorter than three would take count as size minus start.
                    val fullRows = size / 3
                    val partialRow = if (size % 3 == 0) 0 else 1
                    rows = ArrayList(fullRows + partialRow)
                    var start = 0
                    // start >= 0 ends the loop if start += 3 ever overflows past Int.MAX_VALUE.
                    while (start >= 0 && start < size) {
                        var count = size - start
                        if (3 <= count) {
                            count = 3
                        }
                        val row = ArrayList<Any?>(count)
                        for (offset in 0 until count) {
                            row.add(keys[offset + start])
                        }
                        rows.add(row)
                        start += 3
                    }
                } else {
                    rows = ArrayList()
                    // Lists without random access are split through an iterator built from
                    // ChunkBlock, each element taken as one row list; an empty list uses
                    // an empty iterator and yields no rows.
                    val source = keys.iterator()
                    val chunks: Iterator<*> = if (!source.hasNext()) {
                        emptyList<Nothing>().iterator()
                    } else {
                        IteratorBuilders.iterator(ChunkBlock(source, null))
                    }
                    while (chunks.hasNext()) {
                        rows.add(chunks.next() as List<*>)
                    }
                }
                val rowIterator = rows.iterator()
                while (rowIterator.hasNext()) {
                    val rowKeys = rowIterator.next() as Iterable<*>
                    // Each row is its own node with 20 between keys; every row and every key
                    // reuses the same group keys, so they are told apart by position.
                    val rowPolicy = Layouts.rowMeasurePolicy(Arrangement.spacedBy(20f.dp), rowAlignment, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = Layouts.materializeModifier(composer, modifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(Layouts.CONSTRUCTOR)
                    } else {
                        composer.useNode()
                    }
                    Runtime.update(Layouts.SET_MEASURE_POLICY, composer, rowPolicy)
                    Runtime.update(Layouts.SET_LOCALS, composer, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        Layouts.updateKeyHash(rowKeyHash, composer, rowKeyHash, Layouts.SET_KEY_HASH)
                    }
                    Runtime.update(Layouts.SET_MODIFIER, composer, rowModifier)
                    composer.startReplaceGroup(-2006442224)
                    @Suppress("UNCHECKED_CAST")
                    for (keyLabel in rowKeys as Iterable<String>) {
                        val keyModifier = background(
                            ModifierExtras.clip(modifier.size(72f.dp), CircleShape),
                            Palette.keyBackground, shape)
                        // The key action is rebuilt when the label, the lock manager or either
                        // message changes; it captures the label, pin, error, the lock manager and
                        // both messages.
                        composer.startReplaceGroup(1707646376)
                        val keyInvalid = composer.changed(keyLabel) or composer.changedInstance(lockManager) or
                            composer.changed(pinErrorText) or composer.changed(invalidPinText)
                        var keyRemembered = composer.rememberedValue()
                        if (keyInvalid || keyRemembered === empty) {
                            val keyAction = PinKeyAction(keyLabel, error, pin, lockManager, invalidPinText, pinErrorText, 2)
                            composer.updateRememberedValue(keyAction)
                            keyRemembered = keyAction
                        }
                        val onKey = keyRemembered as Function0<*>
                        composer.endReplaceGroup()
                        // Widgets.onTap attaches the key action to the circular 72 background
                        // built above.
                        val clickableKey = Widgets.onTap(keyModifier, onKey)
                        val boxPolicy = Layouts.boxMeasurePolicy(Alignment.Center, false)
                        val boxKeyHash = composer.compoundKeyHash
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxModifier = Layouts.materializeModifier(composer, clickableKey)
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(Layouts.CONSTRUCTOR)
                        } else {
                            composer.useNode()
                        }
                        Runtime.update(Layouts.SET_MEASURE_POLICY, composer, boxPolicy)
                        Runtime.update(Layouts.SET_LOCALS, composer, boxLocals)
                        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                            Layouts.updateKeyHash(boxKeyHash, composer, boxKeyHash, Layouts.SET_KEY_HASH)
                        }
                        Runtime.update(Layouts.SET_MODIFIER, composer, boxModifier)
                        // The backspace label draws an icon; every other label is text, with OK in
                        // the accent colour and the digits in the primary text colour.
                        if (keyLabel == "\u232b") {
                            composer.startReplaceGroup(-1854848582)
                            // Built once and cached for later key presses.
                            var backspace: ImageVector? = AppIcons.backspace
                            if (backspace == null) {
                                // The path is built with a black solid fill only when no icon is
                                // cached yet; the icon call below passes the primary text colour
                                // along with it.
                                val builder = ImageVector.Builder("AutoMirrored.Filled.Backspace", 24.dp, 24.dp, 24f, 24f, autoMirror = true)
                                val fill = SolidColor(Color.Black)
                                val path = PathBuilder()
                                path.moveTo(22.0f, 3.0f)
                                path.lineTo(7.0f, 3.0f)
                                path.curveToRelative(-0.69f, 0.0f, -1.23f, 0.35f, -1.59f, 0.88f)
                                path.lineTo(0.0f, 12.0f)
                                path.lineToRelative(5.41f, 8.11f)
                                path.curveToRelative(0.36f, 0.53f, 0.9f, 0.89f, 1.59f, 0.89f)
                                path.horizontalLineToRelative(15.0f)
                                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                                path.lineTo(24.0f, 5.0f)
                                path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                                path.close()
                                path.moveTo(19.0f, 15.59f)
                                path.lineTo(17.59f, 17.0f)
                                path.lineTo(14.0f, 13.41f)
                                path.lineTo(10.41f, 17.0f)
                                path.lineTo(9.0f, 15.59f)
                                path.lineTo(12.59f, 12.0f)
                                path.lineTo(9.0f, 8.41f)
                                path.lineTo(10.41f, 7.0f)
                                path.lineTo(14.0f, 10.59f)
                                path.lineTo(17.59f, 7.0f)
                                path.lineTo(19.0f, 8.41f)
                                path.lineTo(15.41f, 12.0f)
                                path.lineTo(19.0f, 15.59f)
                                path.close()
                                builder.addPath(path.nodes, fill = fill)
                                backspace = builder.build()
                                AppIcons.backspace = backspace
                            }
                            M3Icon.Icon(backspace, null, null, Palette.textPrimary, composer, 3120, 4)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1854845407)
                            M3Text.Text(keyLabel, null, if (keyLabel == "OK") Palette.accent else Palette.textPrimary, TextUnits.sp(22), null,
                                null, Widgets.keyFontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1575936, 0, 130994)
                            composer.endReplaceGroup()
                        }
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                composer.endReplaceGroup()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(RestartLambda(changed, 10))
            }
        }

        @JvmStatic
        fun rectOf(offset: Long, size: Long): Rect {
            // Right and bottom are the offset plus the size: offset (10, 20) with size (30, 40)
            // gives Rect(10, 20, 40, 60).
            val left = unpackFloat1(offset)
            val top = unpackFloat2(offset)
            val offsetX = unpackFloat1(offset)
            val right = unpackFloat1(size) + offsetX
            val offsetY = unpackFloat2(offset)
            val bottom = unpackFloat2(size) + offsetY
            return Rect(left, top, right, bottom)
        }

        @JvmStatic
        fun addSiteDialog(
            tunnelReady: Boolean,
            onDismiss: Function0<*>,
            onConfirm: Function1<*, *>,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-454647271)
            // tunnelReady is compared with changedBoolean, onDismiss and onConfirm by instance;
            // skipping needs all three unchanged (2 + 16 + 128 = 146) with bit 0 clear.
            var dirty = if (changed and 6 == 0) (if (composer.changed(tunnelReady)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or if (composer.changedInstance(onDismiss)) 32 else 16
            }
            val dirtyAll = if (changed and 0x180 == 0) dirty or (if (composer.changedInstance(onConfirm)) 256 else 128) else dirty
            if (dirtyAll and 0x93 == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(1275078027)
                var nameRemembered = composer.rememberedValue()
                val empty = Composer.Empty
                val policy = structuralEqualityPolicy<Any?>()
                if (nameRemembered === empty) {
                    nameRemembered = mutableStateOf("", policy)
                    composer.updateRememberedValue(nameRemembered)
                }
                val name = nameRemembered as MutableState<Any?>
                var typeRemembered = Groups.restartReplaceGroup(1275079567, composer, false)
                if (typeRemembered === empty) {
                    // The form starts as type "port" with port "3000" and folder "/sdcard/sites/";
                    // the other text fields start empty. Each value is its own remembered state,
                    // so edits persist across recompositions while the dialog stays in
                    // composition.
                    typeRemembered = mutableStateOf("port", policy)
                    composer.updateRememberedValue(typeRemembered)
                }
                val siteType = typeRemembered as MutableState<Any?>
                composer.endReplaceGroup()
                // isFolder is derived from the current type on every pass and passed to the
                // confirm lambda.
                val isFolder = (siteType.value as String) == "folder"
                composer.startReplaceGroup(1275083179)
                var urlRemembered = composer.rememberedValue()
                if (urlRemembered === empty) {
                    urlRemembered = mutableStateOf("", policy)
                    composer.updateRememberedValue(urlRemembered)
                }
                val repoUrl = urlRemembered as MutableState<Any?>
                var branchRemembered = Groups.restartReplaceGroup(1275084875, composer, false)
                if (branchRemembered === empty) {
                    branchRemembered = mutableStateOf("", policy)
                    composer.updateRememberedValue(branchRemembered)
                }
                val branch = branchRemembered as MutableState<Any?>
                var installRemembered = Groups.restartReplaceGroup(1275086571, composer, false)
                if (installRemembered === empty) {
                    installRemembered = mutableStateOf("", policy)
                    composer.updateRememberedValue(installRemembered)
                }
                val installCommand = installRemembered as MutableState<Any?>
                var startRemembered = Groups.restartReplaceGroup(1275088235, composer, false)
                if (startRemembered === empty) {
                    startRemembered = mutableStateOf("", policy)
                    composer.updateRememberedValue(startRemembered)
                }
                val startCommand = startRemembered as MutableState<Any?>
                var portRemembered = Groups.restartReplaceGroup(1275089775, composer, false)
                if (portRemembered === empty) {
                    portRemembered = mutableStateOf("3000", policy)
                    composer.updateRememberedValue(portRemembered)
                }
                val port = portRemembered as MutableState<Any?>
                var folderRemembered = Groups.restartReplaceGroup(1275091513, composer, false)
                if (folderRemembered === empty) {
                    folderRemembered = mutableStateOf("/sdcard/sites/", policy)
                    composer.updateRememberedValue(folderRemembered)
                }
                val folderPath = folderRemembered as MutableState<Any?>
                var hostRemembered = Groups.restartReplaceGroup(1275093611, composer, false)
                if (hostRemembered === empty) {
                    hostRemembered = mutableStateOf("", policy)
                    composer.updateRememberedValue(hostRemembered)
                }
                val hostname = hostRemembered as MutableState<Any?>
                composer.endReplaceGroup()
                // Folder sites need a path, git sites an https URL, and anything served needs a valid port.
                val typeValue = siteType.value as String
                val valid: Boolean
                if (typeValue == "folder") {
                    // A folder path needs more than one character, so "/" alone fails while the
                    // default path passes.
                    valid = (folderPath.value as String).length > 1
                } else if (typeValue == "git") {
                    if (!(repoUrl.value as String).startsWith("https://")) {
                        valid = false
                    } else if (!(startCommand.value as String).isBlank()) {
                        val portRange = 1..65535
                        val portNumber = (port.value as String).toIntOrNull()
                        valid = portNumber != null && portRange.contains(portNumber)
                    } else {
                        valid = true
                    }
                } else {
                    // Every other type, including the default "port", needs the port to parse and
                    // fall inside 1..65535: "0" and "70000" fail, "3000" passes.
                    // The site name is not checked for any type.
                    val portRange = 1..65535
                    val portNumber = (port.value as String).toIntOrNull()
                    valid = portNumber != null && portRange.contains(portNumber)
                }
                // valid and all form state are captured by the confirm lambda; the dialog's change
                // mask forwards onDismiss's bits, shifted down by 3 into the first slot.
                M3AlertDialog.AlertDialog(onDismiss,
                    ComposableLambdas.remember(2064364241,
                        AddSiteConfirm(onConfirm, isFolder, tunnelReady, valid, name, siteType, folderPath, repoUrl, port, startCommand, hostname,
                            branch, installCommand), composer),
                    null, ComposableLambdas.remember(-841309041, DismissButton(onDismiss, 3), composer), null, UiSingletons.addSiteTitle,
                    ComposableLambdas.remember(1242631980,
                        AddSiteForm(tunnelReady, name, siteType, folderPath, repoUrl, branch, installCommand, startCommand, port, hostname), composer),
                    null, 0L, 0L, 0L, 0L, 0.0f, null, composer, dirtyAll shr 3 and 0xe or 0x1b0c30, 0, 16276)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(AddSiteRestart(tunnelReady, onDismiss, onConfirm, changed))
            }
        }

        @JvmStatic
        fun drawSitesScreen(openTerminal: Function2<*, *, *>, composer: Composer, changed: Int) {
            composer.startRestartGroup(1298512051)
            // Only openTerminal is compared; every other input comes from the App or from
            // remembered state.
            val dirty = if (changed and 6 == 0) (if (composer.changedInstance(openTerminal)) 4 else 2) or changed else changed
            if (dirty and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(LocalContext) as Context
                val app: App = AppUtil.app(context)
                val tunnelManager = app.tunnels
                val siteRepository = app.sites
                val sites = Runtime.collectAsState(siteRepository.items, composer)
                val tunnels = Runtime.collectAsState(tunnelManager.status, composer)
                val scopeRemembered = composer.rememberedValue()
                val empty = Composer.Empty
                // The coroutine scope is created through ScopeSlots only when the slot is empty
                // and read back from the holder afterwards.
                val coroutineScope = ((if (scopeRemembered === empty) ScopeSlots.remember(Runtime.compositionScope(composer), composer) else scopeRemembered)
                    as ScopeHolder).scope
                composer.startReplaceGroup(-229870723)
                var dialogRemembered = composer.rememberedValue()
                val policy = structuralEqualityPolicy<Any?>()
                // Five pieces of screen state follow: dialog shown false, status text empty,
                // firstLoad true, working false and a refresh counter at 0. The list content and
                // the add handler both capture them.
                if (dialogRemembered === empty) {
                    dialogRemembered = mutableStateOf(false, policy)
                    composer.updateRememberedValue(dialogRemembered)
                }
                val showAddDialog = dialogRemembered as MutableState<Any?>
                var statusRemembered = Groups.restartReplaceGroup(-229869126, composer, false)
                if (statusRemembered === empty) {
                    statusRemembered = mutableStateOf("", policy)
                    composer.updateRememberedValue(statusRemembered)
                }
                val statusText = statusRemembered as MutableState<Any?>
                var firstLoadRemembered = Groups.restartReplaceGroup(-229867556, composer, false)
                if (firstLoadRemembered === empty) {
                    firstLoadRemembered = mutableStateOf(true, policy)
                    composer.updateRememberedValue(firstLoadRemembered)
                }
                val firstLoad = firstLoadRemembered as MutableState<Any?>
                var workingRemembered = Groups.restartReplaceGroup(-229865955, composer, false)
                if (workingRemembered === empty) {
                    workingRemembered = mutableStateOf(false, policy)
                    composer.updateRememberedValue(workingRemembered)
                }
                val working = workingRemembered as MutableState<Any?>
                var counterRemembered = Groups.restartReplaceGroup(-229864228, composer, false)
                if (counterRemembered === empty) {
                    counterRemembered = mutableIntStateOf(0)
                    composer.updateRememberedValue(counterRemembered)
                }
                val refreshCount = counterRemembered as MutableIntState
                composer.endReplaceGroup()
                val refresh = refreshCount.intValue
                composer.startReplaceGroup(-229862488)
                val refreshChanged = composer.changed(refresh)
                var certRemembered = composer.rememberedValue()
                // The certificate check is remembered against the refresh counter, as in
                // integrationsSection, so it reruns only when the counter changes.
                if (refreshChanged || certRemembered === empty) {
                    certRemembered = tunnelManager.shell.guestFile("/root/.cloudflared/cert.pem").exists()
                    composer.updateRememberedValue(certRemembered)
                }
                val tunnelReady = certRemembered as Boolean
                composer.endReplaceGroup()
                val modifier = Modifier
                val fill = Modifier.fillMaxSize()
                val boxPolicy = Layouts.boxMeasurePolicy(Alignment.TopStart, false)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxModifier = Layouts.materializeModifier(composer, fill)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(Layouts.CONSTRUCTOR)
                } else {
                    composer.useNode()
                }
                Runtime.update(Layouts.SET_MEASURE_POLICY, composer, boxPolicy)
                Runtime.update(Layouts.SET_LOCALS, composer, boxLocals)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    Layouts.updateKeyHash(boxKeyHash, composer, boxKeyHash, Layouts.SET_KEY_HASH)
                }
                Runtime.update(Layouts.SET_MODIFIER, composer, boxModifier)
                val listModifier = fill.padding(horizontal = 12f.dp, vertical = 0.0f.dp)
                val listArrangement = Arrangement.spacedBy(10f.dp)
                composer.startReplaceGroup(1750114198)
                // The list lambda captures most of the screen's state, so it is rebuilt when
                // openTerminal is new, when the sites or tunnels state objects, the tunnel
                // manager, the scope or the context change by identity, or when tunnelReady flips.
                val listInvalid = ((dirty and 0xe) == 4) or composer.changed(sites) or composer.changed(tunnels) or
                    composer.changedInstance(tunnelManager) or composer.changedInstance(coroutineScope) or
                    composer.changed(tunnelReady) or composer.changedInstance(context)
                var listRemembered = composer.rememberedValue()
                if (listInvalid || listRemembered === empty) {
                    val content = SitesListContent(openTerminal, statusText, firstLoad, working, sites, tunnels, tunnelManager, coroutineScope,
                        tunnelReady, context, refreshCount)
                    composer.updateRememberedValue(content)
                    listRemembered = content
                }
                val listContent = listRemembered as Function1<*, *>
                composer.endReplaceGroup()
                ResultContract.lazyColumn(listModifier, null, null, false, listArrangement, null, null, false, listContent, composer, 24582, 238)
                composer.startReplaceGroup(1750207627)
                var openRemembered = composer.rememberedValue()
                if (openRemembered === empty) {
                    // The open and close actions are the same ToggleAction type with different
                    // last arguments and are each remembered once, since showAddDialog keeps its
                    // identity.
                    openRemembered = ToggleAction(showAddDialog, 5)
                    composer.updateRememberedValue(openRemembered)
                }
                val onAdd = openRemembered as Function0<*>
                composer.endReplaceGroup()
                // The button is placed at the bottom end of the Box through the Box scope, with 16
                // padding.
                Fabs.fab(onAdd, BoxAlign.align(modifier, Alignment.BottomEnd).padding(16f.dp), null, 0L, 0L, null, null,
                    UiSingletons.addSiteIcon, composer, 12582918)
                composer.endNode()
                if (showAddDialog.value as Boolean) {
                    composer.startReplaceGroup(-229742771)
                    var closeRemembered = composer.rememberedValue()
                    if (closeRemembered === empty) {
                        closeRemembered = ToggleAction(showAddDialog, 6)
                        composer.updateRememberedValue(closeRemembered)
                    }
                    val onClose = closeRemembered as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-229741911)
                    val handlerInvalid = composer.changedInstance(app) or composer.changed(tunnelReady) or
                        composer.changedInstance(coroutineScope) or composer.changedInstance(tunnelManager)
                    var handlerRemembered = composer.rememberedValue()
                    if (handlerInvalid || handlerRemembered === empty) {
                        handlerRemembered = AddSiteHandler(app, tunnelReady, coroutineScope, showAddDialog, tunnelManager, working, firstLoad,
                            statusText, refreshCount)
                        composer.updateRememberedValue(handlerRemembered)
                    }
                    val onSiteAdded = handlerRemembered as Function1<*, *>
                    composer.endReplaceGroup()
                    // 48 is 0x30, which fills onDismiss's slot: addSiteDialog then does not
                    // compare onDismiss, and since 0x30 and 0x93 leaves 0x10 that slot reads as
                    // unchanged. tunnelReady and onConfirm are still compared there.
                    addSiteDialog(tunnelReady, onClose, onSiteAdded, composer, 48)
                }
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(RestartWithCallback(openTerminal, changed, 4))
            }
        }

        /**
         * Binary search for the interval that contains the given index.
         */
        @JvmStatic
        fun findIntervalIndex(index: Int, intervals: MutableVector<*>): Int {
            // Expects intervals sorted by ascending startIndex and returns the position of the
            // last interval whose start is not above index. An exact start match returns that
            // interval at once; a start above index moves the search left; a start below it moves
            // low past middle unless the next interval already starts beyond index, in which case
            // middle is the answer.
            var high = intervals.size - 1
            var low = 0
            while (low < high) {
                val middle = (high - low) / 2 + low
                val content = intervals.content
                val start = (content[middle] as IntervalList.Interval<*>).startIndex
                if (start != index) {
                    if (start >= index) {
                        high = middle - 1
                        continue
                    }
                    low = middle + 1
                    // With starts 0, 5 and 10 and index 7, a probe at interval 1 sets low to 2,
                    // sees start 10 above 7 and settles on 1. An empty vector skips the loop and
                    // returns 0, and a one-element vector always returns 0.
                    if (index >= (content[low] as IntervalList.Interval<*>).startIndex) {
                        continue
                    }
                }
                low = middle
                break
            }
            return low
        }

        @JvmStatic
        fun addSuppressedCompat(error: Throwable, exception: Throwable) {
            // Adding a throwable to itself is skipped, since Throwable.addSuppressed rejects
            // self-suppression with IllegalArgumentException. When ApiVersion.sdk is known and
            // below 19 the reflective method is used if present and otherwise nothing is recorded;
            // a null version takes the direct call.
            if (error !== exception) {
                val version = ApiVersion.sdk
                if (version != null && version < 19) {
                    val method = SuppressedApi.addSuppressed
                    if (method != null) {
                        method.invoke(error, exception)
                    }
                } else {
                    error.addSuppressed(exception)
                }
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are tested before order: (2, 5, 4) and (-1, -2, 4) throw
            // IndexOutOfBoundsException, (3, 1, 4) throws IllegalArgumentException, and an empty
            // range such as (4, 4, 4) passes.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?): Int {
            // Null sorts before any value, and identical references, including two nulls, compare
            // equal: (null, "a") gives -1 and ("a", null) gives 1. Otherwise the first value's
            // compareTo decides.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            // API 28 and later use Handler.createAsync. Older versions call the framework's
            // hidden Handler(Looper, Callback, boolean) constructor with async set to true;
            // lookup, access or instantiation failures log a warning and fall back to a plain
            // Handler on the looper, which is not asynchronous.
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler.createAsync(looper)
            }
            try {
                val types = arrayOf<Class<*>>(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                return Handler::class.java.getDeclaredConstructor(*types).newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InvocationTargetException) {
                // An exception thrown inside the constructor is unwrapped: runtime exceptions and
                // errors are rethrown as they are, and any other cause is wrapped in a
                // RuntimeException.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }
    }

}
