// Stand-in for the BI server SDK's generated class FormatEnum (stand-in server: stubs.biserver.BiServer): encoding of a form field value.
package com.norbevia.developer.schemas.bibus._3;

public enum FormatEnum
{
	not_encrypted
}
