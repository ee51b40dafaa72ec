/*
 * 대체 서버(stand-in): 사이트의 서버 상태 서비스 (appStatus.jsp).
 * JDK 만으로 돌며, 모든 GET 요청에 주어진 JSON 파일을 그대로 돌려준다.
 * 실행 : java stubs/StatusServer.java PORT FILE
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StatusServer {
	public static void main(String[] args) throws IOException {
		final Path file = Paths.get(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				if (!"GET".equals(exchange.getRequestMethod())) {
					exchange.sendResponseHeaders(405, -1);
					exchange.close();
					return;
				}
				byte[] body = Files.readAllBytes(file);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		});
		server.start();
		System.out.println("서버 상태 대체 서버 : http://127.0.0.1:" + args[0] + "/ (" + file + ")");
	}
}
