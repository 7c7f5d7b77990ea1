/*
 * Holds an integer kind and one untyped target, and serves many unrelated interfaces by casting
 * target to whatever each method needs, so the constructor used decides which methods can work.
 * The uses include X448 key generation and agreement, reading a DH public key, a 32-byte
 * big-endian word block, an int max-heap, a vector path node list, view-model lookup, fragment and
 * dialog callbacks, key-event mapping, view focus and keyboard control, canvas transforms, and
 * checks on a guest runner. Some calls must come in order: setSecureRandom before generateKeyPair,
 * and init before calculateAgreement. Calling a method on a holder built for another use fails
 * with ClassCastException at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.input

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import org.bouncycastle.util.Pack
import androidx.activity.result.ActivityResult
import activityresult.IntentSenderCallback
import android.net.nsd.NsdManager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.util.packFloats
import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.profileinstaller.ProfileInstallReceiver
import animation.ServiceProvider
import animation.SpecEntry
import app.bridge.ProotRunner
import app.flow.FlowScope
import app.flow.release
import app.nsd.runDiscovery
import app.nsd.DiscoveryConfig
import callbacks.ResultCallback
import org.bouncycastle.crypto.params.AsymmetricKeyParameter
import org.bouncycastle.crypto.params.DHParameters
import org.bouncycastle.crypto.params.DHPublicKeyParameters
import org.bouncycastle.crypto.params.X448PrivateKeyParameters
import org.bouncycastle.crypto.params.X448PublicKeyParameters
import androidx.compose.runtime.State
import curvemath.Field448
import dispatch.ListenerDispatch
import emoji.FixedBoolean
import emoji.LoadCallback
import emojicompat.callbacks
import emojicompat.lock
import emojicompat.mainHandler
import emojicompat.state
import focus.ViewTask
import fragment.DialogHost
import fragment.FragmentRegistry
import fragment.LaunchedInfo
import fragment.ViewModelHost
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import hashsig.WotsParams
import keygen.SecureRandomSetter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import org.bouncycastle.crypto.CryptoServicePurpose
import org.bouncycastle.crypto.KeyGenerationParameters
import org.bouncycastle.util.io.Streams
import sh.codetor.App
import text.TextFieldSource
import textinput.TextHost
import viewmodel.ProviderContext
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.Serializable
import java.math.BigInteger
import java.security.SecureRandom
import java.util.Arrays
import java.util.concurrent.locks.ReadWriteLock
import kotlin.coroutines.coroutineContext

open class MultiHolder : KeyMapper, SecureRandomSetter, cryptonames.RawAgreement, cryptonames.KeyParser,
    cryptonames.KeyPairGenerator, Flow<Any?>, cryptonames.ServiceProperties, ResultCallback, Observer<Any?>,
    ServiceProvider, IntentSenderCallback {
    /**
     * Set by every constructor except the ProotRunner one, which leaves it 0. Of the methods here,
     * only onChanged reads it, choosing the text-host branch for 24 and the dialog branch for
     * every other value.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The single payload for every use: a byte array, a list, a key, a SecureRandom, a flow block,
     * a State, a registry, a view, a runner and so on. Nothing checks its type until a method
     * casts it.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores only the kind. The flag is not used and target stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Copies the source's byte array into a fresh 32-byte array, so writes to one holder do not
     * reach the other. A source array longer than 32 bytes makes arraycopy throw, and a source
     * whose target is not a ByteArray fails the cast.
     */
    constructor(correction: MultiHolder) {
        this.kind = 17
        val bytes = ByteArray(32)
        this.target = bytes
        val sourceBytes = correction.target as ByteArray
        System.arraycopy(sourceBytes, 0, bytes, 0, sourceBytes.size)
    }

    /**
     * Checks run in order: params null, then any null entry, then the entry count against
     * params.keyCount, then each entry's length against params.keyLength. The first failure
     * throws, and the cast-free key!! is sound because nulls were rejected in the first loop.
     */
    constructor(params: WotsParams?, publicKey: Array<ByteArray?>) {
        this.kind = 21
        if (params == null) {
            throw NullPointerException("params == null")
        }
        for (key in publicKey) {
            if (key == null) {
                throw NullPointerException("publicKey byte array == null")
            }
        }
        if (publicKey.size != params.keyCount) {
            throw IllegalArgumentException("wrong publicKey size")
        }
        for (key in publicKey) {
            if (key!!.size != params.keyLength) {
                throw IllegalArgumentException("wrong publicKey format")
            }
        }
        // The caller's array goes through BouncyCastle's Arrays.clone rather than being stored as passed.
        this.target = org.bouncycastle.util.Arrays.clone(publicKey)
    }

    /**
     * General form that stores any kind and target as given, with no checks.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * params is only checked and never stored. Passing a CryptoServicePurpose is rejected, and any
     * other value, including null, is accepted.
     */
    constructor(serviceName: String, params: org.bouncycastle.crypto.CipherParameters?) {
        this.kind = 3
        this.target = serviceName
        if ((params as Any?) is CryptoServicePurpose) {
            throw IllegalArgumentException("params should not be CryptoServicePurpose")
        }
    }

    constructor(runner: ProotRunner) {
        this.target = runner
    }

    /**
     * target becomes the platform's network service discovery manager, which flowFor later passes
     * to runDiscovery through this holder.
     */
    constructor(app: App) {
        this.kind = 8
        this.target = app.getSystemService(NsdManager::class.java) as NsdManager
    }

    /**
     * Wraps the source in a Compose state that uses structural equality, so setting an equal value
     * does not count as a change.
     */
    constructor(b: TextFieldSource) {
        this.kind = 26
        this.target = mutableStateOf(b, structuralEqualityPolicy())
    }

    /**
     * Delegates with CreationExtras.Empty and then sets kind 14 again, which the delegated
     * constructor has already done.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(store, factory, CreationExtras.Empty) {
        this.kind = 14
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras) {
        this.kind = 14
        this.target = ProviderContext(store, factory, defaultCreationExtras)
    }

    /**
     * Takes the store, factory and extras from the owner and builds the same ProviderContext as
     * the three-argument constructor.
     */
    constructor(owner: ViewModelHost) : this(owner.viewModelStore(), owner.defaultFactory(), owner.defaultExtras()) {
        this.kind = 14
    }

    /**
     * The block is run by collect, once for each collection, with a fresh FlowScope as its
     * receiver.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) {
        this.kind = 11
        this.target = block
    }

    /**
     * Kind 17 gets the zeroed 32-byte block used by the write and read methods. Kind 23 gets a
     * list with initial capacity 32, and any other kind gets an empty list, which serves both as
     * heap storage and as the path node list.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> this.target = ByteArray(32)
            23 -> this.target = ArrayList<Any?>(32)
            else -> this.target = ArrayList<Any?>()
        }
    }

    /**
     * The cast fails at once if params.random is not a SecureRandom, rather than later inside generateKeyPair().
     */
    override fun setSecureRandom(params: KeyGenerationParameters) {
        this.target = params.random as SecureRandom
        // Constraints lookup; a missing entry fails the cast.
        cryptonames.ServicesRegistrar.constraints.get() as org.bouncycastle.crypto.CryptoServicesConstraints
    }

    /**
     * The outcome is delivered to whichever launch entry is oldest in the registry, so results
     * must arrive in the order the intent senders were started.
     */
    override fun onIntentSenderResult(result: Any?) {
        val outcome = result as ActivityResult
        val registry = this.target as FragmentRegistry
        // Removes the head of the queue, so each result consumes exactly one launch record even if
        // no fragment is found for it.
        val info = registry.launchedIntentSenders.pollFirst() as LaunchedInfo?
        if (info == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
        } else {
            val who = info.who
            val fragment = registry.store.findByWho(who)
            if (fragment == null) {
                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            } else {
                fragment.deliverResult(info.requestCode, outcome.resultCode, outcome.data)
            }
        }
    }

    /**
     * A null value does nothing in either branch.
     */
    override fun onChanged(value: Any?) {
        when (this.kind) {
            24 -> {
                val charSequence = value as CharSequence?
                if (charSequence != null) {
                    val host = this.target as TextHost
                    if (host.isActive()) {
                        host.setText(charSequence)
                    }
                    // The pending text is cleared even when the host is inactive and the text was
                    // not applied, so an inactive host drops the value.
                    host.pendingText.setValue(null)
                }
            }
            else -> {
                // A non-null owner on a host that shows a dialog puts the fragment's view into the
                // dialog, and throws only when there is no view. A null owner passes silently.
                if ((value as LifecycleOwner?) != null) {
                    val dialogHost = this.target as DialogHost
                    if (dialogHost.showsDialog) {
                        val view = dialogHost.view ?: throw IllegalStateException(
                            "Fragment " + dialogHost +
                                " did not return a View from onCreateView() or this was called before onCreateView()."
                        )
                        dialogHost.dialog?.setContentView(view)
                    }
                }
            }
        }
    }

    /**
     * Codes 6, 7 and 8 are logged as errors, with serializable passed as the Throwable. Every
     * other code, including 9 and any unknown code, is logged at debug level, and those two get an
     * empty message. The receiver gets the raw code in all cases.
     */
    override fun onProfileInstallResult(i: Int, serializable: Serializable?) {
        val str = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", str)
        } else {
            Log.e("ProfileInstaller", str, serializable as Throwable?)
        }
        (this.target as ProfileInstallReceiver).setResultCode(i)
    }

    override fun onCompressedProfileDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Each collection wraps the collector and the caller's coroutine context in a new FlowScope
     * and then runs the stored block, so target must be the block given to the suspend-lambda
     * constructor.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val scope = FlowScope(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (this.target as suspend FlowCollector<Any?>.() -> Unit).invoke(scope)
        } finally {
            // Runs in finally, so the scope is released whether the block completes, throws or is
            // cancelled.
            scope.release()
        }
    }

    /**
     * Returns the name stored by the constructor that takes a service name. Any other target fails
     * the cast.
     */
    override fun getServiceName(): String {
        return this.target as String
    }

    /**
     * The index is not used, and every index returns the same stored entry.
     */
    override fun get(i: Int): SpecEntry {
        return this.target as SpecEntry
    }

    // X448 Montgomery ladder over the private scalar and the peer's u-coordinate.
    override fun calculateAgreement(publicKey: org.bouncycastle.crypto.CipherParameters, buf: ByteArray, off: Int) {
        // target must be the private key stored by init. The peer's encoding is copied into a
        // 56-byte working buffer that is decoded into field limbs below.
        val privateKey = this.target as X448PrivateKeyParameters
        val peerKey = publicKey as X448PublicKeyParameters
        val k = ByteArray(56)
        System.arraycopy(peerKey.encoded, 0, k, 0, 56)
        // Packs the 56 private bytes little-endian into 14 ints. For example, bytes 01 02 03 04
        // become 0x04030201. The top byte is not masked, but after the shift by 24 its sign bits
        // fall outside the int.
        val scalar = IntArray(14)
        for (i in 0 until 14) {
            val base = i * 4
            val keyBytes = privateKey.encoded
            val low = keyBytes[base].toInt() and 0xff
            scalar[i] = ((keyBytes[base + 1].toInt() and 0xff) shl 8) or low or
                ((keyBytes[base + 2].toInt() and 0xff) shl 16) or (keyBytes[base + 3].toInt() shl 24)
        }
        // Clamping clears scalar bits 0 and 1 and sets bit 447, which is bit 31 of word 13
        // (13*32+31). This fixes the ladder's start and its final two doublings.
        scalar[0] = scalar[0] and 3.inv()
        scalar[13] = scalar[13] or Int.MIN_VALUE
        // Decodes the 56-byte u-coordinate as eight 7-byte chunks into pairs of limbs, filling 16
        // limbs in total.
        val x1 = IntArray(16)
        Field448.decode(0, 0, k, x1)
        Field448.decode(7, 2, k, x1)
        Field448.decode(14, 4, k, x1)
        Field448.decode(21, 6, k, x1)
        Field448.decode(28, 8, k, x1)
        Field448.decode(35, 10, k, x1)
        Field448.decode(42, 12, k, x1)
        Field448.decode(49, 14, k, x1)
        // (x2, z2) starts as (u, 1) and (x3, z3) starts as (1, 0). Starting swap at 1 accounts for
        // the forced top bit 447.
        val x2 = IntArray(16)
        Field448.copy(0, 0, x1, x2)
        val z2 = IntArray(16)
        z2[0] = 1
        val x3 = IntArray(16)
        x3[0] = 1
        val z3 = IntArray(16)
        val t1 = IntArray(16)
        val t2 = IntArray(16)
        var bit = 447
        var swap = 1
        // Each pass doubles (x2, z2) and differentially adds into (x3, z3) using x1, then moves to
        // the next lower scalar bit.
        while (true) {
            Field448.add(x3, z3, t1)
            Field448.sub(x3, z3, x3)
            Field448.add(x2, z2, z3)
            Field448.sub(x2, z2, x2)
            Field448.mul(t1, x2, t1)
            Field448.mul(x3, z3, x3)
            Field448.sqr(z3, z3)
            Field448.sqr(x2, x2)
            Field448.sub(z3, x2, t2)
            Field448.mulSmall(39082, t2, z2)
            Field448.add(z2, x2, z2)
            Field448.mul(z2, t2, z2)
            // x2 now holds the doubled x and z2 the doubled z. The remaining steps form the
            // differential sum in (x3, z3).
            Field448.mul(x2, z3, x2)
            Field448.sub(t1, x3, z3)
            Field448.add(t1, x3, x3)
            Field448.sqr(x3, x3)
            Field448.sqr(z3, z3)
            Field448.mul(z3, x1, z3)
            // The bit index falls from 447, so the first bit read is 446 and the last is bit 1, at
            // which point the loop exits.
            bit--
            val word = (scalar[bit ushr 5] ushr (bit and 0x1f)) and 1
            // Swaps only when the new bit differs from the previous one. condSwap takes a 0 or 1
            // mask, so the swap happens without branching on secret bits.
            val doSwap = swap xor word
            Field448.condSwap(doSwap, x2, x3)
            Field448.condSwap(doSwap, z2, z3)
            // Bits 1 and 0 are zero after clamping. After the swap for bit 1, two plain doublings
            // of (x2, z2) stand in for those bits.
            if (bit < 2) {
                for (round in 0 until 2) {
                    val sum = IntArray(16)
                    val diff = IntArray(16)
                    Field448.add(x2, z2, sum)
                    Field448.sub(x2, z2, diff)
                    Field448.sqr(sum, sum)
                    Field448.sqr(diff, diff)
                    Field448.mul(sum, diff, x2)
                    Field448.sub(sum, diff, sum)
                    Field448.mulSmall(39082, sum, z2)
                    Field448.add(z2, diff, z2)
                    Field448.mul(z2, sum, z2)
                }
                // Converts from projective to affine form as x2 / z2 by inverting z2.
                Field448.inv(z2, z2)
                Field448.mul(x2, z2, x2)
                // The two reduce calls bring x2 to its canonical value before it is encoded into
                // the 56 bytes at buf[off].
                Field448.reduce(x2, 1)
                Field448.reduce(x2, -1)
                Field448.encode(off, buf, x2)
                // ORs the output bytes, so the check below throws only when all 56 encoded bytes
                // are zero.
                var bitwiseOr = 0
                for (i in 0 until 56) {
                    bitwiseOr = bitwiseOr or buf[off + i].toInt()
                }
                if (bitwiseOr == 0) {
                    throw IllegalStateException("X448 agreement failed")
                }
                return
            }
            swap = word
        }
    }

    /**
     * Needs the SecureRandom stored by setSecureRandom, otherwise the cast fails. The pair is
     * returned public key first and private key second.
     */
    override fun generateKeyPair(): org.bouncycastle.crypto.AsymmetricCipherKeyPair {
        val privateKey = X448PrivateKeyParameters(this.target as SecureRandom)
        val publicKey = privateKey.generatePublicKey()
        return org.bouncycastle.crypto.AsymmetricCipherKeyPair(publicKey, privateKey)
    }

    /**
     * Modifier checks run in a fixed order: Ctrl and Shift together first, then Ctrl, then Shift,
     * then Alt. For example, Ctrl+Alt+Backspace returns 22 from the Ctrl branch and never reaches
     * the Alt mapping to 24.
     */
    override fun mapKeyEventToCode(keyEvent: KeyEvent): Int {
        // This condition is true unless Shift and Ctrl are both held, and that case goes to the
        // else branch with the arrow codes 35 to 38.
        if (!keyEvent.isShiftPressed || !keyEvent.isCtrlPressed) {
            if (keyEvent.isCtrlPressed) {
                val keyMapper = Key(keyEvent.keyCode)
                if (keyMapper == MappedKeyCodes.directionLeft) {
                    return 4
                }
                if (keyMapper == MappedKeyCodes.directionRight) {
                    return 3
                }
                if (keyMapper == MappedKeyCodes.directionUp) {
                    return 6
                }
                if (keyMapper == MappedKeyCodes.directionDown) {
                    return 5
                }
                if (keyMapper == MappedKeyCodes.keyH) {
                    return 20
                }
                if (keyMapper == MappedKeyCodes.delete) {
                    return 23
                }
                if (keyMapper == MappedKeyCodes.backspace) {
                    return 22
                }
                if (keyMapper == MappedKeyCodes.backslash) {
                    return 43
                }
            } else if (keyEvent.isShiftPressed) {
                val keyMapper2 = Key(keyEvent.keyCode)
                if (keyMapper2 == MappedKeyCodes.moveHome) {
                    return 41
                }
                if (keyMapper2 == MappedKeyCodes.moveEnd) {
                    return 42
                }
            } else if (keyEvent.isAltPressed) {
                val keyMapper3 = Key(keyEvent.keyCode)
                if (keyMapper3 == MappedKeyCodes.backspace) {
                    return 24
                }
                if (keyMapper3 == MappedKeyCodes.delete) {
                    return 25
                }
            }
        } else {
            val keyMapper4 = Key(keyEvent.keyCode)
            if (keyMapper4 == MappedKeyCodes.directionLeft) {
                return 35
            }
            if (keyMapper4 == MappedKeyCodes.directionRight) {
                return 36
            }
            if (keyMapper4 == MappedKeyCodes.directionUp) {
                return 38
            }
            if (keyMapper4 == MappedKeyCodes.directionDown) {
                return 37
            }
        }
        // Any key not matched above, including matched modifiers on other keys, is passed to the
        // AndroidKeyMap held in target.
        return (this.target as AndroidKeyMap).mapKeyEventToCode(keyEvent)
    }

    override fun init(param: org.bouncycastle.crypto.CipherParameters) {
        // Stores the private key that calculateAgreement reads. A parameter of any other type
        // fails the cast before the constraints lookup runs.
        this.target = param as X448PrivateKeyParameters
        // Constraints lookup; a missing entry fails the cast.
        cryptonames.ServicesRegistrar.constraints.get() as org.bouncycastle.crypto.CryptoServicesConstraints
    }

    // Pushes a value onto the max-heap held in target, unless it equals the first or last entry.
    fun heapPush(value: Int) {
        @Suppress("UNCHECKED_CAST")
        val list = this.target as MutableList<Int>
        // Only the root and the last slot are compared. A value equal to some middle entry is
        // still added, and extractMaximum removes all copies of the top value.
        if (!list.isEmpty() && (list[0] == value || list[list.size - 1] == value)) {
            return
        }
        var index = list.size
        list.add(value)
        while (index > 0) {
            // The parent of index i is (i - 1) / 2 for i > 0. For example, index 4 gives (5 >>> 1)
            // - 1 = 1.
            val parent = ((index + 1) ushr 1) - 1
            val parentValue = list[parent]
            // Stops at the first parent that is not smaller, so equal values do not move above
            // each other. Until then, parents shift down into the hole.
            if (value <= parentValue) {
                break
            }
            list[index] = parentValue
            index = parent
        }
        // Writes the value once into the final hole instead of swapping at every level.
        list[index] = value
    }

    @Throws(IOException::class)
    override fun readKey(stream: ByteArrayInputStream): AsymmetricKeyParameter {
        val group = this.target as DHParameters
        // Reads exactly the byte length of p, rounded up. For example, a 2048-bit p gives 256
        // bytes and a 2049-bit p gives 257.
        val length = (group.p.bitLength() + 7) / 8
        val buf = ByteArray(length)
        Streams.readFully(stream, buf, 0, length)
        // The sign argument 1 reads the bytes as an unsigned big-endian number, so a high first
        // bit does not make the key negative.
        return DHPublicKeyParameters(BigInteger(1, buf), group)
    }

    fun addClosePath() {
        (this.target as ArrayList<Any?>).add(PathNode.Close)
    }

    fun addCubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x: Float, y: Float) {
        (this.target as ArrayList<Any?>).add(PathNode.CurveTo(x1, y1, x2, y2, x, y))
    }

    fun addRelativeCubicTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx: Float, dy: Float) {
        (this.target as ArrayList<Any?>).add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx, dy))
    }

    /**
     * Passes this holder itself to runDiscovery, so it should be built with the App constructor so
     * that target holds the discovery manager.
     */
    fun flowFor(config: DiscoveryConfig): Flow<Int> = channelFlow { runDiscovery(this@MultiHolder, config) }

    /**
     * This is the same count of bytes that calculateAgreement encodes into buf.
     */
    override fun getAgreementSize(): Int {
        return 56
    }

    /**
     * Local and anonymous classes have no qualified name and are rejected before the store is
     * consulted.
     */
    fun obtainViewModel(modelClass: Class<*>): ViewModel {
        val kClass = modelClass.kotlin
        val qualifiedName = kClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key depends only on the class's qualified name, so repeated requests for one class
        // look up the same key.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
        return (this.target as ProviderContext).obtain(kClass, key)
    }

    fun acquireLockedResult(): State<Any?> {
        val loader = EmojiCompat.get()
        val result: State<Any?>
        // If loading has already succeeded, a fixed true is returned and no callback is
        // registered.
        if (loader.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            result = FixedBoolean(true)
        } else {
            // The returned state starts false. LoadCallback is given the state and this holder.
            val loaded = mutableStateOf(false, structuralEqualityPolicy())
            val callback = LoadCallback(loaded, this)
            (loader.lock as ReadWriteLock).writeLock().lock()
            try {
                // The state check and the queueing or posting both happen under the write lock.
                // For states 1 and 2 the callback is not queued but is dispatched once on the main
                // handler with the current state.
                if (loader.state != 1 && loader.state != 2) {
                    loader.callbacks.add(callback)
                } else {
                    val handler = loader.mainHandler
                    val state = loader.state
                    val list = Arrays.asList(callback)
                    handler.post(ListenerDispatch(list, state, null))
                }
            } finally {
                (loader.lock as ReadWriteLock).writeLock().unlock()
            }
            result = loaded
        }
        return result
    }

    // Removes every copy of the heap's top value and returns that value.
    fun extractMaximum(): Int {
        @Suppress("UNCHECKED_CAST")
        val list = this.target as MutableList<Int>
        // An empty heap throws instead of returning a value.
        if (list.isEmpty()) {
            throw IllegalStateException("Set is empty")
        }
        val top = list[0]
        // Repeats the removal while the root still equals the removed top, so every copy of the
        // maximum is removed. The loop also stops on an empty list: with one entry, the last
        // element is moved onto itself and then removed.
        while (!list.isEmpty() && list[0] == top) {
            list[0] = list.last()
            list.removeAt(list.size - 1)
            val size = list.size
            // Only the first half of the indices have a left child, so left is always in range
            // inside the loop.
            val half = list.size ushr 1
            var i = 0
            while (i < half) {
                val current = list[i]
                // The children of i are 2i+1 (left) and 2i+2 (right). For example, i = 0 gives 1
                // and 2.
                val right = (i + 1) * 2
                val left = right - 1
                val leftValue = list[left]
                if (right < size) {
                    val rightValue = list[right]
                    // The right child is chosen only when it is strictly larger, so ties go to the
                    // left child.
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            list[i] = rightValue
                            list[right] = current
                            i = right
                            continue
                        }
                        break
                    }
                }
                // Stops as soon as the larger child does not exceed the moving value, or when only
                // a left child exists and it is not larger.
                if (leftValue <= current) {
                    break
                }
                list[i] = leftValue
                list[left] = current
                i = left
            }
        }
        return top
    }

    fun addRelativeLineTo(dx: Float, dy: Float) {
        (this.target as ArrayList<Any?>).add(PathNode.RelativeLineTo(dx, dy))
    }

    fun addMoveTo(x: Float, y: Float) {
        (this.target as ArrayList<Any?>).add(PathNode.MoveTo(x, y))
    }

    fun addQuadTo(x1: Float, y1: Float, x: Float, y: Float) {
        (this.target as ArrayList<Any?>).add(PathNode.QuadTo(x1, y1, x, y))
    }

    fun addRelativeQuadTo(dx1: Float, dy1: Float, dx: Float, dy: Float) {
        (this.target as ArrayList<Any?>).add(PathNode.RelativeQuadTo(dx1, dy1, dx, dy))
    }

    fun addVerticalTo(y: Float) {
        (this.target as ArrayList<Any?>).add(PathNode.VerticalTo(y))
    }

    fun addVerticalRel(dy: Float) {
        (this.target as ArrayList<Any?>).add(PathNode.RelativeVerticalTo(dy))
    }

    fun addHorizontalTo(x: Float) {
        (this.target as ArrayList<Any?>).add(PathNode.HorizontalTo(x))
    }

    fun addHorizontalRel(dx: Float) {
        (this.target as ArrayList<Any?>).add(PathNode.RelativeHorizontalTo(dx))
    }

    fun addLineTo(x: Float, y: Float) {
        (this.target as ArrayList<Any?>).add(PathNode.LineTo(x, y))
    }

    fun writeIntAt0(i: Int) {
        // The block is laid out as a big-endian int at 0, a long at 8 to 15, and ints at 16, 20,
        // 24 and 28, which fills the 32 bytes.
        Pack.intToBigEndian(i, this.target as ByteArray, 0)
    }

    fun writeLongAt8(j: Long) {
        Pack.longToBigEndian(j, this.target as ByteArray, 8)
    }

    /**
     * Writes bytes 16 to 19 and then zeroes bytes 20 to the end, which clears any values set by
     * writeIntAt20, 24 or 28.
     */
    fun writeIntAt16AndClear(i: Int) {
        val bytes = this.target as ByteArray
        Pack.intToBigEndian(i, bytes, 16)
        Arrays.fill(bytes, 20, bytes.size, 0.toByte())
    }

    fun readIntAt20(): Int {
        return Pack.bigEndianToInt(this.target as ByteArray, 20)
    }

    fun writeIntAt20(i: Int) {
        Pack.intToBigEndian(i, this.target as ByteArray, 20)
    }

    fun writeIntAt24(i: Int) {
        Pack.intToBigEndian(i, this.target as ByteArray, 24)
    }

    fun writeIntAt28(i: Int) {
        Pack.intToBigEndian(i, this.target as ByteArray, 28)
    }

    fun requestViewFocus() {
        // A null target returns at once.
        val view = this.target as View? ?: return
        var focused: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            focused = view.rootView.findFocus()
        } else {
            // Views in edit mode and text editors take focus themselves. Other views instead use
            // whatever already has focus in their root.
            view.requestFocus()
            focused = view
        }
        // Falls back to the window's content view when nothing in the root has focus.
        if (focused == null) {
            focused = view.rootView.findViewById<View>(android.R.id.content)
        }
        // The task is posted only while the chosen view's window has focus. Otherwise nothing is
        // scheduled.
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(ViewTask(focused, 12))
        }
    }

    fun hideKeyboard() {
        // The service name matches the platform's input method service constant. A null target
        // does nothing.
        val view = this.target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Shrinks the stored size by (s + length) in width and (e + length2) in height, then shifts
     * the canvas by (length, length2). For example, size 100x50 with length 10, length2 5, s 10
     * and e 5 gives 80x40 and a shift of (10, 5).
     */
    fun resizeBounds(length: Float, length2: Float, s: Float, e: Float) {
        val context = this.target as ProviderContext
        val state = context.canvas()
        val insetSize = packFloats(
            unpackFloat1(context.size()) - (s + length),
            unpackFloat2(context.size()) - (e + length2)
        )
        // Written as "not >= 0" so that NaN is also rejected. The check comes before setSize and
        // translate, so a failure changes nothing.
        if (!(unpackFloat1(insetSize) >= 0.0f) || !(unpackFloat2(insetSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        context.setSize(insetSize)
        state.translate(length, length2)
    }

    fun translateTransform(dx: Float, dy: Float) {
        (this.target as ProviderContext).canvas().translate(dx, dy)
    }

    /**
     * Despite the parameter names, this scales by (xAxisRotation, largeArcFlag) about the point
     * packed in point, by moving the point to the origin, scaling, and moving it back.
     */
    fun addRotatedArc(xAxisRotation: Float, largeArcFlag: Float, point: Long) {
        val state = (this.target as ProviderContext).canvas()
        state.translate(unpackFloat1(point), unpackFloat2(point))
        state.scale(xAxisRotation, largeArcFlag)
        state.translate(-unpackFloat1(point), -unpackFloat2(point))
    }

    /** The guest runner the Claude CLI parts work through. */
    val backend: Any? get() = this.target

    /**
     * True only when the CLI binary exists at its path inside the guest.
     */
    fun isInstalled(): Boolean = (this.target as ProotRunner).guestFile("/root/.local/bin/claude").exists()

    /**
     * An existing but empty credentials file counts as no credentials.
     */
    fun hasCredentials(): Boolean {
        val file = (this.target as ProotRunner).guestFile("/root/.claude/.credentials.json")
        return file.exists() && file.length() > 0L
    }

    /**
     * The credentials file is deleted after the logout script returns. If runScript throws, the
     * deletion is skipped.
     */
    suspend fun logoutClaude() {
        (this.target as ProotRunner).runScript("/root/.local/bin/claude auth logout", 30000L)
        (this.target as ProotRunner).guestFile("/root/.claude/.credentials.json").delete()
    }
}
