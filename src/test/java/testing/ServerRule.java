/*
 * A JUnit rule that gives each test a fresh temporary folder served over HTTP on localhost and
 * publishes its base url in the app.server system property, against which the app's requests
 * resolve relative urls. after() clears the property, stops the server and deletes the folder.
 */
package testing;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.ContentServer;

/** Starts the stand-in content server on a temporary folder and points app.server at it. */
public final class ServerRule extends ExternalResource {
    private final TemporaryFolder folder = new TemporaryFolder();

    @Override
    protected void before() throws Throwable {
        folder.create();
        // Port 0 lets the server take any free port, which is read back for the url.
        ContentServer.start(folder.getRoot(), 0);
        System.setProperty("app.server", "http://127.0.0.1:" + ContentServer.port() + "/");
    }

    @Override
    protected void after() {
        System.clearProperty("app.server");
        ContentServer.stop();
        folder.delete();
    }

    /** Makes folder {@code path} hold just the file {@code fileName} with {@code body}. */
    public void put(String path, String fileName, String body) throws IOException {
        File dir = new File(folder.getRoot(), path);
        dir.mkdirs();
        // Only files are removed: a put into list keeps a list/page folder and its file.
        File[] old = dir.listFiles(File::isFile);
        if (old != null) for (File f : old) f.delete();
        Files.write(new File(dir, fileName).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}
