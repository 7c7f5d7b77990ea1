/*
 * Library roles in one class (androidx.biometric, appcompat menus, BouncyCastle, Play services
 * sign-in, Compose springs): nothing in the app calls them, and build/sources.txt leaves this
 * file out of the build.
 */
package app.biometric

import android.os.Build
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import animation.AnimVector
import animation.ArcSegment
import animation.FiniteVectorSpec
import appcompat.DelegateImpl
import auth.PromptCallback
import binder.BaseProxy
import codec.ByteCodec
import collection.NodeVector
import context.ContextRef
import cryptonames.RawAgreement
import cryptonames.ServiceProperties
import exec.FallbackExecutor
import fragment.FragmentHost
import fragment.FragmentRegistry
import androidx.fragment.app.FragmentActivity
import fragment.Transaction
import gcm.TableMultiplier
import graphics.OutlineShape
import graphics.PathHandle
import graphics.PathOutline
import graphics.ShapeOutline
import insets.WindowInsetsHelper
import keyio.PublicKeyReader
import keyparams.CurveDomain
import keyparams.EcPublicKey
import keyparams.KeyParams
import keyparams.UnifiedPrivateParams
import menu.CascadingPopup
import menu.HoverTask
import menu.MenuCallback
import menu.MenuItemModel
import menu.MenuModel
import menu.PopupInfo
import menu.SubMenuModel
import menuview.HoverListener
import menuview.MenuPresenterImpl
import nodes.TreeNode
import org.bouncycastle.crypto.CipherParameters
import physics.VectorSpring
import platform.PlatformVariant
import pqc.HashEngine
import pqc.StackNode
import pqc.TreeSignature
import prompt.AuthAvailability
import prompt.CryptoHandle
import prompt.FailureTask
import prompt.KeySpecs
import prompt.PromptFragment
import prompt.PromptInfo
import prompt.PromptViewModel
import prompt.ShowPromptTask
import remote.RemoteTask
import request.SignInRequest
import restoreapi.RestoreRequest
import restoreclient.RestoreCallback
import restoreclient.RestoreClient
import restoreclient.RestoreServiceProxy
import signin.ParcelWriter
import signin.SignInApi
import signin.SignInCallback
import signin.SignInClient
import signin.SignInServiceProxy
import spring.SpringVectorSpec
import springs.FloatSpring
import streams.StreamUtil
import support.MultiHelper
import tasks.CompletionSource
import unit.Direction
import unit.PixelDensity
import util.LongArrays
import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.IOException
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.LinkedList
import java.util.concurrent.Executor
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

