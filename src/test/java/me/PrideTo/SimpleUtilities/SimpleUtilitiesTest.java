/*
 * Drives the plugin named in plugin.yml through StandInServer with typed lines. JUnit builds a new
 * instance, and so a new temporary folder, for each test. The server starts only on the first call
 * to run, because its constructor enables the plugin. So a config written before that call is what
 * the plugin starts with, and one written later takes effect only once the plugin rereads it.
 * "join NAME nodes" gives a player exactly those nodes, "damage X Y" hurts X by Y, and "click NAME
 * SLOT" clicks that player's last opened menu.
 */
package me.PrideTo.SimpleUtilities;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.bukkit.standin.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each test loads the plugin through the stand-in server, in a folder of its own, and reads what it prints. */
public class SimpleUtilitiesTest {
    /**
     * Expected lines take the form Human.sendMessage prints for Alice, so these constants fit no
     * other player.
     */
    private static final String PREFIX = "Alice receives: §3[SimpleUtilities] ";
    private static final String DENY = PREFIX + "§cYou do not have permission to use this command.";
    private static final String VOTE = PREFIX + "§bVote for the server on the server lists!";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    private File config() {
        return new File(folder.getRoot(), "plugins/SimpleUtilities/config.yml");
    }

    private void write(String yaml) throws Exception {
        config().getParentFile().mkdirs();
        Files.write(config().toPath(), asList(yaml));
    }

    /** Starts the server on first use, runs the typed lines and returns what they printed. */
    private List<String> run(String... lines) throws Exception {
        if (server == null) {
            server = new StandInServer(folder.getRoot());
        }
        // Only lines added by this call are returned, as a view of log, so read the result before
        // the next run adds lines.
        int from = server.log.size();
        for (String line : lines) {
            server.run(line);
        }
        return server.log.subList(from, server.log.size());
    }

