package com.norbevia.ep.adodb;

/**
 * Specifies options for opening a Stream.
 */
public class StreamOpenOptionsEnum {
	/**
	 * Default. Stream.Open is called synchronously. The thread requesting the open is blocked until the operation completes.
	 */
	public static final int adOpenStreamUnspecified = -1;

	/**
	 * Stream.Open is called asynchronously. 
	 * RecordsetChangeCompleteEvent is called after the operation is complete. 
	 * Note that the object still throws any errors encountered while executing the request. 
	 * However, it throws an E_PENDING error to indicate that the method has not yet been called.
	 */
	public static final int adOpenStreamAsync = 1;

	/**
	 * Opens the Stream from an already open Record object.
	 */
	public static final int adOpenStreamFromRecord = 4;
}
