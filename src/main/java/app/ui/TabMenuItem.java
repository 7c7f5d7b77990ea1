package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * A menu entry for a tab: its label id, icon, tab and content. All four fields are final and set only by the constructor.
 */
public final class TabMenuItem {

    public final int labelId;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final AppTab tab;
    public final ComposableLambda content;

    public TabMenuItem(int labelId, androidx.compose.ui.graphics.vector.ImageVector icon, AppTab tab, ComposableLambda content) {
        this.labelId = labelId;
        this.icon = icon;
        this.tab = tab;
        this.content = content;
    }
}
