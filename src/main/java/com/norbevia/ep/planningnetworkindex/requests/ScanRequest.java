/*
 * A Request with no fields of its own; it serializes only the base version, name, limited-contents
 * flag and type tags.
 */
package com.norbevia.ep.planningnetworkindex.requests;

public class ScanRequest extends Request
{

	public ScanRequest(String serializedRequest)
	{
		super(serializedRequest);
	}

	public ScanRequest()
	{
	}

}
