package app.translit

class LanguageRules(
	val letters: Map<Char, String>,
	val terms: List<Pair<String, String>>,
	val link: String?,
	val dotWord: String?,
	val transliterate: ((String) -> String)?
) {
	/**
	 * Sets link to the literal "link" and transliterate to null.
	 */
	constructor(letters: Map<Char, String>, terms: List<Pair<String, String>>, dotWord: String?) : this(
		letters = letters,
		terms = terms,
		link = "link",
		dotWord = dotWord,
		transliterate = null
	)
}
