/*
 * HttpException subtype for timeouts, so code catching HttpException also catches it.
 */
package com.selroria.exception;

public class HttpTimeOutException extends HttpException {

	private static final long serialVersionUID = 7818375828146090191L;
	
	public HttpTimeOutException() {
		super();
	}

	public HttpTimeOutException(String httpcode) {
		super(httpcode);
	}

	
}
