package app.ui

import android.content.Context
import android.content.res.Resources
import androidx.core.graphics.TypefaceCompatUtil
import java.io.File

/** The temporary font file of a typeface built from a resource. */
object FontFileHelper {
    @JvmStatic fun createTempFile(context: Context): File? = TypefaceCompatUtil.getTempFile(context)

    @JvmStatic fun copyToFile(file: File, resources: Resources, id: Int): Boolean = TypefaceCompatUtil.copyToFile(file, resources, id)
}
