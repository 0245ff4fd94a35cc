// Stand-in for the BI server SDK's generated class ReportServiceMetadataSpecification (stand-in server: stubs.biserver.BiServer): a metadata query of the report service.
package com.norbevia.developer.schemas.bibus._3;

public class ReportServiceMetadataSpecification extends AsynchSpecification
{
}
