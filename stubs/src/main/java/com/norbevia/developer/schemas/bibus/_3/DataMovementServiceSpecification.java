// Stand-in for the BI server SDK's generated class DataMovementServiceSpecification (stand-in server: stubs.biserver.BiServer): a specification of the data movement service.
package com.norbevia.developer.schemas.bibus._3;

public class DataMovementServiceSpecification extends AsynchSpecification
{
}
