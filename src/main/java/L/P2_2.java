package L;

import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3 LocalTypography under its minified name. */
public final class P2_2 {
    public static final ProvidableCompositionLocal<androidx.compose.material3.Typography> a = TypographyKt.getLocalTypography();
}
