/*
 * Writes a text file under the app's cache directory, asks EduFileProvider.getUriForFile for its
 * content URI, and queries that URI through the content resolver. The test checks that the URI's
 * scheme and authority match, and that the provider reports the file's display name and byte size.
 */
package com.aries.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.aries.common.config.EduFileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

/**
 * Job "Share files by content URI": a file of the app gets a content URI from the provider the manifest declares,
 * and the provider answers for it.
 */
@RunWith(RobolectricTestRunner.class)
public class EduFileProviderTest {

    /**
     * Must equal the authority the manifest declares for the provider; a different string would
     * not reach that provider.
     */
    private static final String AUTHORITY = "com.cyvano.aries.edu.android7.fileprovider";

    @Test
    public void cachedFileIsReadBackThroughItsContentUri() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "share/note.txt");
        // The share subfolder is created first, since FileWriter does not create missing parent
        // directories.
        file.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(file)) {
            w.write("分享的笔记");
        }

        Uri uri = EduFileProvider.getUriForFile(app, AUTHORITY, file);

        assertEquals("content", uri.getScheme());
        assertEquals(AUTHORITY, uri.getAuthority());
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            assertEquals("note.txt", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // SIZE is compared with file.length(), the byte count on disk, not the character count
            // of the written text.
            assertEquals(file.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
