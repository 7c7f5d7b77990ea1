package M0;

import androidx.compose.ui.text.font.FontFamily;

/** The font family the code editor uses, under the name it uses: the terminal's monospace family. */
public final class n_2 {
    public static final FontFamily c = app.ui.TerminalComposablesKt.getTerminalFontFamily();
}
