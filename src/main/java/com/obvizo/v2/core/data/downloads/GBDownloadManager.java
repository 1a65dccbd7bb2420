/*
 * Lazily created singleton over Android's DownloadManager that finds an item's download by URL and
 * reports its state. getReferenceOfItemIfInQueue scans known downloads for an active one whose URI
 * equals the item's URL, getDownloadProgress turns a download id into a percentage or status code,
 * and the check and delete methods combine that lookup with the item's file, named by its id in
 * the app's external downloads directory. The application context must be set before any call.
 */
package com.obvizo.v2.core.data.downloads;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import com.obvizo.findyourflat.FindYourFlatApplication;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.io.File;

/**
 * Downloads of items' media through Android's DownloadManager. A downloaded item's file is named
 * by its id in the app's downloads directory.
 */
public class GBDownloadManager {

    private static GBDownloadManager sInstance;

    public static GBDownloadManager instance() {
        if (sInstance == null) {
            sInstance = new GBDownloadManager();
        }
        return sInstance;
    }

    private static DownloadManager downloadManager() {
        return (DownloadManager) FindYourFlatApplication.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private static File downloadedFile(GBItem item) {
        return new File(FindYourFlatApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), item.getId());
    }

    /** The id of the item's pending, running or paused download, else -1. */
    public long getReferenceOfItemIfInQueue(GBItem item) {
        // The query has no filter, so every row is read; the first active match wins.
        try (Cursor cursor = downloadManager().query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Status values are single bits, so the mask matches any of pending, running or
                // paused.
                if ((status & (DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED)) != 0
                        && String.valueOf(item.getUrl()).equals(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)))) {
                    return cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                }
            }
        }
        return -1;
    }

    /** 100 when done, -2 when failed, -1 when unknown, else the percentage downloaded. */
    public int getDownloadProgress(long reference) {
        try (Cursor cursor = downloadManager().query(new DownloadManager.Query().setFilterById(reference))) {
            // No row for the id, for instance after removal, gives -1.
            if (!cursor.moveToFirst()) {
                return -1;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                return 100;
            } else if (status == DownloadManager.STATUS_FAILED) {
                return -2;
            }
            long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // Example: 3 MB of 12 MB gives 25, the product taken in long before dividing; an
            // unknown total of 0 or -1 gives -1.
            return total > 0 ? (int) (cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) * 100 / total) : -1;
        }
    }

    public boolean isItemDownloadedOrDownloading(GBItem item) {
        // True for an existing file even with nothing queued, or for a queued download before its
        // file exists.
        return downloadedFile(item).exists() || getReferenceOfItemIfInQueue(item) != -1;
    }

    /** Deletes the item's file, and its download if one is in the queue. */
    public void deleteItemFromDownloadsDirectory(GBItem item) {
        // The delete result is ignored, so a missing file is fine; removing the queue entry also
        // stops a download still running.
        downloadedFile(item).delete();
        long reference = getReferenceOfItemIfInQueue(item);
        if (reference != -1) {
            downloadManager().remove(reference);
        }
    }
}
