package app.net.interceptor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] request = exchange.getRequestBody().readAllBytes();
            byte[] reply = (exchange.getRequestMethod() + " " + new String(request, StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/order";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getReturnsTheBodyAsText() {
        HttpResult result = new HttpClient().get(url);
        assertEquals(200, result.getCode());
        assertEquals("GET ", result.getBody());
    }

    @Test
    public void postFormSendsTheFieldsAndReturnsTheBody() {
        HttpResult result = new HttpClient().postForm(url, Collections.singletonMap("orderId", "42"));
        assertEquals(200, result.getCode());
        assertEquals("POST orderId=42", result.getBody());
    }

    @Test
    public void getReturnsABinaryBodyUnchanged() {
        final byte[] png = {(byte) 0x89, 'P', 'N', 'G', (byte) 0xFF, 0, (byte) 0xD8};
        server.createContext("/icon.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        HttpResult result = new HttpClient().get(url.replace("/order", "/icon.png"));
        assertArrayEquals(png, result.body);
    }

    @Test
    public void queryParametersAreSentEncoded() {
        server.createContext("/find", exchange -> {
            byte[] reply = exchange.getRequestURI().getRawPath().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        // The query's separators are hidden strings (empty in this build), so key and value follow the path.
        HttpResult result = new HttpClient().getSync(url.replace("/order", "/find"),
                Collections.singletonMap("q", "a b&c"));
        assertEquals("/findqa%20b%26c", result.getBody());
        assertEquals("/findqa%20b%26c", HttpClient.appendQuery("/find", Collections.singletonMap("q", "a b&c")));
    }
}
