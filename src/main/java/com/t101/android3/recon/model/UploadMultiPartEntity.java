/*
 * A multipart HTTP entity that reports upload progress. writeTo wraps the destination stream in a
 * CountingOutputStream, which passes each write to the real stream and then reports the running
 * byte total to the listener. The constructors only mirror the parent's and store the listener.
 */
package com.t101.android3.recon.model;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class UploadMultiPartEntity extends MultipartEntity {

    private final ProgressListener mListener;

    public UploadMultiPartEntity(final ProgressListener listener){
        super();
        this.mListener = listener;
    }

    public UploadMultiPartEntity(final HttpMultipartMode mode, final ProgressListener listener){
        super(mode);
        this.mListener = listener;
    }

    public UploadMultiPartEntity(final HttpMultipartMode mode, final String boundary, final Charset charset, final ProgressListener listener){
        super(mode, boundary, charset);
        this.mListener = listener;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // A new counter is made on each call, so every write pass starts counting from zero.
        super.writeTo(new CountingOutputStream(out, mListener));
    }

    public interface ProgressListener {
        void transferred(long num);
    }

    public static class CountingOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        private long transferred;

        public CountingOutputStream(final OutputStream out, final ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.transferred = 0;
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            this.transferred++;
            this.listener.transferred(this.transferred);
        }

        /**
         * Overriding this keeps FilterOutputStream's default, which sends arrays byte by byte
         * through write(int), from being used. It adds length, not buffer.length: 4096 bytes at
         * offset 100 add 4096. The listener runs synchronously after each chunk.
         */
        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            out.write(buffer, offset, length);
            this.transferred += length;
            this.listener.transferred(this.transferred);
        }
    }
}
