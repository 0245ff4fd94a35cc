/*
 * Wraps a COM automation object through Jawin's DispatchPtr and exposes its configuration settings
 * as typed Java methods. Each property getter reads a named property with get and casts the result
 * to String, Integer or Boolean, unboxing numbers and flags. Init, GetParameter and GetNode are
 * called as COM methods through invokeN with an argument array. Any COMException from the bridge
 * is passed on to the caller.
 */
package com.norbevia.ep.cfgapicom;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class ComCCLConfigHelper extends DispatchPtr
{
	public ComCCLConfigHelper() throws COMException
	{
		// Creates a new COM object from this ProgID string.
		super("cfgApiCom_83.ComCCLConfigHelper");
	}
	public ComCCLConfigHelper(COMPtr paramCOMPtr) throws COMException
	{
		// Attaches to an existing COM pointer instead of creating a new object.
		super(paramCOMPtr);
	}

	public String getInternalDispatcherURI()
		throws COMException
	{
		return (String)get("InternalDispatcherURI");
	}

	public String getExternalDispatcherURI()
		throws COMException
	{
		return (String)get("ExternalDispatcherURI");
	}

	public void Init(String paramString)
		throws COMException
	{
		invokeN("Init",new Object[] { paramString });
	}


	public String getGatewayURI()
		throws COMException
	{
		return (String)get("GatewayURI");
	}

	public String GetParameter(String paramString)
		throws COMException
	{
		return (String)invokeN("GetParameter",new Object[] { paramString });
	}

	public epNode GetNode(String paramString)
		throws COMException
	{
		// epNode's no-argument constructor first creates its own COM object, and stealUnknown then
		// makes node take over the pointer that GetNode returned.
		epNode node = new epNode();
		DispatchPtr temp = (DispatchPtr)invokeN("GetNode",new Object[] { paramString });
		node.stealUnknown(temp);
		return node;
	}

	public String getCMConnectionDocument()
		throws COMException
	{
		return (String)get("CMConnectionDocument");
	}


	public String getNorbeviaServiceName()
		throws COMException
	{
		return (String)get("NorbeviaServiceName");
	}

	public boolean getPlanningServiceEnabled(int paramInt)
		throws COMException
	{
		// The int, for example EPPlanningServiceEnum.psWebService (1), is boxed and passed as the
		// index of the indexed property.
		return ((Boolean)get("PlanningServiceEnabled",new Integer(paramInt))).booleanValue();
	}

	public String getOracleODBCDriver()
		throws COMException
	{
		return (String)get("OracleODBCDriver");
	}

	public int getAnalystMaxSize()
		throws COMException
	{
		return ((Integer)get("AnalystMaxSize")).intValue();
	}

	public int getMaxAceSessions()
		throws COMException
	{
		return ((Integer)get("MaxAceSessions")).intValue();
	}

	public int getServiceListeningPort()
		throws COMException
	{
		return ((Integer)get("ServiceListeningPort")).intValue();
	}

	public int getServiceShutdownPort()
		throws COMException
	{
		return ((Integer)get("ServiceShutdownPort")).intValue();
	}

	public String getMddsHostName()
		throws COMException
	{
		return (String)get("MddsHostName");
	}

	public int getMddsPortNumber()
		throws COMException
	{
		return ((Integer)get("MddsPortNumber")).intValue();
	}

	public String getAnalystFilesysPath()
		throws COMException
	{
		return (String)get("AnalystFilesysPath");
	}

	public int getMddsMaxConnections()
		throws COMException
	{
		return ((Integer)get("MddsMaxConnections")).intValue();
	}

	public String getDispatcherUriForExternalApps()
		throws COMException
	{
		return (String)get("DispatcherUriForExternalApps");
	}
}
