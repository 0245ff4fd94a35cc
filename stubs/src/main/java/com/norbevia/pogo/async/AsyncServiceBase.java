// Stand-in for the BI dispatcher's base of asynchronous services: the wait threshold, and the helpers
// that put a skeletal response envelope or an attachment stream on the message context.
package com.norbevia.pogo.async;

import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.MessageContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Collections;

import org.dom4j.Element;
import org.dom4j.QName;

public abstract class AsyncServiceBase implements AsyncService
{
	private int asyncThreshold;

	public void setAsyncThreshold(int seconds)
	{
		asyncThreshold = seconds;
	}

	public int getAsyncThreshold()
	{
		return asyncThreshold;
	}

	/** Puts a response envelope, with a copy of the request's bus header and an empty responseElem, as response.envelope. */
	public static void prepareSkeletalResponse(BIBusEnvelope request, MessageContext mc, QName responseElem)
	{
		BIBusEnvelope response = new BIBusEnvelope();
		Element header = request.getBIBusHeader();
		if (header != null)
		{
			response.getBody().getParent().element("Header").add(header.createCopy());
		}
		response.getBody().addElement(responseElem);
		mc.setProperty("response.envelope", response);
	}

	/** A stream whose bytes, once closed, become the response's one attachment under the boundary. */
	public static OutputStream getAttachmentOutputStream(AsyncContext ac, MessageContext mc, final String boundary)
	{
		final MessageContext target = mc;
		return new ByteArrayOutputStream()
		{
			@Override
			public void close()
			{
				target.setProperty("response.attachments",
						Collections.singletonList(new ByteArrayInputStream(toByteArray())).iterator());
				target.setProperty("response.boundary", boundary);
			}
		};
	}
}
