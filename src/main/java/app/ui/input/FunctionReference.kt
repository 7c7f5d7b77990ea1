/*
 * Dispatches one call of a bound reference to the behavior picked by kind, casting the input and
 * boundReceiver to the types that behavior expects, so a mismatched pairing makes the cast throw.
 * Kind 0 turns a Compose key event into either a committed character or an edit command against a
 * KeyInputState. Kinds 5, 6 and the fallback move focus into, out of, or across Android views.
 * Kind 8 transliterates Latin text, and the remaining kinds forward to a shell runner, an error
 * handler, JSON factories or a pending-action list. Kind 0 and the fallback return a Boolean,
 * kinds 5 and 6 a FocusResult, and the rest the callee's value or Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.input

import androidx.compose.ui.graphics.toAndroidRect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.CommitTextCommand
import app.bridge.ProotRunner
import app.common.ErrorHandler
import app.interop.FocusHelper
import app.interop.FocusHost
import androidx.compose.ui.focus.FocusDirection
import app.navigation.FocusDirectionUtil
import app.navigation.FocusResult
import app.node.NodeOwners
import app.platform.FocusOwnerView
import app.platform.focusedBounds
import app.platform.pendingActions
import app.selection.PreparedSelection
import app.site.Site
import app.ssh.Server
import app.ssh.Snippet
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.util.Locale

// Several bound function references share this class; [kind] selects the one that runs.
class FunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // The Compose wrapper is kept for the key-down check and the key mapping below,
                // while the native Android event supplies the action and the Unicode character.
                val wrapper = input as KeyEvent
                val ev = wrapper.nativeKeyEvent
                val keyInput = boundReceiver as KeyInputState
                val action = ev.action
                // Only a key-down whose unicodeChar is not a control character can produce text;
                // keys with no character report 0, which isISOControl rejects, so they fall
                // through to the command mapping.
                val typedText = if (action == android.view.KeyEvent.ACTION_DOWN && !Character.isISOControl(ev.unicodeChar)) {
                    val deadKeys = keyInput.deadKeys
                    val keyCode = ev.unicodeChar
                    // the high bit marks a dead key whose accent is combined with the next key
                    val ch =
                        if ((keyCode and Int.MIN_VALUE) != 0) {
                            deadKeys.pendingAccent = keyCode and 0x7fffffff
                            null
                        } else {
                            // A non-dead key consumes any pending accent, whether or not the two
                            // combine.
                            val accent = deadKeys.pendingAccent
                            if (accent != null) {
                                deadKeys.pendingAccent = null
                                // getDeadChar returns 0 when the accent and key have no combined
                                // form; that 0 becomes null so the plain key is typed and the
                                // accent is dropped.
                                var composed: Int? = KeyCharacterMap.getDeadChar(accent, keyCode)
                                if (composed == 0) {
                                    composed = null
                                }
                                composed ?: keyCode
                            } else {
                                keyCode
                            }
                        }
                    // Builds a one-code-point string and commits it with the cursor after it;
                    // appendCodePoint also handles characters outside the Basic Multilingual
                    // Plane.
                    if (ch == null) null else CommitTextCommand(StringBuilder().appendCodePoint(ch).toString(), 1)
                } else {
                    null
                }
                val selectionMemory = keyInput.selectionMemory
                val editable = keyInput.editable

                // Typed text is applied only when the field is editable, and returning false for a
                // read-only field leaves the event unconsumed; after typing, cachedX in the
                // selection memory is cleared.
                if (typedText != null) {
                    if (editable) {
                        keyInput.applyCommands(listOf(typedText))
                        selectionMemory.cachedX = null
                        true
                    } else {
                        false
                    }
                } else if (wrapper.type == KeyEventType.KeyDown) {
                    // Key-downs that produced no text go through keyMapping, where 0 means no
                    // command and the event is not consumed; key-up events fall to the final
                    // false.
                    val commandCode = keyInput.keyMapping.map(wrapper)
                    if (commandCode == 0) {
                        false
                    } else {
                        // commands 18..25 and 44..48 need an editable field
                        val editsText = when (commandCode) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        if (editsText && !editable) {
                            false
                        } else {
                            // handled starts true and is shared with KeyEditAction, which can
                            // clear it, so the command decides whether the event counts as
                            // consumed.
                            val handled = Ref.BooleanRef()
                            handled.element = true
                            val command = KeyEditAction(commandCode, keyInput, handled)
                            val layoutResult = keyInput.state.layoutResult
                            val oldValue = keyInput.value
                            val offsetMapping = keyInput.offsetMapping
                            // The command works on a PreparedSelection built from the current
                            // value, offset mapping, layout and selection memory, and only its
                            // resulting text and selection are compared with the old value.
                            val prepared =
                                PreparedSelection(
                                    oldValue,
                                    offsetMapping,
                                    layoutResult,
                                    selectionMemory
                                )
                            command.invoke(prepared)
                            // onValueChange fires only when the command changed the selection or
                            // the text; the other fields of the old value are carried over by
                            // copy.
                            if (prepared.selection != oldValue.selection
                                || prepared.text != oldValue.annotatedString
                            ) {
                                val changed = oldValue.copy(
                                    annotatedString = prepared.text,
                                    selection = prepared.selection
                                )
                                keyInput.onValueChange.invoke(changed)
                            }
                            // The undo snapshot is forced after any executed command, even one
                            // that changed nothing, and is skipped when there is no undo history.
                            keyInput.undoHistory?.forceSnapshot = true
                            handled.element
                        }
                    }
                } else {
                    false
                }
            }

            1 -> {
                val text = input as String
                (boundReceiver as ProotRunner).startShell(text)
            }

            2 -> {
                val it = input as Throwable
                (boundReceiver as ErrorHandler).handle(it)
                // The handler's own result is not passed on; this kind yields Unit.
                Unit
            }

            // Kinds 3, 4 and 7 each parse a JSONObject through the matching fromJson factory and
            // return the built object.
            3 -> Server.fromJson(input as JSONObject)

            4 -> Snippet.fromJson(input as JSONObject)

            5 -> {
                // Entering focus: if the embedded view already is or contains the focused view,
                // Default is returned with no request; otherwise focus is requested in the mapped
                // Android direction from the current focused rectangle, and a refused request
                // yields Cancel.
                val direction = (input as FocusDirection).value
                val host = boundReceiver as FocusHost
                val embeddedView = FocusHelper.hostView(host)
                if (!embeddedView.isFocused && !embeddedView.hasFocus()) {
                    val focusOwner = (NodeOwners.requireOwner(host) as FocusOwnerView).focusOwner
                    val ownerView = NodeOwners.requireOwner(host) as View
                    val result =
                        if (FocusDirectionUtil.requestFocus(
                                embeddedView,
                                FocusDirectionUtil.toAndroidDirection(direction),
                                FocusHelper.focusedRect(focusOwner, ownerView, embeddedView)
                            )
                        ) FocusResult.Default else FocusResult.Cancel
                    result
                } else {
                    FocusResult.Default
                }
            }

            6 -> {
                val direction = (input as FocusDirection).value
                val host = boundReceiver as FocusHost
                val embeddedView = FocusHelper.hostView(host)
                // Leaving focus: nothing is searched unless the embedded view contains focus.
                if (!embeddedView.hasFocus()) {
                    FocusResult.Default
                } else {
                    val focusOwner = (NodeOwners.requireOwner(host) as FocusOwnerView).focusOwner
                    val hostView = NodeOwners.requireOwner(host) as View
                    (if (embeddedView is ViewGroup) {
                        val focusedRect = FocusHelper.focusedRect(focusOwner, hostView, embeddedView)
                        // A direction with no Android equivalent falls back to FOCUS_DOWN here,
                        // whereas the fallback branch raises an error for it.
                        val searchDirection =
                            FocusDirectionUtil.toAndroidDirection(direction)
                                ?: android.view.View.FOCUS_DOWN
                        val focusFinder = FocusFinder.getInstance()
                        val focusedChild = host.focusedChild
                        // The search starts from the host's focused child when there is one, else
                        // from the focused rectangle.
                        val nextView = if (focusedChild != null) {
                            focusFinder.findNextFocus(
                                hostView as ViewGroup, focusedChild,
                                searchDirection
                            )
                        } else {
                            focusFinder.findNextFocusFromRect(
                                hostView as ViewGroup,
                                focusedRect,
                                searchDirection
                            )
                        }
                        // If the next candidate lies inside the embedded view, focus moves there
                        // and Cancel is returned; otherwise the host view takes focus back and
                        // Default is returned, and a host that refuses focus throws.
                        if (nextView != null && FocusHelper.contains(embeddedView, nextView)) {
                            nextView.requestFocus(searchDirection, focusedRect)
                            FocusResult.Cancel
                        } else {
                            val tookFocus = hostView.requestFocus()
                            if (!tookFocus) {
                                throw IllegalStateException("host view did not take focus")
                            } else {
                                FocusResult.Default
                            }
                        }
                    } else {
                        // A non-ViewGroup embedded view has no children to search, so the host
                        // view reclaims focus directly.
                        val tookFocus = hostView.requestFocus()
                        if (!tookFocus) {
                            throw IllegalStateException("host view did not take focus")
                        } else {
                            FocusResult.Default
                        }
                    })
                }
            }

            7 -> Site.fromJson(input as JSONObject)

            8 -> {
                val text = input as String
                // Lowercasing with Locale.ROOT keeps the result independent of the device locale
                // and lets uppercase input match the lowercase tables.
                var s = text.lowercase(Locale.ROOT)
                val digraphs = listOf(
                    "sh" to "ш",
                    "ch" to "ч",
                    "th" to "т",
                    "ph" to "ф",
                    "oo" to "у",
                    "ee" to "и",
                    "ck" to "к",
                    "qu" to "кв",
                    "ou" to "ау"
                )
                // Digraphs are replaced before single letters and in list order, so "sh" becomes
                // one letter instead of two: "Shop" lowercases to "shop", becomes "шop", then the
                // letter map gives "шоп".
                for (pair in digraphs) {
                    s = s.replace(pair.component1(), pair.component2())
                }
                val map = mapOf(
                    'a' to "а",
                    'b' to "б",
                    'c' to "к",
                    'd' to "д",
                    'e' to "е",
                    'f' to "ф",
                    'g' to "г",
                    'h' to "х",
                    'i' to "и",
                    'j' to "дж",
                    'k' to "к",
                    'l' to "л",
                    'm' to "м",
                    'n' to "н",
                    'o' to "о",
                    'p' to "п",
                    'q' to "к",
                    'r' to "р",
                    's' to "с",
                    't' to "т",
                    'u' to "у",
                    'v' to "в",
                    'w' to "в",
                    'x' to "кс",
                    'y' to "й",
                    'z' to "з"
                )
                // Characters absent from the map, such as digits, punctuation and the Cyrillic
                // letters already produced, are copied unchanged.
                val transliterated = s.indices.map {
                    map[s[it]] ?: s[it].toString()
                }.joinToString("")
                transliterated
            }

            9 -> {
                val callback = input as () -> Any?
                val pending = (boundReceiver as FocusOwnerView).pendingActions
                // The callback is added at most once; one equal to a callback already in the list
                // is not queued again.
                if (!pending.contains(callback)) {
                    pending.add(callback)
                }
                Unit
            }

            else -> {
                // Moving focus across the owner view's Android children: directions 7 and 8 are
                // not searched and give false, and any other direction without an Android mapping
                // throws.
                val direction = (input as FocusDirection).value
                val ownerView = boundReceiver as FocusOwnerView
                var result = false
                if (direction != 7 && direction != 8) {
                    val androidDirection = FocusDirectionUtil.toAndroidDirection(direction) ?: error("Invalid focus direction")
                    // When focused bounds exist, the search starts from that rectangle; without
                    // them it starts from the view that currently holds Android focus.
                    val currentFocusedRect = ownerView.focusedBounds()?.let { it.toAndroidRect() }
                    val searchResult = if (currentFocusedRect == null) {
                        FocusFinder.getInstance().findNextFocus(
                            ownerView,
                            ownerView.findFocus(),
                            androidDirection
                        )
                    } else {
                        FocusFinder.getInstance().findNextFocusFromRect(
                            ownerView,
                            currentFocusedRect,
                            androidDirection
                        )
                    }
                    // false is returned when no next view is found or requestFocus declines.
                    if (searchResult != null) {
                        result = FocusDirectionUtil.requestFocus(
                            searchResult,
                            androidDirection,
                            currentFocusedRect
                        )
                    }
                }
                result
            }
        }
    }
}
