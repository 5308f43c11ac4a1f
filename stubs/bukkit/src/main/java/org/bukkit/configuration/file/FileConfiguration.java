// Part of the stand-in of the Bukkit API.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {
    private final Object values, defaults;
    private final FileConfigurationOptions options;

    /** values and defaults are YAML documents as SnakeYAML reads them: nested maps. */
    protected FileConfiguration(Object values, Object defaults, FileConfigurationOptions options) {
        this.values = values;
        this.defaults = defaults;
        this.options = options;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public FileConfigurationOptions options() {
        return options;
    }

    private Object get(String path) {
        Object value = find(values, path);
        // Defaults are read only when copyDefaults is set here; Bukkit's configuration falls back
        // to them either way.
        return value == null && options.copyDefaults ? find(defaults, path) : value;
    }

    private static Object find(Object section, String path) {
        for (String key : path.split("\\.")) {
            section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
        }
        return section;
    }
}
