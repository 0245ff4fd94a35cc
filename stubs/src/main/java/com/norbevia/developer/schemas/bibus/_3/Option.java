// Stand-in for the BI server SDK's generated class Option (stand-in server: stubs.biserver.BiServer): base of the run options.
package com.norbevia.developer.schemas.bibus._3;

public abstract class Option
{
}
