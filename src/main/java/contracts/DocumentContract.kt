package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.ResultContract

/** ActivityResultContracts.OpenDocument: launched with the MIME types, gives the picked Uri or null. */
class DocumentContract(unused: Int) : ResultContract() {
    private val open = ActivityResultContracts.OpenDocument()

    @Suppress("UNCHECKED_CAST")
    override fun createIntent(context: Context, input: Any?): Intent = open.createIntent(context, input as Array<String>)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = open.parseResult(resultCode, intent)
}
