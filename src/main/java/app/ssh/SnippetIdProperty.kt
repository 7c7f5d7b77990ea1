/*
 * Property reference returning a Snippet's id, usable as a key extractor.
 */
package app.ssh

internal val SnippetIdProperty = Snippet::id
