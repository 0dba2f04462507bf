package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Bukkit API: a section held in memory. Paths are keys joined by dots. A value
 * missing here is read from the root's defaults, when it has them.
 */
public class MemorySection implements ConfigurationSection {

	protected final Map<String, Object> map = new LinkedHashMap<>();
	/** Read only on the root section. */
	protected Configuration defaults;
	private final MemorySection root;
	private final String path;

	protected MemorySection() {
		root = this;
		path = "";
	}

	private MemorySection(MemorySection parent, String key) {
		root = parent.root;
		path = parent.path.isEmpty() ? key : parent.path + "." + key;
	}

	@Override
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			keys.add(entry.getKey());
			if (deep && entry.getValue() instanceof MemorySection) {
				for (String key : ((MemorySection) entry.getValue()).getKeys(true)) {
					keys.add(entry.getKey() + "." + key);
				}
			}
		}
		return keys;
	}

	public Object get(String path) {
		Object value = find(path);
		if (value == null && root.defaults instanceof MemorySection) {
			return ((MemorySection) root.defaults).get(this.path.isEmpty() ? path : this.path + "." + path);
		}
		return value;
	}

	/**
	 * Whether this configuration itself holds a value there, not counting its defaults.
	 */
	public boolean isSet(String path) {
		return find(path) != null;
	}

	/**
	 * Sets the value, making the sections on the way; null removes it.
	 */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		MemorySection section = this;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.map.get(keys[i]);
			if (!(next instanceof MemorySection)) {
				if (value == null) {
					return;
				}
				next = new MemorySection(section, keys[i]);
				section.map.put(keys[i], next);
			}
			section = (MemorySection) next;
		}
		if (value == null) {
			section.map.remove(keys[keys.length - 1]);
		} else {
			section.map.put(keys[keys.length - 1], value);
		}
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	/**
	 * The list's strings, numbers and booleans as text; empty where there is no list.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				if (item instanceof String || item instanceof Number || item instanceof Boolean) {
					list.add(String.valueOf(item));
				}
			}
		}
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		// A section found only in the defaults is returned as it is, so setting values on it
		// changes the defaults. Bukkit makes an empty section in this configuration instead.
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/**
	 * The value this section itself holds at the path, or null.
	 */
	private Object find(String path) {
		// An empty path gives null here. Bukkit returns the section itself.
		String[] keys = path.split("\\.");
		MemorySection section = this;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.map.get(keys[i]);
			if (!(next instanceof MemorySection)) {
				return null;
			}
			section = (MemorySection) next;
		}
		return section.map.get(keys[keys.length - 1]);
	}

	/**
	 * Takes in the maps a YAML document parses to, as sections.
	 */
	protected void load(Map<?, ?> values) {
		for (Map.Entry<?, ?> entry : values.entrySet()) {
			String key = String.valueOf(entry.getKey());
			if (entry.getValue() instanceof Map) {
				MemorySection section = new MemorySection(this, key);
				section.load((Map<?, ?>) entry.getValue());
				map.put(key, section);
			} else {
				map.put(key, entry.getValue());
			}
		}
	}

	/**
	 * The values as plain maps, for writing as YAML.
	 */
	protected Map<String, Object> toMap() {
		Map<String, Object> values = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			values.put(entry.getKey(), value instanceof MemorySection ? ((MemorySection) value).toMap() : value);
		}
		return values;
	}
}
