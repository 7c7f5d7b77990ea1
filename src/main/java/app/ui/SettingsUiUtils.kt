@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui

import androidx.compose.foundation.background
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import lowered.Flings
import androidx.fragment.app.FragmentActivity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Typeface
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.ActionMode
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.text.PrecomputedTextCompat
import app.editor.FileProtocol
import app.editor.EditorState
import app.editor.RemoteEntry
import apputil.AppUtil
import com.google.android.gms.common.internal.ClientSettings
import arrays.ArrayJoins
import androidx.biometric.BiometricManager
import callbacks.StateResetter
import componentfactories.ContextVersionFactory
import components.Component
import com.google.firebase.components.Dependency
import com.google.firebase.components.Qualified
import contextfactories.VersionExtractor
import contracts.DocumentContract
import org.bouncycastle.crypto.params.AsymmetricKeyParameter
import org.bouncycastle.crypto.params.DSAParameters
import org.bouncycastle.crypto.params.DSAPublicKeyParameters
import org.bouncycastle.crypto.params.ECNamedDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.params.RSAKeyParameters
import ecnames.CurveLookup
import emoji.SignatureHelper
import emoji.SignatureHelperApi28
import factories.ConstantFactory
import kotlinx.coroutines.flow.StateFlow
import androidx.core.provider.FontRequest
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import java.io.InputStream
import layout.RowScopeInstance
import lowered.Layouts
import lowered.M3AlertDialog
import lowered.M3FilterChip
import lowered.M3Icon
import lowered.M3Text
import org.bouncycastle.util.Strings
import resources.StringResources
import runtime.Runtime
import runtime.updateScope
import scopes.ScopeSlots
import graphics.Colors
import interaction.PressCollector
import lambdas.ComposableLambdas
import lazy.LazyListRecompose
import lazy.ListStates
import app.setup2.LockManager
import app.setup2.LockMode
import material.ProgressIndicators
import platforminfo.LibraryVersion
import pooling.PoolingListenerHolder
import precomputed.TextParams
import runtime.ScopeHolder
import app.ssh.Server
import sh.codetor.App
import sshcurves.SshCurveNames
import sshio.SshBuffer
import sshwriter.SshWriter
import support.Groups
import tasks.MainThreadTask
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.Modifier
import util.IconCache
import widgetcompat.ActionModeCallbackWrapper
import handlers.SimpleLambda
import java.io.IOException
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import sh.codetor.R

abstract class SettingsUiUtils {
    companion object {
        // Parses a public key blob in the SSH wire format.
        @JvmStatic
        fun parseSshPublicKey(blob: ByteArray): AsymmetricKeyParameter {
            // The buffer tracks a read position, and each read below advances it. The final check
            // compares that position with blob.size, so bytes left over after the last expected
            // field make the parse fail.
            val buffer = SshBuffer(blob)
            // The leading string names the key type and decides which fields follow. An
            // unrecognised type falls through to params = null and ends in
            // IllegalArgumentException.
            val keyType = buffer.readString()
            val params: AsymmetricKeyParameter?
            if ("ssh-rsa" == keyType) {
                // SSH RSA blobs carry the public exponent before the modulus, while
                // RSAKeyParameters takes the modulus first, so the constructor call swaps them.
                // The first false marks the key as public.
                val exponent = buffer.readBigInteger()
                val modulus = buffer.readBigInteger()
                params = RSAKeyParameters(false, modulus, exponent, false)
            } else if ("ssh-dss" == keyType) {
                // DSA fields arrive in the order p, q, g, y. The first three form the domain
                // parameters and y is the public value.
                val p = buffer.readBigInteger()
                val q = buffer.readBigInteger()
                val g = buffer.readBigInteger()
                val y = buffer.readBigInteger()
                params = DSAPublicKeyParameters(y, DSAParameters(p, q, g))
            } else if (keyType.startsWith("ecdsa")) {
                // Any type beginning with ecdsa lands here, for example ecdsa-sha2-nistp256. The
                // curve is then identified by the separate curve-name string that follows the
                // type, not by parsing the type itself.
                val curveName = buffer.readString()
                // The curve name is mapped to an OID and then to curve parameters. If no curve is
                // found, parsing stops with IllegalStateException naming both the type and the
                // curve name.
                val oid = SshCurveNames.oidsByName[curveName]
                val spec = CurveLookup.byOid(oid)
                    ?: throw IllegalStateException("unable to find curve for $keyType using curve name $curveName")
                // The point block is decoded on the curve just found, so a point encoding that
                // does not fit that curve fails inside decodePoint.
                val point = spec.curve.decodePoint(buffer.readBlock())
                val domain = ECNamedDomainParameters(oid, spec)
                params = ECPublicKeyParameters(point, domain)
            } else if ("sk-ecdsa-sha2-nistp256@openssh.com" == keyType) {
                // Security-key ECDSA carries the same curve name and point as plain ECDSA, plus
                // one extra application string after the point.
                val curveName = buffer.readString()
                val oid = SshCurveNames.oidsByName[curveName]
                val spec = CurveLookup.byOid(oid)
                    ?: throw IllegalStateException("unable to find curve for $keyType using curve name $curveName")
                // The point is read before the application string because that is their order in
                // the blob. The application string is read only to advance the buffer; leaving it
                // unread would trip the trailing-data check below.
                val encodedPoint = buffer.readBlock()
                // application string of a security key
                buffer.readString()
                val point = spec.curve.decodePoint(encodedPoint)
                val domain = ECNamedDomainParameters(oid, spec)
                params = ECPublicKeyParameters(point, domain)
            } else if ("ssh-ed25519" == keyType) {
                val keyBytes = buffer.readBlock()
                // Ed25519 public keys are exactly 32 bytes. Any other length is refused before
                // Ed25519PublicKeyParameters sees the array.
                if (keyBytes.size != 32) {
                    throw IllegalStateException("public key value of wrong length")
                }
                params = Ed25519PublicKeyParameters(keyBytes, 0)
            } else if ("sk-ssh-ed25519@openssh.com" == keyType) {
                // Security-key Ed25519 repeats the plain Ed25519 layout and then adds an
                // application string. That string is read and dropped so the trailing-data check
                // still passes.
                val keyBytes = buffer.readBlock()
                if (keyBytes.size != 32) {
                    throw IllegalStateException("public key value of wrong length")
                }
                // application string of a security key
                buffer.readString()
                params = Ed25519PublicKeyParameters(keyBytes, 0)
            } else {
                params = null
            }
            // The checks run in this order: an unknown type is reported first, then any unread
            // bytes. A well-formed key followed by extra data is therefore still refused.
            if (params == null) {
                throw IllegalArgumentException("unable to parse key")
            } else if (buffer.position < blob.size) {
                throw IllegalArgumentException("decoded key has trailing data")
            } else {
                return params
            }
        }

        @JvmStatic
        fun setFirstBaselineTopPadding(textView: TextView, height: Int) {
            // Negative heights are rejected outright. Zero passes, but on the pre-28 path it can
            // never exceed abs(top), so the padding is left as it is.
            if (height < 0) {
                throw IllegalArgumentException()
            } else if (Build.VERSION.SDK_INT >= 28) {
                // From API 28 the TextView setter handles the distance from the first baseline to
                // the top itself.
                textView.firstBaselineToTopHeight = height
            } else {
                val fontMetricsInt = textView.paint.fontMetricsInt
                // With font padding included, the first line starts at the font's top metric;
                // without it, at the ascent. Both are negative offsets above the baseline.
                val top = if (textView.includeFontPadding) {
                    fontMetricsInt.top
                } else {
                    fontMetricsInt.ascent
                }
                // The top padding is set to height + top, so that padding plus the distance above
                // the baseline equals height. With top = -20 and height = 30 the padding becomes
                // 10. If height does not exceed that distance the padding is left untouched.
                if (height > Math.abs(top)) {
                    textView.setPadding(
                        textView.paddingLeft,
                        height + top,
                        textView.paddingRight,
                        textView.paddingBottom
                    )
                }
            }
        }

        @JvmStatic
        fun setSurroundingTextCompat(editorInfo: EditorInfo, text: CharSequence) {
            // From API 30 the platform EditorInfo stores the surrounding text itself. The offset 0
            // says the given text starts at the beginning of the editable content.
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 30) {
                editorInfo.setInitialSurroundingSubText(text, 0)
                return
            }
            if (sdkInt >= 30) {
                editorInfo.setInitialSurroundingSubText(text, 0)
                return
            }
            // The selection ends are put in order so that selStart <= selEnd even when the editor
            // reports a backwards selection. For example, start 10 and end 4 become 4 and 10.
            val initialSelStart = editorInfo.initialSelStart
            val initialSelEnd = editorInfo.initialSelEnd
            val selStart = if (initialSelStart > initialSelEnd) {
                initialSelEnd
            } else {
                initialSelStart
            }
            val selEnd = if (initialSelStart <= initialSelEnd) {
                initialSelEnd
            } else {
                initialSelStart
            }
            val length = text.length
            // A selection that falls outside the text stores null surrounding text with head and
            // end at zero, instead of cutting a window.
            if (selStart < 0 || selEnd > length) {
                putSurroundingText(editorInfo, null, 0, 0)
                return
            }
            // Only the class and variation bits of inputType are compared. For the three listed
            // values the code jumps to the end and stores null text, so no characters are exposed.
            val variation = editorInfo.inputType and 0xfff
            if (!(variation == 129 || variation == 225 || variation == 18)) {
                // Text of up to 2048 characters is passed whole, with the selection unchanged.
                if (length <= 2048) {
                    putSurroundingText(editorInfo, text, selStart, selEnd)
                    return
                }
                // Beyond 2048 characters a window is cut around the selection. A selection longer
                // than 1024 characters is dropped (keptSelLength becomes 0). The rest of the
                // budget is shared between the text before and after it, with the part before
                // capped at 80 percent of the budget when there is enough text after.
                val selLength = selEnd - selStart
                val keptSelLength = if (selLength > 1024) 0 else selLength
                val textAfter = text.length - selEnd
                val budget = 2048 - keptSelLength
                // Example: text length 10000 and selection 5000..5010 give keptSelLength 10 and
                // budget 2038. Then min(5000, 1630) = 1630, so afterLength = min(4990, 408) = 408
                // and beforeLength = min(5000, 1630) = 1630, which makes beforeStart 3370.
                var afterLength = Math.min(textAfter, budget - Math.min(selStart, (budget * 0.8).toInt()))
                var beforeLength = Math.min(selStart, budget - afterLength)
                var beforeStart = selStart - beforeLength
                // A window that starts on the low half of a surrogate pair moves one char right,
                // so no half pair is sent. Likewise, a window that ends on a high half is
                // shortened by one below.
                if (Character.isLowSurrogate(text[beforeStart])) {
                    beforeStart++
                    beforeLength--
                }
                if (Character.isHighSurrogate(text[selEnd + afterLength - 1])) {
                    afterLength--
                }
                // Offsets are relative to the window. In the example, newSelStart = 1630 + 10 =
                // 1640 and total = 2048, so the window is text 3370..5418 with head 1630 and end
                // 1640.
                val newSelStart = beforeLength + keptSelLength
                val total = newSelStart + afterLength
                putSurroundingText(
                    editorInfo,
                    if (keptSelLength != selLength) {
                        TextUtils.concat(
                            text.subSequence(beforeStart, beforeStart + beforeLength),
                            text.subSequence(selEnd, afterLength + selEnd)
                        )
                    } else {
                        text.subSequence(beforeStart, total + beforeStart)
                    },
                    beforeLength,
                    newSelStart
                )
                return
            }
            putSurroundingText(editorInfo, null, 0, 0)
        }

