// Stand-in for the game's plain-text content.
package net.minecraft;

public record class_8828(String comp_737) implements class_7417 {
    @Override
    public String toString() {
        return comp_737;
    }
}
