package collection

/** androidx.collection's SimpleArrayMap under the name the appcompat copy uses. */
typealias CompactMap<K, V> = androidx.collection.SimpleArrayMap<K, V>
