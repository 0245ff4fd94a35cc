package com.norbevia.ep.planningnetworktransfer;

import com.norbevia.ep.connectiondocument.Document;
import com.norbevia.ep.planningnetworkindex.entities.Entity;
import com.norbevia.ep.planningnetworkindex.requests.RequestWithEntities;

import org.jawin.COMException;

/**
 * Subclasses must call super.process() first, so that the typed request field is set before they
 * use it.
 */
public class RequestWithEntitiesProcessor extends RequestProcessor
{
	protected RequestWithEntities request;

	protected void process()
	{
		request = (RequestWithEntities)super.request;
	}

	/**
	 * Failures are absorbed so that a broken history entry never fails the deployment.
	 */
	protected void noteActivityInAdminHistory(Entity entity, com.norbevia.ep.connectiondocument.Document connnection)
		throws COMException
	{
		// The operation name is the simple class name in upper case, so the Export subclass
		// records EXPORT.
		String operation = "DEPLOYMENT"; //if, for some reason, we can't parse the class name, this will at least give a half-decent text
		try {
			String className = getClass().getName();
			String[] pieces = className.split("\\.");
			operation = pieces[pieces.length-1];
		} catch (Exception e1) {
			try {
				logAndAbsorbException("Unable to determine operation type from '"+request.getRequestType()+"'", e1);
			} catch (Exception e2) {
			}
		}
    	    	
		try {
			pnHelper.NoteActivityInAdminHistory
			(
				connnection,
				operation.toUpperCase(),
				entity.getDisplayNameForType(),
				entity.getName(),
				request.getName()
			);
		} catch (Exception e) {
			// The retry uses the entity GUID and a placeholder request name, in case the name
			// values caused the first failure.
			logAndAbsorbException("Unable to log activity in the admin history table", e);

			//Maybe this failed because one of the other values was corrupt. Retry with the guid and a placeholder
			//request name, and absorb any further exception rather than failing the execution.
    	    	
			try {
				pnHelper.NoteActivityInAdminHistory
	    	        (
	    	        	connnection,
	    	        	operation.toUpperCase(),
	    	        	entity.getDisplayNameForType(),
	    	        	entity.getGuid(),
	    	        	"#unknown#"
	    	        );
			} catch (Exception e2) {
				logAndAbsorbException("Unable to log activity in the admin history table using more simple text", e2);
			}
		}
	}
}
