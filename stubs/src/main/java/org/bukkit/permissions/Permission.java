// Stand-in for Bukkit's Permission: a permission that plugin.yml declares, with the children it gives or withholds.
package org.bukkit.permissions;

import java.util.Map;

public class Permission {

	private final String name;
	private final Map<String, Boolean> children;

	public Permission(String name, Map<String, Boolean> children) {
		this.name = name;
		this.children = children;
	}

	public String getName() {
		return name;
	}

	/** Child name to true (given with this one) or false (not given). */
	public Map<String, Boolean> getChildren() {
		return children;
	}
}
