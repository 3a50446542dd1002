// Stand-in for Brigadier's command dispatcher: literal commands without arguments.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher {
    private final Map<String, Command> mCommands = new HashMap<>();

    public void register(LiteralArgumentBuilder command) {
        mCommands.put(command.getLiteral(), command.getCommand());
    }

    public int execute(String input) {
        Command command = mCommands.get(input);
        if (command == null) {
            // Unknown input throws IllegalArgumentException here, unlike Brigadier, which throws
            // CommandSyntaxException.
            throw new IllegalArgumentException("Unknown command: " + input);
        }
        return command.run(new CommandContext());
    }
}
