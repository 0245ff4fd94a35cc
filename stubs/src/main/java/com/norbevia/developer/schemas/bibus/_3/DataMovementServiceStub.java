// Stand-in for the BI server SDK's generated class DataMovementServiceStub (stand-in server: stubs.biserver.BiServer): the data movement service, answered in process.
package com.norbevia.developer.schemas.bibus._3;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Stub;
import org.apache.axis.message.SOAPHeaderElement;

import stubs.biserver.BiServer;

/**
 * Answers calls in process through BiServer at the endpoint, ignoring parameters, where a
 * generated Axis stub sends a SOAP request.
 */
public class DataMovementServiceStub extends Stub
{
	public DataMovementServiceStub(URL endpoint, DataMovementService_ServiceLocator service)
	{
		super.cachedEndpoint = endpoint;
		super.service = service;
	}

	private BiBusHeader header()
	{
		SOAPHeaderElement h = getHeader("", "biBusHeader");
		return h == null ? null : (BiBusHeader) h.getObjectValue();
	}

	public AsynchReply runSpecification(AsynchSpecification specification, ParameterValue[] parameters, Option[] options)
			throws RemoteException
	{
		return BiServer.at(cachedEndpoint).run(header(), specification, options);
	}

	public AsynchReply wait(AsynchRequest request, ParameterValue[] parameters, Option[] options) throws RemoteException
	{
		return BiServer.at(cachedEndpoint).waitFor(header(), request, options);
	}

	public void release(AsynchRequest request) throws RemoteException
	{
		BiServer.at(cachedEndpoint).release(header(), request);
	}
}
