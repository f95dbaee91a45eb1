// Stand-in for the game's dedicated server start: the console example.
package net.minecraft.server;

import java.io.*;
import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class Main {
    private Main() {}

    private static volatile boolean inputEnded;

    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer(Path.of(""));
        server.start();
        Queue<String> lines = new ConcurrentLinkedQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } finally {
                inputEnded = true;
            }
        });
        reader.setDaemon(true);
        reader.start();
        // Unlike the game's server, which keeps running until stopped, this loop ends once
        // standard input closes and every queued line has run.
        while (!inputEnded || !lines.isEmpty()) {
            long next = System.currentTimeMillis() + 50;
            server.tickServer();
            for (String line; (line = lines.poll()) != null; ) {
                if (!line.isBlank()) server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line);
            }
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }
}
