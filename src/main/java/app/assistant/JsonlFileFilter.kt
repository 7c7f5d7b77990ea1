/*
 * A file filter that accepts only names ending in .jsonl.
 */
package app.assistant

import java.io.File
import java.io.FileFilter

internal class JsonlFileFilter : FileFilter {
    override fun accept(file: File) = file.name.endsWith(".jsonl")
}
