/*
 * Invokes the Latin-to-Cyrillic conversion through a one-argument FunctionReference and checks its
 * result.
 */
package app.translit

import app.ui.input.FunctionReference
import org.junit.Assert.assertEquals
import org.junit.Test

class LatinToCyrillicTest {
    // The "ru" speech rule's reference, as SpeechRules builds it.
    private val rule = FunctionReference(1, null, Any::class.java, "latinToCyrillic", "latinToCyrillic(Ljava/lang/String;)Ljava/lang/String;", 0, 8)

    @Test
    fun digraphsGoBeforeLettersAndOtherCharactersPassThrough() {
        // "Sh" becomes ш as a single letter, upper case comes out lower case, and the digits and
        // space pass through unchanged.
        assertEquals("шоп квик 42", rule.invoke("Shop QUICK 42"))
    }
}
