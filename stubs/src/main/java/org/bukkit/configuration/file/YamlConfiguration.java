/*
 * Keeps a YAML file's values as nested maps read by dotted paths, with defaults in a flat map
 * keyed by the whole path, which reads fall back on and a save with copyDefaults writes where a
 * path is missing.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API: the values of a YAML file under dotted paths, each dot a nested
 * section, with defaults that a missing path falls back on and that save writes with copyDefaults.
 */
public class YamlConfiguration {

	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		if(file.exists()){
			try(Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)){
				Map<String, Object> values = new Yaml().load(reader);
				if(values != null) config.root = values;
			}catch(IOException e){
				System.out.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	private Object find(String path){
		Object value = root;
		for(String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	@SuppressWarnings("unchecked")
	private void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++){
			Object child = section.get(keys[i]);
			if(!(child instanceof Map)) section.put(keys[i], child = new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) child;
		}
		section.put(keys[keys.length - 1], value);
	}

	private Object get(String path){
		Object value = find(path);
		return value == null ? defaults.get(path) : value;
	}

	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}

	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}

	/** Bukkit keeps copyDefaults in an options object; here the configuration holds it itself. */
	public YamlConfiguration options(){
		return this;
	}

	public YamlConfiguration copyDefaults(boolean copyDefaults){
		this.copyDefaults = copyDefaults;
		return this;
	}

	public void save(File file) throws IOException {
		if(copyDefaults){
			for(Map.Entry<String, Object> entry : defaults.entrySet()){
				if(find(entry.getKey()) == null) set(entry.getKey(), entry.getValue());
			}
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)){
			new Yaml(options).dump(root, writer);
		}
	}
}
