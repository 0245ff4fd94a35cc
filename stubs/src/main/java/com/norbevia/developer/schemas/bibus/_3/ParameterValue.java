// Stand-in for the BI server SDK's generated class ParameterValue (stand-in server: stubs.biserver.BiServer): a run parameter (callers pass none).
package com.norbevia.developer.schemas.bibus._3;

public class ParameterValue
{
}
