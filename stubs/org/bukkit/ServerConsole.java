// The stand-in server's console: one world, one player and the plug-in, driven by a command a line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ServerConsole {

    /**
     * An entity's number is its place in this list plus one, so it stays with the entity.
     */
    private static final List<Entity> numbered = new ArrayList<Entity>();

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        World world = server.createWorld();
        Player player = new Player(new Location(world, 0, 64, 0));
        number(player);
        server.load();
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            String[] word = line.trim().split("\\s+");
            try {
                // A command is told by its name and its count of words.
                switch (word[0] + word.length) {
                case "pig4":
                    Pig pig = new Pig(new Location(world, Double.parseDouble(word[1]),
                            Double.parseDouble(word[2]), Double.parseDouble(word[3])));
                    System.out.println("pig " + number(pig));
                    break;
                case "hold3":
                    player.getInventory().setItem(player.getInventory().getHeldItemSlot(),
                            new ItemStack(Integer.parseInt(word[1]), Integer.parseInt(word[2])));
                    System.out.println("holding " + word[1] + " " + word[2]);
                    break;
                case "click2":
                    server.click(player, entity(world, word[1]));
                    System.out.println("clicked " + word[1]);
                    break;
                case "kill2":
                    server.kill(entity(world, word[1]));
                    System.out.println("killed " + word[1]);
                    break;
                case "tick2":
                    server.tick(Integer.parseInt(word[1]));
                    System.out.println("ticked " + word[1]);
                    break;
                case "list1":
                    for (Entity entity : world.getEntities()) {
                        Location at = entity.getLocation();
                        System.out.println(number(entity) + " " + entity.getClass().getSimpleName() + " "
                                + at.getX() + " " + at.getY() + " " + at.getZ() + " velocity " + entity.getVelocity());
                    }
                    ItemStack hand = player.getItemInHand();
                    System.out.println("hand " + hand.getTypeId() + " " + hand.getAmount());
                    break;
                case "reload1":
                    server.reload();
                    System.out.println("reloaded");
                    break;
                default:
                    throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
                System.out.println("usage: pig X Y Z | hold TYPE AMOUNT | click N | kill N | tick N | list | reload | stop");
            }
        }
        server.disable();
        System.out.println("stopped");
    }

    private static int number(Entity entity) {
        if (!numbered.contains(entity)) {
            numbered.add(entity);
        }
        return numbered.indexOf(entity) + 1;
    }

    /**
     * A bad number, or a dead entity's, is an IllegalArgumentException.
     */
    private static Entity entity(World world, String number) {
        Entity entity = numbered.get(Integer.parseInt(number) - 1);
        if (!world.getEntities().contains(entity)) {
            throw new IllegalArgumentException("entity " + number + " is dead");
        }
        return entity;
    }
}
