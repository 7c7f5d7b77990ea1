/*
 * A stateless singleton ToolbarKey labelled "EXIT". equals accepts any Exit instance and hashCode
 * is a fixed constant, so the two stay consistent even if a second instance is made.
 */
package app.ui;

public final class Exit implements ToolbarKey {

    public static final Exit INSTANCE = new Exit();

    @Override
    public String label() {
        return "EXIT";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Exit)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -926860760;
    }

    @Override
    public String toString() {
        return "Exit";
    }
}
