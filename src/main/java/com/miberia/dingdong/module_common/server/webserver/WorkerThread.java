/*
 * Serves one client connection: handles requests one after another on the same connection until it
 * closes, the thread is interrupted, or an error occurs, then shuts the connection down.
 */
package com.miberia.dingdong.module_common.server.webserver;

import java.io.IOException;

import org.apache.http.ConnectionClosedException;
import org.apache.http.HttpException;
import org.apache.http.HttpServerConnection;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpService;

public class WorkerThread extends Thread {

	private final HttpService httpservice;
	private final HttpServerConnection conn;

	public WorkerThread(final HttpService httpservice, final HttpServerConnection conn) {
		super();
		this.httpservice = httpservice;
		this.conn = conn;
	}

	@Override
	public void run() {
		// One context per connection, reused for each request handled on it.
		final HttpContext context = new BasicHttpContext();
		try {
			while (!Thread.interrupted() && this.conn.isOpen()) {
				this.httpservice.handleRequest(this.conn, context);
			}
		} catch (final ConnectionClosedException ex) {
			ex.printStackTrace();
		} catch (final IOException ex) {
			ex.printStackTrace();
		} catch (final HttpException ex) {
			ex.printStackTrace();
		} finally {
			try {
				// Being in finally, shutdown runs on every exit path, including a normal close by
				// the client.
				this.conn.shutdown();
			} catch (final IOException ignore) {
				ignore.printStackTrace();
			}
		}
	}

}
