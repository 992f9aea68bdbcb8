package weblogic.sca.container;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Scanner;

import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaException;
import weblogic.servlet.internal.WebAppServletContext;

/**
 * Deploys test context files through the container, as its context listener does, with the
 * stand-in server listening on a free port of 127.0.0.1.
 */
public class TestContainer {

    /**
     * PORT is picked once when the class loads. Static initializers run in textual order, so BASE
     * and the property set below both see the same port.
     */
    public static final int PORT = freePort();
    public static final String BASE = "http://127.0.0.1:" + PORT + "/ws";

    static {
        System.setProperty("weblogic.ListenPort", String.valueOf(PORT));
    }

    private static int freePort() {
        try {
            // Port 0 makes the system bind any free port. getLocalPort still answers that port
            // after the socket is closed.
            ServerSocket socket = new ServerSocket(0);
            socket.close();
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Deploys a context file of the test resources, with ${port} replaced by the listen port, and
     * each further ${name} by its value (given as name, value pairs).
     */
    public static ScaComponentToken deploy(String resource, String... values) throws Exception {
        String text = read(TestContainer.class.getResourceAsStream(resource)).replace("${port}", String.valueOf(PORT));
        // Values are read as name, value pairs, and an odd count throws
        // ArrayIndexOutOfBoundsException. Example: "name", "svc" turns ${name} into svc. ${port}
        // is already replaced, so a pair named port finds nothing.
        for (int i = 0; i < values.length; i += 2) {
            text = text.replace("${" + values[i] + "}", values[i + 1]);
        }
        File file = File.createTempFile("context", ".xml");
        file.deleteOnExit();
        OutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        // The context path /ws matches the one in BASE.
        WlsScaContainer.getInstance().setServletContext(new WebAppServletContext("/ws", "ws.war"));
        return WlsScaContainer.getInstance().getScaDeploymentManager().deploy(file.toURI().toURL());
    }

    public static void undeploy(ScaComponentToken token) throws ScaException {
        WlsScaContainer.getInstance().getScaDeploymentManager().undeploy(token);
    }

    public static String read(InputStream in) {
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token. An empty stream throws NoSuchElementException.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * Posts a SOAP 1.1 envelope, or a SOAP 1.2 one, with the given body; answers the response.
     */
    public static String post(String url, String body, boolean soap12) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        String ns = soap12 ? "http://www.w3.org/2003/05/soap-envelope" : "http://schemas.xmlsoap.org/soap/envelope/";
        c.setRequestProperty("Content-Type", (soap12 ? "application/soap+xml" : "text/xml") + "; charset=utf-8");
        OutputStream out = c.getOutputStream();
        out.write(("<S:Envelope xmlns:S=\"" + ns + "\"><S:Body>" + body + "</S:Body></S:Envelope>").getBytes("UTF-8"));
        out.close();
        // For codes of 400 and above the body is on the error stream, and getInputStream would
        // throw IOException.
        return read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream());
    }
}
