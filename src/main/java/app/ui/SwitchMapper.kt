/*
 * Packs several small lambdas into one function class chosen by selector. They include key
 * extractors for list items, a circle drawing, a tab slide transition, and text normalisation for
 * speech that spells out numbers as words.
 */
package app.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.ssh.Server
import app.assistant.ClaudeSession
import app.site.Site
import app.ssh.Snippet
import app.translit.AzerbaijaniText
import app.terminal.TermTab
import java.text.Normalizer

/**
 * Each branch casts its argument with as, so an argument of the wrong type throws
 * ClassCastException. Branches 1 and 4 ignore the argument and return Unit.
 */
class SwitchMapper(private val selector: Int) : (Any?) -> Any?{ override fun invoke(o: Any?): Any? { when(selector) { 0 -> { val server = o as Server; return server.id; }; 1 -> { return Unit; }; 2 -> { val tab = o as TermTab; return tab.tabId; }; 3 -> { val session = o as ClaudeSession; return "past-${session.id}"; }; 4 -> { return Unit; }; 5 -> { val site = o as Site; return site.id; }; 6 -> { val snippet = o as Snippet; return snippet.id; }; 7 -> { val draw = o as DrawScope
        // For a 100 by 80 pixel area, the radius is 80 × 0.36 = 28.8 pixels, drawn as a 1dp
        // outline.
        val radius = draw.size.minDimension * 0.36f
        val width = with(draw) { 1.dp.toPx() }
        draw.drawCircle(ThemeColors.accent, radius, style = Stroke(width = width))
        return Unit; }; 8 -> { val scope = o as AnimatedContentTransitionScope<*>
        // slide forward when moving to a later tab, backward otherwise
        val direction = if ((scope.targetState as AppTab).ordinal > (scope.initialState as AppTab).ordinal) 1 else -1
        // Going from tab ordinal 1 to 3 gives direction 1, so the new screen enters from the right
        // and the old one leaves to the left. The exit fades out faster than it slides.
        val enter = slideInHorizontally(tween(320)) { fullWidth -> direction * fullWidth } + fadeIn(tween(320))
        val exit = slideOutHorizontally(tween(220)) { fullWidth -> -direction * fullWidth } + fadeOut(tween(180))
        return ContentTransform(enter, exit); }; 9 -> {val text = o as String
        // Each optional minus, integer and optional comma or dot fraction, such as -12,5, is
        // replaced by words from branch 10 before casing is applied.
        val spelled = Regex("""(-?)(\d+)(?:[.,](\d+))?""").replace(text) { SwitchMapper(10)(it) as String }
        val nfc = Normalizer.normalize(spelled, Normalizer.Form.NFC)
        // AZ/TR case fold: İ -> i and I -> ı before lowercasing
        val cased = nfc.replace("İ", "i").replace("I", "ı").lowercase(AzerbaijaniText.locale)

        val sb = StringBuilder()
        for (c in cased) {
            when {
                AzerbaijaniText.phonemes.containsKey(c) -> sb.append(AzerbaijaniText.phonemes[c])
                AzerbaijaniText.punctuation.containsKey(c) -> sb.append(AzerbaijaniText.punctuation[c])
                // Characters found in none of these tables are dropped.
                c.isWhitespace() -> sb.append(' ')
            }
        }
        // multi-space squash + start/end trim
        return sb.toString().replace(Regex("\\s+"), " ").trim().replace(Regex(" ([,.?!])"), "$1"); }; 10 -> {val m = o as MatchResult
        val minusLength = m.groupValues[1].length
        // Digit runs too long for a Long fall back to zero.
        val whole = m.groupValues[2].toLongOrNull() ?: 0L
        val wholeWords = AzerbaijaniText.toWords(whole)
        val fractionWords = m.groups[3]?.let {
            val fraction = it.value.toLongOrNull() ?: 0L
            " tam ${AzerbaijaniText.toWords(fraction)}"
        }.orEmpty()
        val minus = if (minusLength == 0) "" else "m\u0259nfi "

        return "$minus$wholeWords$fractionWords"; }; else -> { val m = o as MatchResult
        // Keeps the last path segment, a trailing slash aside; an empty tail becomes one space.
        return m.value.trimEnd('/').substringAfterLast('/').ifEmpty { " " } } } } }
