package com.millennialmedia.android;

/** Stand-in for the Millennial Media ad SDK (an ad service, not rebuilt): an ad being requested. */
public interface MMAd {
}
