package sh.codetor

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The start command (README: mvn -q test -Dtest=StartScreen): starts App and MainActivity, prints what the
// screen shows and writes it to target/start-screen.png. Not one of the tests (the name matches no test pattern).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-hdpi")
class StartScreen {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun shown(node: SemanticsNode): List<String> {
        val c = node.config
        val text = c.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
            ?: c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        val line = when {
            c.getOrNull(SemanticsProperties.EditableText) != null -> "field: ${c[SemanticsProperties.EditableText]}"
            SemanticsActions.OnClick in c -> "button: ${text ?: ""}"
            else -> text
        }
        return listOfNotNull(line) + node.children.flatMap(::shown)
    }

    @Test
    fun show() {
        rule.waitForIdle()
        shown(rule.onRoot().fetchSemanticsNode()).forEach(::println)
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: target/start-screen.png")
    }
}
