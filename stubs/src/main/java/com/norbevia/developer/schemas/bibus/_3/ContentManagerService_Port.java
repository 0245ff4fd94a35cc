// Stand-in for the BI server SDK's generated class ContentManagerService_Port (stand-in server: stubs.biserver.BiServer): the content manager's port; logon checks credentials and returns a passport id.
package com.norbevia.developer.schemas.bibus._3;

public interface ContentManagerService_Port extends java.rmi.Remote
{
	String logon(XmlEncodedXML credentials, Object[] roles) throws java.rmi.RemoteException;
}
