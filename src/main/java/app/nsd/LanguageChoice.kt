package app.nsd

import android.app.Activity
import android.content.Context
import sh.codetor.App

/** The language list's click: the app switches to [tag] and the activity is recreated in it. */
fun languageChoice(tag: String, context: Context): () -> Unit = {
    (context.applicationContext as App).setLanguage(tag)
    (context as? Activity)?.recreate()
}
