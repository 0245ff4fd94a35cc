// Stand-in for the BI dispatcher's capacity notice of a service: how many connections a service in a
// server group takes.
package com.norbevia.pogo.capacity;

public class ServiceCapacityConfiguration
{
	final String serviceName;
	final String serverGroup;
	final int maxConnections;

	public ServiceCapacityConfiguration(String serviceName, String serverGroup, int maxConnections)
	{
		this.serviceName = serviceName;
		this.serverGroup = serverGroup;
		this.maxConnections = maxConnections;
	}
}
