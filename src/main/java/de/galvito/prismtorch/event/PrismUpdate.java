package de.galvito.prismtorch.event;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.galvito.prismtorch.PrismTorch;
import de.galvito.prismtorch.core.PrismConfig;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * Update check against one fixed JSON file: {@code {"latest": "1.2.0", "homepage": "https://…"}}.
 * The config cannot change the address; the JVM property {@code prismtorch.updateUrl} points it elsewhere
 * for tries and tests.
 */
public final class PrismUpdate {
    private PrismUpdate() {}

    private static final String UPDATE_URL = "https://galvito.de/prismtorch/update.json";
    private static final Duration TIMEOUT = Duration.ofSeconds(5);
    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(TIMEOUT).build();

    /** Last known values; a failed fetch keeps them. */
    private static volatile String latest;
    private static volatile String homepage;

    /** Fetches the update file off the server thread; the returned future ends when the fetch has. */
    public static CompletableFuture<Void> check() {
        HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty("prismtorch.updateUrl", UPDATE_URL)))
                .timeout(TIMEOUT).build();
        return HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenAccept(response -> {
                    if (response.statusCode() != 200) return;
                    JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
                    String newLatest = json.get("latest").getAsString();
                    String newHomepage = json.get("homepage").getAsString();
                    latest = newLatest;
                    homepage = newHomepage;
                })
                .exceptionally(e -> null);
    }

    /** True when a latest version is known and newer than the running one. */
    public static boolean isAvailable() {
        String l = latest;
        return l != null && new DefaultArtifactVersion(l).compareTo(new DefaultArtifactVersion(current())) > 0;
    }

    public static String latest() { return latest; }

    public static String current() { return PrismTorch.VERSION; }

    public static String homepage() { return homepage; }

    public static void onServerStarted(ServerStartedEvent event) {
        check();
    }

    /** Tells a joining operator or admin of a newer version while notices are on. */
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!PrismConfig.UPDATE_NOTIFY.get() || !isAvailable()) return;
        if (!player.hasPermissions(2) && !PrismPermissions.isAdmin(player)) return;
        player.sendSystemMessage(Component.translatable("update.prismtorch.available", latest(), current()));
        player.sendSystemMessage(Component.translatable("update.prismtorch.link", homepage()));
    }
}
