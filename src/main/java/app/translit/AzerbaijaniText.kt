/*
 * Holds the shared tables and number speller for Azerbaijani text. These are a letter-to-IPA map,
 * a punctuation map and an Azerbaijani locale. toWords splits a value into groups of one thousand,
 * largest first, and passes each group below one thousand to chunkToWords, which reads words from
 * the units and tens arrays.
 */
package app.translit

import java.util.Locale

abstract class AzerbaijaniText {


	
	companion object {
		// Azerbaijani letters mapped to their IPA sounds
		val phonemes = mapOf(
			'a' to "a",
			'b' to "b",
			'c' to "d\u0292",
			'\u00e7' to "t\u0283",
			'd' to "d",
			'e' to "e",
			'\u0259' to "\u00e6",
			'f' to "f",
			'g' to "\u025f",
			'\u011f' to "\u0263",
			'h' to "h",
			'x' to "x",
			'\u0131' to "\u026f",
			'i' to "i",
			'j' to "\u0292",
			'k' to "c",
			'q' to "\u0261",
			'l' to "l",
			'm' to "m",
			'n' to "n",
			'o' to "o",
			'\u00f6' to "\u00F8",
			'p' to "p",
			'r' to "\u027e",
			's' to "s",
			'\u015f' to "\u0283",
			't' to "t",
			'u' to "u",
			'\u00fc' to "y",
			'v' to "v",
			'y' to "j",
			'z' to "z",
			'w' to "v"
		)
		/**
		 * Semicolon, colon and em dash all fold to a comma, and a hyphen becomes a space.
		 */
		val punctuation = mapOf(
			',' to ",",
			'.' to ".",
			'?' to "?",
			'!' to "!",
			';' to ",",
			':' to ",",
			'\u2014' to ",",
			'-' to " "
		)
		val locale = Locale("az")
		/**
		 * Index 0 is empty so that a zero digit adds no word, which lets a digit index the array
		 * directly.
		 */
		val units = arrayOf(
			"",
			"bir",
			"iki",
			"\u00fc\u00e7",
			"d\u00f6rd",
			"be\u015f",
			"alt\u0131",
			"yeddi",
			"s\u0259kkiz",
			"doqquz"
		)
		val tens = arrayOf(
			"",
			"on",
			"iyirmi",
			"otuz",
			"q\u0131rx",
			"\u0259lli",
			"altm\u0131\u015f",
			"yetmi\u015f",
			"s\u0259ks\u0259n",
			"doxsan"
		)

		// Spells out a number in Azerbaijani words
		fun toWords(value: Long): String {
			if (value == 0L) return "s\u0131f\u0131r"
			val builder = StringBuilder()
			var remainder = value
			val groups = listOf(
				1_000_000_000_000_000_000L to "kvintilyon",
				1_000_000_000_000_000L to "kvadrilyon",
				1_000_000_000_000L to "trilyon",
				1_000_000_000L to "milyard",
				1_000_000L to "milyon",
				1_000L to "min"
			)

			// For 1234 the thousands chunk is 1, so only min is written, and the 234 left over
			// becomes iki yüz otuz dörd. Negative values give no positive chunk or remainder and
			// return an empty string.
			for ((scale, label) in groups) {
				val chunk = remainder / scale
				if (chunk > 0) {
					// a single thousand is just "min", without "bir"
					if (chunk != 1L || scale != 1_000L) {
						builder.append(chunkToWords(chunk.toInt()))
						builder.append(" ")
					}
					builder.append(label)
					builder.append(" ")
					remainder %= scale
				}
			}

			if (remainder > 0) {
				builder.append(chunkToWords(remainder.toInt()))
			}
			return builder.toString().trim()
		}

		fun chunkToWords(n: Int): String {
			val builder = StringBuilder()
			val h = n / 100
			val t = (n / 10) % 10
			val u = n % 10

			if (h > 0) {
				// One hundred is read as yüz alone, just as a single thousand is min.
				builder.append(if (h == 1) "" else units[h] + " ")
				builder.append("y\u00fcz ")
			}
			if (t > 0) builder.append(tens[t]).append(" ")
			if (u > 0) builder.append(units[u])
			return builder.toString().trim()
		}

	}
}
