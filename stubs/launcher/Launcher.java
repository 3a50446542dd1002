// Stand-in for Fabric Loader and the game's main loop: starts the mod, feeds it input and ticks the client.
package launcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_642;
import net.minecraft.class_7417;

public class Launcher {
    private final class_310 mClient = new class_310();
    private final CommandDispatcher mDispatcher = new CommandDispatcher();

    // Starts each class under entrypoints.main of fabric.mod.json, then registers client commands.
    public Launcher(String serverAddress) throws Exception {
        if (serverAddress != null) {
            mClient.setServer(new class_642(serverAddress));
        }
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(
                Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only class-name strings under main are started; Fabric Loader also accepts objects with
        // an adapter and runs client entrypoints.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        ClientCommandRegistrationCallback.EVENT.fire(callback -> callback.register(mDispatcher, null));
    }

    // "/name" runs a client command; any other line is a game message in JSON text form.
    public void handle(String line) {
        if (line.startsWith("/")) {
            mDispatcher.execute(line.substring(1));
        } else {
            class_2561 message = toText(JsonParser.parseString(line));
            ClientReceiveMessageEvents.GAME.fire(listener -> listener.onReceiveGameMessage(message, false));
        }
    }

    public void tick() {
        mClient.runTasks();
        ClientTickEvents.START_CLIENT_TICK.fire(listener -> listener.onStartTick(mClient));
    }

    private static class_2561 toText(JsonElement json) {
        if (json.isJsonPrimitive()) {
            return class_2561.method_43470(json.getAsString());
        }
        JsonObject part = json.getAsJsonObject();
        // A part without "text", such as a "translate" one, gets an empty non-plain content,
        // unlike the game, which builds content from those keys.
        class_2561 text = part.has("text")
                ? class_2561.method_43470(part.get("text").getAsString())
                : new class_2561(new class_7417() {});
        if (part.has("extra")) {
            part.getAsJsonArray("extra").forEach(extra -> text.method_10855().add(toText(extra)));
        }
        return text;
    }

    public static void main(String[] args) throws Exception {
        Launcher launcher = new Launcher(args.length > 0 ? args[0] : null);
        // Each line is handed to the client thread, as the game hands it input.
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                .lines().forEach(line -> launcher.mClient.execute(() -> {
                    try {
                        launcher.handle(line);
                    } catch (RuntimeException e) {
                        System.out.println("error: " + e.getMessage());
                    }
                })));
        reader.start();
        while (reader.isAlive()) {
            launcher.tick();
            Thread.sleep(50);
        }
        launcher.tick();
        System.exit(0);
    }
}
