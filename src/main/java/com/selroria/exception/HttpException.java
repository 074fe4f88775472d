/*
 * Checked exception for HTTP failures, offering the four usual Throwable-style constructors.
 */
package com.selroria.exception;

public class HttpException extends Exception {

	private static final long serialVersionUID = 7818375828146090190L;
	
	public HttpException() {
		super();
	}

	public HttpException(String httpcode) {
		super(httpcode);
	}

	public HttpException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	/**
	 * A null cause gives a null message; otherwise the message is cause.toString().
	 */
	public HttpException(Throwable throwable) {
		super((throwable == null ? null : throwable.toString()), throwable);
	}

}
