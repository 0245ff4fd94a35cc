package com.norbevia.ep.planningnetworktransfer.progress;

/**
 * This class allows operations to report on their progress through 
 * sub-operations.
 * 
 *
 */
public class Progress {
    /**
     * Defaults give a parentless 0 to 100 scale; currentProgress picks up start's initial value of
     * 0.
     */
    double start=0, end=100, currentProgress=start;
    private Progress child = null;
    protected Progress parent = null;
    
    public Progress() {
	
    }
    
    /**
     * Creates a Progress object without an association to a parent.  When it 
     * completes, nothing happens.
     * 
     * Protected because we want to keep the parentless instances to 
     * {@link #Progress()}.
     * 
     * @param start What percentage is reached when this indicator starts?
     * @param end What percentage is reached when this indicator is finished?
     */
    protected Progress(double start, double end) {
	    this.start = start;
	    this.end = end;
	    // Starting at start means a new sub-indicator reports its lower bound straight away,
	    // before any work is done.
	    setProgress(start);	    
    }
    
    /**
     * Creates a sub-progress indicator, and registers it with the parent.
     * 
     * @param parent The parent indicator that this progress is being tracked 
     * for
     * @param start What should the parent report as the progress when this
     * operation starts
     * @param end What should the parent report as the progress when this 
     * operation is finished
     */
    public Progress(Progress parent, double start, double end) {
        //The progress object will not know what proportion of total progress 
        //it represents!
        this(start, end);
        // The parent is only kept for setComplete; the parent's child link is set by subProgress,
        // not here.
        this.parent = parent;
    }


    /**
     * Returns the lowest level child's current progress.  This is the most 
     * granular data possible.
     * 
     * @return The lowest "pending result", or this, if there is no child.
     */
    public double getCurrentProgress() {
	// Delegating down the chain means a caller holding the root always sees the deepest, most
	// recent value.
	if (child==null) {
	    return currentProgress; //this is the lowest child
	} else {
	    //not the lowest child
	    return child.getCurrentProgress();
	}
    }
    
    /**
     * Sets the state of this Progress.
     * 
     * <b>IMPORTANT</b> you must set only the lowest level child of the progress.
     * @param currentProgress the currentProgress to set
     */
    public void setProgress(double currentProgress) {
	// A leftover child is folded in first, so this value overwrites whatever the child had
	// reached.
	if (child != null) {
	    //This operation must have completed, but setComplete() was not called
	    //to indicate it!
	    System.err.println("The child progress did not have setComplete() "
		    + "called on it, but we're trying to set the progress to "+
		    		currentProgress+" on this progress instance. You should"
		    		+ " complete the child progress first");
	    // childComplete calls setProgress again, but child is null by then, so this cannot recurse
	    // further.
	    childComplete();
	}
	this.currentProgress = currentProgress;
    }
    
    /**
     * What the end value for this indicator is (whether or not is has been 
     * reached)
     * @return The end value specified for this indicator
     */
    public double getEnd() {
	return end;
    }
    /**
     * What the starting value for this indicator is (whether or not it has
     * been reached yet)
     * @return The start value given when this indicator was created
     */
    public double getStart() {
	return start;
    }
    
    /**
     * Maps a 0 to 1 proportion onto this range, e.g. start 20, end 60 and 0.25 give 30. Values
     * below 0 are not rejected and land under start.
     */
    public double getIntermediateProgress(double enteredIntermediateProgress) {
	if (enteredIntermediateProgress > 1) {
	    //barf!
	    throw new RuntimeException("The proportion must be between 0 and 1");
	} 
	return start+(end-start)*enteredIntermediateProgress;
    }
    public void setProgressToIntermediate(double intermediateProgress) {
	if (intermediateProgress > 1) {
	    //barf
	    throw new RuntimeException("The proportion must be between 0 and 1");
	} 
	// Same mapping as getIntermediateProgress, but stored as the current progress.
	setProgress(start+(end-start)*intermediateProgress);
    }
    
    /**
     * Indicates on the parent that the current progress is 100%, and then 
     * removes this as a child from the parent.
     */
    public void setComplete() {
	//we are complete, so set the progress to end (handles rounding)
	setProgress(end);
	//inform our parent that we are done...
	if (parent!=null)
	    parent.childComplete();
    }
    
    /**
     * Takes the progress of this one, and uses it on the parent
     */
    private void childComplete() {
	// Read before clearing child, because getCurrentProgress would otherwise return this
	// instance's own stale value.
	double childProgress = child.getCurrentProgress();
	//none of our children exist anymore!
	child = null;
	//take over the progress the child reached
	setProgress(childProgress);
    }
    
    /**
     * Creates a new sub-progress, and registers it (as the only child)
     * 
     * @param start set the progress of this indicator to this when the 
     * progress object is created
     * @param end When the progress object is complete, this is the value that it
     * will have 
     * @return The subProgress instance which can be used to track child progress
     */
    public Progress subProgress(double start, double end) {
	Progress sub = new Progress(this, start, end);
	// Only one child is tracked; a second call drops the first child without folding its progress
	// in.
	this.child = sub;
	return sub;
    }
    /**
     * Creates a new steppedProgress, and registers it (as the only child)
     * 
     * @param start set the progress of this indicator to this when the 
     * progress object is created
     * @param end When the progress object is complete, this is the value that it
     * will have
     * @param stepCount The number of steps to create - each step handles an
     * equal share of the progress between start and end
     * @return The steppedProgress instance which can be used to track child progress
     * with multiple steps
     */    
    public SteppedProgress steppedSubProgress(double start, double end, int stepCount) {
	SteppedProgress sub = new SteppedProgress(this, start, end, stepCount);
	this.child = sub;
	return sub;
    }   
    /**
     * Like {@link #steppedSubProgress(double, double, int)} but uses the full 
     * width of this.
     * @return the new stepped progress instance
     * @see #steppedSubProgress(double, double, int)
     */
    public SteppedProgress steppedSubProgress(int stepCount) {
	// Covers this indicator's whole start to end range, e.g. 0 to 100 in 4 steps gives steps of
	// 25.
	SteppedProgress sub = new SteppedProgress(this, start, end, stepCount);
	this.child = sub;
	return sub;
    }


}
