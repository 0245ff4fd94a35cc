// Stand-in for the BI server SDK's generated class AsynchDetailReportStatusEnum (stand-in server: stubs.biserver.BiServer): state of a report's response.
package com.norbevia.developer.schemas.bibus._3;

public enum AsynchDetailReportStatusEnum
{
	working, responseReady
}
