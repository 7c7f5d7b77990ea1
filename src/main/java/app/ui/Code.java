/*
 * A toolbar key that pairs a display label with an int key code. Two Codes are equal only when
 * both fields match, and hashCode mixes the same two fields, so equal Codes hash alike.
 */
package app.ui;

public final class Code implements ToolbarKey {

    private final String label;
    private final int keyCode;

    public Code(String label, int keyCode) {
        this.label = label;
        this.keyCode = keyCode;
    }

    @Override
    public String label() {
        return label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Code)) {
            return false;
        }
        Code code = (Code) other;
        String thisLabel = this.label;
        String otherLabel = code.label;
        // A null label makes equals, called on this side, and hashCode throw NullPointerException.
        if (!thisLabel.equals(otherLabel)) {
            return false;
        }
        return keyCode == code.keyCode;
    }

    @Override
    public int hashCode() {
        // Example: label "A" (hash 65) with keyCode 5 gives 5 + 65 * 31 = 2020.
        return Integer.hashCode(keyCode) + (this.label.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "Code(label=" + this.label + ", keyCode=" + keyCode + ")";
    }

    public int getKeyCode() {
        return keyCode;
    }
}
