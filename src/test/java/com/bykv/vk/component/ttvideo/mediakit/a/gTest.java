package com.bykv.vk.component.ttvideo.mediakit.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class gTest {

    @Test
    public void postsJsonAndReportsTheAnswerOrTheHttpFailure() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            byte[] answer = ("{\"echo\":" + (body.isEmpty() ? "null" : body) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 500, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Object[] ok = call(base + "/ok", new JSONObject().put("id", 7));
            assertEquals(7, ((JSONObject) ok[0]).getJSONObject("echo").getInt("id"));
            assertNull(ok[1]);

            Object[] failed = call(base + "/fail", new JSONObject().put("id", 8));
            assertNotNull(failed[1]);
            assertTrue(((p) failed[1]).d.length() > 0);
        } finally {
            server.stop(0);
        }
    }

    private static Object[] call(String url, JSONObject json) throws InterruptedException {
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        new g().a(url, null, json, 1, (response, error) -> {
            result[0] = response;
            result[1] = error;
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result;
    }
}
