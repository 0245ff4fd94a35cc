// Stand-in for the BI dispatcher's asynchronous service: the host runs the request with invoke and
// answers the client's later getOutput with getOutputImpl.
package com.norbevia.pogo.async;

import com.norbevia.pogo.pdk.MessageContext;

public interface AsyncService
{
	void invoke(AsyncContext ac);

	void getOutputImpl(MessageContext getOutputRequestContext, AsyncContext ac);
}
