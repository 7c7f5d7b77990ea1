package app.translit

class TermIndex(
	val letters: Map<Char, String>,
	val terms: List<Pair<String, String>>,
	val link: String?,
	val title: String?,
	val metadata: ((String) -> String)?
) {
	/**
	 * Sets link to the literal "link" and metadata to null.
	 */
	constructor(letters: Map<Char, String>, terms: List<Pair<String, String>>, title: String?) : this(
		letters = letters,
		terms = terms,
		link = "link",
		title = title,
		metadata = null
	)
}
