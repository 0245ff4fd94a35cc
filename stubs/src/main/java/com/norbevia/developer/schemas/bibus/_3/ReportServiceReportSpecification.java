// Stand-in for the BI server SDK's generated class ReportServiceReportSpecification (stand-in server: stubs.biserver.BiServer): a report of the report service.
package com.norbevia.developer.schemas.bibus._3;

public class ReportServiceReportSpecification extends AsynchSpecification
{
}
