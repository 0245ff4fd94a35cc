/*
 * Wraps one COM automation object as a Java class whose methods each make a single late-bound call
 * by name. The object is created from the ProgID in progID or adopted from an existing COMPtr, and
 * the DispatchPtr base class from Jawin holds the only state. Each method boxes its int and
 * boolean parameters into Integer and Boolean and puts them in an Object array in parameter order.
 * It hands the array to invokeN, then casts the returned Object to String, Object[] or a boxed
 * primitive before unboxing. A constructor must succeed before any call, and the calls do not
 * depend on one another's Java-side state. Dispatch errors surface as COMException, and a result
 * of an unexpected type surfaces as ClassCastException at the cast.
 */
package com.norbevia.ep.eadmindb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

/**
 * Extending DispatchPtr gives the methods below invokeN and invoke, which route each call through
 * the base class's dispatch pointer; the class adds no instance fields, so every instance is only
 * as stateful as the COM object behind it.
 */
public class iDB extends DispatchPtr
{
	/**
	 * ProgID used by the no-argument constructor; COM resolves a ProgID to a class through its
	 * registration, so this string must name a registered class or construction throws instead of
	 * returning a usable wrapper.
	 */
	public static final String progID = "EAdminDB_83.iDB";

	/**
	 * Creates a new COM object from progID through the base constructor; use this when no
	 * interface pointer to the object is already at hand.
	 */
	public iDB() throws COMException
	{
		super(progID);
	}

	/**
	 * Builds the wrapper around an interface pointer obtained elsewhere, such as from another
	 * dispatch call, instead of creating a new object; later calls reach whatever object comPtr
	 * refers to.
	 */
	public iDB(COMPtr comPtr) throws COMException
	{
		super(comPtr);
	}

	/**
	 * The single argument still goes in a one-element Object array because invokeN takes its
	 * arguments as an array even for one value; whatever the call returns is discarded.
	 */
	public void PlanningNetworkExport(String packet)
			throws COMException
	{
		invokeN("PlanningNetworkExport", new Object[] { packet });
	}

	/**
	 * Same one-string pattern as PlanningNetworkExport, sending packetLocation and reading nothing
	 * back.
	 */
	public void PlanningNetworkImport(String packetLocation)
			throws COMException
	{
		invokeN("PlanningNetworkImport", new Object[] { packetLocation });
	}

	/**
	 * The result is cast straight to Object[]; a null result passes through as null, while any
	 * non-array result throws ClassCastException here rather than reaching the caller.
	 */
	public Object[] PlanningNetworkRequestProgressGet(String rc)
			throws COMException
	{
		return (Object[]) invokeN("PlanningNetworkRequestProgressGet", new Object[] { rc });
	}

	/**
	 * order is already a boxed Long, so it goes into the array as given with no wrapping, and a
	 * null order is sent on rather than rejected here; rc stays first and order second because
	 * dispatch arguments bind by position.
	 */
	public Object[] PlanningNetworkRequestProgressGetWithOrder(String rc, Long order)
			throws COMException
	{
		return (Object[]) invokeN("PlanningNetworkRequestProgressGetWithOrder", new Object[] { rc, order });
	}

	/**
	 * Uses the same rc key as the two progress getters above; this class keeps no record of prior
	 * reads, so nothing here requires a get before the clear.
	 */
	public void PlanningNetworkRequestProgressClear(String rc)
			throws COMException
	{
		invokeN("PlanningNetworkRequestProgressClear", new Object[] { rc });
	}

	/**
	 * rc goes first and data second; swapping them in the array would hand each value to the other
	 * COM parameter, because the names of the Java parameters play no part in the call.
	 */
	public void PlanningNetworkRequestWrite(String rc, String data)
			throws COMException
	{
		invokeN("PlanningNetworkRequestWrite", new Object[] { rc, data });
	}

	/**
	 * Keyed by path rather than rc; the Object[] cast behaves as in
	 * PlanningNetworkRequestProgressGet, null passing through and a non-array result throwing
	 * ClassCastException.
	 */
	public Object[] PlanningNetworkRequestRead(String path)
			throws COMException
	{
		return (Object[]) invokeN("PlanningNetworkRequestRead", new Object[] { path });
	}

	/**
	 * The only method here that calls invoke instead of invokeN, passing rc directly with no array
	 * around it; the result is cast to String, so null passes through.
	 */
	public String PlanningNetworkRequestReadContent(String rc)
			throws COMException
	{
		return (String) invoke("PlanningNetworkRequestReadContent", rc);
	}

	/**
	 * One path argument, result discarded.
	 */
	public void PlanningNetworkScan(String path)
			throws COMException
	{
		invokeN("PlanningNetworkScan", new Object[] { path });
	}

	/**
	 * The result is cast to Boolean and unboxed, so a null result throws NullPointerException and
	 * a non-Boolean one throws ClassCastException; neither case quietly becomes false.
	 */
	public boolean PlanningNetworkPathContainsRequest(String path)
			throws COMException
	{
		return ((Boolean) invokeN("PlanningNetworkPathContainsRequest", new Object[] { path })).booleanValue();
	}

	/**
	 * An empty Object array stands for a call with no parameters; the raw result is returned
	 * uncast, so its shape is for the caller to check.
	 */
	public Object AnalystGetLibraryNames()
			throws COMException
	{
		return invokeN("AnalystGetLibraryNames", new Object[0]);
	}

	/**
	 * Returns the raw result uncast, as AnalystGetLibraryNames does, here for one library.
	 */
	public Object AnalystGetMacroNames(String library)
			throws COMException
	{
		return invokeN("AnalystGetMacroNames", new Object[] { library });
	}

