package app.translit

class TermIndex(
	val letters: Map<*, *>,
	val terms: List<*>,
	val link: String?,
	val title: String?,
	val metadata: ((Any) -> Unit)?
) {
	/**
	 * Sets link to the literal "link" and metadata to null.
	 */
	constructor(letters: Map<*, *>, terms: List<*>, title: String?) : this(
		letters = letters,
		terms = terms,
		link = "link",
		title = title,
		metadata = null
	)
}
