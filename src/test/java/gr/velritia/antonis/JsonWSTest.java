/*
 * Checks the JsonWS connector by running it through ConnectorExecutor, the same way RunJsonWS
 * does, against an in-process HTTP server on loopback. The server's handler records what arrived,
 * and the test asserts on it after the call returns. A second test points the connector at a port
 * with no listener and expects a RuntimeException.
 */
package gr.velritia.antonis;

import static org.junit.Assert.*;

import java.net.InetSocketAddress;
import java.util.Scanner;

import org.junit.Test;
import org.ow2.bonita.definition.activity.ConnectorExecutor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class JsonWSTest
{
  @Test
  public void postsJsonWithBasicAuth() throws Exception {
    // Holds the request body, Content-type and Authorization values, in that order, so the handler
    // can hand them back to the test.
    final String[] got = new String[3];
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", new HttpHandler() {
      public void handle(HttpExchange ex) throws java.io.IOException {
        // The "\\A" delimiter makes next() return the whole body as one token.
        got[0] = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
        got[1] = ex.getRequestHeaders().getFirst("Content-type");
        got[2] = ex.getRequestHeaders().getFirst("Authorization");
        ex.sendResponseHeaders(201, -1);
        ex.close();
      }
    });
    server.start();
    try {
      String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
      Object response = ConnectorExecutor.executeConnector(new JsonWS(),
          RunJsonWS.inputs(url, "user", "password", "{\"name\":\"Αντώνης\"}")).get("response");
      assertEquals("{\"name\":\"Αντώνης\"}", got[0]);
      assertEquals("application/json;charset=UTF-8", got[1]);
      assertEquals("Basic dXNlcjpwYXNzd29yZA==", got[2]);
      assertTrue(String.valueOf(response), String.valueOf(response).startsWith("HTTP/1.1 201"));
    } finally {
      server.stop(0);
    }
  }

  @Test
  public void refusedConnectionFails() throws Exception {
    try {
      // Port 1 on loopback is expected to have no listener; fail() runs only if no exception is
      // thrown.
      ConnectorExecutor.executeConnector(new JsonWS(), RunJsonWS.inputs("http://127.0.0.1:1/", "u", "p", "{}"));
      fail();
    } catch (RuntimeException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("refused"));
    }
  }
}
