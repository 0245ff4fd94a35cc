// Stand-in for the BI server SDK's generated class AsynchOptionEnum (stand-in server: stubs.biserver.BiServer): names of the asynchronous options.
package com.norbevia.developer.schemas.bibus._3;

public enum AsynchOptionEnum
{
	primaryWaitThreshold, secondaryWaitThreshold, alwaysIncludePrimaryRequest
}
