// Stand-in for Brigadier's literal command builder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

public class LiteralArgumentBuilder {
    private final String mLiteral;
    private Command mCommand;

    public LiteralArgumentBuilder(String literal) {
        mLiteral = literal;
    }

    /**
     * Keeps no child nodes or arguments, unlike Brigadier's builder.
     */
    public LiteralArgumentBuilder executes(Command command) {
        mCommand = command;
        return this;
    }

    public String getLiteral() {
        return mLiteral;
    }

    public Command getCommand() {
        return mCommand;
    }
}
