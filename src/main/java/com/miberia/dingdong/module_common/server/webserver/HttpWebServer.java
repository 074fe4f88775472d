/*
 * Runs a small HTTP server on its own thread, bound to the loopback address at the given port.
 * init builds one HttpService with standard response interceptors and a handler for every path
 * built with webRoot; run accepts connections and hands each to a daemon WorkerThread sharing that
 * HttpService and params. close may be called from another thread: it clears the loop flag and
 * closes the socket, which ends a blocked accept.
 */
package com.miberia.dingdong.module_common.server.webserver;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;

/**
 * WebThead
 */
public class HttpWebServer extends Thread {

    /**
     * Volatile because run creates it on the server thread while close reads and closes it from
     * the caller's thread.
     */
    private volatile ServerSocket serverSocket;
    private HttpParams params;
    private HttpService httpService;
    /**
     * Volatile; close() also closes the socket so that a blocked accept() returns.
     */
    private volatile boolean isLoop = false;
    /**
     * Set by close; if close runs before run binds, run computes isLoop as false, skips the accept
     * loop and closes the fresh socket in finally.
     */
    private volatile boolean closed = false;
    private String webRoot;
    private int port;

    public HttpWebServer(int port, String webRoot) {
        this.port = port;
        this.webRoot = webRoot;
        // webRoot must be assigned before init, which passes it to the request handler.
        init();
    }

    public void init() {
        BasicHttpProcessor basicHttpProcessor = new BasicHttpProcessor();
        basicHttpProcessor.addInterceptor(new ResponseDate());
        basicHttpProcessor.addInterceptor(new ResponseServer());
        basicHttpProcessor.addInterceptor(new ResponseContent());
        basicHttpProcessor.addInterceptor(new ResponseConnControl());
        httpService = new HttpService(basicHttpProcessor,
        new DefaultConnectionReuseStrategy(),
        new DefaultHttpResponseFactory());
        params = new BasicHttpParams();
        // A connection read idle for 5000 ms times out; buffers are 1024 * 1024 = 1,048,576 bytes;
        // the ORIGIN_SERVER value is what ResponseServer writes into the Server header.
        params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 5000)
        .setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 1024 * 1024)
        .setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, false)
        .setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true)
        .setParameter(CoreProtocolPNames.ORIGIN_SERVER, "WebServer/1.1");
        // 设置参数
        httpService.setParams(params);
        HttpRequestHandlerRegistry httpRequestHandlerRegistry = new HttpRequestHandlerRegistry();
        // The pattern * matches every request path, so all requests go to this one handler.
        httpRequestHandlerRegistry.register("*", new HttpFileRequestHandler(webRoot));
        httpService.setHandlerResolver(httpRequestHandlerRegistry);
    }

    public void run() {
        try {

            Log.i("HTML", "HttpWebServer Thead");
            serverSocket = new ServerSocket();
            // Reuse must be set before bind so the port can be bound again right after a previous
            // server closed it.
            serverSocket.setReuseAddress(true);
            // 设置通讯端口
            serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            isLoop = !closed;
            while (isLoop && !Thread.interrupted() && !serverSocket.isClosed()) {
                // Blocks until a client connects; when close shuts the socket, accept throws and
                // the catch below ends the loop.
                Socket socket = serverSocket.accept();
                DefaultHttpServerConnection serverConnection = new DefaultHttpServerConnection();
                serverConnection.bind(socket, params);
                Thread workThead = new WorkerThread(httpService, serverConnection);
                // 设置为后台运行
                workThead.setDaemon(true);
                workThead.start();
            }
        } catch (IOException e1) {
            isLoop = false;
            e1.printStackTrace();
        } finally {
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                }
            } catch (IOException e2) {
            }
        }
    }

    public void close() {
        closed = true;
        isLoop = false;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

}
