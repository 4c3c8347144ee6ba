/*
 * Builds connector input in the shape ConnectorExecutor takes, and gives a command line to print
 * the output map of one run.
 */
package gr.velritia.antonis;

import java.util.HashMap;
import java.util.Map;

import org.ow2.bonita.definition.activity.ConnectorExecutor;

/** Starts JsonWS as the engine does: setters from the arguments, execute, getters back. */
public class RunJsonWS
{
  public static void main(String[] args) throws Exception {
    // Needs four arguments: endpoint, username, password, body; fewer throws
    // ArrayIndexOutOfBoundsException.
    System.out.println(ConnectorExecutor.executeConnector(new JsonWS(), inputs(args[0], args[1], args[2], args[3])));
  }

  /**
   * Each key names a setter, and its value is the argument array for that one call.
   */
  static Map<String, Object[]> inputs(String endpoint, String username, String password, String body) {
    Map<String, Object[]> in = new HashMap<String, Object[]>();
    in.put("setEndpoint", new Object[] {endpoint});
    in.put("setUsername", new Object[] {username});
    in.put("setPassword", new Object[] {password});
    in.put("setBody", new Object[] {body});
    return in;
  }
}
