// Stand-in for Brigadier's command context; nothing reads it.
package com.mojang.brigadier.context;

public class CommandContext {
}
