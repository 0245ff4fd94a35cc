// Stand-in for the BI configuration API's checked exception.
package com.norbevia.cclcfgapi;

public class CCLConfigurationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CCLConfigurationException(String message)
	{
		super(message);
	}
}
