/*
 * Wraps another SSLSocketFactory and sends every socket creation and cipher suite query to it.
 * Each socket it returns is then limited to the TLSv1.2 protocol before it is handed back,
 * whichever createSocket overload was used.
 */
package com.t101.android3.recon.factories;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TLSSocketFactory extends SSLSocketFactory {

    /**
     * All work is passed to this factory; only the enabled protocols of its sockets are changed
     * afterwards.
     */
    private SSLSocketFactory delegate;

    /**
     * The only protocol left enabled on each SSL socket; every other protocol the platform offers
     * is turned off.
     */
    private static final String[] tlsProtocols = new String[]{
            "TLSv1.2"
    };

    public TLSSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Null and non-SSL sockets pass through unchanged. setEnabledProtocols rejects a protocol the
     * platform does not support, so on such a platform socket creation fails instead of falling
     * back.
     */
    private Socket applyTlsProtocols(Socket socket){
        if(socket != null && socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(tlsProtocols);
        }
        return socket;
    }


    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        return applyTlsProtocols(delegate.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return applyTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return applyTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return applyTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return applyTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Layers TLS over an existing socket s; autoClose decides whether closing the TLS socket also
     * closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return applyTlsProtocols(delegate.createSocket(s, host, port, autoClose));
    }
}
