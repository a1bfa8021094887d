/*
 * The device's gallery, for the host: hands back a picked picture or video as a content link,
 * content://gallery/N, whose MediaStore DATA column gives the file's path.
 */
package schoolhost;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class Gallery extends ContentProvider {
    private final List<File> files = new ArrayList<>();

    /** Puts the file in the gallery and gives its link. */
    Uri add(File file) {
        files.add(file.getAbsoluteFile());
        return Uri.parse("content://gallery/" + (files.size() - 1));
    }

    private File file(Uri uri) {
        return files.get((int) ContentUris.parseId(uri));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        c.addRow(new Object[]{file(uri).getPath()});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return URLConnection.guessContentTypeFromName(file(uri).getName());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
