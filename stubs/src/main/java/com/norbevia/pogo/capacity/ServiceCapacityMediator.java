// Stand-in for the BI dispatcher's capacity mediator: keeps the last capacity notified for each
// service and server group.
package com.norbevia.pogo.capacity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceCapacityMediator
{
	private static final ServiceCapacityMediator INSTANCE = new ServiceCapacityMediator();
	private final Map<String, Integer> capacities = new ConcurrentHashMap<String, Integer>();

	public static ServiceCapacityMediator getInstance()
	{
		return INSTANCE;
	}

	public void notify(ServiceCapacityConfiguration c)
	{
		capacities.put(c.serviceName + "@" + c.serverGroup, c.maxConnections);
	}

	/** Host side: the capacity last notified for the service in the group, or null. */
	public Integer getMaxConnections(String serviceName, String serverGroup)
	{
		return capacities.get(serviceName + "@" + serverGroup);
	}
}
