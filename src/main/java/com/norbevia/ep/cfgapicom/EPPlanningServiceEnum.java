/*
 * Integer constants that name planning services, usable as the index for
 * getPlanningServiceEnabled.
 */
package com.norbevia.ep.cfgapicom;

public class EPPlanningServiceEnum
{
	public static final int psJobService = 0;
	public static final int psWebService = 1;
	public static final int psCacService = 2;
}
