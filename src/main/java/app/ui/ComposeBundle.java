package app.ui;

/**
 * All four fields are final and set only by the constructor.
 */
public final class ComposeBundle {

    public final int id;
    public final androidx.compose.ui.graphics.vector.ImageVector parent;
    public final AppTab style;
    public final W.a_2 key;

    public ComposeBundle(int id, androidx.compose.ui.graphics.vector.ImageVector parent, AppTab style, W.a_2 key) {
        this.id = id;
        this.parent = parent;
        this.style = style;
        this.key = key;
    }
}
