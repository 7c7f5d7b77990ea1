/*
 * Holds word tables and a tokenizer for reading spoken numbers and yes/no answers in Azerbaijani,
 * Turkish, English and Russian.
 */
package app.assistant

internal object SpeechWords {
    /**
     * Maps cardinal and ordinal forms to 1 through 9, including ASCII spellings where they are
     * listed; the 8 is only an initial capacity.
     */
    val numberWords = buildMap<String, Int>(8) {
        // A later put overwrites an earlier one, so a word listed under two values keeps the last
        // value.
        fun addWords(value: Int, vararg words: String) = words.forEach { put(it, value) }
        addWords(1, "bir", "birinci", "one", "first", "один", "одна", "одно", "первый", "первая", "первое", "первую", "первого")
        addWords(2, "iki", "ikinci", "two", "second", "два", "две", "второй", "вторая", "второе", "вторую", "второго")
        addWords(3, "üç", "üçüncü", "uc", "three", "third", "три", "третий", "третья", "третье", "третью", "третьего")
        addWords(4, "dörd", "dördüncü", "dört", "four", "fourth", "четыре", "четвертый", "четвёртый", "четвертая", "четвёртая", "четвертое", "четвёртое", "четвертую", "четвёртую")
        addWords(5, "beş", "beşinci", "five", "fifth", "пять", "пятый", "пятая", "пятое", "пятую")
        addWords(6, "altı", "altıncı", "six", "sixth", "шесть", "шестой", "шестая")
        addWords(7, "yeddi", "yeddinci", "yedi", "yedinci", "seven", "seventh", "семь", "седьмой", "седьмая")
        addWords(8, "səkkiz", "səkkizinci", "sekiz", "sekizinci", "eight", "eighth", "восемь", "восьмой", "восьмая")
        addWords(9, "doqquz", "doqquzuncu", "dokuz", "dokuzuncu", "nine", "ninth", "девять", "девятый", "девятая")
    }

    /**
     * All entries are lowercase single words, the form that tokenize produces.
     */
    val affirmativeWords = setOf(
        // Azerbaijani
        "bəli", "hə", "he", "ha", "olar", "razıyam", "icazə", "ver", "et",
        // English
        "yes", "yeah", "yep", "ok", "okay", "sure", "allow",
        // Russian
        "да", "ага", "конечно", "можно", "разрешаю", "давай",
        // Turkish
        "evet", "tamam", "olur", "izin"
    )

    val negativeWords = setOf(
        // Azerbaijani
        "xeyr", "yox", "olmaz", "etmə", "dayan",
        // English
        "no", "nope", "deny", "stop",
        // Russian
        "нет", "не", "нельзя", "запрещаю",
        // Turkish
        "hayır", "yok", "istemiyorum", "olmasın"
    )

    /**
     * Lowercases the text, splits it on runs of anything that is not a letter or digit in any
     * script, and drops the empty piece that a leading separator leaves. For example, "Да,
     * второй!" gives [да, второй].
     */
    fun tokenize(text: String) = text.lowercase()
        .split(Regex("[^\\p{L}\\p{N}]+"))
        .filter { it.isNotBlank() }
}
