package streams

typealias SourceStream = java.io.InputStream
