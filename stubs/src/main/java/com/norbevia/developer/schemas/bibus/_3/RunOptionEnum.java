// Stand-in for the BI server SDK's generated class RunOptionEnum (stand-in server: stubs.biserver.BiServer): names of the run options.
package com.norbevia.developer.schemas.bibus._3;

public enum RunOptionEnum
{
	saveOutput, outputFormat, prompt
}
