// Stand-in for the game's text formatting: red (field_1061) and bold (field_1067).
package net.minecraft;

public enum class_124 {
    field_1061, field_1067
}
