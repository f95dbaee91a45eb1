// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.nio.file.*;

import net.minecraft.commands.*;
import net.minecraft.locale.Language;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.neoforged.fml.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.permission.PermissionAPI;

public class MinecraftServer {
    private final Path serverDirectory;
    private final ServerLevel overworld = new ServerLevel(Level.OVERWORLD);
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();

    public MinecraftServer(Path serverDirectory) { this.serverDirectory = serverDirectory; }

    /** Loads each mod's SERVER config (serverconfig/modid-server.toml, where there) and texts, then starts. */
    public void start() throws IOException {
        for (ModContainer mod : ModLoader.getMods()) {
            ModConfigSpec spec = mod.getConfig(ModConfig.Type.SERVER);
            Path file = serverDirectory.resolve("serverconfig").resolve(mod.getModId() + "-server.toml");
            if (spec != null) {
                spec.acceptConfig(Files.exists(file) ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : Config.inMemory());
            }
            Language.load(mod.getModId());
        }
        PermissionAPI.initializePermissionAPI();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(null); }

    /**
     * Posts only ServerTickEvent.Post, while the real server also posts Pre and ticks its levels.
     */
    public void tickServer() { NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this)); }
}
