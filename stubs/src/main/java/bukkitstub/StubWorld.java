// The stand-in server's world: its entities, item spawns and particles.
package bukkitstub;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

/**
 * A world whose entities sit in a list and whose particles are printed instead of being shown to
 * players.
 */
public class StubWorld implements World {

	private final String name;
	private final Server server;
	private final List<Entity> entities = new ArrayList<>();

	public StubWorld(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List<Entity> getEntities() {
		entities.removeIf(Entity::isDead);
		return new ArrayList<>(entities);
	}

	public void addEntity(Entity entity) {
		entities.add(entity);
	}

	@Override
	public Item dropItemNaturally(Location location, ItemStack item) {
		return dropItem(location, item, null);
	}

	/** The item appears with its thrower, as a server does it, and ItemSpawnEvent is called. */
	public Item dropItem(Location location, ItemStack stack, UUID thrower) {
		Item item = new Item(location, stack, thrower);
		entities.add(item);
		ItemSpawnEvent event = new ItemSpawnEvent(item);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			item.remove();
		}
		return item;
	}

	@Override
	public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
			double offsetZ, double extra, T data, boolean force) {
		// Count, offsets, data and force are ignored here.
		server.print("particle " + particle + " at " + location.getX() + " " + location.getY() + " " + location.getZ());
	}
}
