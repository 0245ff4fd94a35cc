// Stand-in for the BI server SDK's generated class ContentManagerService_ServiceLocator (stand-in server: stubs.biserver.BiServer): gives the content manager port of a gateway.
package com.norbevia.developer.schemas.bibus._3;

import java.net.URL;

import stubs.biserver.BiServer;

public class ContentManagerService_ServiceLocator extends org.apache.axis.client.Service
{
	public ContentManagerService_Port getcontentManagerService(final URL gateway)
	{
		return new ContentManagerService_Port()
		{
			public String logon(XmlEncodedXML credentials, Object[] roles) throws java.rmi.RemoteException
			{
				return BiServer.at(gateway).logon(credentials.getValue());
			}
		};
	}
}
