/*
 * Serves the update JSON from a local HttpServer on a free port and points prismtorch.updateUrl at
 * it before each test, then back to TestHost.NO_UPDATE_SERVER afterwards. PrismUpdate.check reads
 * that property on every call, so switching addresses needs no restart. The handler builds the
 * body from the latest field at each request, so a test can change the served version between
 * checks.
 */
package de.galvito.prismtorch;

import static de.galvito.prismtorch.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import de.galvito.prismtorch.event.PrismUpdate;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.*;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Jobs 11 and 14: the update check against an update file served on 127.0.0.1. */
class UpdateTest {
    static final String HOMEPAGE = "https://galvito.de/prismtorch";
    HttpServer http;
    /**
     * Volatile because the HTTP handler reads it on the server's own thread while the test thread
     * writes it.
     */
    volatile String latest = "9.0.0";

    static String available() {
        // The two notice lines, joined by a newline as TestHost.told joins messages.
        return "PrismTorch 9.0.0 is available (you have " + PrismTorch.VERSION + ").\nDownload: " + HOMEPAGE;
    }

    @BeforeEach
    void serve() throws Exception {
        TestHost.boot();
        // Port 0 lets the system pick a free port, which is read back when the property is set.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/update.json", exchange -> {
            byte[] body = ("{\"latest\": \"" + latest + "\", \"homepage\": \"" + HOMEPAGE + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        System.setProperty("prismtorch.updateUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/update.json");
    }

    @AfterEach
    void stop() {
        http.stop(0);
        System.setProperty("prismtorch.updateUrl", NO_UPDATE_SERVER);
    }

    /** Joins and leaves again, so that the player list stays as it was. */
    static ServerPlayer joinAndLeave(boolean op) {
        // The returned player keeps the messages it received on join, even after leaving.
        ServerPlayer player = join("Joiner", op);
        SERVER.getPlayerList().remove(player);
        return player;
    }

    @Test
    void updateCommandShowsLatestOrUpToDate() throws Exception {
        // Waiting on the future makes sure the fetched values are stored before the command reads
        // them.
        PrismUpdate.check().get(5, TimeUnit.SECONDS);
        assertEquals(available(), run(PLAYER, "prismtorch update"));
        // Serving the running version means the latest is not newer, so the command reports up to
        // date.
        latest = PrismTorch.VERSION;
        PrismUpdate.check().get(5, TimeUnit.SECONDS);
        String upToDate = "PrismTorch " + PrismTorch.VERSION + " is up to date.";
        assertEquals(upToDate, run(PLAYER, "prismtorch update"));
        stop();
        // With the server stopped the fetch fails, and the values from before are kept. The
        // 10-second wait covers the 5-second timeout.
        PrismUpdate.check().get(10, TimeUnit.SECONDS);
        assertEquals(upToDate, run(PLAYER, "prismtorch update"));
    }

    @Test
    void serverStartFetchesAndAdminsAreToldOnJoin() throws Exception {
        // Starting a server fires the server-started check. The loop then polls for up to 100 × 50
        // ms = 5 s until the fetched version arrives.
        new MinecraftServer(Files.createTempDirectory("prismtorch")).start();
        for (int i = 0; i < 100 && !"9.0.0".equals(PrismUpdate.latest()); i++) Thread.sleep(50);
        assertEquals(available(), told(joinAndLeave(true)));
        // A non-operator without the admin permission is told nothing. With notices off, an
        // operator is not told either.
        assertEquals("", told(joinAndLeave(false)));
        console("prismtorch update notify false");
        try {
            assertEquals("", told(joinAndLeave(true)));
        } finally {
            console("prismtorch update notify true");
        }
    }
}
