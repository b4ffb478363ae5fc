package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bukkit API: as it is, the console, which has every permission and prints what
 * it is sent. It keeps its messages for tests to read.
 */
public class CommandSender {

	public final List<String> messages = new ArrayList<String>();

	public void sendMessage(String message){
		messages.add(message);
		System.out.println(message);
	}

	public boolean hasPermission(String node){
		return true;
	}
}