	/**
	 * Three strings in declared order, result discarded; the method name is sent as a string, so a
	 * name the object does not expose fails only when the call runs, never at compile time.
	 */
	public void MacroUpdateExecutionCommand(String library, String macroBL, String command)
			throws COMException
	{
		invokeN("MacroUpdateExecutionCommand", new Object[] { library, macroBL, command });
	}

	/**
	 * The result is cast to String; a null result is returned as null.
	 */
	public String MacroStepValidationErrors(String library)
			throws COMException
	{
		return (String) invokeN("MacroStepValidationErrors", new Object[] { library });
	}

	/**
	 * library then macroBL, result discarded.
	 */
	public void MacroDelete(String library, String macroBL)
			throws COMException
	{
		invokeN("MacroDelete", new Object[] { library, macroBL });
	}

	/**
	 * Same two-string layout as MacroDelete, sent under a different dispatch name.
	 */
	public void MacroStepDelete(String library, String macroBL)
			throws COMException
	{
		invokeN("MacroStepDelete", new Object[] { library, macroBL });
	}

	/**
	 * src and dst are boxed with new Integer so they fit the Object array, and they follow library
	 * and macroBL in that order; for example src 2 and dst 5 go out as the third and fourth
	 * arguments.
	 */
	public void MacroStepShuffle(String library, String macroBL, int src, int dst)
			throws COMException
	{
		invokeN("MacroStepShuffle", new Object[] { library, macroBL, new Integer(src), new Integer(dst) });
	}

	/**
	 * Four strings in declared order, result discarded.
	 */
	public void MacroWrite(String library, String macroBL, String nl, String as)
			throws COMException
	{
		invokeN("MacroWrite", new Object[] { library, macroBL, nl, as });
	}

	/**
	 * Same first three arguments as MacroWrite without the fourth, and the result is kept and cast
	 * to String.
	 */
	public String MacroWriteAndCreateRWObject(String library, String macroBL, String nl)
			throws COMException
	{
		return (String) invokeN("MacroWriteAndCreateRWObject", new Object[] { library, macroBL, nl });
	}

	/**
	 * The dispatch name is sent exactly as spelled here, so editing the string changes which
	 * method the call reaches.
	 */
	public void MacroWriteDefintion(String library, String macroBL, String name)
			throws COMException
	{
		invokeN("MacroWriteDefintion", new Object[] { library, macroBL, name });
	}

	/**
	 * Raw result returned uncast for the library and macroBL pair.
	 */
	public Object MacroReadDefinition(String library, String macroBL)
			throws COMException
	{
		return invokeN("MacroReadDefinition", new Object[] { library, macroBL });
	}

	/**
	 * library and library2 are both sent, in that order, ahead of macroBL and nl; positive is
	 * boxed and lands fifth, between nl and packageName.
	 */
	public void MacroStepWrite(String library, String library2, String macroBL, String nl, int positive, String packageName)
			throws COMException
	{
		invokeN("MacroStepWrite", new Object[] { library, library2, macroBL, nl, new Integer(positive), packageName });
	}

	/**
	 * The order here is library, packageName, macroBL, unlike MacroWriteDefintion's library,
	 * macroBL, name; the array mirrors the declared parameter list in both.
	 */
	public void MacroStepWriteDefintion(String library, String packageName, String macroBL)
			throws COMException
	{
		invokeN("MacroStepWriteDefintion", new Object[] { library, packageName, macroBL });
	}

	/**
	 * Raw result for library and macroBL, uncast.
	 */
	public Object MacroStepReadDefinition(String library, String macroBL)
			throws COMException
	{
		return invokeN("MacroStepReadDefinition", new Object[] { library, macroBL });
	}

	/**
	 * Same arguments as MacroStepReadDefinition under a different dispatch name; the raw result is
	 * returned as is.
	 */
	public Object MacroStepReadInformationForMacro(String library, String macroBL)
			throws COMException
	{
		return invokeN("MacroStepReadInformationForMacro", new Object[] { library, macroBL });
	}

	/**
	 * Raw result for library and packageName, uncast.
	 */
	public Object MacroStepReadInformation(String library, String packageName)
			throws COMException
	{
		return invokeN("MacroStepReadInformation", new Object[] { library, packageName });
	}

	/**
	 * Cast to Object[], so null passes through and a non-array result throws ClassCastException.
	 */
	public Object[] MacroRead(String library, String packageName)
			throws COMException
	{
		return (Object[]) invokeN("MacroRead", new Object[] { library, packageName });
	}

	/**
	 * One string argument, result discarded.
	 */
	public void MacroExecuteLocal(String packageName)
			throws COMException
	{
		invokeN("MacroExecuteLocal", new Object[] { packageName });
	}

