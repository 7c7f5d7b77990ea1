/*
 * Runs the Linux setup the way the app does, through startLoading, and waits on setupStateView
 * until it reports ready or an error. One test installs the bundled rootfs and runs commands
 * inside it. The other swaps in a RootfsInstaller that reads its assets from a built zip whose
 * rootfs.tgz is not gzip, and expects the error state with nothing installed.
 */
package app.bridge

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.App

// Job 2 (Linux setup) through App.startLoading, as the setup screen starts it.
@RunWith(RobolectricTestRunner::class)
class LinuxSetupTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    private val context: Context = app

    private fun setUpAndWait() {
        app.startLoading()
        val end = System.currentTimeMillis() + 120_000
        // Stops at either outcome or after 120 seconds. It does not fail on timeout, leaving that
        // to the assertions.
        while (app.setupStateView.value.run { !ready && error == null } && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Test
    fun installsTheBundledGuestThenRunsCommandsInIt() = runBlocking {
        setUpAndWait()
        assertEquals(1f, app.setupStateView.value.progress)
        assertTrue(app.setupStateView.value.ready && app.installer.isInstalled)
        val r = app.env.runScript("echo hi; cat /proc/version", 60_000L)
        // The output is hi followed by the guest kernel's /proc/version line, which shows the
        // commands ran inside the guest.
        assertTrue(r.output, r.isSuccess && r.output.startsWith("hi\nLinux version"))
    }

    @Test
    fun aBrokenRootfsEndsInTheErrorStateAndLeavesNoGuest() {
        // An APK whose rootfs.tgz is not gzip, stored uncompressed as aapt stores it.
        val apk = File(context.cacheDir, "broken.apk")
        ZipOutputStream(apk.outputStream()).use { zip ->
            for ((name, data) in listOf("rootfs.tgz" to "not a tarball".toByteArray(), "rootfs.version" to "1".toByteArray())) {
                // STORED entries need their size and CRC set before putNextEntry, otherwise
                // ZipOutputStream rejects them.
                val crc = CRC32().apply { update(data) }.value
                zip.putNextEntry(ZipEntry("assets/$name").apply { method = ZipEntry.STORED; size = data.size.toLong(); this.crc = crc })
                zip.write(data)
            }
        }
        val assets = AssetManager().apply { addAssetPath(apk.path) }
        // The wrapper context serves only the built zip's assets, so the installer sees the broken
        // rootfs.tgz and version 1.
        app.installer = RootfsInstaller(object : ContextWrapper(context) { override fun getAssets() = assets }, app.env)
        setUpAndWait()
        val state = app.setupStateView.value
        assertTrue(state.toString(), !state.ready && !state.running && state.error!!.isNotBlank())
        assertFalse(app.installer.isInstalled)
    }
}
