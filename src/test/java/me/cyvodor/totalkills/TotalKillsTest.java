/*
 * Runs the plugin end to end: each test hands Host.run a script of input lines (join, op, kill,
 * click, and commands typed by a player or the console) and checks the text that comes back. Host
 * puts the receiver's name in brackets before each message and strips colour codes, so expected
 * lines look like "[steve] Zombie(s) killed: 1". Both runs inside one test share one folder, so
 * the second run reads what the first saved.
 */
package me.cyvodor.totalkills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/**
 * Each test loads TotalKills from plugin.yml through the stand-in host, as the console start does,
 * and reads what players and the console are shown.
 */
class TotalKillsTest {

    /**
     * JUnit gives each test method a new empty folder here, so counts never leak from one test
     * into another.
     */
    @TempDir
    File root;

    /**
     * Joins the lines with newlines, feeds them to the host and returns everything printed,
     * decoded as UTF-8 as it was written.
     */
    private String run(ClassLoader loader, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Host.run(loader, root, new StringReader(String.join("\n", lines)), new PrintStream(out, true, "UTF-8"));
        return out.toString("UTF-8");
    }

    private String run(String... lines) throws Exception {
        return run(getClass().getClassLoader(), lines);
    }

    @Test
    void eachMobKillCountsUnderItsOwnTypeOnly() throws Exception {
        // Steve kills each of seven mob types once, and the two deaths with no killer (-) count
        // for no one. Husk is a kind of Zombie, so one zombie and one husk must still show 1 each,
        // not 2 zombies.
        String out = run("join steve", "kill steve zombie", "kill steve husk", "kill steve skeleton", "kill steve spider",
                "kill steve creeper", "kill steve enderman", "kill steve witch", "kill - zombie", "kill - husk", "steve /tkz");

        for (String line : new String[] {"Zombie(s)", "Creeper(s)", "Skeleton(s)", "Spider(s)", "Enderman(s)", "Witch(es)", "Husk(s)"}) {
            assertTrue(out.contains("[steve] " + line + " killed: 1\n"), line);
        }
        assertTrue(out.contains("[steve] Player(s) killed: 0\n"));
    }

    @Test
    void playerKillRaisesKillerKillsAndVictimDeaths() throws Exception {
        String out = run("join steve", "join alex", "kill steve alex", "steve /tkz", "alex /tkz");

        assertTrue(out.contains("[steve] Player(s) killed: 1\n"));
        assertTrue(out.contains("[steve] Death(s) by player: 0\n"));
        assertTrue(out.contains("[alex] Player(s) killed: 0\n"));
        assertTrue(out.contains("[alex] Death(s) by player: 1\n"));
    }

    @Test
    void countsOutlastARestart() throws Exception {
        // Reading ends at stop and the plugin is then disabled; the second run below builds a new
        // host and plugin over the same folder.
        run("join steve", "kill steve zombie", "kill steve zombie", "stop");

        assertTrue(new File(root, "plugins/TotalKills/config.yml").isFile());
        assertTrue(run("join steve", "steve /zombiekills").contains("[steve] [TotalKillz] You killed 2 zombie(s).\n"));
    }

    @Test
    void personalCountReachesSenderOnlyAndNeedsPermission() throws Exception {
        String out = run("join steve", "join alex", "kill steve zombie", "kill steve creeper", "steve /zombiekills", "steve /creeperkills");

        assertTrue(out.contains("[steve] [TotalKillz] You killed 1 zombie(s).\n"));
        assertFalse(out.contains("[alex]"));
        assertTrue(out.contains("[steve] [TotalKillz] You killed 1 creeper(s).\n"));

        // As on a server whose owner made totalkillz.player op-only.
        ClassLoader restricted = new ClassLoader(getClass().getClassLoader()) {
            @Override
            public InputStream getResourceAsStream(String name) {
                // The \\A delimiter matches only at the start, so next returns the whole file.
                // Every "default: true" becomes "default: op", and steve, never made op in this
                // run, loses the permission.
                Scanner yml = new Scanner(super.getResourceAsStream(name), "UTF-8").useDelimiter("\\A");
                return new ByteArrayInputStream(yml.next().replace("default: true", "default: op").getBytes(StandardCharsets.UTF_8));
            }
        };
        out = run(restricted, "join steve", "join alex", "kill steve zombie", "steve /zombiekills");

        assertTrue(out.contains("[steve] [TotalKillz] NO PERMISSION.\n"));
        assertFalse(out.contains("You killed"));
    }

