/*
 * Tests each feature of the PigReproduce plug-in by building a new server in a temporary folder
 * and loading and enabling the plug-in from its descriptor. Each test then drives it with clicks,
 * ticks, kills and reloads. Results are checked through pig velocities, the world's entity list,
 * the listener's watch list, printed messages and the saved file. Console output is captured only
 * after enabling and is put back after each test, so the compared messages come from the test's
 * own actions.
 */
package me.skinner927.pigreproduce;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each feature of the plug-in, as the stand-in server loads and drives it.
 */
public class PigReproduceTest {

    /**
     * Velocities are compared in the Vector toString form "x,y,z"; REST is a pig at rest and BUMP
     * is the upward push of 0.3 the plug-in gives a watched pig.
     */
    private static final String REST = "0.0,0.0,0.0";
    private static final String BUMP = "0.0,0.3,0.0";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept so that restoreConsole can put the real console back after the capture set up in
     * enable.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream messages = new ByteArrayOutputStream();
    private Server server;
    private World world;
    private Player player;
    private PigReproduce plugin;

    @Before
    public void enable() throws Exception {
        server = new Server(folder.getRoot());
        world = server.createWorld();
        player = new Player(new Location(world, 0, 64, 10));
        plugin = (PigReproduce) server.load();
        server.enable();
        // Redirected after enabling, so anything printed while loading is left out of messages;
        // autoflush makes each println reach the buffer at once.
        System.setOut(new PrintStream(messages, true));
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    private Pig pig(double x) {
        return new Pig(new Location(world, x, 64, 0));
    }

    private Pig mark(Pig pig) {
        // Slot 0 is the held slot, so the player holds five of item 296; the wheat test expects
        // one to be used on a new mark, leaving 4.
        player.getInventory().setItem(0, new ItemStack(296, 5));
        server.click(player, pig);
        return pig;
    }

    @Test
    public void enableMakesDataFolder() {
        assertTrue(new File(folder.getRoot(), "plugins/PigReproduce").isDirectory());
    }

    @Test
    public void wheatMarksPigOnceAndEmptyHandDoesNothing() {
        Pig pig = pig(0);
        // The hand starts as an empty stack of type 0, so this click must neither push the pig nor
        // add it to the watch list.
        server.click(player, pig);
        assertEquals(REST, pig.getVelocity().toString());
        assertTrue(plugin.pigPlayerListener.pigsToWatch.isEmpty());

        mark(pig);
        // A second click on a marked pig must keep the stack at 4 and print the second message
        // instead of marking again.
        server.click(player, pig);
        assertEquals(4, player.getItemInHand().getAmount());
        assertEquals(296, player.getItemInHand().getTypeId());
        assertEquals("This pig can now mate.\nThis pig is already set to mate.\n", messages.toString());
        assertEquals(BUMP, pig.getVelocity().toString());
        assertEquals(Collections.singletonList(pig), plugin.pigPlayerListener.pigsToWatch);
        assertTrue(new File(plugin.getDataFolder(), "piggies.ser").exists());
    }

    @Test
    public void watchedPigsAreBumpedEvery100Ticks() {
        Pig watched = mark(pig(0));
        Pig other = pig(10);
        // Server.tick sets every velocity to zero at the start of each tick, so a push shows only
        // if the task runs on that same tick: 99 ticks give rest and the 100th gives BUMP.
        server.tick(99);
        assertEquals(REST, watched.getVelocity().toString());
        server.tick(1);
        assertEquals(BUMP, watched.getVelocity().toString());
        assertEquals(REST, other.getVelocity().toString());
    }

    @Test
    public void watchedPairBreedsUnlessUnwatchedOrCrowded() {
        // Makes every random choice of the listener return 2, so the baby's place is fixed at 2.0
        // 66.0 0.0.
        PigPlayerListener.myRandom = new Random() {
            @Override
            public int nextInt(int bound) {
                return 2;
            }
        };
        mark(pig(0));
        Pig mate = pig(1);
        // Only one pig is watched here, so no baby appears and the entities stay at 3: the player
        // and two pigs.
        server.tick(200);
        assertEquals(3, world.getEntities().size());

        mark(mate);
        mark(pig(0.5));
        // With three watched pigs, 200 ticks add one entity to the player and three pigs, giving
        // 5, and the baby is the last in the list.
        server.tick(200);
        assertEquals(5, world.getEntities().size());
        Location baby = world.getEntities().get(4).getLocation();
        assertEquals("2.0 66.0 0.0", baby.getX() + " " + baby.getY() + " " + baby.getZ());

        // With the other parents and the baby, 30 pigs are within 25 blocks of each mate.
        for (int i = 0; i < 27; i++) {
            new Pig(new Location(world, 10, 64, i - 14));
        }
        server.tick(200);
        // 5 entities plus the 27 new pigs make 32, so no baby is added once the mates are crowded.
        assertEquals(32, world.getEntities().size());
    }

    @Test
    public void deadPigLeavesListAndSave() throws Exception {
        Pig dead = mark(pig(0));
        Pig alive = mark(pig(5));
        // kill removes the pig from the world and fires the death event, which should drop it from
        // the list and rewrite the save.
        server.kill(dead);
        assertEquals(Collections.singletonList(alive), plugin.pigPlayerListener.pigsToWatch);
        try (ObjectInputStream saved = new ObjectInputStream(
                new FileInputStream(new File(plugin.getDataFolder(), "piggies.ser")))) {
            assertArrayEquals(new UUID[] {alive.getUniqueId()}, (UUID[]) saved.readObject());
        }
    }

    @Test
    public void reloadLoadsSavedPigs() throws Exception {
        Pig watched = mark(pig(0));
        pig(5);
        // reload disables the plug-in, builds a new instance from the descriptor and enables it,
        // so the watch list can only come from the saved file; the unmarked pig at x = 5 must not
        // appear in it.
        PigReproduce reloaded = (PigReproduce) server.reload();
        assertNotSame(plugin, reloaded);
        assertEquals(Collections.singletonList(watched), reloaded.pigPlayerListener.pigsToWatch);
    }

    @Test
    public void disableStopsTasks() {
        Pig watched = mark(pig(0));
        // Server.disable only calls onDisable and removes listeners, so this bump stays away only
        // if the plug-in cancels its own task in onDisable.
        server.disable();
        server.tick(100);
        assertEquals(REST, watched.getVelocity().toString());
    }
}
