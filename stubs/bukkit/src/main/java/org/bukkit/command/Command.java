// Part of the stand-in of the Bukkit API.
package org.bukkit.command;

import java.util.List;

public abstract class Command {
    public final String name, usage;
    public final List<String> aliases;

    protected Command(String name, String usage, List<String> aliases) {
        this.name = name;
        this.usage = usage;
        this.aliases = aliases;
    }
}