    @Test
    void globalTotalsSumOverPlayersAndStartAtZero() throws Exception {
        // Before any kill both totals read 0. Then zombies are 1 by steve plus 2 by alex, giving
        // 3, and deaths by player are alex once plus steve twice, also 3.
        String out = run("join steve", "join alex", "steve /globalzombiekills", "steve /death",
                "kill steve zombie", "kill alex zombie", "kill alex zombie", "kill steve alex", "kill alex steve", "kill alex steve",
                "steve /globalzombiekills", "steve /death");

        assertTrue(out.contains("[steve] [TotalKillz] Everyone killed a total of 0 zombie(s).\n"));
        assertTrue(out.contains("[steve] [TotalKillz] 0 death(s) by player!\n"));
        assertTrue(out.contains("[steve] [TotalKillz] Everyone killed a total of 3 zombie(s).\n"));
        assertTrue(out.contains("[steve] [TotalKillz] 3 death(s) by player!\n"));
    }

    @Test
    void scoreboardGoesToSenderWithKillDeathRatio() throws Exception {
        // With 2 kills and no deaths the ratio reads 2.0; after a third kill and two deaths it is
        // 3 / 2 = 1.5.
        String out = run("join steve", "join alex", "kill steve alex", "kill steve alex", "steve /tkz",
                "kill steve alex", "kill alex steve", "kill alex steve", "steve /tkz");

        assertTrue(out.contains("[steve] K/D Ratio: 2.0\n"));
        assertTrue(out.contains("[steve] K/D Ratio: 1.5\n"));
        assertFalse(out.contains("[alex]"));
    }

    @Test
    void guiShowsIconsOnlyWithWipPermission() throws Exception {
        String out = run("join steve", "join alex", "op steve", "steve /tkzgui", "alex /tkzgui");

        // Host lists only filled slots, so any slot not named here must be empty; the words in
        // brackets are the item materials.
        assertTrue(out.contains("steve sees Total Kills GUI\n"
                + "  slot 0: Creeper kills (SULPHUR)\n"
                + "  slot 1: Zombie kills (ROTTEN_FLESH)\n"
                + "  slot 2: Skeleton kills (BONE)\n"
                + "  slot 3: Enderman kills (EYE_OF_ENDER)\n"
                + "  slot 4: Witch kills (POTION)\n"
                + "  slot 5: Player kills (DIAMOND_SWORD)\n"));
        assertTrue(out.contains("[alex] [TotalKillz] NO PERMISSION.\n"));
        assertFalse(out.contains("alex sees"));
    }

    @Test
    void guiClicksAreCancelledThereOnly() throws Exception {
        // Before /tkzgui the click lands in the player's default view, titled Inventory, and goes
        // on; afterwards the open view is the GUI and the click is cancelled.
        String out = run("join steve", "op steve", "click steve 1", "steve /tkzgui", "click steve 1");

        assertTrue(out.contains("steve clicks slot 1 of Inventory: goes on\n"));
        assertTrue(out.contains("steve clicks slot 1 of Total Kills GUI: cancelled\n"));
    }

    @Test
    void consoleCommandShowsUsage() throws Exception {
        String out = run("join steve", "kill steve zombie", "/zombiekills");

        // Host prints the usage only when onCommand returns false, so the plugin refused the
        // console here. The usage from plugin.yml, with <command> filled in, sits between the
        // enable and disable log lines.
        assertEquals("[TotalKills] TotalKillz Enabled!\n[CONSOLE] /zombiekills\n[TotalKills] TotalKillz Disabled!\n", out);
    }
}
