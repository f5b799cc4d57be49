/*
 * Streams a file as an OkHttp request body and reports upload progress for one image id. writeTo
 * copies the file to the sink in chunks of up to 2048 bytes. For each chunk it posts a
 * ProgressUpdater to the main looper, so the callback runs on the main thread with a percentage
 * and the id given at construction.
 */
package com.t101.android3.recon.helpers;

import android.os.Handler;
import android.os.Looper;

import com.t101.android3.recon.repositories.interfaces.MultiPartImageUploadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ImageTypeRequestBody extends RequestBody
{
    private final File file;
    private final UUID imageId;
    private MultiPartImageUploadCallback callback;

    public ImageTypeRequestBody(File file, MultiPartImageUploadCallback callback, UUID id)
    {
        this.file = file;
        this.callback = callback;
        this.imageId = id;
    }

    @Override
    public long contentLength() throws IOException
    {
        // The declared length is the file size at the time of the call.
        return file.length();
    }

    @Override
    public MediaType contentType()
    {
        return MediaType.get("multipart/form-data");
    }

    @Override
    public void writeTo(final BufferedSink sink) throws IOException
    {
        byte[] buffer = new byte[2048];
        long total = 0;
        long read;

        FileInputStream in = new FileInputStream(file);
        try
        {
            // Binding the handler to the main looper makes every progress callback run on the main
            // thread, whatever thread OkHttp writes from.
            final Handler handler = new Handler(Looper.getMainLooper());

            while ((read = in.read(buffer)) != -1)
            {
                // Progress is posted once this chunk is counted, so the last report is 100%.
                // Example: a 4096-byte file posts 50 and 100.
                total += read;
                handler.post(new ProgressUpdater(total, file.length()));
                sink.write(buffer, 0, (int) read);
            }
        }
        finally
        {
            in.close();
        }
    }

    private class ProgressUpdater implements Runnable
    {
        private long bytesWritten;
        private long totalBytes;

        ProgressUpdater(long bytesWritten, long totalBytes)
        {
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
        }

        public void run()
        {
            // The percentage is computed in long arithmetic before the int cast, so large files do
            // not overflow. Example: 1024 of 4096 bytes gives 25. An empty file never posts an
            // update, because the read loop ends at once.
            callback.onUploadProgress((int) (100 * bytesWritten / totalBytes), imageId);
        }
    }
}
