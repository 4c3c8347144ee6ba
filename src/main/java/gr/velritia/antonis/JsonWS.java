/*
 * Sends a JSON body by HTTP POST with Basic authentication as a process connector. The setters
 * fill endpoint, username, password and body before the connector runs; executeConnector then
 * calls postJsonBody, which keeps the response's string form for getResponse. Each call creates
 * its own client and shuts its connection manager down afterwards.
 */
package gr.velritia.antonis;

import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.ow2.bonita.connector.core.ConnectorError;
import org.ow2.bonita.connector.core.ProcessConnector;

public class JsonWS extends ProcessConnector
{

  private String response;
  private String endpoint;
  private String password;
  private String body;
  private String username;
 
private int postJsonBody() {
	HttpClient httpClient = new DefaultHttpClient();

	try {

            //Basic auth credentials as user name and password
            String creds = username + ":" + password;

            HttpPost http_post = new HttpPost(endpoint);

            http_post.setHeader("Content-type", "application/json;charset=UTF-8");

            StringEntity entity =new StringEntity(body,ContentType.create("application/json",  "UTF-8"));

            http_post.setEntity(entity);


            //Basic auth header
            http_post.setHeader("Authorization", "Basic " + Base64.encodeBase64String(creds.getBytes()).trim());

            HttpResponse response = httpClient.execute(http_post);
            // Keeps the string form of the response object; the entity content is not read here.
            this.response = response.toString();
           
            return response.getStatusLine().getStatusCode();

        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed first because the rethrown exception carries only the
            // message, not the cause.
            throw new RuntimeException(e.getMessage());

        } finally {

            // Runs on both success and failure, so every call releases its own client's
            // connections.
            httpClient.getConnectionManager().shutdown();
        }

    }


@Override
protected void executeConnector() throws Exception {
	
// The returned status code is not used, so a non-2xx reply does not fail the connector; only an
// exception does.
postJsonBody();

}


protected List<ConnectorError> validateValues() 
{
		return null;
}

public String getResponse()
{
	return response;
}


/**
 * Setter for parameter endpoint
 */
public void setEndpoint(String endpoint) {
	this.endpoint = endpoint;
}

/**
 * Setter for parameter password
 */
public void setPassword(String password) {
	this.password = password;
}

/**
 * Setter for parameter body
 */
public void setBody(String body) {
	this.body = body;
}

/**
 * Setter for parameter username
 */
public void setUsername(String username) {
	this.username = username;
}

}
