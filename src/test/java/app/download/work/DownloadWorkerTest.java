package app.download.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {
    private static final byte[] FILE = "0123456789".getBytes();
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private String url;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            exchange.sendResponseHeaders(range == null ? 200 : 206, FILE.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(FILE, from, FILE.length - from);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/app.apk";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    // The file name is cut after the last hidden separator: lastIndexOf("") is the URL's length, so
    // the cut runs past the end before any work is handed to WorkManager.
    @Test
    public void enqueueStopsAtTheHiddenFileNameSeparator() {
        DownloadManager2 manager = DownloadManager2.getInstance(context);
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> manager.enqueue(new DownloadManager2.TaskInfo(url)));
        assertTrue(manager.taskInfos.isEmpty());
        assertEquals(0, hits.get());
    }

    // As the manager builds it, every input key is the same empty name, so the last value put (the
    // empty extra) is the whole input: the worker reads "" as the URL and okhttp refuses it.
    @Test
    public void workerGivenTheManagersInputFailsOnTheEmptyUrl() {
        Data input = new Data.Builder().putString("", "").build();
        DownloadWorker worker = new DownloadWorker(context, new WorkerParameters(UUID.randomUUID(), input,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
                null, null, null, null));
        ExecutionException e = assertThrows(ExecutionException.class, () -> worker.startWork().get());
        assertTrue(e.getCause() instanceof IllegalArgumentException);
        assertEquals(0, hits.get());
    }

    // With a real URL and target path the Range header is added under its hidden (empty) name, which
    // okhttp refuses before any request: no progress event reaches the listener.
    @Test
    public void downloadStopsAtTheHiddenRangeHeaderName() {
        DownloadManager2 manager = DownloadManager2.getInstance(context);
        List<Task> events = new ArrayList<>();
        manager.setListener(7, events::add);
        File target = new File(context.getCacheDir(), "app.apk");
        DownloadWorker worker = new DownloadWorker(context, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
                null, null, null, null));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> worker.downloadFile(url,
                target.getPath(), 7, null, null, false, false, 1, 1, null));
        assertEquals("name is empty", e.getMessage());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, hits.get());
        assertTrue(events.isEmpty());

        // The worker's events travel on the bus to the listener the manager holds for the task id.
        worker.postEvent(new Task(7, Task.STATE_RUNNING, 50, 5L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertEquals(50, events.get(0).getLevel());
    }
}