// One class serving several roles; `kind` selects the behaviour and `slot` holds its state.
class BiometricCompat : OutlineShape, RawAgreement, TableMultiplier, PublicKeyReader, ServiceProperties, RemoteTask, MenuCallback,
    HoverListener, Observer<Any?>, FiniteVectorSpec {

    /**
     * Selects the role. The constructors fix it at 25 (arc animation), 20 (window insets), 23
     * (prompt), 26 (spring) or 28 (sign-in request), or take it from the caller. Only onCloseMenu,
     * onOpenSubMenu (16) and accept (14) branch on it; every other method casts slot straight to
     * the type it needs, so it must only be called on an object built for that role, or the cast
     * throws ClassCastException.
     */
    @JvmField
    val kind: Int

    /**
     * The role's state, read by every method. Its type depends on the constructor: a collection, a
     * PlatformVariant, a segment array, an insets helper, a fragment manager, a spring spec or a
     * request. For the table role it starts null, and initTables fills it with a 256-entry table.
     */
    @JvmField
    var slot: Any? = null

    companion object {
        /**
         * A single shared object. It is volatile, so a write on one thread is seen by reads on
         * others.
         */
        @Volatile
        @JvmField
        var instance: BiometricCompat? = null

        // Reads `count` consecutive big-endian groups of `bits` bits from `bytes`.
        @JvmStatic
        fun splitBits(bytes: ByteArray, bits: Int, count: Int): IntArray {
            // Each group is read from a BigInteger that grows by one byte whenever fewer than bits
            // bits are left unread. For example, bytes [0xAB, 0xCD] with bits 4 and count 3 give
            // [0xA, 0xB, 0xC]. bytes must hold at least ceil(bits × count / 8) bytes, or indexing
            // past its end throws.
            val out = IntArray(count)
            var buffer = BigInteger.ZERO
            var pos = 0
            var avail = 0
            for (idx in 0 until count) {
                while (avail < bits) {
                    buffer = buffer.shiftLeft(8).add(BigInteger.valueOf((bytes[pos].toInt() and 0xff).toLong()))
                    pos++
                    avail += 8
                }
                // The group is the bits bits just below the avail bits still unread. Taking the
                // value mod 2^bits drops the older, already returned bits that the buffer still
                // holds.
                avail -= bits
                out[idx] = buffer.shiftRight(avail).mod(BigInteger.valueOf(2L).pow(bits)).toInt()
            }
            return out
        }

    }

    /**
     * marker only tells this overload apart from constructor(kind). slot stays null, which is the
     * state in which initTables allocates its table.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(slot: Any?, kind: Int) {
        this.kind = kind
        this.slot = slot
    }

    /**
     * Only the request is kept. Because kind is 28, accept takes its sign-in branch, which serves
     * every kind except 14.
     */
    constructor(api: SignInApi, request: SignInRequest) {
        kind = 28
        slot = request
    }

    /**
     * Kind 4 keeps a PlatformVariant that depends on whether the API level is 28 or higher. Kind 8
     * keeps a SparseArray with initial capacity 10, and kind 29 keeps a NodeVector of 16 empty
     * nodes. Any other kind gets an empty HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> slot = if (Build.VERSION.SDK_INT >= 28) PlatformVariant(0.toByte(), 12) else PlatformVariant(0.toByte(), 13)
            8 -> slot = SparseArray<Any?>(10)
            29 -> slot = NodeVector(arrayOfNulls<TreeNode>(16))
            else -> slot = HashSet<Any?>()
        }
    }

    /**
     * times has one more entry than there are segments. values has a row per time, and all rows
     * have the same length.
     */
    constructor(modes: IntArray, times: FloatArray, values: Array<FloatArray>) {
        kind = 25
        val count = times.size - 1
        val segments = arrayOfNulls<Array<ArcSegment?>>(count)
        var lastArcMode = 1
        var mode = 1
        for (segment in 0 until count) {
            // Maps each segment's requested mode to an arc mode. 0, 4 and 5 map to 3, 4 and 5; 1
            // and 2 set the direction; 3 flips from the last direction. A mode outside 0–5 keeps
            // the previous segment's mode. For example, modes [3, 3, 1, 3] give arc modes 2, 1, 1,
            // 2, since the last direction starts at 1.
            when (modes[segment]) {
                0 -> mode = 3
                1 -> {
                    lastArcMode = 1
                    mode = lastArcMode
                }
                2 -> {
                    lastArcMode = 2
                    mode = lastArcMode
                }
                3 -> {
                    // Alternates between the two arc directions
                    lastArcMode = if (lastArcMode == 1) 2 else 1
                    mode = lastArcMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val points = values[segment]
            // Each arc joins the coordinate pair k, k+1 of this row to the same pair in the next
            // row, over the interval times[segment]..times[segment + 1]. For example, rows of 4
            // floats give 2 arcs per segment.
            val arcCount = points.size / 2 + points.size % 2
            val arcs = arrayOfNulls<ArcSegment>(arcCount)
            for (arc in 0 until arcCount) {
                val k = arc * 2
                arcs[arc] = ArcSegment(
                    mode, times[segment], times[segment + 1],
                    values[segment][k], values[segment][k + 1],
                    values[segment + 1][k], values[segment + 1][k + 1]
                )
            }
            segments[segment] = arcs
        }
        slot = segments
    }

    /**
     * From API 30 the helper wraps the view and targets it. Below that, a MultiHelper on the same
     * view is kept. The rest of this class only reaches slot through its casts, and none of them
     * targets these helpers.
     */
    constructor(view: View) {
        kind = 20
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = WindowInsetsHelper(view, 22)
            controller.target = view
            slot = controller
        } else {
            slot = MultiHelper(view, 22)
        }
    }

    /**
     * activity and executor are checked first, and each throws IllegalArgumentException when null;
     * callback may be null. The fragment manager goes into slot, where authenticate reads it back
     * as a FragmentRegistry. The executor and callback live on the shared PromptViewModel, which
     * is taken from the activity.
     */
    constructor(activity: FragmentActivity?, executor: Executor?, callback: PromptCallback?) {
        kind = 23
        if (activity == null) {
            throw IllegalArgumentException("FragmentActivity must not be null.")
        }
        if (executor == null) {
            throw IllegalArgumentException("Executor must not be null.")
        }
        val manager = activity.fragmentManager()
        val model = MultiHelper(activity).get(PromptViewModel::class.java) as PromptViewModel
        slot = manager
        model.executor = executor
        model.callback = callback
    }

    /**
     * A threshold vector selects a vector spring; without one, a scalar spring is used. The four
     * animation methods below all delegate to the SpringVectorSpec kept here.
     */
    constructor(dampingRatio: Float, stiffness: Float, threshold: AnimVector?) {
        kind = 26
        val spring: Any = if (threshold != null) VectorSpring(dampingRatio, stiffness, threshold) else FloatSpring(dampingRatio, stiffness)
        slot = SpringVectorSpec(spring, false)
    }

    /**
     * Reports a bounded animation, so callers use durationNanos for its length.
     */
    override fun isInfinite(): Boolean {
        return false
    }

    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        return (slot as SpringVectorSpec).durationNanos(initialValue, targetValue, initialVelocity)
    }

    /**
     * Kind 16 hands the close to the appcompat delegate's panel. For any other kind, closing a
     * submenu also closes its root menu, and then the presenter's callback, when set, hears of the
     * close.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        when (kind) {
            16 -> (slot as DelegateImpl).closePanel(menu)
            else -> {
                if (menu is SubMenuModel) {
                    menu.parentMenu.rootMenu().close(false)
                }
                val callback = (slot as MenuPresenterImpl).callback
                callback?.onCloseMenu(menu, allMenusAreClosing)
            }
        }
    }

    /**
     * All pending hover tasks are dropped first (a null token matches every one). Nothing is
     * rescheduled when the menu is not among the showing popups. Otherwise a HoverTask runs 200 ms
     * from now with the popup after this one, or null when this one is the last. The task is
     * posted under the menu as its token, so onHoverExit can cancel just this menu's task.
     */
    override fun onHoverEnter(menu: MenuModel, item: MenuItemModel) {
        val popup = slot as CascadingPopup
        popup.hoverHandler.removeCallbacksAndMessages(null)
        val showing = popup.showingMenus
        val size = showing.size
        var index = -1
        for (i in 0 until size) {
            if (menu === (showing[i] as PopupInfo).menu) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        val nextIndex = index + 1
        val next = if (nextIndex < showing.size) showing[nextIndex] as PopupInfo else null
        val task = HoverTask(this, next, item, menu)
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.hoverHandler.postAtTime(task, menu, uptime)
    }

    override fun valueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (slot as SpringVectorSpec).valueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun calculateAgreement(params: CipherParameters, out: ByteArray, offset: Int) {
        org.bouncycastle.jcajce.provider.asymmetric.a_2.v(params)
        throw NullPointerException()
    }

    /**
     * The size, layout direction and density are ignored; the outline is always the stored path.
     */
    override fun createOutline(size: Long, direction: Direction, density: PixelDensity): ShapeOutline {
        return PathOutline(slot as PathHandle)
    }

    override fun get(): Any? {
        return slot
    }

    /**
     * Kind 16 tells the window callback that a submenu opened and always returns true. Otherwise
     * the presenter's callback decides, except for the presenter's own menu. That menu, or a
     * missing callback, yields false.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        return when (kind) {
            16 -> {
                val callback = (slot as DelegateImpl).window.callback
                callback?.onMenuOpened(108, menu)
                true
            }
            else -> {
                val presenter = slot as MenuPresenterImpl
                var opened = false
                if (menu !== presenter.menu) {
                    val callback = presenter.callback
                    if (callback != null) {
                        opened = callback.onOpenSubMenu(menu)
                    }
                }
                opened
            }
        }
    }

    override fun init(params: CipherParameters) {
        params as UnifiedPrivateParams
        throw NullPointerException()
    }

    override fun onHoverExit(menu: MenuModel, item: MenuItemModel) {
        (slot as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * The first byte is the point encoding from the SEC 1 standard. 2 or 3 means compressed and
     * carries one coordinate; 4, 6 or 7 carries both. End of stream throws EOFException, and 0 or
     * any other value throws IOException.
     */
    override fun readKey(stream: ByteArrayInputStream): KeyParams {
        val encoding = stream.read()
        if (encoding < 0) {
            throw EOFException()
        }
        if (encoding == 0) {
            throw IOException("Sender's public key invalid.")
        }
        val compressed: Boolean
        if (encoding != 2 && encoding != 3) {
            if (encoding != 4 && encoding != 6 && encoding != 7) {
                throw IOException("Sender's public key has invalid point encoding 0x" + Integer.toString(encoding, 16))
            }
            compressed = false
        } else {
            compressed = true
        }
        val domain = slot as CurveDomain
        val curve = domain.curve
        val fieldLength = curve.encodingLength()
        // Uncompressed points carry both coordinates
        val length = (if (!compressed) fieldLength * 2 else fieldLength) + 1
        val addressBytes = ByteArray(length)
        // The encoding byte is kept at the front, so decodePoint receives the whole encoded point.
        addressBytes[0] = encoding.toByte()
        val bytesLeft = length - 1
        // A short read means the key was cut off, which is reported as EOFException rather than
        // decoding partial bytes.
        val totalRead = StreamUtil.readFully(stream, addressBytes, 1, bytesLeft)
        if (totalRead != bytesLeft) {
            throw EOFException()
        }
        return EcPublicKey(curve.decodePoint(addressBytes), domain)
    }

    override fun velocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (slot as SpringVectorSpec).velocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    // Multiplies z by H using the byte-indexed table, one byte per step from the top.
    override fun multiplyH(z: LongArray) {
        val acc = LongArray(8)
        LongArrays.copy((slot as Array<LongArray>)[(z[7] ushr 56).toInt() and 0xff], acc)
        for (i in 62 downTo 0) {
            val x0 = acc[0]
            val x1 = acc[1]
            val x2 = acc[2]
            val x3 = acc[3]
            val x4 = acc[4]
            val x5 = acc[5]
            val x6 = acc[6]
            val x7 = acc[7]
            // The byte pushed out of acc[7] is folded back into acc[0] as four copies shifted by
            // 0, 2, 5 and 8 bits. Without this, the accumulator would not stay within 512 bits.
            val carry = x7 ushr 56
            acc[0] = (x0 shl 8) xor carry xor (carry shl 2) xor (carry shl 5) xor (carry shl 8)
            acc[1] = (x1 shl 8) or (x0 ushr 56)
            acc[2] = (x2 shl 8) or (x1 ushr 56)
            acc[3] = (x3 shl 8) or (x2 ushr 56)
            acc[4] = (x4 shl 8) or (x3 ushr 56)
            acc[5] = (x5 shl 8) or (x4 ushr 56)
            acc[6] = (x6 shl 8) or (x5 ushr 56)
            acc[7] = (x7 shl 8) or (x6 ushr 56)
            LongArrays.add((slot as Array<LongArray>)[(z[i ushr 3] ushr ((i and 7) shl 3)).toInt() and 0xff], acc, acc)
        }
        // The result overwrites z in place.
        LongArrays.copy(acc, z)
    }

    // Builds the 256-entry table of multiples of h; skipped when h is unchanged.
    override fun initTables(h: LongArray) {
        // The table is allocated only the first time. On later calls, entry 1 still holds the
        // previous h, and an OR of word-wise XORs that comes to zero means h is unchanged, so the
        // table is reused.
        val table = slot as Array<LongArray>?
        if (table == null) {
            slot = Array(256) { LongArray(8) }
        } else {
            val first = table[1]
            if (((h[0] xor first[0]) or (h[1] xor first[1]) or (h[2] xor first[2]) or (h[3] xor first[3]) or
                    (h[4] xor first[4]) or (h[5] xor first[5]) or (h[6] xor first[6]) or (h[7] xor first[7])) == 0L
            ) {
                return
            }
        }
        LongArrays.copy(h, (slot as Array<LongArray>)[1])
        // Even entries are built in increasing order, and each comes from entry i/2, which is
        // already filled. Entry i is entry i/2 shifted left one bit across the 8 words. Entry i+1
        // is then entry i plus entry 1. For example, i = 2 fills 2 and 3 from 1, and i = 4 fills 4
        // and 5 from 2. Entry 0 keeps the zeros it was allocated with.
        for (i in 2 until 256 step 2) {
            val entries = slot as Array<LongArray>
            val half = entries[i shr 1]
            val out = entries[i]
            val x0 = half[0]
            val x1 = half[1]
            val x2 = half[2]
            val x3 = half[3]
            val x4 = half[4]
            val x5 = half[5]
            val x6 = half[6]
            val x7 = half[7]
            // x7 shr 63 is an arithmetic shift, so it is all ones only when the top bit is set.
            // The constant is mixed into word 0 only in that case, for the bit that shifts out of
            // word 7.
            out[0] = (x0 shl 1) xor ((x7 shr 63) and 0x125L)
            out[1] = (x1 shl 1) or (x0 ushr 63)
            out[2] = (x2 shl 1) or (x1 ushr 63)
            out[3] = (x3 shl 1) or (x2 ushr 63)
            out[4] = (x4 shl 1) or (x3 ushr 63)
            out[5] = (x5 shl 1) or (x4 ushr 63)
            out[6] = (x6 shl 1) or (x5 ushr 63)
            out[7] = (x7 shl 1) or (x6 ushr 63)
            LongArrays.add(out, entries[1], entries[i + 1])
        }
    }

    /**
     * slot must be a RawAgreement. This agreement reports twice that agreement's size.
     */
    override fun getAgreementSize(): Int {
        return (slot as RawAgreement).getAgreementSize() * 2
    }

    /**
     * Both branches hand a callback that holds source, the completion source, to the remote
     * service. Kind 14 sends the restore request. Any other kind sends the sign-in request.
     */
    override fun accept(client: Any?, source: Any?) {
        when (kind) {
            14 -> {
                val restoreClient = client as RestoreClient
                val completion = source as CompletionSource
                val request = slot as RestoreRequest
                val callback = RestoreCallback(completion, 0)
                val service = restoreClient.p() as RestoreServiceProxy
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService")
                // As Android's AIDL convention requires, a 1 marks a non-null parcelable before
                // the request writes itself. The callback binder follows, and transaction code 4
                // sends the parcel.
                parcel.writeInt(1)
                request.writeToParcel(parcel, 0)
                parcel.writeStrongBinder(callback)
                service.send(parcel, 4)
            }
            else -> {
                val signInClient = client as SignInClient
                val completion = source as CompletionSource
                val callback = SignInCallback(completion, 0)
                val service: BaseProxy = signInClient.p() as SignInServiceProxy
                val request = slot as SignInRequest
                // For sign-in, the proxy supplies the parcel. The callback binder goes first, then
                // the typed request, under transaction code 2.
                val parcel = service.obtainParcel()
                parcel.writeStrongBinder(callback)
                ParcelWriter.writeTyped(parcel, request)
                service.transact(parcel, 2)
            }
        }
    }

    override fun onChanged(value: Any?) {
        // Only a true value acts. When the fingerprint dialog is used, it shows an error text
        // first.
        if (value as Boolean) {
            val fragment = slot as PromptFragment
            if (fragment.usesFingerprintDialog()) {
                fragment.showFingerprintError(fragment.text(2131689994))
            }
            val model = fragment.model
            // The failure reaches the client only while the model awaits a result. It runs on the
            // client's executor, or on a FallbackExecutor when none is set.
            if (!model.awaitingResult) {
                Log.w("BiometricFragment", "Failure not sent to client. Client is not awaiting a result.")
            } else {
                val executor = model.executor
                (executor ?: FallbackExecutor(3)).execute(FailureTask(fragment, 0))
            }
            // failurePending is set back to false, creating it if it is missing. LiveData hands
            // its latest value to new observers, so leaving it true would report the same failure
            // again.
            val current = fragment.model
            if (current.failurePending == null) {
                current.failurePending = MutableLiveData()
            }
            PromptViewModel.updateValue(current.failurePending, false)
        }
    }

    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (slot as SpringVectorSpec).endVelocity(initialValue, targetValue, initialVelocity)
    }

    fun authenticate(info: PromptInfo) {
        // Nothing starts when there is no fragment manager, or after the activity saved its state,
        // when fragment transactions may not be committed; each case is only logged.
        val manager = slot as FragmentRegistry?
        if (manager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
        } else if (manager.isStateSaved()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
        } else {
            val registry = slot as FragmentRegistry
            // The prompt fragment is found by tag, or added. The transaction is executed at once,
            // so the fragment has its host activity by the next step.
            var fragment = registry.findByTag("androidx.biometric.BiometricFragment") as PromptFragment?
            if (fragment == null) {
                fragment = PromptFragment()
                val transaction = Transaction(registry)
                transaction.add(0, fragment, "androidx.biometric.BiometricFragment")
                transaction.commit(true)
                registry.executePending(true)
                registry.runPostponed()
            }
            val activity = fragment.hostActivity()
            if (activity == null) {
                Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
            } else {
                val model = fragment.model
                model.info = info
                var authenticators = info.authenticators
                // 0 means no set was given. It becomes 255, or 0xff | 0x8000 when device
                // credential is allowed.
                if (authenticators == 0) {
                    // No explicit set given: use the default, widened when device credential is allowed
                    val credentialAllowed = info.deviceCredentialAllowed
                    authenticators = 255
                    if (credentialAllowed) {
                        authenticators = 0xff or 0x8000
                    }
                }
                // Below API 30, with 15 as the authenticator set, a freshly generated AES/CBC key
                // in the Android key store backs a cipher that goes to the prompt as its crypto
                // object.
                if (Build.VERSION.SDK_INT < 30 && authenticators == 15) {
                    var crypto: CryptoHandle? = null
                    try {
                        val keyStore = KeyStore.getInstance("AndroidKeyStore")
                        keyStore.load(null)
                        val builder = KeySpecs.newBuilder("androidxBiometric", 3)
                        KeySpecs.configureBlockMode(builder)
                        KeySpecs.configurePadding(builder)
                        val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                        KeySpecs.initGenerator(generator, KeySpecs.build(builder))
                        generator.generateKey()
                        val key = keyStore.getKey("androidxBiometric", null) as SecretKey
                        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        cipher.init(1, key)
                        crypto = CryptoHandle(cipher)
                    } catch (e: Exception) {
                        // Only these key-store and cipher failures are logged, and they leave
                        // crypto null. Any other exception propagates out of authenticate.
                        if (e is NoSuchPaddingException || e is NoSuchAlgorithmException || e is CertificateException ||
                            e is KeyStoreException || e is InvalidKeyException || e is InvalidAlgorithmParameterException ||
                            e is UnrecoverableKeyException || e is IOException || e is NoSuchProviderException
                        ) {
                            Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                        } else {
                            throw e
                        }
                    }
                    model.crypto = crypto
                } else {
                    model.crypto = null
                }
                // The negative button text is set only when the fragment manages the credential
                // button. Otherwise it is cleared, so no stale text carries over from a previous
                // prompt.
                if (fragment.managesCredentialButton()) {
                    fragment.model.negativeText = fragment.text(2131689790)
                } else {
                    fragment.model.negativeText = null
                }
                // When the fragment manages the button and the availability check gives a nonzero
                // result, the credential confirmation is launched directly. Otherwise a delaying
                // model shows the prompt after 600 ms, else it is shown at once.
                if (fragment.managesCredentialButton() && AuthAvailability(ContextRef(activity, 2)).check() != 0) {
                    fragment.model.awaitingResult = true
                    fragment.launchCredentialConfirmation()
                } else if (fragment.model.delayingPrompt) {
                    fragment.handler.postDelayed(ShowPromptTask(fragment), 600L)
                } else {
                    fragment.showPrompt()
                }
            }
        }
    }

    fun refreshState() {
        (slot as FragmentHost).manager.syncState()
    }

    // Rebuilds each tree root from its signature and authentication path, then hashes the roots together.
    fun rootFromSignature(
        signatures: Array<TreeSignature>,
        message: ByteArray,
        pkSeed: ByteArray,
        address: MultiHelper
    ): ByteArray {
        // nodes[0] holds the node climbed so far; nodes[1] takes each new parent.
        val nodes = arrayOfNulls<ByteArray>(2)
        val engine = slot as HashEngine
        val trees = engine.trees
        val roots = arrayOfNulls<ByteArray>(trees)
        val height = engine.height
        // Splits the message into one index of height bits per tree. For example, height 2 gives a
        // leaf index from 0 to 3 in each tree.
        val indices = splitBits(message, height, trees)
        for (i in 0 until trees) {
            val index = indices[i]
            val secret = signatures[i].secret
            address.setTreeHeight(0)
            // Tree indices run across all trees: tree i's leaves start at leaves × i.
            val leafIndex = engine.leaves * i + index
            address.setTreeIndex(leafIndex)
            nodes[0] = engine.hashF(address, pkSeed, secret)
            val authPath = signatures[i].authPath
            address.setTreeIndex(leafIndex)
            for (level in 0 until height) {
                address.setTreeHeight(level + 1)
                // The bit of index at this level tells whether the node is a left child (0) or a
                // right child (1). For example, index 2 (binary 10) hashes (node, path[0]) at
                // level 0 and then (path[1], node) at level 1.
                val bit = index / (1 shl level) % 2
                val addressBytes = address.value as ByteArray
                if (bit == 0) {
                    // The parent's index comes from the current tree index read back from the
                    // address at offset 28: half of it for a left child, and (index − 1) / 2 for a
                    // right child.
                    address.setTreeIndex(ByteCodec.readInt(28, addressBytes) / 2)
                    nodes[1] = engine.hashH(address, pkSeed, nodes[0], authPath[level])
                } else {
                    address.setTreeIndex((ByteCodec.readInt(28, addressBytes) - 1) / 2)
                    nodes[1] = engine.hashH(address, pkSeed, authPath[level], nodes[0])
                }
                nodes[0] = nodes[1]
            }
            roots[i] = nodes[0]
        }
        // The roots are hashed together under a copy of the address with its type reset and the
        // same key pair, so the tree address itself is left as it was.
        val rootAddress = MultiHelper(address)
        rootAddress.setTypeAndClear(4)
        rootAddress.setKeyPair(address.keyPair())
        return engine.hashT(rootAddress, pkSeed, ByteCodec.concat(roots))
    }

    // Signs one leaf per tree and collects the authentication path for each.
    fun signTrees(
        address: MultiHelper,
        message: ByteArray,
        skSeed: ByteArray,
        pkSeed: ByteArray
    ): Array<TreeSignature?> {
        // Works on a copy of the address, so the caller's address keeps its fields.
        val treeAddress = MultiHelper(address)
        val engine = slot as HashEngine
        val height = engine.height
        val trees = engine.trees
        // Uses the same split as rootFromSignature, so both pick the same leaf in each tree.
        val indices = splitBits(message, height, trees)
        val result = arrayOfNulls<TreeSignature>(trees)
        for (i in 0 until trees) {
            val index = indices[i]
            treeAddress.setTypeAndClear(6)
            treeAddress.setKeyPair(address.keyPair())
            treeAddress.setTreeHeight(0)
            val base = engine.leaves * i
            treeAddress.setTreeIndex(base + index)
            // The leaf's secret comes from prf at its global index. The address is then rewritten
            // before hashing continues.
            val secret = engine.prf(treeAddress, pkSeed, skSeed)
            ByteCodec.writeInt(treeAddress.value as ByteArray, 3, 16)
            val authPath = arrayOfNulls<ByteArray>(height)
            for (level in 0 until height) {
                val width = 1 shl level
                // The sibling subtree of width 2^level starts at ((index / width) xor 1) × width +
                // base. For example, index 5 at level 1 gives start base + 6. A start that is not
                // aligned to the width leaves null in the path.
                val start = ((index / width) xor 1) * width + base
                val node: ByteArray?
                if ((start ushr level) shl level != start) {
                    node = null
                } else {
                    // Computes the sibling subtree root with a stack of pending nodes
                    val stack = LinkedList<StackNode>()
                    val nodeAddress = MultiHelper(treeAddress)
                    for (leaf in 0 until width) {
                        nodeAddress.setTypeAndClear(6)
                        nodeAddress.setKeyPair(treeAddress.keyPair())
                        nodeAddress.setTreeHeight(0)
                        var leafIndex = start + leaf
                        nodeAddress.setTreeIndex(leafIndex)
                        val leafSecret = engine.prf(nodeAddress, pkSeed, skSeed)
                        ByteCodec.writeInt(nodeAddress.value as ByteArray, 3, 16)
                        var value = engine.hashF(nodeAddress, pkSeed, leafSecret)
                        nodeAddress.setTreeHeight(1)
                        var nodeHeight = 1
                        // The stack's top is at index 0. A new node merges with the top while both
                        // have the same height, and the parent index is (leafIndex − 1) / 2 as in
                        // rootFromSignature. After width leaves, one node remains: the sibling
                        // subtree's root. For example, width 2 pushes leaf 0, and leaf 1 then
                        // merges with it into a height-2 node.
                        while (!stack.isEmpty() && stack[0].height == nodeHeight) {
                            leafIndex--
                            leafIndex /= 2
                            nodeAddress.setTreeIndex(leafIndex)
                            value = engine.hashH(nodeAddress, pkSeed, stack.removeAt(0).value, value)
                            nodeHeight++
                            nodeAddress.setTreeHeight(nodeHeight)
                        }
                        // Leaf hashes enter at height 1, so heights here are one above the level
                        // whose path entry they fill.
                        stack.add(0, StackNode(nodeHeight, value))
                    }
                    node = stack[0].value
                }
                authPath[level] = node
            }
            result[i] = TreeSignature(secret, authPath)
        }
        return result
    }
}
