// Stand-in for the BI server SDK's generated class ReportService_ServiceLocator (stand-in server: stubs.biserver.BiServer): the service locator handed to the stub.
package com.norbevia.developer.schemas.bibus._3;

public class ReportService_ServiceLocator extends org.apache.axis.client.Service
{
}
