/*
 * Adds no state of its own; all hydration and serialization behaviour comes from
 * RequestWithEntities.
 */
package com.norbevia.ep.planningnetworkindex.requests;

public class ExportRequest extends RequestWithEntities
{

	public ExportRequest(String serializedRequest)
	{
		super(serializedRequest);
	}

	public ExportRequest()
	{
	}

}
