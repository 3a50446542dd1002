// Stand-in for the game's text node: its content, formatting and siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_2561 {
    private final class_7417 mContent;
    private final List<class_124> mFormatting = new ArrayList<>();
    private final List<class_2561> mSiblings = new ArrayList<>();

    public class_2561(class_7417 content) {
        mContent = content;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(new class_8828(text));
    }

    public class_2561 method_27695(class_124... formatting) {
        mFormatting.addAll(Arrays.asList(formatting));
        return this;
    }

    public class_7417 method_10851() {
        return mContent;
    }

    public List<class_2561> method_10855() {
        return mSiblings;
    }

    @Override
    public String toString() {
        // Prints content and formatting for the test output, unlike the game's text toString.
        return mContent + " " + mFormatting;
    }
}
