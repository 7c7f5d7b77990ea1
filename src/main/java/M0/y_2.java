package M0;

import androidx.compose.ui.text.font.FontWeight;

/** The FontWeight constants under the names the code uses. */
public final class y_2 {
    public static final FontWeight f = FontWeight.Companion.getNormal();
    public static final FontWeight h = FontWeight.Companion.getMedium();
    public static final FontWeight q = FontWeight.Companion.getSemiBold();
    public static final FontWeight t = FontWeight.Companion.getBold();
}
