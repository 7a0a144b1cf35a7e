// Stand-in for Brigadier's Message: text of a command message; not Mojang's code.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
