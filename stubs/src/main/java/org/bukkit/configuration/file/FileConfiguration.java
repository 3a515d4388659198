// Stand-in for the Bukkit API's FileConfiguration: values under dotted paths, which nest, with
// defaults to fall back on, saved as YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    protected Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfigurationOptions options() {
        return options;
    }

    /**
     * The keys at the top; this stand-in does not go deeper.
     */
    public Set<String> getKeys(boolean deep) {
        return root.keySet();
    }

    private Object find(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public Object get(String path) {
        Object value = find(path);
        // Defaults are kept under their whole path, so only that exact path falls back to one; in
        // Bukkit a parent path also finds the default section.
        return value != null ? value : defaults.get(path);
    }

    /**
     * An ItemStack is kept as its serialized map; null removes the path.
     */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int key = 0; key < keys.length - 1; key++) {
            if (!(section.get(keys[key]) instanceof Map)) {
                section.put(keys[key], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[key]);
        }
        String last = keys[keys.length - 1];
        if (value == null) {
            section.remove(last);
        } else {
            section.put(last, value instanceof ItemStack ? ((ItemStack) value).serialize() : value);
        }
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public boolean isString(String path) {
        return get(path) instanceof String;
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

    public List<String> getStringList(String path) {
        Object values = get(path);
        List<String> list = new ArrayList<>();
        if (values instanceof List) {
            for (Object value : (List<?>) values) {
                // Every element becomes text here, maps and null included, unlike Bukkit, which
                // keeps only strings and boxed primitives.
                list.add(String.valueOf(value));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public ItemStack getItemStack(String path) {
        Object value = get(path);
        return value instanceof Map ? ItemStack.deserialize((Map<String, Object>) value) : null;
    }

    /**
     * With copyDefaults, each default whose path holds nothing is written too.
     */
    public void save(File file) throws IOException {
        if (options.copyDefaults()) {
            defaults.forEach((path, value) -> {
                if (find(path) == null) {
                    set(path, value);
                }
            });
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(dumperOptions).dump(root, writer);
        }
    }
}
