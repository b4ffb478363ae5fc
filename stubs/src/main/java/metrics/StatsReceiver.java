package metrics;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.function.Consumer;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the statistics server: takes the reports that Metrics posts, on loopback, answers
 * 200 and hands each on as one line. Its main takes the port (8080 by default) and prints them.
 */
public class StatsReceiver {

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, System.out::println);
	}

	public static HttpServer start(int port, Consumer<String> reports) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
			reports.accept(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + (body.hasNext() ? body.next() : ""));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		return server;
	}
}
