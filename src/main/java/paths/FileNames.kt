package paths

object FileNames {
    /** Joins with one "/": ("/", "a") gives "/a", ("/root/", "a") and ("/root", "a") give "/root/a". */
    fun childPath(parent: String, name: String): String = parent.trimEnd('/') + "/" + name
}