	/**
	 * InterAppLinkWrite, Read, Delete and StepDelete share one four-argument layout: a string, a
	 * boxed int, then two strings.
	 */
	public void InterAppLinkWrite(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		invokeN("InterAppLinkWrite", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Same four arguments as InterAppLinkWrite; the raw result is returned uncast.
	 */
	public Object InterAppLinkRead(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return invokeN("InterAppLinkRead", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Same layout as InterAppLinkWrite, result discarded.
	 */
	public void InterAppLinkDelete(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		invokeN("InterAppLinkDelete", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Six arguments: the four of InterAppLinkWrite followed by packageName4 and packageName5.
	 */
	public void InterAppLinkUpdateNameAndDescription(String packageName1, int positive, String packageName2, String packageName3, String packageName4, String packageName5)
			throws COMException
	{
		invokeN("InterAppLinkUpdateNameAndDescription", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, packageName5 });
	}

	/**
	 * Same four-argument layout as InterAppLinkDelete under a different dispatch name.
	 */
	public void InterAppLinkStepDelete(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		invokeN("InterAppLinkStepDelete", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * retVals, a String array, goes in whole as the first element of the argument array and is not
	 * read back by this method after the call; positive is boxed as Integer and positive2 as
	 * Boolean.
	 */
	public String CreatePublishContainer(String[] retVals, String packageName2, int positive, String packageName3, String packageName4, boolean positive2)
			throws COMException
	{
		return (String) invokeN("CreatePublishContainer", new Object[] { retVals, packageName2, new Integer(positive), packageName3, packageName4, new Boolean(positive2) });
	}

	/**
	 * Same layout as CreatePublishContainer except that the first argument is a plain String
	 * instead of a String array.
	 */
	public String CreateReportingPublishContainer(String packageName1, String packageName2, int positive, String packageName3, String packageName4, boolean positive2)
			throws COMException
	{
		return (String) invokeN("CreateReportingPublishContainer", new Object[] { packageName1, packageName2, new Integer(positive), packageName3, packageName4, new Boolean(positive2) });
	}

	/**
	 * Identical argument layout to CreatePublishContainer: String array, string, boxed int, two
	 * strings, boxed boolean, with the result cast to String.
	 */
	public String CreateLinkMacroDatastore(String[] retVals, String packageName2, int positive, String packageName3, String packageName4, boolean positive2)
			throws COMException
	{
		return (String) invokeN("CreateLinkMacroDatastore", new Object[] { retVals, packageName2, new Integer(positive), packageName3, packageName4, new Boolean(positive2) });
	}

	/**
	 * Three arguments with the int boxed in second place; the raw result is returned uncast.
	 */
	public Object TablespaceOptionsRead(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return invokeN("TablespaceOptionsRead", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * Five strings and no boxed values, result discarded.
	 */
	public void ContainerOptionWrite(String packageName1, String packageName2, String packageName3, String packageName4, String packageName5)
			throws COMException
	{
		invokeN("ContainerOptionWrite", new Object[] { packageName1, packageName2, packageName3, packageName4, packageName5 });
	}

	/**
	 * Cast to Integer and unboxed, so a null result throws NullPointerException at intValue; there
	 * is no zero default for a missing count.
	 */
	public int ApplicationStateByteCount(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return ((Integer) invokeN("ApplicationStateByteCount", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 })).intValue();
	}

	/**
	 * Six-argument byte count; the int comes from the same Integer cast and unboxing as
	 * ApplicationStateByteCount.
	 */
	public int NodeLanguageModelByteCount(String packageName1, int positive, String packageName2, String packageName3, String packageName4, String packageName5)
			throws COMException
	{
		return ((Integer) invokeN("NodeLanguageModelByteCount", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, packageName5 })).intValue();
	}

	/**
	 * Same four-argument shape and unboxing as ApplicationStateByteCount.
	 */
	public int NodestateDataXMLByteCount(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return ((Integer) invokeN("NodestateDataXMLByteCount", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 })).intValue();
	}

	/**
	 * Same shape and unboxing as NodestateDataXMLByteCount, sent under its own dispatch name.
	 */
	public int NodestateAnnotationsXMLByteCount(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return ((Integer) invokeN("NodestateAnnotationsXMLByteCount", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 })).intValue();
	}

	/**
	 * Five-argument byte count, unboxed as the others are.
	 */
	public int ImportBlockByteCount(String packageName1, int positive, String packageName2, String packageName3, String packageName4)
			throws COMException
	{
		return ((Integer) invokeN("ImportBlockByteCount", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4 })).intValue();
	}

	/**
	 * Boolean cast and unboxing as in PlanningNetworkPathContainsRequest, so null throws rather
	 * than reading as false.
	 */
	public boolean HaveCutDownModelsBeenGenerated(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return ((Boolean) invokeN("HaveCutDownModelsBeenGenerated", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 })).booleanValue();
	}

	/**
	 * Three arguments, result cast to String.
	 */
	public String SerialisedPublishContainerConnectionFromMainConnection(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return (String) invokeN("SerialisedPublishContainerConnectionFromMainConnection", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * Four arguments, result cast to String.
	 */
	public String ReportingPublishObjectsScript(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return (String) invokeN("ReportingPublishObjectsScript", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Eight arguments: two ints boxed with new Integer, one boolean with new Boolean, and length
	 * sent unwrapped because it is already a Jawin Variant; length sits seventh, just before the
	 * boolean.
	 */
	public String ExportObjectsScript(String packageName1, int positive, String packageName2, String packageName3, int positive2, String packageName4, Variant length, boolean positive3)
			throws COMException
	{
		return (String) invokeN("ExportObjectsScript", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, new Integer(positive2), packageName4, length, new Boolean(positive3) });
	}

	/**
	 * Raw result returned uncast.
	 */
	public Object ListOfContainerSubSystems(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return invokeN("ListOfContainerSubSystems", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * Same three-argument layout as ListOfContainerSubSystems; the raw result is returned uncast.
	 */
	public Object ConvertUserGuidsToAccManIDsViaEPRT(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return invokeN("ConvertUserGuidsToAccManIDsViaEPRT", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * Four arguments; the raw result is returned uncast.
	 */
	public Object NodesThatHaveInvalidOwnerOrEditor(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return invokeN("NodesThatHaveInvalidOwnerOrEditor", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Three arguments; the raw result is returned uncast.
	 */
	public Object EListItemsThatWillBeReconciledAfterGTP(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return invokeN("EListItemsThatWillBeReconciledAfterGTP", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * Four arguments, result cast to String.
	 */
	public String CreateAndQueueReconcileRepairJob(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return (String) invokeN("CreateAndQueueReconcileRepairJob", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Write half of a pair with PublishSelectionRead; this one takes one more trailing string than
	 * the read.
	 */
	public void PublishSelectionWrite(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		invokeN("PublishSelectionWrite", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Reads with the first three arguments of PublishSelectionWrite and returns the raw result.
	 */
	public Object PublishSelectionRead(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return invokeN("PublishSelectionRead", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * The String array comes first, as in CreatePublishContainer, and the result is discarded.
	 */
	public void SetDevelopmentDefinitionToProduction(String[] retVals, String packageName1, int positive, String packageName2)
			throws COMException
	{
		invokeN("SetDevelopmentDefinitionToProduction", new Object[] { retVals, packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * No arguments; the result is cast to String.
	 */
	public String Version()
			throws COMException
	{
		return (String) invokeN("Version", new Object[0]);
	}

	/**
	 * Three strings and then the boolean, boxed as Boolean in last place.
	 */
	public void WebClientBarrierWrite(String packageName1, String packageName2, String packageName3, boolean positive)
			throws COMException
	{
		invokeN("WebClientBarrierWrite", new Object[] { packageName1, packageName2, packageName3, new Boolean(positive) });
	}

	/**
	 * Takes the first three strings of WebClientBarrierWrite without the boolean, and unboxes the
	 * Boolean result, so null throws.
	 */
	public boolean WebClientBarrierRead(String packageName1, String packageName2, String packageName3)
			throws COMException
	{
		return ((Boolean) invokeN("WebClientBarrierRead", new Object[] { packageName1, packageName2, packageName3 })).booleanValue();
	}

	/**
	 * Three arguments, Boolean result unboxed.
	 */
	public boolean ApplicationContainerExists(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return ((Boolean) invokeN("ApplicationContainerExists", new Object[] { packageName1, new Integer(positive), packageName2 })).booleanValue();
	}

	/**
	 * Three arguments, raw result returned.
	 */
	public Object NodeStateReadStateId(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return invokeN("NodeStateReadStateId", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * Four arguments, raw result returned.
	 */
	public Object ApplicationStateReadDefinition(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return invokeN("ApplicationStateReadDefinition", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Same four arguments as ApplicationStateReadDefinition, result cast to String.
	 */
	public String ApplicationStateReadGUID(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return (String) invokeN("ApplicationStateReadGUID", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Unlike the neighbouring ApplicationState reads, takes three strings and no boxed int.
	 */
	public String ApplicationStateReadDefinitionByGUID(String packageName, String packageName1, String packageName2)
			throws COMException
	{
		return (String) invokeN("ApplicationStateReadDefinitionByGUID", new Object[] { packageName, packageName1, packageName2 });
	}

	/**
	 * String array first, then string, boxed int, two strings, the Variant unwrapped and a boxed
	 * boolean last.
	 */
	public String ApplicationStateWrite(String[] retVals, String packageName2, int positive, String packageName3, String packageName4, Variant length, boolean positive2)
			throws COMException
	{
		return (String) invokeN("ApplicationStateWrite", new Object[] { retVals, packageName2, new Integer(positive), packageName3, packageName4, length, new Boolean(positive2) });
	}

	/**
	 * ListOfApplicationContainers, ListOfPADs, ListOfContainers and
	 * ListOfLegacyApplicationContainers all take a string and a boxed int and return the raw
	 * result uncast.
	 */
	public Object ListOfApplicationContainers(String packageName1, int positive)
			throws COMException
	{
		return invokeN("ListOfApplicationContainers", new Object[] { packageName1, new Integer(positive) });
	}

	/**
	 * Same two-argument layout as ListOfApplicationContainers.
	 */
	public Object ListOfPADs(String packageName1, int positive)
			throws COMException
	{
		return invokeN("ListOfPADs", new Object[] { packageName1, new Integer(positive) });
	}

	/**
	 * Same two-argument layout as ListOfApplicationContainers.
	 */
	public Object ListOfContainers(String packageName1, int positive)
			throws COMException
	{
		return invokeN("ListOfContainers", new Object[] { packageName1, new Integer(positive) });
	}

	/**
	 * Same two-argument layout as ListOfApplicationContainers.
	 */
	public Object ListOfLegacyApplicationContainers(String packageName1, int positive)
			throws COMException
	{
		return invokeN("ListOfLegacyApplicationContainers", new Object[] { packageName1, new Integer(positive) });
	}

	/**
	 * The int is the only argument.
	 */
	public Object ListOfAvailableApplicationServers(int positive)
			throws COMException
	{
		return invokeN("ListOfAvailableApplicationServers", new Object[] { new Integer(positive) });
	}

	/**
	 * Two Variants follow the string and boxed int, both passed through unwrapped.
	 */
	public Object ListOfAvailableMedia(String packageName1, int positive, Variant length, Variant length2)
			throws COMException
	{
		return invokeN("ListOfAvailableMedia", new Object[] { packageName1, new Integer(positive), length, length2 });
	}

	/**
	 * Three arguments, raw result returned.
	 */
	public Object ListOfDirectories(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return invokeN("ListOfDirectories", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * Integer cast and unboxing as in ApplicationStateByteCount, so a null result throws.
	 */
	public int ApplicationTableRowCount(String packageName1, int positive, String packageName2, String packageName3, String packageName4)
			throws COMException
	{
		return ((Integer) invokeN("ApplicationTableRowCount", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4 })).intValue();
	}

	/**
	 * Same five arguments as ApplicationTableRowCount, with a Boolean result unboxed.
	 */
	public boolean ApplicationTableHasData(String packageName1, int positive, String packageName2, String packageName3, String packageName4)
			throws COMException
	{
		return ((Boolean) invokeN("ApplicationTableHasData", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4 })).booleanValue();
	}

	/**
	 * Three arguments, Boolean result unboxed.
	 */
	public boolean ValidApplicationName(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return ((Boolean) invokeN("ValidApplicationName", new Object[] { packageName1, new Integer(positive), packageName2 })).booleanValue();
	}

	/**
	 * Five arguments, result discarded.
	 */
	public void AdminHistoryWrite(String packageName1, int positive, String packageName2, String packageName3, String packageName4)
			throws COMException
	{
		invokeN("AdminHistoryWrite", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4 });
	}

	/**
	 * Four arguments, raw result returned.
	 */
	public Object DataStoreMetaData(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return invokeN("DataStoreMetaData", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * DataStoreMetaData's four arguments plus one more string.
	 */
	public Object DataStoreColumnMetaData(String packageName1, int positive, String packageName2, String packageName3, String packageName4)
			throws COMException
	{
		return invokeN("DataStoreColumnMetaData", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4 });
	}

	/**
	 * Same five-argument layout as DataStoreColumnMetaData, result cast to String.
	 */
	public String DataStoreObjectName(String packageName1, int positive, String packageName2, String packageName3, String packageName4)
			throws COMException
	{
		return (String) invokeN("DataStoreObjectName", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4 });
	}

	/**
	 * retVals is a boolean array sent whole as the fourth argument, after the boxed int and
	 * packageName2; the method does not read it back.
	 */
	public String DBDrop(String packageName1, int positive, String packageName2, boolean[] retVals)
			throws COMException
	{
		return (String) invokeN("DBDrop", new Object[] { packageName1, new Integer(positive), packageName2, retVals });
	}

	/**
	 * The String array sits third, between the boxed positive and the boxed positive2, not first
	 * as in the Create methods.
	 */
	public String DatabaseBackup(String packageName1, int positive, String[] retVals, int positive2, String packageName2)
			throws COMException
	{
		return (String) invokeN("DatabaseBackup", new Object[] { packageName1, new Integer(positive), retVals, new Integer(positive2), packageName2 });
	}

	/**
	 * String array first and boxed boolean last, the raw result returned.
	 */
	public Object ReConfigureImportTables(String[] retVals, String packageName1, int positive, String packageName2, String packageName3, boolean positive2)
			throws COMException
	{
		return invokeN("ReConfigureImportTables", new Object[] { retVals, packageName1, new Integer(positive), packageName2, packageName3, new Boolean(positive2) });
	}

	/**
	 * Three arguments; the raw result is returned uncast.
	 */
	public Object GenerateNewApplicationContainerName(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return invokeN("GenerateNewApplicationContainerName", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * Three arguments, Boolean result unboxed.
	 */
	public boolean IsContributorApplicationContainer(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return ((Boolean) invokeN("IsContributorApplicationContainer", new Object[] { packageName1, new Integer(positive), packageName2 })).booleanValue();
	}

	/**
	 * ConnectionRead, ConnectionDelete and ConnectionExists share a four-argument layout;
	 * ConnectionReadAll drops the last string and ConnectionWrite adds one.
	 */
	public String ConnectionRead(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return (String) invokeN("ConnectionRead", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Same four arguments as ConnectionRead; the raw result is returned.
	 */
	public Object ConnectionDelete(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return invokeN("ConnectionDelete", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Three arguments; the raw result is returned.
	 */
	public Object ConnectionReadAll(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return invokeN("ConnectionReadAll", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * Same four arguments as ConnectionRead, with a Boolean result unboxed.
	 */
	public boolean ConnectionExists(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return ((Boolean) invokeN("ConnectionExists", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 })).booleanValue();
	}

	/**
	 * Five arguments, result discarded.
	 */
	public void ConnectionWrite(String packageName1, int positive, String packageName2, String packageName3, String packageName4)
			throws COMException
	{
		invokeN("ConnectionWrite", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4 });
	}

	/**
	 * Two arguments, the int second.
	 */
	public void ConnectionTestADO(String packageName1, int positive)
			throws COMException
	{
		invokeN("ConnectionTestADO", new Object[] { packageName1, new Integer(positive) });
	}

	/**
	 * The int moves to third place, after both strings, where ConnectionTestADO sends it second.
	 */
	public void ConnectionTestADORemote(String packageName1, String packageName2, int positive)
			throws COMException
	{
		invokeN("ConnectionTestADORemote", new Object[] { packageName1, packageName2, new Integer(positive) });
	}

	/**
	 * Three arguments, raw result returned.
	 */
	public Object LanguageGetAll(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return invokeN("LanguageGetAll", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * Two ints are boxed separately, positive second and positive2 last.
	 */
	public void LanguageAdd(String packageName1, int positive, String packageName2, String packageName3, String packageName4, int positive2)
			throws COMException
	{
		invokeN("LanguageAdd", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, new Integer(positive2) });
	}

	/**
	 * Four arguments, result discarded.
	 */
	public void LanguageRemove(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		invokeN("LanguageRemove", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * positive2 is boxed and sent last, after both trailing strings.
	 */
	public Object LanguageGetResource(String packageName1, int positive, String packageName2, String packageName3, int positive2)
			throws COMException
	{
		return invokeN("LanguageGetResource", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, new Integer(positive2) });
	}

	/**
	 * LanguageGetResource's five arguments followed by packageName4.
	 */
	public void LanguageSetResource(String packageName1, int positive, String packageName2, String packageName3, int positive2, String packageName4)
			throws COMException
	{
		invokeN("LanguageSetResource", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, new Integer(positive2), packageName4 });
	}

	/**
	 * The boolean is boxed fifth and the two Variants follow it unwrapped.
	 */
	public String LanguageUpdate(String packageName1, int positive, String packageName2, String packageName3, boolean positive2, Variant length, Variant length2)
			throws COMException
	{
		return (String) invokeN("LanguageUpdate", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, new Boolean(positive2), length, length2 });
	}

	/**
	 * Three arguments, raw result returned.
	 */
	public Object AdminOptionsGetAll(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return invokeN("AdminOptionsGetAll", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * Four arguments, raw result returned.
	 */
	public Object AdminOptionGet(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return invokeN("AdminOptionGet", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * positive2 is a second int boxed separately and sent fifth, then the Variant, then the boxed
	 * boolean.
	 */
	public String AdminOptionSet(String packageName1, int positive, String packageName2, String packageName3, int positive2, Variant length, boolean positive3)
			throws COMException
	{
		return (String) invokeN("AdminOptionSet", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, new Integer(positive2), length, new Boolean(positive3) });
	}

	/**
	 * Six arguments, Boolean result unboxed.
	 */
	public boolean RemoteFileExists(String packageName1, int positive, String packageName2, String packageName3, String packageName4, String packageName5)
			throws COMException
	{
		return ((Boolean) invokeN("RemoteFileExists", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, packageName5 })).booleanValue();
	}

	/**
	 * Same six arguments as RemoteFileExists, result discarded.
	 */
	public void RemoteFileDelete(String packageName1, int positive, String packageName2, String packageName3, String packageName4, String packageName5)
			throws COMException
	{
		invokeN("RemoteFileDelete", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, packageName5 });
	}

	/**
	 * FolderExists, FolderCount and FileCount take one string and no boxed int; FolderExists
	 * unboxes a Boolean.
	 */
	public boolean FolderExists(String packageName1)
			throws COMException
	{
		return ((Boolean) invokeN("FolderExists", new Object[] { packageName1 })).booleanValue();
	}

	/**
	 * Integer cast and unboxed, so a null result throws NullPointerException rather than counting
	 * as zero.
	 */
	public int FolderCount(String packageName1)
			throws COMException
	{
		return ((Integer) invokeN("FolderCount", new Object[] { packageName1 })).intValue();
	}

	/**
	 * Same pattern as FolderCount under a different dispatch name.
	 */
	public int FileCount(String packageName1)
			throws COMException
	{
		return ((Integer) invokeN("FileCount", new Object[] { packageName1 })).intValue();
	}

	/**
	 * Same six arguments as RemoteFileExists, result cast to String.
	 */
	public String RemoteFilePath(String packageName1, int positive, String packageName2, String packageName3, String packageName4, String packageName5)
			throws COMException
	{
		return (String) invokeN("RemoteFilePath", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, packageName5 });
	}

	/**
	 * RemoteFilePath's six arguments plus the Variant, passed unwrapped in last place.
	 */
	public void RemoteFileAppend(String packageName1, int positive, String packageName2, String packageName3, String packageName4, String packageName5, Variant length)
			throws COMException
	{
		invokeN("RemoteFileAppend", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, packageName5, length });
	}

	/**
	 * Five arguments, result cast to String.
	 */
	public String BulkLoadExec(String packageName1, int positive, String packageName2, String packageName3, String packageName4)
			throws COMException
	{
		return (String) invokeN("BulkLoadExec", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4 });
	}

	/**
	 * The second int is boxed and sent last.
	 */
	public String ClipStringGet(String packageName1, int positive, String packageName2, String packageName3, int positive2)
			throws COMException
	{
		return (String) invokeN("ClipStringGet", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, new Integer(positive2) });
	}

	/**
	 * Three arguments, Boolean result unboxed.
	 */
	public boolean UnreconciledNodesExist(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return ((Boolean) invokeN("UnreconciledNodesExist", new Object[] { packageName1, new Integer(positive), packageName2 })).booleanValue();
	}

	/**
	 * The boolean is boxed and sent last, after two strings.
	 */
	public String AnalystStartImport(String packageName1, int positive, String packageName2, String packageName3, boolean positive2)
			throws COMException
	{
		return (String) invokeN("AnalystStartImport", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, new Boolean(positive2) });
	}

	/**
	 * The second int is boxed and sent last.
	 */
	public String AnalystImportRowLockTake(String packageName1, int positive, String packageName2, String packageName3, String packageName4, int positive2)
			throws COMException
	{
		return (String) invokeN("AnalystImportRowLockTake", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, new Integer(positive2) });
	}

	/**
	 * Five arguments, result cast to String.
	 */
	public String AnalystGetImportQueueBlob(String packageName1, int positive, String packageName2, String packageName3, String packageName4)
			throws COMException
	{
		return (String) invokeN("AnalystGetImportQueueBlob", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4 });
	}

	/**
	 * Seven arguments: a string, a boxed int, then five strings.
	 */
	public void AnalystSetImportQueueBlob(String packageName1, int positive, String packageName2, String packageName3, String packageName4, String packageName5, String packageName6)
			throws COMException
	{
		invokeN("AnalystSetImportQueueBlob", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, packageName5, packageName6 });
	}

	/**
	 * Take and Release are separate calls and this class keeps no record of a taken lock, so
	 * pairing them is left to the caller.
	 */
	public String AnalystImportRowLockRelease(String packageName1, int positive, String packageName2, String packageName3, String packageName4, String packageName5)
			throws COMException
	{
		return (String) invokeN("AnalystImportRowLockRelease", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, packageName5 });
	}

	/**
	 * Three arguments, result discarded.
	 */
	public void ActivateProductionImportQueue(String packageName1, int positive, String packageName2)
			throws COMException
	{
		invokeN("ActivateProductionImportQueue", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * Four arguments, Boolean result unboxed.
	 */
	public boolean AnalystImportQueueEmpty(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return ((Boolean) invokeN("AnalystImportQueueEmpty", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 })).booleanValue();
	}

	/**
	 * Start, Do and End share one four-argument layout; this class does not track which has run,
	 * so any order needed between them is left to the caller.
	 */
	public String AnalystStartConsistentRead(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return (String) invokeN("AnalystStartConsistentRead", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Same layout as AnalystStartConsistentRead, result discarded.
	 */
	public void AnalystDoConsistentRead(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		invokeN("AnalystDoConsistentRead", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Same layout as AnalystStartConsistentRead, result discarded.
	 */
	public void AnalystEndConsistentRead(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		invokeN("AnalystEndConsistentRead", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Same layout as AnalystStartConsistentRead, result cast to String.
	 */
	public String AnalystConsistentReadSelectionGUID(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return (String) invokeN("AnalystConsistentReadSelectionGUID", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * That layout plus one more string, result cast to String.
	 */
	public String AnalystConsistentReadForNode(String packageName1, int positive, String packageName2, String packageName3, String packageName4)
			throws COMException
	{
		return (String) invokeN("AnalystConsistentReadForNode", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4 });
	}

	/**
	 * One string, Boolean result unboxed.
	 */
	public boolean AnalystPathContainsLibrary(String packageName)
			throws COMException
	{
		return ((Boolean) invokeN("AnalystPathContainsLibrary", new Object[] { packageName })).booleanValue();
	}

	/**
	 * The second int is boxed and sent last.
	 */
	public String ImportErrorsForCube(String packageName1, int positive, String packageName2, String packageName3, int positive2)
			throws COMException
	{
		return (String) invokeN("ImportErrorsForCube", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, new Integer(positive2) });
	}

	/**
	 * ImportErrorsForCube's first four arguments, raw result returned.
	 */
	public Object DeleteImportErrorsForCube(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return invokeN("DeleteImportErrorsForCube", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Same four arguments, result discarded.
	 */
	public void DeleteImportQueue(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		invokeN("DeleteImportQueue", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * The boolean is boxed fifth, before the final string.
	 */
	public void WriteDimensionDevelopmentItemsForModel(String packageName1, int positive, String packageName2, String packageName3, boolean positive2, String packageName4)
			throws COMException
	{
		invokeN("WriteDimensionDevelopmentItemsForModel", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, new Boolean(positive2), packageName4 });
	}

	/**
	 * Same layout as ImportErrorsForCube, result cast to String.
	 */
	public String GetImportQueueSummaryClip(String packageName1, int positive, String packageName2, String packageName3, int positive2)
			throws COMException
	{
		return (String) invokeN("GetImportQueueSummaryClip", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, new Integer(positive2) });
	}

	/**
	 * Fourteen arguments in one array; because they bind by position, inserting or dropping one
	 * shifts every argument after it onto the wrong COM parameter.
	 */
	public String CreateAndPopulateIntegratedApplication(String[] retVals, String packageName1, int positive, String packageName2, Variant length, boolean positive2, boolean positive3, String packageName3, String packageName4, String packageName5, boolean positive4, boolean positive5, Variant length2, String packageName6)
			throws COMException
	{
		return (String) invokeN("CreateAndPopulateIntegratedApplication", new Object[] { retVals, packageName1, new Integer(positive), packageName2, length, new Boolean(positive2), new Boolean(positive3), packageName3, packageName4, packageName5, new Boolean(positive4), new Boolean(positive5), length2, packageName6 });
	}

	/**
	 * Same layout as CreateAndPopulateIntegratedApplication with three more strings after
	 * packageName5, giving seventeen arguments.
	 */
	public String CreateAndPopulateApplication(String[] retVals, String packageName1, int positive, String packageName2, Variant length, boolean positive2, boolean positive3, String packageName3, String packageName4, String packageName5, String packageName6, String packageName7, String packageName8, boolean positive4, boolean positive5, Variant length2, String packageName9)
			throws COMException
	{
		return (String) invokeN("CreateAndPopulateApplication", new Object[] { retVals, packageName1, new Integer(positive), packageName2, length, new Boolean(positive2), new Boolean(positive3), packageName3, packageName4, packageName5, packageName6, packageName7, packageName8, new Boolean(positive4), new Boolean(positive5), length2, packageName9 });
	}

	/**
	 * The Variant is the only argument and goes through unwrapped.
	 */
	public String SetDefaultsInApplicationStateDefinition(Variant length)
			throws COMException
	{
		return (String) invokeN("SetDefaultsInApplicationStateDefinition", new Object[] { length });
	}

	/**
	 * Three arguments, result cast to String.
	 */
	public String ImportCubeGUIDs(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return (String) invokeN("ImportCubeGUIDs", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * Two booleans are boxed and sent last, after four strings.
	 */
	public String BulkLoadExecFromCubeAndFileName(String packageName1, int positive, String packageName2, String packageName3, String packageName4, String packageName5, boolean positive2, boolean positive3)
			throws COMException
	{
		return (String) invokeN("BulkLoadExecFromCubeAndFileName", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, packageName5, new Boolean(positive2), new Boolean(positive3) });
	}

	/**
	 * Same layout as BulkLoadExecFromCubeAndFileName.
	 */
	public String BulkLoadExecFromTableAndFileName(String packageName1, int positive, String packageName2, String packageName3, String packageName4, String packageName5, boolean positive2, boolean positive3)
			throws COMException
	{
		return (String) invokeN("BulkLoadExecFromTableAndFileName", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, packageName5, new Boolean(positive2), new Boolean(positive3) });
	}

	/**
	 * The boolean is boxed and sent last.
	 */
	public String LastGoodPublishModelFromPublishContainer(String packageName1, int positive, String packageName2, boolean positive2)
			throws COMException
	{
		return (String) invokeN("LastGoodPublishModelFromPublishContainer", new Object[] { packageName1, new Integer(positive), packageName2, new Boolean(positive2) });
	}

	/**
	 * Take sends six arguments and Release four; the class holds no lock state, so pairing them is
	 * left to the caller.
	 */
	public void ApplicationLockTake(String packageName1, int positive, String packageName2, String packageName3, String packageName4, String packageName5)
			throws COMException
	{
		invokeN("ApplicationLockTake", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, packageName5 });
	}

	/**
	 * Four arguments, result discarded.
	 */
	public void ApplicationLockRelease(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		invokeN("ApplicationLockRelease", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Three arguments, raw result returned.
	 */
	public Object ApplicationLockInfo(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return invokeN("ApplicationLockInfo", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * The second int is boxed and sent last.
	 */
	public void InterAppLinkWriteDetails(String packageName1, int positive, String packageName2, String packageName3, String packageName4, int positive2)
			throws COMException
	{
		invokeN("InterAppLinkWriteDetails", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, new Integer(positive2) });
	}

	/**
	 * The second int is boxed fifth, ahead of the two trailing strings.
	 */
	public void InterAppLinkUpdateLastRunDetails(String packageName1, int positive, String packageName2, String packageName3, int positive2, String packageName4, String packageName5)
			throws COMException
	{
		invokeN("InterAppLinkUpdateLastRunDetails", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, new Integer(positive2), packageName4, packageName5 });
	}

	/**
	 * The Variant goes unwrapped into last place.
	 */
	public void InterAppLinkUpdate(String packageName1, int positive, String packageName2, String packageName3, String packageName4, Variant length)
			throws COMException
	{
		invokeN("InterAppLinkUpdate", new Object[] { packageName1, new Integer(positive), packageName2, packageName3, packageName4, length });
	}

	/**
	 * Integer cast and unboxed, so a null result throws.
	 */
	public int InterAppLinkUpdateStatus(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return ((Integer) invokeN("InterAppLinkUpdateStatus", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 })).intValue();
	}

	/**
	 * Two ints are boxed in a row, second and third.
	 */
	public Object ReadNodeStateInfo(String packageName1, int positive, int positive2, String packageName2)
			throws COMException
	{
		return invokeN("ReadNodeStateInfo", new Object[] { packageName1, new Integer(positive), new Integer(positive2), packageName2 });
	}

	/**
	 * Write half of a pair with ReportingPublishParamDocRead; the read takes the first three
	 * arguments.
	 */
	public void ReportingPublishParamDocWrite(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		invokeN("ReportingPublishParamDocWrite", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 });
	}

	/**
	 * Three arguments, raw result returned.
	 */
	public Object ReportingPublishParamDocRead(String packageName1, int positive, String packageName2)
			throws COMException
	{
		return invokeN("ReportingPublishParamDocRead", new Object[] { packageName1, new Integer(positive), packageName2 });
	}

	/**
	 * No arguments, Boolean result unboxed.
	 */
	public boolean PlanningTablesInCmExist()
			throws COMException
	{
		return ((Boolean) invokeN("PlanningTablesInCmExist", new Object[0])).booleanValue();
	}

	/**
	 * No arguments, result discarded.
	 */
	public void CreateCMTables()
			throws COMException
	{
		invokeN("CreateCMTables", new Object[0]);
	}

	/**
	 * No arguments, result cast to String.
	 */
	public String GetGeneratedCMTableScript()
			throws COMException
	{
		return (String) invokeN("GetGeneratedCMTableScript", new Object[0]);
	}

	/**
	 * Three Variants are sent unwrapped between packageName2 and the boxed boolean.
	 */
	public String AdminOptionsSet(String packageName1, int positive, String packageName2, Variant length, Variant length2, Variant length3, boolean positive2)
			throws COMException
	{
		return (String) invokeN("AdminOptionsSet", new Object[] { packageName1, new Integer(positive), packageName2, length, length2, length3, new Boolean(positive2) });
	}

	/**
	 * Four arguments, Boolean result unboxed.
	 */
	public boolean DoesSubSystemExist(String packageName1, int positive, String packageName2, String packageName3)
			throws COMException
	{
		return ((Boolean) invokeN("DoesSubSystemExist", new Object[] { packageName1, new Integer(positive), packageName2, packageName3 })).booleanValue();
	}

	/**
	 * One string, result discarded.
	 */
	public void MacroDeleteWithRWObject(String packageName)
			throws COMException
	{
		invokeN("MacroDeleteWithRWObject", new Object[] { packageName });
	}

	/**
	 * No arguments, result cast to String.
	 */
	public String PlanningNetworkGetExistingDeploymentNames()
			throws COMException
	{
		return (String) invokeN("PlanningNetworkGetExistingDeploymentNames", new Object[0]);
	}

	/**
	 * No arguments, result cast to String.
	 */
	public String PlanningNetworkGetDeploymentPath()
			throws COMException
	{
		return (String) invokeN("PlanningNetworkGetDeploymentPath", new Object[0]);
	}

	/**
	 * The int is the only argument.
	 */
	public String SerializedDefaultProviderOptions(int positive)
			throws COMException
	{
		return (String) invokeN("SerializedDefaultProviderOptions", new Object[] { new Integer(positive) });
	}

	/**
	 * One path argument, result discarded.
	 */
	public void PlanningNetworkRequestDelete(String path)
			throws COMException
	{
		invokeN("PlanningNetworkRequestDelete", new Object[] { path });
	}
}
