package app.bridge

import android.app.Application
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
import org.robolectric.annotation.Config

// Job 2 (Linux setup) through the installer and runner App builds; LinuxSetupTask runs the same install.
// A plain Application until App is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinuxSetupTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun installsTheBundledGuestThenRunsCommandsInIt() = runBlocking {
        val runner = ProotRunner(context)
        val installer = ProcessRunner(context, runner)
        var progress = 0f
        installer.install { progress = it }
        assertEquals(1f, progress)
        assertTrue(installer.isInstalled)
        val r = runner.runScript("echo hi; cat /proc/version", 60_000L)
        assertTrue(r.output, r.isSuccess && r.output.startsWith("hi\nLinux version"))
    }

    @Test
    fun aBrokenRootfsFailsTheInstallAndLeavesNoGuest() {
        // An APK whose rootfs.tgz is not gzip, stored uncompressed as aapt stores it.
        val apk = File(context.cacheDir, "broken.apk")
        ZipOutputStream(apk.outputStream()).use { zip ->
            for ((name, data) in listOf("rootfs.tgz" to "not a tarball".toByteArray(), "rootfs.version" to "1".toByteArray())) {
                val crc = CRC32().apply { update(data) }.value
                zip.putNextEntry(ZipEntry("assets/$name").apply { method = ZipEntry.STORED; size = data.size.toLong(); this.crc = crc })
                zip.write(data)
            }
        }
        val assets = AssetManager().apply { addAssetPath(apk.path) }
        val installer = ProcessRunner(object : ContextWrapper(context) { override fun getAssets() = assets }, ProotRunner(context))
        assertTrue(runCatching { installer.install() }.isFailure)
        assertFalse(installer.isInstalled)
    }
}
