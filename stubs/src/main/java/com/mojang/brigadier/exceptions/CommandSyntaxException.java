// Stand-in for Brigadier's CommandSyntaxException: not the real library, only what the mod and its stand-in host use.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
