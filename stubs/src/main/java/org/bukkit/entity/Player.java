// Stand-in for Bukkit's Player: a named player with offline-mode UUID, op status, granted permissions (with their plugin.yml children) and sneaking; an empty hand.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;

public class Player extends Entity implements CommandSender, OfflinePlayer {

	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op, sneaking;

	public Player(String name, Location location) {
		super(EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)),
				location);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Player getPlayer() {
		return this;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[to " + name + "] " + message);
	}

	/** Ops hold every permission; other players those granted to them and the children these give. */
	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.stream().anyMatch(granted -> gives(granted, permission));
	}

	/** Whether holding one permission holds the other: itself, or a child it gives true, and so on down. */
	private static boolean gives(String held, String permission) {
		if (held.equals(permission)) {
			return true;
		}
		Permission declared = Bukkit.getServer().getPluginManager().getPermission(held);
		return declared != null && declared.getChildren().entrySet().stream()
				.anyMatch(child -> child.getValue() && gives(child.getKey(), permission));
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public GameMode getGameMode() {
		return GameMode.SURVIVAL;
	}
}
