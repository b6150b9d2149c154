/*
 * Tracks which pigs players have marked for breeding and periodically spawns offspring when two
 * marked pigs stand close together. A right-click with the required held item adds a pig to the
 * watched list, and each add or removal is written to the plugin's data folder as serialized UUIDs
 * plus a world id. At startup, loadPigs reads those ids back and rebuilds the list from live
 * entities. The scheduler calls run repeatedly, and within one pass each pig can parent at most
 * one birth, tracked by a second list that is emptied when the pass ends.
 */
package me.skinner927.pigreproduce;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class PigPlayerListener extends PlayerListener implements Runnable{

    public static PigReproduce plugin;
    /**
     * Shared by every instance and seeded from the clock when the class loads.
     */
    public static Random myRandom = new Random(System.currentTimeMillis());
    /**
     * Pigs eligible to breed: filled by clicks and by loadPigs, shrunk by removePig, and mirrored
     * to piggies.ser by savePigs.
     */
    ArrayList<Pig> pigsToWatch = new ArrayList<Pig>();
    /**
     * Pigs that have already parented a birth during the current run pass; it is cleared when the
     * pass ends.
     */
    ArrayList<Pig> alreadyBirthed = new ArrayList<Pig>();

    public PigPlayerListener(PigReproduce instance) {
        plugin = instance;
    }

    /**
     * Called on any pig death, so the save file is rewritten even when the dead pig was never
     * watched.
     */
    public void removePig(Pig piggie)
    {
        pigsToWatch.remove(piggie);
        savePigs();
    }

    @Override
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event)
    {
        Entity clicked = event.getRightClicked();
        Player player = event.getPlayer();
        if (clicked instanceof Pig)
        {
            // Only a held item with this type id marks the pig; any other item leaves the pig
            // untouched.
            if (player.getItemInHand().getTypeId() == 296)
            {
                // A pig that is already watched costs no item, but it still gets the bump below.
                if (!pigsToWatch.contains(clicked))
                {
                    // A stack of 1 is replaced by an empty slot (type 0).
                    int newAmount = player.getInventory().getItemInHand().getAmount()-1;
                    int heldSlot = player.getInventory().getHeldItemSlot();
                    player.getInventory().setItem(heldSlot,new ItemStack(newAmount > 0 ? 296 : 0,newAmount));
                    pigsToWatch.add((Pig)clicked);
                    // Saved right away so a restart keeps the newly marked pig.
                    savePigs();
                    player.sendMessage("This pig can now mate.");
                } else {
                    player.sendMessage("This pig is already set to mate.");
                }

                //Bump the pig into the air to show that its added.
                clicked.setVelocity(new Vector(0,0.3,0));
            }
            
        }
    }

    /**
     * Breeding pass run by the scheduler. For each watched pig that has not yet parented this
     * pass, it looks at entities within 2 blocks on each axis for another watched pig that has not
     * parented either, then rolls for a birth with that mate.
     */
    @Override
    public void run() {

        /**
         * No baby is born when this many pigs are already near the mate.
         */
        int MAX_PIGS = 30;
        for (Pig pig : pigsToWatch) {
            if (!alreadyBirthed.contains(pig)) {
                //Check if there is a pig near you that is also watched,
                //If there is see if you should breed, and breed if you should.
                ArrayList<Entity> nearBy = new ArrayList();
                try {
                    nearBy.addAll(pig.getNearbyEntities(2, 2, 2));
                } catch (Exception ex) {
                    plugin.log.info("[Pig Reproduce] An error in finding nearby pigs has occoured. Skipping this pig.");
                    continue;
                }
                for (Entity mate : nearBy) {
                    if (mate instanceof Pig && pigsToWatch.contains(mate)) {
                        if (!alreadyBirthed.contains(mate)) {
                            //Too many pigs near by?
                            int randomNum = myRandom.nextInt(50);
                            // Two of the 50 possible values pass, so each eligible pair has a 4%
                            // chance per pass; on a miss, the next nearby candidate is tried.
                            if (randomNum == 2 || randomNum == 31) {
                                ArrayList<Entity> nearMate = new ArrayList();
                                nearMate.addAll(mate.getNearbyEntities(25, 25, 25));
                                // The cheap size check comes first, since pigs are a subset of
                                // nearMate: with fewer than 30 entities there cannot be 30 pigs,
                                // so the counting is skipped. For example, 40 entities of which 30
                                // are pigs blocks the birth, while 40 entities with 12 pigs allows
                                // it.
                                if (nearMate.size() >= MAX_PIGS) {
                                    //Now count how many pigs are near it.
                                    int nearbyPigs = 0;
                                    for (Entity entity : nearMate) {
                                        if (entity instanceof Pig) {
                                            nearbyPigs++;
                                        }
                                    }
                                    // This continue moves on to the next candidate mate in nearBy,
                                    // not to the next watched pig.
                                    if (nearbyPigs >= MAX_PIGS)
                                        continue;
                                }
                                //just spawn a new pig, do not add it to the 
                                //watched list.
                                Location parentLoc = pig.getLocation();
                                // The baby appears 2 blocks along x and 2 blocks up from the outer
                                // pig, not from the mate.
                                Location babyLoc = new Location(parentLoc.getWorld(),
                                                                parentLoc.getX() + 2,
                                                                parentLoc.getY() + 2,
                                                                parentLoc.getZ());
                                plugin.getServer().getWorld(pig.getWorld().getUID()).spawnCreature(babyLoc,CreatureType.PIG);
                                // Both parents are marked so that neither can parent again in this
                                // pass, whether it comes up later as the outer pig or as a mate.
                                alreadyBirthed.add(pig);
                                alreadyBirthed.add((Pig)mate);
                                // Stops looking for more mates of this pig once it has parented.
                                break;
                            }
                        }
                    }
                }
            }
            
        }
        // Clearing here lets every watched pig breed again on the next scheduled pass.
        alreadyBirthed.clear();
    }

    /**
     * Overwrites piggies.ser with the UUIDs of all watched pigs, so loadPigs can find the same
     * entities after a restart. If any pigs are watched, it then writes the first pig's world UID
     * to world.txt. An empty list writes an empty array and leaves world.txt as it was. Any
     * failure is logged and swallowed.
     */
    public void savePigs() {
        try {
            File pigFile = new File(plugin.getDataFolder(), "piggies.ser");
            //Turn my list of entities into a list of UUIDs for those entities.
            UUID[] uids = new UUID[pigsToWatch.size()];
            int i = 0;
            for (Pig pig : pigsToWatch) {
                uids[i] = pig.getUniqueId();
                i++;
            }
            //Write them.
            FileOutputStream fileStream = new FileOutputStream(pigFile);
            ObjectOutputStream os = new ObjectOutputStream(fileStream);
            os.writeObject(uids);
            os.close();
            if (pigsToWatch.size() > 0) {
                // Only one world is recorded, taken from the first pig, and loadPigs searches that
                // world alone.
                String world = pigsToWatch.get(0).getWorld().getUID().toString();
                File worldFile = new File(plugin.getDataFolder(), "world.txt");

                Writer output = new BufferedWriter(new FileWriter(worldFile));
                output.write(world);
                output.close();
            }
        } catch (Exception ex) {
            plugin.log.info("Cannot save piggies!");
            ex.printStackTrace();
        }
    }

    /**
     * Load all the entities in the saved file to be watched for breeding.
     */
    public void loadPigs() {
        File pigFile = new File(plugin.getDataFolder(), "piggies.ser");
        File worldFile = new File(plugin.getDataFolder(), "world.txt");
        // Nothing loads unless both files exist, so if no pig was ever watched, and world.txt was
        // therefore never written, the list starts empty.
        if (pigFile.exists() && worldFile.exists()) {
            plugin.log.info("Loading piggies.");
            try {
                FileInputStream fileIn = new FileInputStream(pigFile);
                ObjectInputStream is = new ObjectInputStream(fileIn);
                // The cast expects the UUID array that savePigs writes; any other content ends in
                // the catch below.
                UUID uids[] = (UUID[]) is.readObject();
                is.close();

                
                BufferedReader file = new BufferedReader(new FileReader(worldFile));
                String world = file.readLine();
                file.close();

                // The first line of world.txt is parsed back into the world UID that savePigs
                // recorded.
                List<LivingEntity> allEntities = plugin.getServer().getWorld(UUID.fromString(world)).getLivingEntities();
                // Each living entity is compared with every saved id, so the cost grows with
                // entities times saved pigs; only matches that are still pigs are added.
                for (LivingEntity mob : allEntities) {
                    for (int i = 0; i < uids.length; i++) {
                        if (mob.getUniqueId().equals(uids[i])) {
                            if (mob instanceof Pig) {
                                pigsToWatch.add((Pig) mob);
                            }
                        }
                    }
                }

            } catch (Exception ex) {
                plugin.log.info("Can't load piggies!");
                ex.printStackTrace();
            }
            plugin.log.info("Piggies loaded.");
        }
    }
}
