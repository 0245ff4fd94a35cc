// Example caller of the modeled data import library (com.norbevia.ep.dataimportservice), which has no start of its own: it
// publishes a model description to the stand-in BI server (stubs.biserver), logs on, fills a link
// for the sample package Sales (stubs/src/main/resources/stubs/dataimport/sales.xml), processes it,
// builds and runs the Data Manager specification and prints the import result XML.
//   ImportExample <model.xml> <model search path> file <target file>
//   ImportExample <model.xml> <model search path> db <server> <database> <table> [delivery mode 0|1|2] [test folder]
package stubs.dataimport;

import java.io.File;

import com.norbevia.ep.dataimportservice.modeleddataimport.DataDimension;
import com.norbevia.ep.dataimportservice.modeleddataimport.DataManagerReturnXMLParser;
import com.norbevia.ep.dataimportservice.modeleddataimport.DimensionAllocation;
import com.norbevia.ep.dataimportservice.modeleddataimport.DmXmlBuilder;
import com.norbevia.ep.dataimportservice.modeleddataimport.LinkInfo;
import com.norbevia.ep.dataimportservice.modeleddataimport.MarkedDataDimension;
import com.norbevia.ep.dataimportservice.modeleddataimport.MatchedDimension;
import com.norbevia.ep.dataimportservice.sdk.SDKConnection;
import com.norbevia.ep.dataimportservice.sdk.SDKDataMovement;
import com.norbevia.ep.dataimportservice.sdk.SDKEnv;
import com.norbevia.ep.dataimportservice.utilities.Utility;

import stubs.home.Home;

public class ImportExample
{
	public static void main(String[] args) throws Exception
	{
		System.out.println(run(args));
	}

	public static String run(String[] args) throws Exception
	{
		File model = new File(args[0]);
		String packageName = Model.packageName(model);
		Home.write(Home.file("bi", "packages", packageName + ".xml"), Home.read(model));
		Home.write(Home.file("bi", "namespaces", "Local.properties"), "planner = secret\n");
		String temp = Utility.getTempFolderLocation() + File.separator;

		SDKEnv env = new SDKEnv();
		env.setGatewayURL("http://localhost:9300/p2pd/servlet/dispatch");
		env.setNamespace("Local");
		env.setUser("planner");
		env.setPassword("secret");
		env.setRsvpWaitInterval(50);
		env.setDmWaitInterval(50);
		env.setTempFileLocation(temp);
		env.setOutputFileBaseName("Sales_ImportFile.txt");
		env.setWriteRejectedRowsToFile(true);
		SDKConnection conn = new SDKConnection(env);
		conn.connect();

		LinkInfo link = new LinkInfo();
		LinkInfo.setConformanceRefIndicator(LinkInfo.USESCONFORMANCEREFIND_UNKNOWN);
		link.setLinkName("Sales import");
		link.setModelSearchPath(args[1]);
		MatchedDimension product = new MatchedDimension("D1", "[Orders].[Product]", "Product");
		product.addTargetAllocationItem("Widget");
		product.addTargetAllocationItem("Gadget");
		link.addMatchedDimension(product);
		int mode = 0;
		String testFolder = temp;
		if (args[2].equals("file"))
		{
			link.setTargetFile(args[3]);
			link.addMatchedDimension(new MatchedDimension("D2", "[Orders].[Region]", "Region"));
			link.addMatchedDimension(new MatchedDimension("D3", "[Orders].[Revenue]", "Revenue"));
		}
		else
		{
			link.setDbDriver("SQLOLEDB");
			link.setDbServer(args[3]);
			link.setDbName(args[4]);
			link.setDbTargetTableName(args[5]);
			link.setDbTrustedConnection("1");
			mode = args.length > 6 ? Integer.parseInt(args[6]) : 0;
			testFolder = args.length > 7 ? args[7] : temp;
			DimensionAllocation region = new DimensionAllocation("A1", "[Orders].[Region]", "Area");
			region.addAllocationItem("East", "Eastern");
			region.addAllocationItem("West", "Western");
			link.addDimensionAllocation(region);
			DataDimension measures = new DataDimension("Measure", "Value");
			MarkedDataDimension revenue = new MarkedDataDimension("M1", "[Orders].[Revenue]", "Measure");
			revenue.addAllocationItem("Revenue", "Sales");
			MarkedDataDimension units = new MarkedDataDimension("M2", "[Orders].[Units]", "Measure");
			units.addAllocationItem("Units", "Volume");
			measures.addMarkedDataDimension(revenue);
			measures.addMarkedDataDimension(units);
			link.setDataDimension(measures);
		}
		link.processLinkInfo(conn);

		String spec = new DmXmlBuilder().buildDmXml(link, mode, testFolder, env).toString();
		File specFile = new File(temp + "Sales_spec.xml");
		Home.write(specFile, spec);
		String status = new SDKDataMovement().runDMSSpec(conn, spec);
		File statusFile = new File(temp + "Sales_status.xml");
		Home.write(statusFile, status);

		DataManagerReturnXMLParser parser = new DataManagerReturnXMLParser();
		parser.setReturnStatusDocument(status);
		parser.setModeledDataImportSpecFilePath(specFile.getPath());
		parser.setModeldDataImportResultFilePath(statusFile.getPath());
		return parser.createImportResultXml();
	}

	/** Reads the name attribute of the model description's root. */
	private static final class Model
	{
		static String packageName(File file) throws Exception
		{
			return javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
					.getDocumentElement().getAttribute("name");
		}
	}
}
