// Stand-in for the game's text content type.
package net.minecraft;

public interface class_7417 {
}
