package com.millennialmedia.android;

/** Stand-in for the Millennial Media ad SDK: why a request failed. */
public class MMException extends Exception {

	public MMException(String message) {
		super(message);
	}
}
