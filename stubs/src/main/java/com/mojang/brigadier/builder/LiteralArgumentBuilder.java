// Stand-in for Brigadier's LiteralArgumentBuilder: not the real library, only what the mod and its stand-in host use.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    public final String literal;

    public LiteralArgumentBuilder(String literal) { this.literal = literal; }
}
