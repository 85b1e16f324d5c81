/*
 * Owns one TCP socket to a fixed address and hands its streams to subclasses. openAndConnect
 * closes any open socket and connects a fresh one using the stored timeouts; send and read call it
 * first when no socket exists, and disConnect closes and clears the socket so the next send or
 * read reconnects. Subclasses read the connected stream in parseResponse to produce T, and the
 * listener is kept for them to use.
 */
package tv.danmaku.live.api.socket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public abstract class Server<T> {

    protected OnResponseListener mListener;
    protected Socket mSocket;
    private InetSocketAddress mSocketAddr;
    private int mTimeOut;
    private int mSoTimeout;

    public Server(String ip, int port) {
        mSocketAddr = new InetSocketAddress(ip, port);
    }

    /**
     * Takes effect only at the next openAndConnect; 0 or below leaves the socket's default read
     * timeout.
     */
    public void setSOTimeOut(int timeout) {
        mSoTimeout = timeout;
    }

    public void setConnectionTimeOut(int millis) {
        mTimeOut = millis;
    }

    public Socket openAndConnect() throws IOException {
        try {
            // A failure while closing the old socket is printed and ignored, and a new socket is
            // made either way.
            if(mSocket != null && mSocket.isConnected()) {
                mSocket.close();
            }
            mSocket = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSocket = new Socket();
        if (mSoTimeout > 0) {
            mSocket.setSoTimeout(mSoTimeout);
        }
        // With a timeout of 0, the default, connect waits without limit. A failed connect closes
        // the socket, so that the next send or read tries again.
        try {
            mSocket.connect(mSocketAddr, mTimeOut);
        } catch (IOException e) {
            disConnect();
            throw e;
        }
        return mSocket;
    }

    /**
     * Connects first when no socket is open.
     */
    protected final void send(byte[] bytes) throws IOException {
        if(mSocket == null) {
            openAndConnect();
        }
        mSocket.getOutputStream().write(bytes);
    }

    /**
     * 读取一段数据
     * @throws IOException
     */
    protected final void read(byte[] buffer) throws IOException {
        if(mSocket == null) {
            openAndConnect();
        }
        mSocket.getInputStream().read(buffer);
    }

    /**
     * Does nothing when no socket is held.
     */
    public void disConnect() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mSocket = null;
        }
    }

    public abstract T parseResponse() throws IOException;

    public void setListener(OnResponseListener listener) {
        mListener = listener;
    }

    public interface OnResponseListener {
        void onResponse(Response response);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + mSocketAddr;
    }
}
