package fontres

typealias FontFamilyEntry = androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
