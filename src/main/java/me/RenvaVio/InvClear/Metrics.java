package me.RenvaVio.InvClear;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Sends the plugin's usage statistics to a statistics server: a report at once, then one every 10
 * minutes. Its settings are in plugins/PluginMetrics/config.yml: opt-out, guid and url.
 */
public class Metrics {

	private final JavaPlugin plugin;
	private final YamlConfiguration config;

	/** Reads the settings and writes them back with the defaults they lack. */
	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
		File file = new File(plugin.getDataFolder().getParentFile(), "PluginMetrics/config.yml");
		config = YamlConfiguration.loadConfiguration(file);
		config.addDefault("opt-out", false);
		config.addDefault("guid", UUID.randomUUID().toString());
		config.addDefault("url", "http://localhost:8080/stats");
		config.options().copyDefaults(true);
		config.save(file);
	}

	/** Returns false and sends nothing when the server owner opted out. */
	public boolean start(){
		if(config.getBoolean("opt-out")) return false;
		Thread thread = new Thread(() -> {
			try{
				while(true){
					post();
					Thread.sleep(10 * 60 * 1000);
				}
			}catch(InterruptedException e){
				// The server is shutting down.
			}
		}, "Metrics");
		thread.setDaemon(true);
		thread.start();
		return true;
	}

	private void post(){
		try{
			String data = "guid=" + URLEncoder.encode(config.getString("guid"), "UTF-8")
					+ "&plugin=" + URLEncoder.encode(plugin.getDescription().getName(), "UTF-8")
					+ "&version=" + URLEncoder.encode(plugin.getDescription().getVersion(), "UTF-8")
					+ "&server=" + URLEncoder.encode(plugin.getServer().getVersion(), "UTF-8")
					+ "&players=" + plugin.getServer().getOnlinePlayers().size();
			HttpURLConnection connection = (HttpURLConnection) new URL(config.getString("url")).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			try(OutputStream out = connection.getOutputStream()){
				out.write(data.getBytes("UTF-8"));
			}
			connection.getResponseCode();
			connection.disconnect();
		}catch(IOException e){
			// A report that fails is dropped; the next one comes on time.
		}
	}
}
