// Stand-in for the BI dispatcher's interface of handlers that may answer a request asynchronously.
package com.norbevia.pogo.async;

import com.norbevia.pogo.pdk.MessageContext;

public interface Asyncable
{
	/** The service that runs the request asynchronously, or null to have it handled synchronously. */
	AsyncService getAsyncRequest(MessageContext mc);
}
