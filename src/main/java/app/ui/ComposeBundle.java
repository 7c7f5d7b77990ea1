package app.ui;

/**
 * All four fields are final and set only by the constructor.
 */
public final class ComposeBundle {

    public final int id;
    public final n0.d_2 parent;
    public final Destination style;
    public final W.a_2 key;

    public ComposeBundle(int id, n0.d_2 parent, Destination style, W.a_2 key) {
        this.id = id;
        this.parent = parent;
        this.style = style;
        this.key = key;
    }
}