        @JvmStatic
        fun setLastBaselineBottomPadding(textView: TextView, height: Int) {
            if (height < 0) {
                throw IllegalArgumentException()
            }
            // This mirrors the top-padding helper for the last line: bottom (with font padding) or
            // descent (without) is a positive distance below the baseline.
            val fontMetricsInt = textView.paint.fontMetricsInt
            val bottom = if (textView.includeFontPadding) {
                fontMetricsInt.bottom
            } else {
                fontMetricsInt.descent
            }
            // The bottom padding becomes height - bottom. With descent 6 and height 16 the padding
            // is 10. Heights that do not exceed that distance leave the padding unchanged.
            if (height > Math.abs(bottom)) {
                textView.setPadding(
                    textView.paddingLeft,
                    textView.paddingTop,
                    textView.paddingRight,
                    height - bottom
                )
            }
        }

        @JvmStatic
        fun putSurroundingText(
            editorInfo: EditorInfo,
            charSequence: CharSequence?,
            selectionHead: Int,
            selectionEnd: Int
        ) {
            // extras can be null on a fresh EditorInfo, so a Bundle is created before the three
            // puts below.
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            // The text is copied into a SpannableStringBuilder, so the bundle keeps the text and
            // spans as they are at this moment. Null stays null and overwrites any earlier value
            // under the same key.
            val spannableStringBuilder: SpannableStringBuilder?
            if (charSequence != null) {
                spannableStringBuilder = SpannableStringBuilder(charSequence)
            } else {
                spannableStringBuilder = null
            }
            // The keys follow the androidx EditorInfoCompat naming. A reader that looks up
            // surrounding text, selection head and selection end by those names finds all three
            // written together.
            editorInfo.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                spannableStringBuilder
            )
            editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
                selectionHead
            )
            editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
                selectionEnd
            )
        }

        // Reads the whole stream into chunks whose size grows geometrically.
        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(stream: InputStream): ByteArray {
            // Chunks are kept in read order, and joinChunks later takes them from the front. The
            // capacity of 20 is only the deque's initial size.
            val chunks = ArrayDeque<ByteArray>(20)
            // Integer.highestOneBit(0) is 0, so this works out to min(8192, max(128, 0)) = 128
            // bytes for the first chunk.
            var chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
            var totalLength = 0
            // 2147483639 is Int.MAX_VALUE - 8 and is the largest total this method returns. Each
            // chunk is trimmed so that the running total cannot pass it.
            while (totalLength < 2147483639) {
                val size = Math.min(chunkSize, 2147483639 - totalLength)
                val chunk = ByteArray(size)
                chunks.add(chunk)
                var offset = 0
                // read may return fewer bytes than asked for, so the inner loop keeps filling the
                // same chunk until it is full or the stream ends.
                while (offset < size) {
                    val read = stream.read(chunk, offset, size - offset)
                    // At end of stream the partly filled last chunk is still in the deque.
                    // joinChunks uses totalLength to copy only its filled prefix.
                    if (read == -1) {
                        return joinChunks(chunks, totalLength)
                    }
                    offset += read
                    totalLength += read
                }
                // Chunk sizes grow fourfold below 4096 and twofold after that: 128, 512, 2048,
                // 8192, 16384 and so on. The multiply is done in Long so the product cannot wrap
                // before it is clamped to Int.MAX_VALUE.
                val grown = chunkSize.toLong() * (if (chunkSize < 4096) 4 else 2)
                if (grown > 2147483647L) {
                    chunkSize = Int.MAX_VALUE
                } else {
                    if (grown < -2147483648L) {
                        chunkSize = Int.MIN_VALUE
                        continue
                    }
                    chunkSize = grown.toInt()
                }
            }
            // Once exactly the maximum has been read, one extra byte decides the outcome. End of
            // stream returns the full array; any further data throws OutOfMemoryError instead of
            // silently truncating.
            if (stream.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return joinChunks(chunks, 2147483639)
        }

        @JvmStatic
        fun joinChunks(chunks: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
            // An empty deque yields an empty array.
            if (chunks.isEmpty()) {
                return ByteArray(0)
            }
            val first = chunks.remove()
            // If the first chunk holds exactly the data, it is returned without copying. This
            // happens, for instance, with a stream of exactly 128 bytes: the second chunk is
            // allocated but reads nothing.
            if (first.size == totalLength) {
                return first
            }
            // Example with 700 bytes read: the first chunk has 128, so remaining is 572 and the
            // result is the first chunk widened to 700. The 512-byte chunk fills 128..640, and 60
            // bytes of the 2048-byte chunk fill the rest. For an empty stream remaining is -128,
            // copyOf truncates to length 0 and the loop never runs.
            var remaining = totalLength - first.size
            val result = Arrays.copyOf(first, totalLength)
            while (remaining > 0) {
                val next = chunks.remove()
                // count caps each copy at the bytes still owed, so the unused tail of the last
                // chunk is ignored.
                val count = Math.min(remaining, next.size)
                System.arraycopy(
                    next,
                    0,
                    result,
                    totalLength - remaining,
                    count
                )
                remaining -= count
            }
            return result
        }

        // Converts a value read as an unsigned 64-bit integer to a double.
        @JvmStatic
        fun unsignedLongToDouble(value: Long): Double {
            // The top 53 bits fit exactly in a double, so they are converted first and scaled by
            // 2048, and then the low 11 bits are added. This gives the unsigned value with a
            // single final rounding. Example: -1 becomes (2^53 - 1) * 2048 + 2047 =
            // 18446744073709551615, printed as 1.8446744073709552E19 rather than -1.0.
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        @JvmStatic
        fun wrapActionModeCallback(
            callback: ActionMode.Callback?,
            textView: TextView
        ): ActionMode.Callback? {
            // Only API 27 and lower wrap the callback; newer releases get it back unchanged.
            if (Build.VERSION.SDK_INT <= 27) {
                // A callback that is already an ActionModeCallbackWrapper is not wrapped again,
                // and null is returned as null.
                if (callback !is ActionModeCallbackWrapper) {
                    if (callback != null) {
                        return ActionModeCallbackWrapper(callback, textView)
                    }
                }
            }
            return callback
        }

        /**
         * Draws the connected file browser: a title row with the location and a close button; a
         * toolbar row with up, path, refresh, new-folder and upload; an optional status line; the
         * entry list; and up to three dialogs. All parts read one collected EditorState, so a new
         * value from the files holder recomposes the whole function.
         */
        @JvmStatic
        fun showBackupActions(changed: Int, composer: Composer) {
            // This startRestartGroup is matched by endRestartGroup at the end. Group keys must
            // stay fixed, or Compose treats the group as new and drops the values remembered
            // inside it.
            composer.startRestartGroup(1000980598)
            // When no parameter changes are reported and the composer allows skipping, the body is
            // skipped and the earlier output is kept.
            if (changed == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(LocalContext) as Context
                val holder = AppUtil.app(context).files
                // collectAsState subscribes to the holder's editorState, so every later
                // state.value read sees the latest EditorState.
                val state = Runtime.collectAsState(holder.editorState as StateFlow<*>, composer)
                // The coroutine scope is remembered in the first slot, so every callback below
                // launches into one scope tied to this composition.
                val remembered = composer.rememberedValue()
                val empty = Composer.Empty
                val coroutineScope = ((if (remembered === empty) {
                    ScopeSlots.remember(Runtime.compositionScope(composer), composer)
                } else {
                    remembered
                }) as ScopeHolder).scope
                // Three MutableStates are remembered once, each starting at null. entryMenuState
                // holds the RemoteEntry whose dialog is open, renameState holds a Pair of entry
                // and proposed name, and newFolderState holds the folder name being typed. A null
                // value closes the matching dialog.
                composer.startReplaceGroup(-274711526)
                var entryValue = composer.rememberedValue()
                val policy = structuralEqualityPolicy<Any?>()
                if (entryValue === empty) {
                    entryValue = mutableStateOf(null, policy)
                    composer.updateRememberedValue(entryValue)
                }
                val entryMenuState = entryValue as MutableState<Any?>
                var renameValue = Groups.restartReplaceGroup(-274709368, composer, false)
                if (renameValue === empty) {
                    renameValue = mutableStateOf(null, policy)
                    composer.updateRememberedValue(renameValue)
                }
                val renameState = renameValue as MutableState<Any?>
                var newFolderValue = Groups.restartReplaceGroup(-274706731, composer, false)
                if (newFolderValue === empty) {
                    newFolderValue = mutableStateOf(null, policy)
                    composer.updateRememberedValue(newFolderValue)
                }
                val newFolderState = newFolderValue as MutableState<Any?>
                composer.endReplaceGroup()
                val contract = DocumentContract(0)
                composer.startReplaceGroup(-274702039)
                // The upload result callback is rebuilt only when the scope, context or holder
                // instance changes, so the launcher keeps a stable callback between
                // recompositions.
                val pickChanged =
                    composer.changedInstance(coroutineScope) or composer.changedInstance(context) or
                        composer.changedInstance(holder)
                var pickValue = composer.rememberedValue()
                if (pickChanged || pickValue === empty) {
                    pickValue = UploadResultCallback(coroutineScope, context, holder, 0)
                    composer.updateRememberedValue(pickValue)
                }
                val onPicked = pickValue as (Any?) -> Any?
                composer.endReplaceGroup()
                // The launcher pairs the document contract with that callback. The upload button
                // below triggers it through LauncherCallback.
                val launcher = ComposeHelpers.rememberLauncher(contract, onPicked, composer, 0)
                val modifier = Modifier
                val fullWidth = modifier.fillMaxWidth(1.0f)
                val horizontalPadding = 12f
                val smallPadding = 4f
                // Title row: full width, 12 dp padding on the left and 4 dp on the right.
                val rowModifier = fullWidth.padding(horizontalPadding.dp, 0.0f.dp, smallPadding.dp, 0.0f.dp)
                val centerVertically = Alignment.CenterVertically
                val start = Arrangement.Start
                val rowPolicy = Layouts.rowMeasurePolicy(start, centerVertically, composer, 48)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = Layouts.materializeModifier(composer, rowModifier)
                val factory = Layouts.CONSTRUCTOR
                // Node sequence: startReusableNode, create the node on first insertion or reuse it
                // later, then set the measure policy, locals, key hash and modifier. endNode
                // closes the node after its children are emitted.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = Layouts.SET_MEASURE_POLICY
                Runtime.update(setMeasurePolicy, composer, rowPolicy)
                val setLocalMap = Layouts.SET_LOCALS
                Runtime.update(setLocalMap, composer, localMap)
                val setKeyHash = Layouts.SET_KEY_HASH
                // The key hash is written only on insertion or when it differs from the remembered
                // value.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Layouts.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = Layouts.SET_MODIFIER
                Runtime.update(setModifier, composer, materialized)
                val rowScope = RowScopeInstance.INSTANCE
                // connectedTo can be null; the title then shows an empty string.
                val location = (state.value as EditorState).connectedTo
                val title = location ?: ""
                // Weight 1 with fill lets the title take all the width the close button leaves
                // free.
                val titleModifier = rowScope.weight(modifier, 1.0f, true)
                val accent = AppColors.accent
                BrowserWidgets.titleText(title, titleModifier, accent, null, composer, 384, 8)
                val closeIcon = Icons.Filled.Close
                val closeLabel = StringResources.stringResource(R.string.files_close, composer)
                val warning = AppColors.warning
                composer.startReplaceGroup(-625973677)
                // Close, up and refresh share BrowserActionCallback and differ only by the
                // trailing number. Each one is rebuilt when the scope or the holder changes.
                val closeChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(holder)
                var closeValue = composer.rememberedValue()
                if (closeChanged || closeValue === empty) {
                    closeValue = BrowserActionCallback(coroutineScope, holder, 2)
                    composer.updateRememberedValue(closeValue)
                }
                val onClose = closeValue as () -> Any?
                composer.endReplaceGroup()
                BrowserWidgets.iconButton(closeIcon, closeLabel, false, warning, onClose, composer, 3072, 4)
                composer.endNode()
                // Second row: full width, 4 dp horizontal padding, and the same start-aligned,
                // vertically centred row policy as the title row.
                val secondRowModifier = modifier.fillMaxWidth(1.0f).padding(horizontal = smallPadding.dp, vertical = 0.0f.dp)
                val secondRowPolicy = Layouts.rowMeasurePolicy(start, centerVertically, composer, 48)
                val secondKeyHash = composer.compoundKeyHash
                val secondLocalMap = composer.currentCompositionLocalMap
                val secondMaterialized = Layouts.materializeModifier(composer, secondRowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.update(setMeasurePolicy, composer, secondRowPolicy)
                Runtime.update(setLocalMap, composer, secondLocalMap)
                if (composer.inserting || composer.rememberedValue() != secondKeyHash) {
                    Layouts.updateKeyHash(
                        secondKeyHash, composer, secondKeyHash, setKeyHash
                    )
                }
                Runtime.update(setModifier, composer, secondMaterialized)
                val upIcon = Icons.Filled.ArrowUpward
                val upLabel = StringResources.stringResource(R.string.files_up, composer)
                // canGoUp is false only when path is exactly "/". It fills the argument slot that
                // the other icon buttons pass as false.
                val canGoUp = (state.value as EditorState).path != "/"
                composer.startReplaceGroup(-625964919)
                val upChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(holder)
                var upValue = composer.rememberedValue()
                if (upChanged || upValue === empty) {
                    upValue = BrowserActionCallback(coroutineScope, holder, 0)
                    composer.updateRememberedValue(upValue)
                }
                val onUp = upValue as () -> Any?
                composer.endReplaceGroup()
                BrowserWidgets.iconButton(upIcon, upLabel, canGoUp, 0L, onUp, composer, 0, 8)
                val path = (state.value as EditorState).path
                val fontWeight = FontFamily.Monospace
                val fontSize = AppUtil.sp(12)
                val textPrimary = AppColors.textPrimary
                // The path text is monospace at 12 sp inside a weighted, horizontally scrollable
                // box. Long paths therefore scroll instead of pushing the refresh, folder and
                // upload buttons out of the row.
                M3Text.Text(
                    path,
                    ComposeHelpers.horizontalScroll(
                        rowScope.weight(modifier, 1.0f, true),
                        ComposeHelpers.rememberScrollState(composer)
                    ),
                    textPrimary,
                    fontSize,
                    null,
                    null,
                    fontWeight,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    1,
                    0,
                    null,
                    null,
                    composer,
                    3456,
                    3072,
                    122800
                )
                val refreshIcon = Icons.Filled.Refresh
                val refreshLabel = StringResources.stringResource(R.string.refresh, composer)
                composer.startReplaceGroup(-625955058)
                val refreshChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(holder)
                var refreshValue = composer.rememberedValue()
                if (refreshChanged || refreshValue === empty) {
                    refreshValue = BrowserActionCallback(coroutineScope, holder, 1)
                    composer.updateRememberedValue(refreshValue)
                }
                val onRefresh = refreshValue as () -> Any?
                composer.endReplaceGroup()
                BrowserWidgets.iconButton(refreshIcon, refreshLabel, false, 0L, onRefresh, composer, 0, 12)
                // The folder icon vector is built on first use and stored in
                // AppUtil.createFolderIcon. Later compositions reuse the same ImageVector instead
                // of rebuilding its path.
                var folderIcon = AppUtil.createFolderIcon
                if (folderIcon == null) {
                    val builder = ImageVector.Builder("Filled.CreateNewFolder", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                    val brush = SolidColor(Color.Black)
                    val pathBuilder = PathBuilder()
                    pathBuilder.moveTo(20.0f, 6.0f)
                    pathBuilder.horizontalLineToRelative(-8.0f)
                    pathBuilder.lineToRelative(-2.0f, -2.0f)
                    pathBuilder.lineTo(4.0f, 4.0f)
                    pathBuilder.curveToRelative(-1.11f, 0.0f, -1.99f, 0.89f, -1.99f, 2.0f)
                    pathBuilder.lineTo(2.0f, 18.0f)
                    pathBuilder.curveToRelative(0.0f, 1.11f, 0.89f, 2.0f, 2.0f, 2.0f)
                    pathBuilder.horizontalLineToRelative(16.0f)
                    pathBuilder.curveToRelative(1.11f, 0.0f, 2.0f, -0.89f, 2.0f, -2.0f)
                    pathBuilder.lineTo(22.0f, 8.0f)
                    pathBuilder.curveToRelative(0.0f, -1.11f, -0.89f, -2.0f, -2.0f, -2.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(19.0f, 14.0f)
                    pathBuilder.horizontalLineToRelative(-3.0f)
                    pathBuilder.verticalLineToRelative(3.0f)
                    pathBuilder.horizontalLineToRelative(-2.0f)
                    pathBuilder.verticalLineToRelative(-3.0f)
                    pathBuilder.horizontalLineToRelative(-3.0f)
                    pathBuilder.verticalLineToRelative(-2.0f)
                    pathBuilder.horizontalLineToRelative(3.0f)
                    pathBuilder.lineTo(14.0f, 9.0f)
                    pathBuilder.horizontalLineToRelative(2.0f)
                    pathBuilder.verticalLineToRelative(3.0f)
                    pathBuilder.horizontalLineToRelative(3.0f)
                    pathBuilder.verticalLineToRelative(2.0f)
                    pathBuilder.close()
                    builder.addPath(pathBuilder.nodes, fill = brush)
                    folderIcon = builder.build()
                    AppUtil.createFolderIcon = folderIcon
                }
                val newFolderLabel = StringResources.stringResource(R.string.new_folder, composer)
                composer.startReplaceGroup(-625951044)
                // The new-folder button acts through a StateResetter over newFolderState. It is
                // remembered without keys, so it is created only once.
                var openFolderValue = composer.rememberedValue()
                if (openFolderValue === empty) {
                    openFolderValue = StateResetter(newFolderState, 9)
                    composer.updateRememberedValue(openFolderValue)
                }
                val onNewFolder = openFolderValue as () -> Any?
                composer.endReplaceGroup()
                BrowserWidgets.iconButton(folderIcon, newFolderLabel, false, 0L, onNewFolder, composer, 24576, 12)
                // The upload icon is cached the same way, in IconCache.uploadIcon.
                var uploadIcon = IconCache.uploadIcon
                if (uploadIcon == null) {
                    val builder = ImageVector.Builder("Filled.Upload", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                    val brush = SolidColor(Color.Black)
                    val pathBuilder = PathBuilder()
                    pathBuilder.moveTo(5.0f, 20.0f)
                    pathBuilder.horizontalLineToRelative(14.0f)
                    pathBuilder.verticalLineToRelative(-2.0f)
                    pathBuilder.horizontalLineTo(5.0f)
                    pathBuilder.verticalLineTo(20.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(5.0f, 10.0f)
                    pathBuilder.horizontalLineToRelative(4.0f)
                    pathBuilder.verticalLineToRelative(6.0f)
                    pathBuilder.horizontalLineToRelative(6.0f)
                    pathBuilder.verticalLineToRelative(-6.0f)
                    pathBuilder.horizontalLineToRelative(4.0f)
                    pathBuilder.lineToRelative(-7.0f, -7.0f)
                    pathBuilder.lineTo(5.0f, 10.0f)
                    pathBuilder.close()
                    builder.addPath(pathBuilder.nodes, fill = brush)
                    uploadIcon = builder.build()
                    IconCache.uploadIcon = uploadIcon
                }
                val uploadLabel = StringResources.stringResource(R.string.upload, composer)
                composer.startReplaceGroup(-625947827)
                // The upload click is rebuilt only when the launcher instance changes.
                val launcherChanged = composer.changedInstance(launcher)
                var uploadValue = composer.rememberedValue()
                if (launcherChanged || uploadValue === empty) {
                    uploadValue = LauncherCallback(launcher, 0)
                    composer.updateRememberedValue(uploadValue)
                }
                val onUpload = uploadValue as () -> Any?
                composer.endReplaceGroup()
                BrowserWidgets.iconButton(uploadIcon, uploadLabel, false, 0L, onUpload, composer, 0, 12)
                composer.endNode()
                val status = (state.value as EditorState).message
                composer.startReplaceGroup(-274650688)
                // The status line appears only while EditorState.message is non-null. isError
                // selects the warning colour; otherwise the accent colour is used.
                if (status != null) {
                    BrowserWidgets.statusText(
                        status,
                        modifier.padding(horizontal = horizontalPadding.dp, vertical = 0.0f.dp),
                        if ((state.value as EditorState).isError) warning else accent,
                        composer,
                        48,
                        0
                    )
                }
                composer.endReplaceGroup()
                val fillMaxSize = Modifier.fillMaxSize()
                composer.startReplaceGroup(-274644641)
                // The list content captures state, scope, holder and both the entry and rename
                // states. Unlike the button callbacks, it is also rebuilt when the collected state
                // object changes.
                val listChanged =
                    composer.changed(state) or composer.changedInstance(coroutineScope) or
                        composer.changedInstance(holder)
                var listValue = composer.rememberedValue()
                if (listChanged || listValue === empty) {
                    listValue = StateCallback(state, coroutineScope, holder, entryMenuState, renameState, 1)
                    composer.updateRememberedValue(listValue)
                }
                val listContent = listValue as (Any?) -> Any?
                composer.endReplaceGroup()
                // The defaults mask 254 leaves bit 1 clear, so the fillMaxSize modifier given here
                // is used. It sets the bits for list state (2), padding (4) and arrangement (16),
                // which showFilledButton fills in itself.
                showFilledButton(
                    fillMaxSize,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    listContent,
                    composer,
                    6,
                    254
                )
                val entry = entryMenuState.value as RemoteEntry?
                composer.startReplaceGroup(-274608855)
                // The entry dialog is shown while entryMenuState holds a RemoteEntry. Dismissing it
                // goes through a remembered StateResetter.
                if (entry != null) {
                    // The dismiss resetter for the entry dialog is remembered without keys.
                    composer.startReplaceGroup(-625902851)
                    var dismissValue = composer.rememberedValue()
                    if (dismissValue === empty) {
                        dismissValue = StateResetter(entryMenuState, 10)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val onDismiss = dismissValue as () -> Any?
                    composer.endReplaceGroup()
                    // The confirm content receives entryMenuState and renameState along with the
                    // scope, holder and entry. The two later composable slots are filled by
                    // EntryDialogContent over the same entry with selectors 0 and 1.
                    M3AlertDialog.AlertDialog(
                        onDismiss,
                        ComposableLambdas.remember(
                            -1132550836,
                            EntryDialogConfirm(coroutineScope, holder, entry, entryMenuState, renameState, 0),
                            composer
                        ),
                        null,
                        null,
                        null,
                        ComposableLambdas.remember(-72464440, EntryDialogContent(entry, 0), composer),
                        ComposableLambdas.remember(1266298983, EntryDialogContent(entry, 1), composer),
                        null,
                        0L, 0L, 0L, 0L,
                        0.0f, null, composer, 1769526,
                        0, 16284
                    )
                }
                composer.endReplaceGroup()
                val rename = renameState.value as Pair<*, *>?
                composer.startReplaceGroup(-274579454)
                // rename.second is the proposed name and may be null. The dialog receives the
                // entry's current name alongside it.
                if (rename != null) {
                    val renamedEntry = rename.first as RemoteEntry
                    val newName = rename.second as String?
                    val entryName = renamedEntry.name
                    composer.startReplaceGroup(-625870371)
                    // The rename action is rebuilt when the holder or the entry changes, so it
                    // never acts on an entry from an earlier pair.
                    val renameChanged = composer.changedInstance(holder) or composer.changed(renamedEntry)
                    var renameActionValue = composer.rememberedValue()
                    if (renameChanged || renameActionValue === empty) {
                        renameActionValue = RenameAction(holder, renamedEntry, null)
                        composer.updateRememberedValue(renameActionValue)
                    }
                    val onRename = renameActionValue as (Any?, Any?) -> Any?
                    var cancelValue = Groups.restartReplaceGroup(-625868004, composer, false)
                    if (cancelValue === empty) {
                        cancelValue = StateResetter(renameState, 11)
                        composer.updateRememberedValue(cancelValue)
                    }
                    val onCancel = cancelValue as () -> Any?
                    composer.endReplaceGroup()
                    RenameDialog.show(entryName, newName, onRename, onCancel, composer, 3072)
                }
                composer.endReplaceGroup()
                // The new-folder dialog shows while newFolderState is non-null. The typed name
                // feeds both the confirm content and the text content.
                val folderName = newFolderState.value as String?
                if (folderName != null) {
                    composer.startReplaceGroup(-625864226)
                    var folderDismissValue = composer.rememberedValue()
                    if (folderDismissValue === empty) {
                        folderDismissValue = StateResetter(newFolderState, 12)
                        composer.updateRememberedValue(folderDismissValue)
                    }
                    val onFolderDismiss = folderDismissValue as () -> Any?
                    composer.endReplaceGroup()
                    M3AlertDialog.AlertDialog(
                        onFolderDismiss,
                        ComposableLambdas.remember(
                            -1061579207,
                            NewFolderConfirm(holder, newFolderState, coroutineScope, folderName),
                            composer
                        ),
                        null,
                        ComposableLambdas.remember(-2009631173, DialogDismissButton(newFolderState, 3), composer),
                        null,
                        StaticContent.folderDialogTitle,
                        ComposableLambdas.remember(863258174, DialogText(folderName, 0, newFolderState), composer),
                        null, 0L, 0L, 0L, 0L,
                        0.0f, null, composer, 1772598, 0,
                        16276
                    )
                }
            }
            // endRestartGroup returns a scope only when something read here can invalidate it. The
            // stored lambda reruns this function with the same changed value.
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.updateScope(RecomposeScreen(changed, 5))
            }
        }

        /**
         * Shows the connection dialog for a server and protocol with two remembered text states: a
         * port, and a second input that starts empty. ConnectConfirm hands both to onConnect, and
         * DismissButton and the dialog's own dismiss both call onDismiss.
         */
        @JvmStatic
        fun showProtocolDialog(
            server: Server,
            protocol: FileProtocol,
            onDismiss: () -> Any?,
            onConnect: (Any?, Any?) -> Any?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1607972731)
            // Each parameter owns a field in changed: server uses bits 1-2, protocol bits 4-5,
            // onDismiss bits 7-8 and onConnect bits 10-11. When the caller leaves a field at 0,
            // the composer is asked and writes 4 for changed or 2 for unchanged.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(server)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(protocol)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInstance(onDismiss)) 256 else 128
            }
            val dirtyAll = if ((changed and 0xc00) == 0) {
                dirty or if (composer.changedInstance(onConnect)) 2048 else 1024
            } else {
                dirty
            }
            // 0x493 selects bit 0 plus the low bit of each field. 1170 = 2 + 16 + 128 + 1024 means
            // every parameter reported unchanged, so the dialog can be skipped.
            if ((dirtyAll and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-2058416619)
                var portValue = composer.rememberedValue()
                val empty = Composer.Empty
                val policy = structuralEqualityPolicy<Any?>()
                if (portValue === empty) {
                    // The port starts as the server's own port for SFTP and as the protocol's
                    // default otherwise, stored as text. It is remembered without keys, so a later
                    // change of server or protocol at the same call site keeps the first value.
                    portValue = mutableStateOf(
                        (if (protocol == FileProtocol.SFTP) server.port else protocol.defaultPort).toString(),
                        policy
                    )
                    composer.updateRememberedValue(portValue)
                }
                val portState = portValue as MutableState<Any?>
                var inputValue = Groups.restartReplaceGroup(-2058412506, composer, false)
                if (inputValue === empty) {
                    inputValue = mutableStateOf("", policy)
                    composer.updateRememberedValue(inputValue)
                }
                val inputState = inputValue as MutableState<Any?>
                composer.endReplaceGroup()
                // The first packed argument carries onDismiss's change bits: (dirtyAll shr 6) and
                // 0xe moves bits 7-9 down to bits 1-3, which is the dialog's first-parameter
                // field.
                M3AlertDialog.AlertDialog(
                    onDismiss,
                    ComposableLambdas.remember(1506287555, ConnectConfirm(onConnect, portState, inputState, 0), composer),
                    null,
                    ComposableLambdas.remember(224115269, DismissButton(onDismiss, 0), composer),
                    null,
                    ComposableLambdas.remember(-1058057017, DialogText(protocol, 1, server), composer),
                    ComposableLambdas.remember(-1699143160, CredentialFields(portState, inputState, 0), composer),
                    null,
                    0L, 0L, 0L, 0L,
                    0.0f, null, composer, ((dirtyAll shr 6) and 0xe) or 0x1b0c30,
                    0, 16276
                )
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.updateScope(ProtocolDialogRecompose(server, protocol, onDismiss, onConnect, changed))
            }
        }

        /**
         * Lays out the files screen as a column: an indeterminate progress bar while
         * EditorState.busy, the server chips, and the browser from showBackupActions, but only
         * while connectedTo is non-null. A launched effect keyed on the current location reruns
         * whenever connectedTo changes.
         */
        @JvmStatic
        fun showLockSettingsScreen(changed: Int, composer: Composer) {
            composer.startRestartGroup(-382652015)
            if (changed == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val app = AppUtil.app(composer.consume(LocalContext) as Context)
                val state = Runtime.collectAsState(app.files.editorState as StateFlow<*>, composer)
                val location = (state.value as EditorState).connectedTo
                composer.startReplaceGroup(780122025)
                // The effect lambda is rebuilt when the collected state or the app instance
                // changes. The location passed to launchedEffect below decides when it restarts.
                val effectChanged = composer.changed(state) or composer.changedInstance(app)
                var effectValue = composer.rememberedValue()
                if (effectChanged || effectValue === Composer.Empty) {
                    effectValue = LocationChangedEffect(app, state, null)
                    composer.updateRememberedValue(effectValue)
                }
                val effect = effectValue as (Any?, Any?) -> Any?
                composer.endReplaceGroup()
                Runtime.launchedEffect(effect, composer, location)
                val modifier = Modifier
                val fillMaxSize = Modifier.fillMaxSize()
                val columnPolicy = Layouts.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = Layouts.materializeModifier(composer, fillMaxSize)
                val factory = Layouts.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.update(Layouts.SET_MEASURE_POLICY, composer, columnPolicy)
                Runtime.update(Layouts.SET_LOCALS, composer, localMap)
                val setKeyHash = Layouts.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Layouts.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Runtime.update(Layouts.SET_MODIFIER, composer, materialized)
                composer.startReplaceGroup(1615845861)
                // Conditional content sits in its own replace group, so whether it is present is
                // tracked apart from the sections that follow.
                if ((state.value as EditorState).busy) {
                    ProgressIndicators.linearProgressIndeterminate(
                        0.0f,
                        0,
                        6,
                        30,
                        0L,
                        0L,
                        composer,
                        modifier.fillMaxWidth(1.0f)
                    )
                }
                composer.endReplaceGroup()
                // Both child sections collect the shared editorState themselves, so nothing is
                // passed to them and each is called with changed 0.
                showServerListSection(0, composer)
                composer.startReplaceGroup(1615848909)
                if ((state.value as EditorState).connectedTo != null) {
                    showBackupActions(0, composer)
                }
                composer.endReplaceGroup()
                composer.endNode()
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.updateScope(RecomposeScreen(changed, 3))
            }
        }

        /**
         * Shows a horizontally scrolling row of filter chips, one for local files and one per
         * saved server, and shows the protocol dialog when a server is pending. It reads the saved
         * server list and the editor state as collected flows and shares app.files.pending with
         * the chip actions.
         */
        @JvmStatic
        fun showServerListSection(changed: Int, composer: Composer) {
            composer.startRestartGroup(204033683)
            if (changed == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val app = AppUtil.app(composer.consume(LocalContext) as Context)
                val servers = Runtime.collectAsState(app.servers.items, composer)
                val state = Runtime.collectAsState(app.files.editorState as StateFlow<*>, composer)
                val remembered = composer.rememberedValue()
                val empty = Composer.Empty
                val coroutineScope = ((if (remembered === empty) {
                    ScopeSlots.remember(Runtime.compositionScope(composer), composer)
                } else {
                    remembered
                }) as ScopeHolder).scope
                composer.startReplaceGroup(295397360)
                var pendingValue = composer.rememberedValue()
                if (pendingValue === empty) {
                    // The pending state is the files holder's own MutableState rather than a fresh
                    // mutableStateOf. Any code that holds app.files.pending therefore sees the
                    // same value this section reads.
                    pendingValue = app.files.pending
                    composer.updateRememberedValue(pendingValue)
                }
                val pendingServer = pendingValue as MutableState<Any?>
                composer.endReplaceGroup()
                val localLabel = StringResources.stringResource(R.string.files_local, composer)
                val scrollModifier = ComposeHelpers.horizontalScroll(
                    Modifier.fillMaxWidth(1.0f),
                    ComposeHelpers.rememberScrollState(composer)
                )
                val spacing = 8f
                val rowModifier = scrollModifier.padding(horizontal = spacing.dp, vertical = 4.0f.dp)
                // Chips are spaced 8 dp apart inside a row padded 8 dp at the sides and 4 dp at
                // top and bottom.
                val rowPolicy = Layouts.rowMeasurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.Top, composer, 6)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = Layouts.materializeModifier(composer, rowModifier)
                val factory = Layouts.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.update(Layouts.SET_MEASURE_POLICY, composer, rowPolicy)
                Runtime.update(Layouts.SET_LOCALS, composer, localMap)
                val setKeyHash = Layouts.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Layouts.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Runtime.update(Layouts.SET_MODIFIER, composer, materialized)
                // The local chip is selected only when connectedTo equals the localised
                // files_local string exactly.
                val localSelected = (state.value as EditorState).connectedTo == localLabel
                composer.startReplaceGroup(-1908223438)
                val localChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(app)
                var localValue = composer.rememberedValue()
                if (localChanged || localValue === empty) {
                    localValue = SelectLocalAction(coroutineScope, app, 0)
                    composer.updateRememberedValue(localValue)
                }
                val onSelectLocal = localValue as () -> Any?
                composer.endReplaceGroup()
                M3FilterChip.FilterChip(
                    localSelected,
                    onSelectLocal,
                    StaticContent.localItemLabel, null,
                    false, StaticContent.localItemIcon, null, null,
                    null, null, null, null, composer, 196992, 0, 4056
                )
                composer.startReplaceGroup(-1908217843)
                for (server in servers.value as List<Server>) {
                    val location = (state.value as EditorState).connectedTo
                    // A server chip is selected when the location begins with user@host. For user
                    // root and host box, any location starting with root@box selects it.
                    val selected = location != null && location.startsWith(
                        StringBuilder(server.user).append("@").append(server.host).toString()
                    )
                    // Each server's action is rebuilt when that Server object, the scope or the
                    // app changes. The replace group inside the loop gives each iteration its own
                    // remembered slot, matched by position.
                    composer.startReplaceGroup(-2040943178)
                    val itemChanged =
                        composer.changed(server) or composer.changedInstance(coroutineScope) or
                            composer.changedInstance(app)
                    var itemValue = composer.rememberedValue()
                    if (itemChanged || itemValue === empty) {
                        val action = SelectionAction(server, coroutineScope, app, pendingServer, 0)
                        composer.updateRememberedValue(action)
                        itemValue = action
                    }
                    val onSelect = itemValue as () -> Any?
                    composer.endReplaceGroup()
                    M3FilterChip.FilterChip(
                        selected,
                        onSelect,
                        ComposableLambdas.remember(-2035808, ServerItemLabel(server, 0), composer),
                        null,
                        false, StaticContent.serverItemIcon, ComposableLambdas.remember(-2035809, FtpChipButton(server, pendingServer), composer), null,
                        null, null, null, null, composer, 196992, 0, 3992
                    )
                }
                composer.endReplaceGroup()
                composer.endNode()
                // pendingServer holds either null or a Pair of Server and FileProtocol. The dialog
                // appears only when the first element is a Server.
                val pending = (pendingServer.value as Pair<*, *>?)?.first as Server?
                if (pending != null) {
                    val protocol = (pendingServer.value as Pair<*, *>).second as FileProtocol
                    composer.startReplaceGroup(-1908202602)
                    var dismissValue = composer.rememberedValue()
                    if (dismissValue === empty) {
                        dismissValue = StateResetter(pendingServer, 13)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val onDismiss = dismissValue as () -> Any?
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1908201870)
                    // The connect action is rebuilt when the pending server changes, so it always
                    // connects the server the dialog shows.
                    val connectChanged =
                        composer.changedInstance(coroutineScope) or composer.changedInstance(app) or
                            composer.changed(pending)
                    var connectValue = composer.rememberedValue()
                    if (connectChanged || connectValue === empty) {
                        connectValue = ConnectAction(coroutineScope, pendingServer, app, pending)
                        composer.updateRememberedValue(connectValue)
                    }
                    val onConnect = connectValue as (Any?, Any?) -> Any?
                    composer.endReplaceGroup()
                    // 432 sets both bits of the protocol and onDismiss fields, so
                    // showProtocolDialog takes those as given without asking the composer. The
                    // server and onConnect fields are left at 0 and are checked there.
                    showProtocolDialog(pending, protocol, onDismiss, onConnect, composer, 432)
                }
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.updateScope(RecomposeScreen(changed, 4))
            }
        }

        /**
         * Wraps LazyLists.lazyColumn and fills in defaults chosen by the defaults mask. Bit 1
         * selects Modifier, 2 a remembered list state, 4 zero padding and 16 Arrangement.Top. The
         * fling behaviour is always resolved here from a spline decay keyed on density.
         */
        @JvmStatic
        fun showFilledButton(
            modifier: Modifier?,
            listState: LazyListState?,
            contentPadding: PaddingValues?,
            reverseLayout: Boolean,
            verticalArrangement: Arrangement.Vertical?,
            horizontalAlignment: Alignment.Horizontal?,
            flingBehavior: FlingBehavior?,
            userScrollEnabled: Boolean,
            content: (Any?) -> Any?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-740714857)
            val modifierDefault = defaults and 1
            var currentModifier = modifier
            // Field rules match the other composables: 2 means unchanged and 4 means changed. A
            // defaulted modifier field is set to 6 without asking the composer.
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            var currentState = listState
            if ((changed and 0x30) == 0) {
                dirty = dirty or if ((defaults and 2) == 0 && composer.changed(listState)) 32 else 16
            }
            val paddingDefault = defaults and 4
            var currentPadding: PaddingValues? = contentPadding
            if (paddingDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(contentPadding)) 256 else 128
            }
            var dirtyWithArrangement = dirty or 0xc00
            var currentArrangement: Arrangement.Vertical? = verticalArrangement
            if ((changed and 0x6000) == 0) {
                dirtyWithArrangement = dirtyWithArrangement or
                    if ((defaults and 0x10) == 0 && composer.changed(verticalArrangement)) 16384 else 8192
            }
            var dirtyAll = 0xc00000 or if ((0x180000 and changed) == 0) {
                0xb0000 or dirtyWithArrangement
            } else {
                0x30000 or dirtyWithArrangement
            }
            if ((0x6000000 and changed) == 0) {
                dirtyAll = dirtyAll or if (composer.changedInstance(content)) 67108864 else 33554432
            }
            var currentReverse = reverseLayout
            var currentUserScroll = userScrollEnabled
            val currentAlignment: Alignment.Horizontal?
            val currentFling: FlingBehavior?
            if ((0x2492493 and dirtyAll) == 38347922 && composer.skipping) {
                composer.skipToGroupEnd()
                currentAlignment = horizontalAlignment
                currentFling = flingBehavior
            } else {
                composer.startDefaults()
                val finalDirty: Int
                // Bit 0 of changed together with valid defaults means a recomposition whose
                // defaults were already resolved. The default block is skipped, the passed values
                // are used, and the change bits of defaulted fields are cleared.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((defaults and 2) != 0) {
                        dirtyAll = dirtyAll and 0x70.inv()
                    }
                    finalDirty = (if ((defaults and 0x10) != 0) dirtyAll and 0xe000.inv() else dirtyAll) and
                        0x380000.inv()
                    currentAlignment = horizontalAlignment
                    currentFling = flingBehavior
                } else {
                    currentModifier = if (modifierDefault != 0) Modifier else currentModifier
                    if ((defaults and 2) != 0) {
                        // The default list state is remembered, so the scroll position survives
                        // recomposition.
                        currentState = ListStates.remember(composer)
                        dirtyAll = dirtyAll and 0x70.inv()
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        currentPadding = PaddingValues(zero.dp, zero.dp, zero.dp, zero.dp)
                    }
                    if ((defaults and 0x10) != 0) {
                        val top = Arrangement.Top
                        dirtyAll = dirtyAll and 0xe000.inv()
                        currentArrangement = top
                    }
                    // On this path alignment, reverse layout and user scrolling are set to Start,
                    // false and true, whatever values were passed.
                    val start = Alignment.Start
                    val density = composer.consume(LocalDensity) as Density
                    // The decay spec depends on screen density, so it is rebuilt when
                    // density.density changes. The fling behaviour is rebuilt whenever the decay
                    // spec does.
                    val densityChanged = composer.changed(density.density)
                    var flingValue = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (densityChanged || flingValue === empty) {
                        val decayBuilder = SplineBasedFloatDecayAnimationSpec(density)
                        flingValue = decayBuilder.generateDecayAnimationSpec<Float>()
                        composer.updateRememberedValue(flingValue)
                    }
                    val decayFling = flingValue as DecayAnimationSpec<Float>
                    val decayChanged = composer.changed(decayFling)
                    var holderValue = composer.rememberedValue()
                    if (decayChanged || holderValue === empty) {
                        holderValue = Flings.defaultFling(decayFling)
                        composer.updateRememberedValue(holderValue)
                    }
                    currentFling = holderValue as FlingBehavior
                    currentAlignment = start
                    currentReverse = false
                    currentUserScroll = true
                    finalDirty = dirtyAll and 0x380000.inv()
                }
                composer.endDefaults()
                // The packed changed value moves each field from this function's parameter order
                // into lazyColumn's. That order lists fling before user scrolling, and alignment
                // before arrangement. The second value takes the highest fields shifted down by
                // 18.
                LazyLists.lazyColumn(
                    currentModifier, currentState, currentPadding, currentReverse, currentFling,
                    currentUserScroll, 0, currentAlignment, currentArrangement, null, null, content, composer,
                    (finalDirty and 0xe) or 0x6000 or (finalDirty and 0x70) or (finalDirty and 0x380) or
                        (finalDirty and 0x1c00) or ((finalDirty shr 3) and 0x380000) or
                        ((finalDirty shl 9) and 0xe000000) or ((finalDirty shl 15) and 0x70000000),
                    (finalDirty shr 18) and 0x380
                )
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                // The recompose lambda captures the resolved values, not the raw arguments,
                // together with the original changed and defaults.
                recomposeScope.updateScope(LazyListRecompose(
                    currentModifier, currentState, currentPadding, currentReverse, currentArrangement,
                    currentAlignment, currentFling, currentUserScroll, content, changed, defaults
                ))
            }
        }

        /**
         * Draws one selectable card: a leading icon, a weighted column with the title at 16 sp and
         * the subtitle at 13 sp, and a trailing status icon. Disabled cards are drawn at 45
         * percent opacity, and clicks pass through EnabledClick, which receives enabled alongside
         * onClick.
         */
        @JvmStatic
        fun lockOptionRow(
            icon: ImageVector,
            title: String,
            subtitle: String,
            selected: Boolean,
            enabled: Boolean,
            onClick: () -> Any?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(957530180)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(icon)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(title)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(subtitle)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changed(selected)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.changed(enabled)) 16384 else 8192
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or if (composer.changedInstance(onClick)) 131072 else 65536
            }
            // 0x12493 selects bit 0 and the low bit of six fields. 74898 = 2 + 16 + 128 + 1024 +
            // 8192 + 65536 means every parameter is unchanged.
            if ((0x12493 and dirty) == 74898 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val padding = 16f
                val shape = RoundedCornerShape(padding.dp)
                val modifier = Modifier
                // Modifiers apply in this order: full width, an optional alpha layer, a clip to
                // the 16 dp rounded shape, the background, then a 1 dp border in the same shape.
                // Clipping before the background keeps the fill inside the rounded corners.
                // Selected cards use the accent at 10 percent alpha with an accent border; others
                // use surface and outline.
                val cardModifier = LazyLists.border(
                    background(
                        LazyLists.clip(
                            alphaIfNeeded(
                                modifier.fillMaxWidth(1.0f),
                                if (!enabled) 0.45f else 1.0f
                            ),
                            shape
                        ),
                        if (selected) Colors.withAlpha(AppColors.accent, 0.1f) else AppColors.surface,
                        RectangleShape
                    ),
                    1.0f,
                    if (selected) AppColors.accent else AppColors.outline,
                    shape
                )
                composer.startReplaceGroup(-579599721)
                // The field values are tested directly. 0xe000 holds enabled, and 16384 means it
                // changed; 0x70000 holds onClick, and 131072 means it changed. Either one rebuilds
                // the click wrapper.
                val clickChanged = ((0xe000 and dirty) == 16384) or ((0x70000 and dirty) == 131072)
                var clickValue = composer.rememberedValue()
                if (clickChanged || clickValue === Composer.Empty) {
                    clickValue = EnabledClick(enabled, onClick, 1)
                    composer.updateRememberedValue(clickValue)
                }
                val onRowClick = clickValue as () -> Any?
                composer.endReplaceGroup()
                // Padding is added after clickable, so the whole card, including its 16 dp
                // padding, responds to taps.
                val rowModifier = BrowserWidgets.clickableItem(cardModifier, onRowClick).padding(padding.dp)
                val centerVertically = Alignment.CenterVertically
                val rowPolicy = Layouts.rowMeasurePolicy(Arrangement.spacedBy(14.0f.dp), centerVertically, composer, 54)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = Layouts.materializeModifier(composer, rowModifier)
                val factory = Layouts.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = Layouts.SET_MEASURE_POLICY
                Runtime.update(setMeasurePolicy, composer, rowPolicy)
                val setLocalMap = Layouts.SET_LOCALS
                Runtime.update(setLocalMap, composer, localMap)
                val setKeyHash = Layouts.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Layouts.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = Layouts.SET_MODIFIER
                Runtime.update(setModifier, composer, materialized)
                val rowScope = RowScopeInstance.INSTANCE
                val iconTint = if (selected) AppColors.accent else AppColors.textPrimary
                // The icon's change bits are taken straight from the icon field, dirty and 0xe,
                // with 0x1b0 filling the constant arguments.
                M3Icon.Icon(
                    icon,
                    null,
                    modifier.size(28.0f.dp),
                    iconTint,
                    composer,
                    (dirty and 0xe) or 0x1b0,
                    0
                )
                val columnModifier = rowScope.weight(modifier, 1.0f, true)
                val columnPolicy = Layouts.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocalMap = composer.currentCompositionLocalMap
                val columnMaterialized = Layouts.materializeModifier(composer, columnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.update(setMeasurePolicy, composer, columnPolicy)
                Runtime.update(setLocalMap, composer, columnLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    Layouts.updateKeyHash(
                        columnKeyHash, composer, columnKeyHash, setKeyHash
                    )
                }
                Runtime.update(setModifier, composer, columnMaterialized)
                // The title's change bits are moved down from field bits 4-6 with dirty shr 3; the
                // subtitle below uses shr 6 for bits 7-9.
                M3Text.Text(
                    title, null, AppColors.textPrimary, AppUtil.sp(16), null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null,
                    composer, ((dirty shr 3) and 0xe) or 0xd80, 0, 131058
                )
                val textSecondary = AppColors.textSecondary
                M3Text.Text(
                    subtitle, null, textSecondary, AppUtil.sp(13), null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer,
                    ((dirty shr 6) and 0xe) or 0xd80, 0, 131058
                )
                composer.endNode()
                // The trailing icon is a check circle tinted with the accent when selected, and an
                // empty radio icon in the secondary text colour otherwise.
                M3Icon.Icon(
                    if (selected) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked,
                    null,
                    null,
                    if (selected) AppColors.accent else textSecondary,
                    composer,
                    48,
                    4
                )
                composer.endNode()
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.updateScope(OptionRowRecompose(icon, title, subtitle, selected, enabled, onClick, changed))
            }
        }

        /**
         * Shows the app-lock options: a system-lock card that is enabled only when the device is
         * secure, an animated biometric option under it, and a PIN card that opens PinDialog. A
         * remembered modeState mirrors the lock mode and is null when the lock is off. dialogMode
         * holds the mode for which PinDialog is open.
         */
        @JvmStatic
        fun lockModeSettings(onModeChanged: ((Any?) -> Any?)?, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(971294670)
            val callbackDefault = defaults and 1
            var callback = onModeChanged
            // A defaulted callback field is marked 6 and replaced below by a remembered
            // SimpleLambda.
            val dirty = if (callbackDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.changedInstance(onModeChanged)) 4 else 2) or changed
            } else {
                changed
            }
            // Bits 0-1 equal to 2 means the only parameter is unchanged and no default is pending,
            // so the whole section can be skipped.
            if ((dirty and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val empty = Composer.Empty
                if (callbackDefault != 0) {
                    composer.startReplaceGroup(618314784)
                    var defaultValue = composer.rememberedValue()
                    if (defaultValue === empty) {
                        defaultValue = SimpleLambda(29)
                        composer.updateRememberedValue(defaultValue)
                    }
                    callback = defaultValue as (Any?) -> Any?
                    composer.endReplaceGroup()
                }
                val context = composer.consume(LocalContext) as Context
                val lockManager = AppUtil.app(context).lock
                // activity is null when the context is not a FragmentActivity, and it is passed to
                // the system-lock action as is.
                val activity = if (context is FragmentActivity) context else null
                composer.startReplaceGroup(618319582)
                var secureValue = composer.rememberedValue()
                // isDeviceSecure is read once and remembered without keys. The card does not
                // update if a screen lock is added while this screen stays composed.
                if (secureValue === empty) {
                    secureValue = lockManager.app.getSystemService(KeyguardManager::class.java).isDeviceSecure
                    composer.updateRememberedValue(secureValue)
                }
                val deviceSecure = secureValue as Boolean
                composer.endReplaceGroup()
                composer.startReplaceGroup(618321158)
                var biometricValue = composer.rememberedValue()
                if (biometricValue === empty) {
                    // canAuthenticate returns 0 (BIOMETRIC_SUCCESS) when weak biometrics can be
                    // used. This value is also remembered only once.
                    biometricValue = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == 0
                    composer.updateRememberedValue(biometricValue)
                }
                val biometricAvailable = biometricValue as Boolean
                composer.endReplaceGroup()
                composer.startReplaceGroup(618323007)
                var modeValue = composer.rememberedValue()
                val policy = structuralEqualityPolicy<Any?>()
                if (modeValue === empty) {
                    val mode = lockManager.currentMode()
                    // modeState starts as null when the lock is disabled and as the stored mode
                    // otherwise.
                    modeValue = mutableStateOf(if (!lockManager.isLockEnabled()) null else mode, policy)
                    composer.updateRememberedValue(modeValue)
                }
                val modeState = modeValue as MutableState<Any?>
                var dialogValue = Groups.restartReplaceGroup(618325670, composer, false)
                if (dialogValue === empty) {
                    dialogValue = mutableStateOf(null, policy)
                    composer.updateRememberedValue(dialogValue)
                }
                val dialogMode = dialogValue as MutableState<Any?>
                composer.endReplaceGroup()
                val spacing = Arrangement.spacedBy(10.0f.dp)
                val modifier = Modifier
                val columnPolicy = Layouts.columnMeasurePolicy(spacing, Alignment.Start, composer, 6)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = Layouts.materializeModifier(composer, modifier)
                val factory = Layouts.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.update(Layouts.SET_MEASURE_POLICY, composer, columnPolicy)
                Runtime.update(Layouts.SET_LOCALS, composer, localMap)
                val setKeyHash = Layouts.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Layouts.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Runtime.update(Layouts.SET_MODIFIER, composer, materialized)
                // The system card counts as selected for both DEVICE and BIOMETRIC.
                val systemSelected = modeState.value as LockMode? == LockMode.DEVICE ||
                    modeState.value as LockMode? == LockMode.BIOMETRIC
                val fingerprint = Icons.Filled.Fingerprint
                val systemTitle = StringResources.stringResource(R.string.lock_system_title, composer)
                val systemSubtitle = StringResources.stringResource(
                    if (deviceSecure) R.string.lock_system_subtitle else R.string.lock_system_unavailable, composer
                )
                composer.startReplaceGroup(874579137)
                val selectChanged = composer.changedInstance(activity) or composer.changedInstance(lockManager)
                val callbackDirty = dirty and 0xe
                // callbackDirty == 4 means the callback changed. That rebuilds the system action,
                // as does a change of activity or lockManager.
                val systemChanged = selectChanged or (callbackDirty == 4)
                var systemValue = composer.rememberedValue()
                if (systemChanged || systemValue === empty) {
                    systemValue = SelectionAction(activity, lockManager, callback, modeState, 3)
                    composer.updateRememberedValue(systemValue)
                }
                val onSystem = systemValue as () -> Any?
                composer.endReplaceGroup()
                // 24576 = 0x6000 fills the enabled field, so lockOptionRow takes deviceSecure as
                // given instead of comparing it.
                lockOptionRow(fingerprint, systemTitle, systemSubtitle, systemSelected, deviceSecure, onSystem, composer, 24576)
                // The biometric option is visible only while the system card is selected and
                // biometrics are available. Its content receives lockManager, the callback,
                // modeState and dialogMode.
                lowered.AnimatedVisibility.AnimatedVisibility(
                    systemSelected && biometricAvailable, null, null, null, null,
                    ComposableLambdas.remember(
                        -1442449728,
                        BiometricOptionContent(lockManager, callback, modeState, dialogMode, 0),
                        composer
                    ),
                    composer,
                    1572870,
                    30
                )
                // The PIN icon is built once and cached in IconCache.pinIcon, like the browser
                // icons.
                var pinIcon = IconCache.pinIcon
                if (pinIcon == null) {
                    val builder = ImageVector.Builder("Filled.Pin", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                    val brush = SolidColor(Color.Black)
                    val pathBuilder = PathBuilder()
                    pathBuilder.moveTo(20.0f, 4.0f)
                    pathBuilder.horizontalLineTo(4.0f)
                    pathBuilder.curveTo(2.9f, 4.0f, 2.0f, 4.9f, 2.0f, 6.0f)
                    pathBuilder.verticalLineToRelative(12.0f)
                    pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    pathBuilder.horizontalLineToRelative(16.0f)
                    pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    pathBuilder.verticalLineTo(6.0f)
                    pathBuilder.curveTo(22.0f, 4.9f, 21.1f, 4.0f, 20.0f, 4.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(7.64f, 15.0f)
                    pathBuilder.horizontalLineTo(6.49f)
                    pathBuilder.verticalLineToRelative(-4.5f)
                    pathBuilder.lineToRelative(-0.9f, 0.66f)
                    pathBuilder.lineToRelative(-0.58f, -0.89f)
                    pathBuilder.lineTo(6.77f, 9.0f)
                    pathBuilder.horizontalLineToRelative(0.87f)
                    pathBuilder.verticalLineTo(15.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(13.5f, 15.0f)
                    pathBuilder.horizontalLineTo(9.61f)
                    pathBuilder.verticalLineToRelative(-1.02f)
                    pathBuilder.curveToRelative(1.07f, -1.07f, 1.77f, -1.77f, 2.13f, -2.15f)
                    pathBuilder.curveToRelative(0.4f, -0.42f, 0.54f, -0.69f, 0.54f, -1.06f)
                    pathBuilder.curveToRelative(0.0f, -0.4f, -0.31f, -0.72f, -0.81f, -0.72f)
                    pathBuilder.curveToRelative(-0.52f, 0.0f, -0.8f, 0.39f, -0.9f, 0.72f)
                    pathBuilder.lineToRelative(-1.01f, -0.42f)
                    pathBuilder.curveToRelative(0.01f, -0.02f, 0.18f, -0.76f, 1.0f, -1.15f)
                    pathBuilder.curveToRelative(0.69f, -0.33f, 1.48f, -0.2f, 1.95f, 0.03f)
                    pathBuilder.curveToRelative(0.86f, 0.44f, 0.91f, 1.24f, 0.91f, 1.48f)
                    pathBuilder.curveToRelative(0.0f, 0.64f, -0.31f, 1.26f, -0.92f, 1.86f)
                    pathBuilder.curveToRelative(-0.25f, 0.25f, -0.72f, 0.71f, -1.4f, 1.39f)
                    pathBuilder.lineToRelative(0.03f, 0.05f)
                    pathBuilder.horizontalLineToRelative(2.37f)
                    pathBuilder.verticalLineTo(15.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(18.75f, 14.15f)
                    pathBuilder.curveTo(18.67f, 14.28f, 18.19f, 15.0f, 16.99f, 15.0f)
                    pathBuilder.curveToRelative(-0.04f, 0.0f, -1.6f, 0.08f, -2.05f, -1.51f)
                    pathBuilder.lineToRelative(1.03f, -0.41f)
                    pathBuilder.curveToRelative(0.03f, 0.1f, 0.19f, 0.86f, 1.02f, 0.86f)
                    pathBuilder.curveToRelative(0.41f, 0.0f, 0.89f, -0.28f, 0.89f, -0.77f)
                    pathBuilder.curveToRelative(0.0f, -0.55f, -0.48f, -0.79f, -1.04f, -0.79f)
                    pathBuilder.horizontalLineToRelative(-0.5f)
                    pathBuilder.verticalLineToRelative(-1.0f)
                    pathBuilder.horizontalLineToRelative(0.46f)
                    pathBuilder.curveToRelative(0.33f, 0.0f, 0.88f, -0.14f, 0.88f, -0.72f)
                    pathBuilder.curveToRelative(0.0f, -0.39f, -0.31f, -0.65f, -0.75f, -0.65f)
                    pathBuilder.curveToRelative(-0.5f, 0.0f, -0.74f, 0.32f, -0.85f, 0.64f)
                    pathBuilder.lineToRelative(-0.99f, -0.41f)
                    pathBuilder.curveTo(15.2f, 9.9f, 15.68f, 9.0f, 16.94f, 9.0f)
                    pathBuilder.curveToRelative(1.09f, 0.0f, 1.54f, 0.64f, 1.62f, 0.75f)
                    pathBuilder.curveToRelative(0.33f, 0.5f, 0.28f, 1.16f, 0.02f, 1.57f)
                    pathBuilder.curveToRelative(-0.15f, 0.22f, -0.32f, 0.38f, -0.52f, 0.48f)
                    pathBuilder.verticalLineToRelative(0.07f)
                    pathBuilder.curveToRelative(0.28f, 0.11f, 0.51f, 0.28f, 0.68f, 0.52f)
                    pathBuilder.curveTo(19.11f, 12.91f, 19.07f, 13.66f, 18.75f, 14.15f)
                    pathBuilder.close()
                    builder.addPath(pathBuilder.nodes, fill = brush)
                    pinIcon = builder.build()
                    IconCache.pinIcon = pinIcon
                }
                val pinTitle = StringResources.stringResource(R.string.lock_pin_title, composer)
                val pinSubtitle = StringResources.stringResource(R.string.lock_pin_subtitle, composer)
                val pinSelected = modeState.value as LockMode? == LockMode.PIN
                composer.startReplaceGroup(874609810)
                var pinValue = composer.rememberedValue()
                if (pinValue === empty) {
                    pinValue = StateResetter(dialogMode, 18)
                    composer.updateRememberedValue(pinValue)
                }
                val onPin = pinValue as () -> Any?
                composer.endReplaceGroup()
                // 221184 = 0x36000 fills the enabled and onClick fields, both constant here:
                // enabled is always true and onPin is remembered without keys.
                lockOptionRow(pinIcon, pinTitle, pinSubtitle, pinSelected, true, onPin, composer, 221184)
                composer.endNode()
                // PinDialog appears while dialogMode is non-null. Its confirm callback captures
                // that pending mode and is rebuilt when the mode changes.
                val pendingMode = dialogMode.value as LockMode?
                if (pendingMode != null) {
                    composer.startReplaceGroup(874612654)
                    var dismissValue = composer.rememberedValue()
                    if (dismissValue === empty) {
                        dismissValue = StateResetter(dialogMode, 19)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val onDismiss = dismissValue as () -> Any?
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(874613287)
                    val confirmChanged = (callbackDirty == 4) or composer.changedInstance(lockManager) or
                        composer.changed(pendingMode)
                    var confirmValue = composer.rememberedValue()
                    if (confirmChanged || confirmValue === empty) {
                        // StateCallback receives the pending mode, lockManager, the callback,
                        // modeState and dialogMode.
                        confirmValue = StateCallback(pendingMode, lockManager, callback, modeState, dialogMode, 3)
                        composer.updateRememberedValue(confirmValue)
                    }
                    val onConfirm = confirmValue as (Any?) -> Any?
                    composer.endReplaceGroup()
                    PinDialog.show(onDismiss, onConfirm, composer, 6)
                }
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                // Recomposition reuses the resolved callback, so a defaulted one keeps its
                // remembered SimpleLambda.
                recomposeScope.updateScope(LockSettingsRecompose(changed, defaults, callback))
            }
        }

        // Stores the chosen lock mode; a new PIN is saved as a salted hash.
        @JvmStatic
        fun applyLockMode(
            lockManager: LockManager,
            onModeChanged: (Any?) -> Any?,
            modeState: MutableState<Any?>,
            mode: LockMode,
            pin: String?
        ) {
            // All writes go to lockManager.prefs. apply queues each edit for an asynchronous write
            // and returns at once.
            val prefs = lockManager.prefs
            if (pin != null) {
                // A fresh 16-byte salt from SecureRandom is made for every PIN, so saving the same
                // PIN twice stores different salt and hash strings. Both arrays are turned into
                // strings by SimpleLambda(4) with no separator.
                val salt = ByteArray(16)
                SecureRandom().nextBytes(salt)
                prefs.edit().putString("salt", ArrayJoins.joinToString(salt, "", SimpleLambda(4)))
                    .putString("hash", ArrayJoins.joinToString(LockManager.hashPin(pin, salt), "", SimpleLambda(4)))
                    .apply()
            }
            // The mode is stored by enum name whether or not a PIN was given. Switching to a mode
            // without a PIN leaves any earlier salt and hash in place.
            prefs.edit().putString("mode", mode.name).apply()
            // Choosing OFF also clears the locked flag, so a locked session is released at once.
            if (mode == LockMode.OFF) {
                val unlocked = false
                lockManager.locked.value = unlocked
            }
            // The UI state and the callback are updated only after the preference edits have been
            // queued.
            modeState.value = mode
            onModeChanged.invoke(mode)
        }

        @JvmStatic
        fun formatFileSize(bytes: Long): String {
            // Units step by 1024: 1023 gives "1023 B", 1536 gives "1.5 KB" and 1048576 gives "1.0
            // MB". String.format uses the default locale, so the decimal mark may be a comma.
            // Negative sizes fall into the bytes branch.
            return if (bytes < 1024L) {
                "$bytes B"
            } else if (bytes < 1048576L) {
                String.format("%.1f KB", bytes / 1024.0)
            } else if (bytes < 1073741824L) {
                String.format("%.1f MB", bytes / 1.048576E06)
            } else {
                String.format("%.1f GB", bytes / 1.073741824E09)
            }
        }

        @JvmStatic
        fun alphaIfNeeded(modifier: Modifier, alpha: Float): Modifier {
            // At exactly 1 no graphics layer is added, so fully opaque content gets no extra
            // layer. Any other value gets a clipped layer with that alpha.
            return if (alpha != 1.0f) {
                modifier.graphicsLayer(alpha = alpha, clip = true)
            } else {
                modifier
            }
        }

        /**
         * Throws NullPointerException with the given message when value is null;
         * createEmojiCompatConfig uses it to stop early without a package manager.
         */
        @JvmStatic
        fun throwIfNull(message: String, value: Any?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Returns a remembered Boolean state that starts false. PressCollector updates it from the
         * interaction source in a launched effect that has the source as its key.
         */
        @JvmStatic
        fun collectInteractionState(source: InteractionSource, composer: Composer, changed: Int): MutableState<Any?> {
            var stateValue = composer.rememberedValue()
            val empty = Composer.Empty
            if (stateValue === empty) {
                stateValue = mutableStateOf(false, structuralEqualityPolicy())
                composer.updateRememberedValue(stateValue)
            }
            val state = stateValue as MutableState<Any?>
            // The source field sits in bits 1-3. Value 0 (unknown) xor 6 = 6 > 4, so the composer
            // is asked. Values 2 (unchanged) and 6 give 4 and 0 and skip the check. (changed and
            // 6) == 4 means the caller already reported a change.
            val sourceChanged = (((changed and 0xe) xor 6) > 4 && composer.changed(source)) || (changed and 6) == 4
            var effectValue = composer.rememberedValue()
            if (sourceChanged || effectValue === empty) {
                effectValue = PressCollector(source, state)
                composer.updateRememberedValue(effectValue)
            }
            // source is passed as the effect key, while the returned state object stays the same
            // across source changes.
            Runtime.launchedEffect(effectValue as (Any?, Any?) -> Any?, composer, source)
            return state
        }

        /**
         * Builds a component that offers LibraryVersion(name, version) as a constant under the
         * unqualified LibraryVersion interface, with no dependencies and no published events. The
         * sets are copied into new HashSets before being handed to Component.
         */
        @JvmStatic
        fun createLibraryVersionComponent(name: String, version: String): Component {
            val libraryVersion = LibraryVersion(name, version)
            val providedInterfaces = HashSet<Any?>()
            val dependencies = HashSet<Any?>()
            val publishedEvents = HashSet<Any?>()
            providedInterfaces.add(Qualified.unqualified(LibraryVersion::class.java))
            val factory = ConstantFactory(libraryVersion, 2)
            return Component(null, HashSet(providedInterfaces), HashSet(dependencies), 0, 1, factory, publishedEvents)
        }

        @JvmStatic
        fun createEmojiCompatConfig(context: Context): FontRequestEmojiCompatConfig? {
            // Reading package signatures differs before and after API 28, so the matching helper
            // is picked up front.
            val signatureHelper = if (Build.VERSION.SDK_INT >= 28) SignatureHelperApi28() else SignatureHelper()
            val packageManager = context.packageManager
            throwIfNull("Package manager required to locate emoji font provider", packageManager)
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            // Only content providers that answer the emoji-font load action are considered.
            val iterator = packageManager.queryIntentContentProviders(intent, 0).iterator()
            var providerInfo: ProviderInfo?
            // Look for a provider that belongs to a system app.
            while (true) {
                if (!iterator.hasNext()) {
                    providerInfo = null
                    break
                }
                providerInfo = iterator.next().providerInfo
                if (providerInfo == null) {
                    continue
                }
                val applicationInfo = providerInfo.applicationInfo
                // The loop stops at the first provider whose application has flag bit 1 set.
                // Results without providerInfo are skipped, and running out of results leaves
                // providerInfo null.
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    break
                }
            }
            val fontRequest: FontRequest?
            if (providerInfo != null) {
                fontRequest = try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    // Every signing certificate of the provider's package is collected as bytes
                    // and given as a single certificate set. A missing package is logged with
                    // Log.wtf and yields null.
                    val signatures = signatureHelper.getSignatures(packageManager, packageName)
                    val certificates = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList<List<ByteArray>>(certificates))
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                fontRequest = null
            }
            // With no provider or a failed signature lookup, the method returns null instead of a
            // config.
            return if (fontRequest != null) FontRequestEmojiCompatConfig(context, fontRequest) else null
        }

        // Encodes a public key in the SSH wire format.
        @JvmStatic
        fun encodePublicKey(params: AsymmetricKeyParameter?): ByteArray {
            // The layouts written here follow the field order that parseSshPublicKey reads: RSA as
            // type, e, n; DSA as type, p, q, g, y; ECDSA as type, curve name, point; Ed25519 as
            // type and key bytes.
            if (params == null) {
                throw IllegalArgumentException("cipherParameters was null.")
            }
            if (params is RSAKeyParameters) {
                // Private RSA parameters are refused, so only public values are written.
                if (params.isPrivate) {
                    throw IllegalArgumentException("RSAKeyParamaters was for encryption")
                }
                val writer = SshWriter(1)
                writer.writeBlock(Strings.toUTF8ByteArray("ssh-rsa"))
                writer.writeBigInteger(params.exponent)
                writer.writeBigInteger(params.modulus)
                return writer.buffer.toByteArray()
            }
            if (params is ECPublicKeyParameters) {
                val writer = SshWriter(1)
                val domain = params.parameters
                // Named domains map their OID to an SSH curve name. Unnamed ones are matched
                // through their curve object, and a curve with no SSH name fails with its class
                // name.
                val curveName: String?
                if (domain is ECNamedDomainParameters) {
                    curveName = SshCurveNames.namesByOid[domain.name]
                } else {
                    val curveKey = SshCurveNames.curveKeys[domain.curve]
                    curveName = SshCurveNames.namesByCurveKey[curveKey]
                }
                if (curveName == null) {
                    throw IllegalArgumentException(
                        "unable to derive ssh curve name for " + domain.curve.javaClass.name
                    )
                }
                // The type string is ecdsa-sha2- followed by the curve name, for example
                // ecdsa-sha2-nistp256 for the curve nistp256.
                writer.writeBlock(Strings.toUTF8ByteArray("ecdsa-sha2-$curveName"))
                writer.writeBlock(Strings.toUTF8ByteArray(curveName))
                // The point is written uncompressed, because getEncoded(false) is used.
                writer.writeBlock(params.q.getEncoded(false))
                return writer.buffer.toByteArray()
            }
            if (params is DSAPublicKeyParameters) {
                val writer = SshWriter(1)
                writer.writeBlock(Strings.toUTF8ByteArray("ssh-dss"))
                val dsaParams = params.parameters
                writer.writeBigInteger(dsaParams.p)
                writer.writeBigInteger(dsaParams.q)
                writer.writeBigInteger(dsaParams.g)
                writer.writeBigInteger(params.y)
                return writer.buffer.toByteArray()
            }
            // Anything other than the four supported public key classes ends here, with its class
            // name in the message.
            if (params !is Ed25519PublicKeyParameters) {
                throw IllegalArgumentException("unable to convert " + params.javaClass.name + " to public key")
            }
            val writer = SshWriter(1)
            writer.writeBlock(Strings.toUTF8ByteArray("ssh-ed25519"))
            writer.writeBlock(params.encoded)
            return writer.buffer.toByteArray()
        }

        @JvmStatic
        fun findIndexByKey(index: Int, key: Any?, itemProvider: LazyLayoutItemProvider): Int {
            // With a null key or an empty provider, the index is returned unchanged.
            if (key != null && itemProvider.itemCount != 0) {
                // A key still at its old index is kept without a lookup. Otherwise the provider is
                // asked where the key moved: an item keyed "a" shifted from 3 to 5 gives 5. A key
                // that is gone (-1) returns the old index.
                if (index < itemProvider.itemCount && key == itemProvider.getKey(index)) {
                    return index
                }
                val found = itemProvider.getIndex(key)
                if (found != -1) {
                    return found
                }
            }
            return index
        }

        /**
         * Like createLibraryVersionComponent, but the version comes from ContextVersionFactory,
         * which uses the given extractor and a required Context dependency.
         */
        @JvmStatic
        fun createContextLibraryComponent(name: String, extractor: VersionExtractor): Component {
            val extraInterfaces = emptyArray<Class<*>>()
            val providedInterfaces = HashSet<Any?>()
            val dependencies = HashSet<Any?>()
            val publishedEvents = HashSet<Any?>()
            providedInterfaces.add(Qualified.unqualified(LibraryVersion::class.java))
            for (extra in extraInterfaces) {
                AppUtil.requireNonNull("Null interface", extra)
                providedInterfaces.add(Qualified.unqualified(extra))
            }
            val dependency = Dependency.required(Context::class.java)
            // A component may not require an interface it provides. Here Context is required and
            // only LibraryVersion is provided, so the check passes.
            if (providedInterfaces.contains(dependency.getInterface())) {
                throw IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.")
            }
            dependencies.add(dependency)
            val factory = ContextVersionFactory(name, 5, extractor)
            return Component(null, HashSet(providedInterfaces), HashSet(dependencies), 0, 1, factory, publishedEvents)
        }

        @JvmStatic
        fun getViewTagHolder(view: View): PoolingListenerHolder {
            // The holder lives in a view tag under pooling_container_listener_holder_tag. The
            // first call creates and stores it, and later calls return that same instance.
            var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
            if (holder == null) {
                holder = PoolingListenerHolder()
                view.setTag(R.id.pooling_container_listener_holder_tag, holder)
            }
            return holder
        }

        @JvmStatic
        fun getTextMetricsParams(textView: TextView): androidx.core.text.PrecomputedTextCompat.Params {
            val sdkInt = Build.VERSION.SDK_INT
            // From API 28 the TextView's own metrics params are wrapped directly.
            if (sdkInt >= 28) {
                return PrecomputedTextCompat.Params(textView.textMetricsParams)
            }
            // Below API 28 the params are assembled by hand from a copy of the view's paint, so
            // later changes to the view's paint do not alter them.
            val paint = TextPaint(textView.paint)
            var heuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
            val breakStrategy = textView.breakStrategy
            val hyphenationFrequency = textView.hyphenationFrequency
            // Password text always uses the LTR heuristic.
            if (textView.transformationMethod is PasswordTransformationMethod) {
                heuristic = TextDirectionHeuristics.LTR
            } else if (sdkInt >= 28 && (textView.inputType and 0xf) == 3) {
                val directionality = Character.getDirectionality(
                    DecimalFormatSymbols.getInstance(textView.textLocale).digitStrings[0].codePointAt(0)
                ).toInt()
                heuristic = if (directionality != 1 && directionality != 2) {
                    TextDirectionHeuristics.LTR
                } else {
                    TextDirectionHeuristics.RTL
                }
            } else {
                val rtlLayout = textView.layoutDirection == 1
                // textDirection values map to heuristics: 2 any-RTL, 3 LTR, 4 RTL, 5 locale, 6
                // keeps first-strong LTR, and 7 first-strong RTL. Any other value uses
                // first-strong in the layout direction, RTL when layoutDirection is 1.
                when (textView.textDirection) {
                    2 -> heuristic = TextDirectionHeuristics.ANYRTL_LTR
                    3 -> heuristic = TextDirectionHeuristics.LTR
                    4 -> heuristic = TextDirectionHeuristics.RTL
                    5 -> heuristic = TextDirectionHeuristics.LOCALE
                    6 -> {
                    }
                    7 -> heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                    else -> if (rtlLayout) {
                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                    }
                }
            }
            // TextParams bundles the paint, direction heuristic, break strategy and hyphenation
            // frequency.
            return TextParams(paint, heuristic, breakStrategy, hyphenationFrequency)
        }

        // Maps a single-bit type flag to its bit position.
        @JvmStatic
        fun typeIndex(type: Int): Int {
            // Example: 64 gives 6 and 256 gives 8. A value with more than one bit set, such as 3,
            // or any value above 256 throws.
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                else -> throw IllegalArgumentException(
                    "type needs to be >= FIRST and <= LAST, type=" + type
                )
            }
        }
    }

    abstract fun onStateChanged(reason: Int)

    abstract fun applyTypeface(typeface: Typeface?)

    /**
     * Subclasses turn an activity result's Intent and result code into their own result value.
     */
    abstract fun handleActivityResult(intent: Intent?, resultCode: Int): Any?

    open fun createClient(
        context: Context?, looper: Looper?, settings: ClientSettings?, options: Any?,
        callbacks: ConnectionCallbacks?, failedListener: OnConnectionFailedListener?
    ): Api.Client? {
        // Both listeners are handed on to buildClient as they are.
        return buildClient(
            context, looper, settings, options,
            callbacks, failedListener
        )
    }

    /**
     * The default throws UnsupportedOperationException, so a subclass reached through createClient
     * must override this method or createClient.
     */
    open fun buildClient(
        context: Context?,
        looper: Looper?,
        settings: ClientSettings?,
        options: Any?,
        callbacks: Any?,
        failedListener: Any?
    ): Api.Client? {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    /**
     * Posts a MainThreadTask holding the reason and this instance to the main looper and returns
     * at once. The task runs later on the main thread, even when this is called from the main
     * thread.
     */
    open fun notifyFailureOnMainThread(reason: Int) {
        Handler(Looper.getMainLooper()).post(MainThreadTask(reason, this))
    }

    abstract fun createIntent(activity: FragmentActivity?, input: Any?): Intent?

    open fun getConnectionOptions(activity: FragmentActivity?, input: Any?): ActivityResultContract.SynchronousResult<Any?>? {
        // Null means there is no synchronous result, so the result has to come through the Intent
        // from createIntent.
        return null
    }
}
