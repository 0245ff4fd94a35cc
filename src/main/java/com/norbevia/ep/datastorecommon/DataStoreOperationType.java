/*
 * Integer codes 0 to 3 that name kinds of data store operation, held as plain int constants rather
 * than an enum.
 */
package com.norbevia.ep.datastorecommon;

public class DataStoreOperationType {
	public final static int Administration = 0;
	public final static int Content = 1;
	public final static int Information = 2;
	public final static int Schema = 3;
}