    @Test
    public void startLogsAndWritesTheBundledConfigAndStopLogs() throws Exception {
        List<String> logged = new ArrayList<String>();
        Handler handler = new StreamHandler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }
        };
        Logger.getLogger("Minecraft").addHandler(handler);
        run();
        // stop calls onDisable; by then the test expects exactly two messages, the enable line
        // first.
        server.stop();
        // Named loggers are shared by the whole JVM, so the handler is removed to keep it out of
        // later tests.
        Logger.getLogger("Minecraft").removeHandler(handler);
        assertEquals("SimpleUtilities Version 1.0 Initialised!", logged.get(0));
        assertEquals(2, logged.size());
        // The bundled file is read by a path relative to the working directory, so the test must
        // run from the project root.
        assertEquals(Files.readAllLines(Paths.get("src/main/resources/config.yml")), Files.readAllLines(config().toPath()));
    }

    @Test
    public void helpSaysItIsInDevelopment() throws Exception {
        run("join Alice simpleutilities.help");
        assertEquals(asList("Alice receives: This is in development! Will be available in the next update!"),
                run("Alice /simpleutilities"));
    }

    @Test
    public void reloadReadsTheChangedFileBeforeReplying() throws Exception {
        run("join Alice simpleutilities.reload");
        // Written after the server started, so only the reload can show it; &a and &b must become
        // colour codes while &z, not a code, stays as typed.
        write("{Prefix: '&aNew', ReloadMessage: '&bDone &zx'}");
        assertEquals(asList("Alice receives: §aNew §bDone &zx", "console receives: §aNew §bDone &zx"),
                run("Alice /SimpleUtilities reload", "console /simpleutilities reload"));
    }

    @Test
    public void voteWebsiteAndDonateSendTheirTexts() throws Exception {
        run("join Alice simpleutilities.vote simpleutilities.website simpleutilities.donate");
        assertEquals(asList(VOTE, PREFIX + "§bVisit the server website!", PREFIX + "§bDonations keep the server running!"),
                run("Alice /vote", "Alice /website", "Alice /donate"));
    }

    @Test
    public void welcomeIsSaidInChat() throws Exception {
        run("join Alice simpleutilities.welcome");
        assertEquals(asList("Alice says: §bWelcome to the server!"), run("Alice /welcome"));
    }

    @Test
    public void musicOpensTheMenuForEitherNode() throws Exception {
        // Bob holds only the wildcard node, and Human matches nodes exactly, so his menu shows the
        // plugin accepts that wildcard itself.
        run("join Alice simpleutilities.music", "join Bob simpleutilities.music.*");
        String menu = " opens menu \"§3§nMusic\" of 27 slots";
        int[] slots = {1, 2, 3, 4, 5, 6, 7, 11, 12, 13, 14, 15};
        for (int i = 0; i < slots.length; i++) {
            // Slot index i gets disc i: 0 is GOLD_RECORD, 1 GREEN_RECORD, then RECORD_(i+1), so
            // slot 15 at i = 11 holds RECORD_12.
            menu += " | " + slots[i] + " " + (i == 0 ? "GOLD_RECORD" : i == 1 ? "GREEN_RECORD" : "RECORD_" + (i + 1)) + " \"§bMusic Disc\"";
        }
        menu += " | 22 REDSTONE_BLOCK \"§bTurn Music Off\" [§c§lThis will only work where you started the music!]";
        assertEquals(asList("Alice" + menu, "Bob" + menu), run("Alice /music", "Bob /music"));
    }

    @Test
    public void musicClicksPlayOrStopTheRecordForThatPlayerAlone() throws Exception {
        run("join Alice simpleutilities.music simpleutilities.music.cat simpleutilities.music.off",
                "join Bob simpleutilities.music.*", "Alice /music", "Bob /music");
        // Slot 2 holds GREEN_RECORD and slot 15 RECORD_12, while slot 22's block plays RECORD_PLAY
        // with data 0 to stop; every click is cancelled.
        assertEquals(asList("Alice alone sees RECORD_PLAY GREEN_RECORD at Alice", "Alice's click on slot 2 is cancelled",
                "Alice alone sees RECORD_PLAY 0 at Alice", "Alice's click on slot 22 is cancelled",
                "Bob alone sees RECORD_PLAY RECORD_12 at Bob", "Bob's click on slot 15 is cancelled"),
                run("click Alice 2", "click Alice 22", "click Bob 15"));
    }

    @Test
    public void musicClicksWithoutTheNodeOrOnAnEmptySlotOnlyCancel() throws Exception {
        run("join Alice simpleutilities.music", "Alice /music");
        // Alice lacks the node for slot 1's disc, so she is told so; slot 0 is empty, so the event
        // carries a null item and is only cancelled.
        assertEquals(asList(PREFIX + "§cYou do not have permission to use this.",
                "Alice's click on slot 1 is cancelled", "Alice's click on slot 0 is cancelled"),
                run("click Alice 1", "click Alice 0"));
    }

    @Test
    public void nightVisionTogglesUnderEitherName() throws Exception {
        run("join Alice simpleutilities.nightvision");
        String sound = "Alice alone hears CHICKEN_EGG_POP 1.0 1.0 at Alice";
        // 2147483647 is Integer.MAX_VALUE ticks, and level 1 is amplifier 0 since PotionEffect
        // prints amplifier + 1; the second name turns it off.
        assertEquals(asList("Alice gains NIGHT_VISION level 1 for 2147483647 ticks", PREFIX + "§bNight vision is on.", sound,
                "Alice loses NIGHT_VISION", PREFIX + "§bNight vision is off.", sound),
                run("Alice /nv", "Alice /nightvision"));
    }

    @Test
    public void missingNodeGetsDenyMessageThenUsage() throws Exception {
        run("join Alice simpleutilities.help");
        // Each denial is followed by the usage from plugin.yml, which StandInServer sends when
        // onCommand returns false.
        assertEquals(asList(DENY, "Alice receives: /music", DENY, "Alice receives: /simpleutilities [reload]"),
                run("Alice /music", "Alice /simpleutilities reload"));
    }

    @Test
    public void joinCommandsRunAsTheJoiningPlayer() throws Exception {
        assertEquals(asList(VOTE, "Bob receives: §3[SimpleUtilities] §cYou do not have permission to use this command.",
                "Bob receives: /vote"), run("join Alice simpleutilities.vote", "join Bob"));
    }

    @Test
    public void configAlreadyThereIsKeptAndDisablesJoinCommands() throws Exception {
        // Written before the first run, so the plugin must start with this file and keep it; with
        // Enable false the join prints nothing.
        write("Enable: false");
        assertEquals(asList(VOTE), run("join Alice simpleutilities.vote", "Alice /vote"));
        assertEquals(asList("Enable: false"), Files.readAllLines(config().toPath()));
    }

    @Test
    public void playerDamageShowsBloodAndPlaysTheSoundAtTheVictim() throws Exception {
        // In "damage Bob Alice" Bob is hurt by Alice, who has no nodes, so both effects come from
        // Bob's nodes and appear at Bob.
        run("join Alice", "join Bob simpleutilities.blood simpleutilities.sound");
        assertEquals(asList("world shows STEP_SOUND REDSTONE_BLOCK at Bob", "world plays ITEM_BREAK 1.0 1.0 at Bob"),
                run("damage Bob Alice"));
    }

    @Test
    public void eachDamageEffectNeedsItsNodeAndAPlayerOnBothSides() throws Exception {
        run("join Alice simpleutilities.sound", "join Bob simpleutilities.blood");
        // Each victim gets only the effect of its own node, sound for Alice and blood for Bob, and
        // a zombie on either side gives no line.
        assertEquals(asList("world plays ITEM_BREAK 1.0 1.0 at Alice", "world shows STEP_SOUND REDSTONE_BLOCK at Bob"),
                run("damage Alice Bob", "damage Bob Alice", "damage Alice zombie", "damage zombie Alice"));
    }
}
