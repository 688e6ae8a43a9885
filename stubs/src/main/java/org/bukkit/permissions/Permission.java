// Stand-in for Bukkit's Permission: a permission that plugin.yml declares.
package org.bukkit.permissions;

public class Permission {

	private final String name;

	public Permission(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
