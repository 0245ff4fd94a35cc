// Stand-in for the BI dispatcher's context of one asynchronous conversation: the request's message
// context and the conversation's state.
package com.norbevia.pogo.async;

import com.norbevia.pogo.pdk.MessageContext;

public class AsyncContext
{
	private final MessageContext messageContext;
	private final AsyncState state = AsyncState.EXECUTING;

	public AsyncContext(MessageContext messageContext)
	{
		this.messageContext = messageContext;
	}

	public MessageContext getMessageContext()
	{
		return messageContext;
	}

	public AsyncState getState()
	{
		return state;
	}

	@Override
	public String toString()
	{
		return "AsyncContext[" + state + "]";
	}
}
