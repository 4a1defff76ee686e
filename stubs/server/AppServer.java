/*
 * Stand-in for the app's own server, which can't be had here. It serves the files beside this one:
 *   GET /configure      -> configure.json  (the remote configuration, read by EBookApi)
 *   GET /book/recommend -> recommend.json  (the recommended books, read by BookApi)
 * The README's start command runs it; alone: java stubs/server/AppServer.java [port] (default 8321,
 * the port of the app's string resource app_server_url). Run from the project's root.
 */

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppServer {
  private static final Path DIR = Paths.get("stubs", "server");

  public static HttpServer start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    serve(server, "/configure", "configure.json");
    serve(server, "/book/recommend", "recommend.json");
    server.start();
    return server;
  }

  private static void serve(HttpServer server, String path, String file) {
    server.createContext(path, exchange -> {
      byte[] body = Files.readAllBytes(DIR.resolve(file));
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
  }

  public static void main(String[] args) throws IOException {
    start(args.length > 0 ? Integer.parseInt(args[0]) : 8321);
    System.out.println("app server on 127.0.0.1, serving " + DIR.toAbsolutePath());
  }
}
