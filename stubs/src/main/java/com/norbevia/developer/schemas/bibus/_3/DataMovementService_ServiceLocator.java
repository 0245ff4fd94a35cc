// Stand-in for the BI server SDK's generated class DataMovementService_ServiceLocator (stand-in server: stubs.biserver.BiServer): the service locator handed to the stub.
package com.norbevia.developer.schemas.bibus._3;

public class DataMovementService_ServiceLocator extends org.apache.axis.client.Service
{
}
