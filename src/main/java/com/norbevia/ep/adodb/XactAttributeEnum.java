package com.norbevia.ep.adodb;

/**
 * Indicates transaction attributes.
 */
public class XactAttributeEnum {
	/** Performing CommitTrans automatically starts a new transaction. */
	public static final int adXactCommitRetaining = 131072;

	/** Performing RollbackTrans automatically starts a new transaction. */
	public static final int adXactAbortRetaining = 262144;

	/**
	 * The provider does not wait for commits to be physically written to storage media 
	 * before initiating the next phase of the commit.
	 */
	public static final int adXactAsyncPhaseOne = 524288;

	/** The provider waits for commits to be physically written to storage media before 
	 * initiating the next phase of the commit.
	 */
	public static final int adXactSyncPhaseOne = 1048576;
}
