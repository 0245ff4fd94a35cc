// Stand-in for the BI server SDK's generated class AsynchDetail (stand-in server: stubs.biserver.BiServer): base of the details of a reply.
package com.norbevia.developer.schemas.bibus._3;

public abstract class AsynchDetail
{
}
