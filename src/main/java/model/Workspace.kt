package model

/** The workspace the sheet shows: its name if it has one, and where it is. */
class Workspace(val displayName: String?, val location: String)
