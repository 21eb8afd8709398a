package com.fenvezo;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemPickupFilterModTest {

    @TempDir
    Path dir;

    /**
     * Starts the mod in the stand-in as the README does, in the temporary folder, and returns what it
     * printed. Each run is its own JVM, since Mixin allows one transformer in a JVM.
     */
    private String run(String... lines) throws Exception {
        // Needs target/classes and target/classpath.txt from the build. Reading the file throws if
        // it is missing.
        String classPath = Path.of("target/classes").toAbsolutePath() + File.pathSeparator
                + Files.readString(Path.of("target/classpath.txt")).trim();
        // Uses the running JVM's java binary. The working directory is the temp folder, so
        // config/ipf_config.json is written there. Merging stderr puts a crash trace into the
        // returned text.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dsun.stdout.encoding=UTF-8", "-cp", classPath, "net.fabricmc.loader.standin.Launch")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing stdin makes the game's readLine return null, which ends its loop. Without the
        // close, the read below would wait forever.
        try (Writer in = new OutputStreamWriter(game.getOutputStream(), UTF_8)) {
            in.write(String.join("\n", lines) + "\n");
        }
        // All output is read before waitFor, so a full pipe cannot stall the child.
        String out = new String(game.getInputStream().readAllBytes(), UTF_8);
        // The output is the failure message, so a crash shows what the game printed.
        assertEquals(0, game.waitFor(), out);
        return out;
    }

    /**
     * Quoting makes "[action bar]" literal. Limit -1 keeps trailing empties, so "x[action bar]"
     * splits into 2 parts and counts 1.
     */
    private static int count(String out, String text) { return out.split(Pattern.quote(text), -1).length - 1; }

    private static final String STONE_PICKED = "Picked up 1 minecraft:stone";
    private static final String STONE_BLOCKED = "1 minecraft:stone stays on the ground";

    @Test
    void helpPrintsTheMenu() throws Exception {
        String out = run("/ipf", "/ipf help");
        // Both "/ipf" and "/ipf help" print the menu, hence 2.
        assertEquals(2, count(out, "§6========== §eItem Pickup Filter (IPF) §6=========="), out);
        assertEquals(2, count(out, " §a/ipf clear §7- Clear all filtered items"), out);
    }

    @Test
    void toggleFlipsTheFilter() throws Exception {
        String out = run("/ipf add minecraft:stone", "/ipf toggle", "drop minecraft:stone", "/ipf toggle", "drop minecraft:stone");
        // (?s) lets .* span lines. The order proves stone is picked up while disabled and blocked
        // again once enabled.
        assertTrue(out.matches("(?s).*is now §cDISABLED\n" + STONE_PICKED + ".*is now §aENABLED\n.*" + STONE_BLOCKED + ".*"), out);
    }

    @Test
    void statusReportsStateModeAndFeedback() throws Exception {
        String out = run("/ipf status", "/ipf toggle", "/ipf mode whitelist", "/ipf feedback full", "/ipf status");
        // With no config file the state is enabled, blocklist, message.
        assertTrue(out.contains("§bIPF Status: §aENABLED §7| Mode: §fBLOCKLIST §7| Feedback: §eMESSAGE"), out);
        assertTrue(out.contains("§bIPF Status: §cDISABLED §7| Mode: §fWHITELIST §7| Feedback: §dFULL"), out);
    }

    @Test
    void whitelistPicksUpOnlyListedItems() throws Exception {
        String out = run("/ipf clear", "/ipf add minecraft:stone", "/ipf mode whitelist", "/ipf mode show",
                "drop minecraft:stone", "drop minecraft:diamond", "/ipf mode blocklist", "/ipf mode show", "drop minecraft:diamond");
        assertTrue(out.contains("§bIPF mode set to §fWHITELIST\n§bCurrent IPF mode: §fWHITELIST\n" + STONE_PICKED), out);
        assertTrue(out.contains("1 minecraft:diamond stays on the ground"), out);
        assertTrue(out.contains("§bIPF mode set to §fBLOCKLIST\n§bCurrent IPF mode: §fBLOCKLIST\nPicked up 1 minecraft:diamond"), out);
    }

    @Test
    void feedbackModeChoosesTheBlockedMessage() throws Exception {
        String out = run("/ipf add minecraft:stone", "/ipf feedback silent", "drop minecraft:stone",
                "/ipf feedback message", "drop minecraft:stone", "/ipf feedback full", "drop minecraft:stone");
        assertTrue(out.contains("§bIPF feedback set to §7SILENT\n" + STONE_BLOCKED), out);
        assertTrue(out.contains("§bIPF feedback set to §eMESSAGE\n[action bar] §cBlocked pickup: §fminecraft:stone\n"), out);
        assertTrue(out.contains("§bIPF feedback set to §dFULL\n[action bar] §eBlocked (full): §fminecraft:stone\n"), out);
        // Silent prints no action bar, so only message and full add one each.
        assertEquals(2, count(out, "[action bar]"), out);
    }

    @Test
    void addRemoveListAndClearChangeTheFilter() throws Exception {
        String out = run("/ipf clear", "/ipf list", "/ipf add minecraft:stone", "/ipf list", "drop minecraft:stone",
                "drop minecraft:diamond", "/ipf remove minecraft:stone", "drop minecraft:stone", "/ipf add minecraft:stone",
                "/ipf clear", "/ipf list");
        // The list is shown empty after the first clear and after the last.
        assertEquals(2, count(out, "§eFiltered items: §f[]"), out);
        assertTrue(out.contains("§aAdded §fminecraft:stone §ato pickup filter.\n§eFiltered items: §f[minecraft:stone]\n"
                + "[action bar] §cBlocked pickup: §fminecraft:stone\n" + STONE_BLOCKED + "\nPicked up 1 minecraft:diamond"), out);
        assertTrue(out.contains("§cRemoved §fminecraft:stone §cfrom pickup filter.\n" + STONE_PICKED), out);
        assertTrue(out.contains("§cPickup filter cleared."), out);
    }

    @Test
    void bypassKeyPicksUpFilteredItems() throws Exception {
        // Holding the bypass key lets a filtered item be picked up.
        String out = run("/ipf add minecraft:stone", "shift down", "drop minecraft:stone", "shift up", "drop minecraft:stone");
        assertTrue(out.contains(STONE_PICKED + "; inventory: [1 minecraft:stone]\n[action bar]"), out);
        assertTrue(out.contains(STONE_BLOCKED), out);
    }

    @Test
    void addingAnUnknownItemFails() throws Exception {
        String out = run("/ipf clear", "/ipf add minecraft:foo", "/ipf list");
        // The parse error is printed with the host's "[red]" prefix, and the list stays empty.
        assertTrue(out.contains("[red] Unknown item 'minecraft:foo'\n§eFiltered items: §f[]"), out);
    }

    @Test
    void configIsLoadedAndChangesAreSaved() throws Exception {
        // Without a config file, cobblestone is blocked by default.
        String out = run("drop minecraft:cobblestone", "/ipf add minecraft:stone", "/ipf mode whitelist");
        assertTrue(out.contains("1 minecraft:cobblestone stays on the ground"), out);
        String saved = Files.readString(dir.resolve("config/ipf_config.json"));
        assertTrue(saved.contains("\"minecraft:stone\"") && saved.contains("\"whitelist\""), saved);

        // The second run reuses the same folder, so it loads the whitelist that was saved.
        out = run("drop minecraft:stone", "drop minecraft:diamond");
        assertTrue(out.contains(STONE_PICKED + "; inventory: [1 minecraft:stone]\n[action bar]"), out);
        assertTrue(out.contains("1 minecraft:diamond stays on the ground"), out);
    }

    @Test
    void emptyConfigFileKeepsTheDefault() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // An empty file leaves the default, and the next change rewrites it.
        Files.writeString(dir.resolve("config/ipf_config.json"), "");
        String out = run("drop minecraft:cobblestone", "/ipf add minecraft:stone");
        assertTrue(out.contains("1 minecraft:cobblestone stays on the ground\n§aAdded §fminecraft:stone"), out);
        assertTrue(Files.readString(dir.resolve("config/ipf_config.json")).contains("\"minecraft:stone\""));
    }

    @Test
    void disabledConfigLetsListedItemsThrough() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/ipf_config.json"),
                "{\"enabled\": false, \"mode\": \"blacklist\", \"items\": [\"minecraft:stone\"]}");
        String out = run("/ipf status", "drop minecraft:stone");
        assertTrue(out.contains("§bIPF Status: §cDISABLED"), out);
        assertTrue(out.contains(STONE_PICKED), out);
        assertFalse(out.contains("[action bar]"), out);
    }
}
