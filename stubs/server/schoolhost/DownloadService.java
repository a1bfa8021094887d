/*
 * The device's download service, for the host (robolectric.properties names these shadows): each
 * request that the app enqueues is fetched from its link into its destination while the app's main
 * thread is idle (the host calls work()), and reported done with its size, so that the app's polling
 * reaches 100 % and its own code opens the file.
 */
package schoolhost;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

@Implements(DownloadManager.class)
public class DownloadService extends ShadowDownloadManager {
    private static final Queue<ShadowRequest> waiting = new ConcurrentLinkedQueue<>();

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        ShadowRequest r = Shadow.extract(request);
        r.setTotalSize(-1); // not known yet
        r.setStatus(DownloadManager.STATUS_PENDING);
        waiting.add(r);
        return id;
    }

    /** Fetches the waiting downloads; says whether there were any. */
    static boolean work() {
        boolean any = !waiting.isEmpty();
        for (ShadowRequest r = waiting.poll(); r != null; r = waiting.poll()) fetch(r);
        return any;
    }

    private static void fetch(ShadowRequest r) {
        try (InputStream in = new URL(r.getUri().toString()).openStream()) {
            File to = new File(r.getDestination().getPath());
            to.getParentFile().mkdirs(); // the service makes the destination's folders
            long size = Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            r.setBytesSoFar(size);
            r.setTotalSize(size);
            r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (IOException e) {
            r.setStatus(DownloadManager.STATUS_FAILED);
        }
    }

    /** A device's cursor gives each column as any type; Robolectric's gives the sizes only as longs. */
    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        // Robolectric's cursor gives the first three as longs, the next two as ints, the rest as texts.
        String[] columns = {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
                DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_REASON, DownloadManager.COLUMN_URI, DownloadManager.COLUMN_LOCAL_URI,
                DownloadManager.COLUMN_TITLE};
        MatrixCursor rows = new MatrixCursor(columns);
        try (Cursor c = super.query(query)) {
            while (c.moveToNext()) {
                MatrixCursor.RowBuilder row = rows.newRow();
                for (int i = 0; i < columns.length; i++) {
                    int at = c.getColumnIndex(columns[i]);
                    row.add(i < 3 ? (Object) c.getLong(at) : i < 5 ? (Object) c.getInt(at) : c.getString(at));
                }
            }
        }
        return rows;
    }

    /**
     * Robolectric's request takes only the standard folders, as for an app on scoped storage. An app
     * on legacy storage (the host turns it on) may use any folder of the shared storage, as the
     * framework's code lets it: the folder is made there.
     */
    @Implements(DownloadManager.Request.class)
    public static class Request extends ShadowRequest {
        @RealObject
        private DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) throws Exception {
            if (!Environment.isExternalStorageLegacy()) return super.setDestinationInExternalPublicDir(dirType, subPath);
            File dir = new File(Environment.getExternalStorageDirectory(), dirType);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("Unable to create directory: " + dir);
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }
}
