package app.account

/**
 * The backend address for [url]: the URL itself, or, when the system property codetor.backend is set (for example
 * http://127.0.0.1:8790, the stand-in in stubs/backend), the same path on that server.
 */
fun backendUrl(url: String): String =
    System.getProperty("codetor.backend")?.let { url.replace(Regex("^https://[^/]+"), it.trimEnd('/')) } ?: url
