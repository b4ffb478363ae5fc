/*
 * Reads plugin.yml into a map; a missing key gives "null" here, whereas Bukkit rejects a file
 * lacking name, version or main.
 */
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: what a plugin's plugin.yml says of it. */
public class PluginDescriptionFile {

	private final Map<String, Object> values;

	public PluginDescriptionFile(InputStream stream){
		values = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
	}

	public String getName(){
		return String.valueOf(values.get("name"));
	}

	public String getVersion(){
		return String.valueOf(values.get("version"));
	}

	public String getDescription(){
		return String.valueOf(values.get("description"));
	}

	public String getMain(){
		return String.valueOf(values.get("main"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands(){
		return (Map<String, Object>) values.get("commands");
	}
}
