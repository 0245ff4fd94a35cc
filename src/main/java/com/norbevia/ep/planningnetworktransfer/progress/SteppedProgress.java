package com.norbevia.ep.planningnetworktransfer.progress;

/**
 * Like {@link Progress} except...
 * <br>
 * One does not hold on to the entire amount of intermediate progress, instead
 * they are broken into pieces by the step count.
 * 
 *
 */
public class SteppedProgress extends Progress {

    int stepCount;
    int currentStep = 0;
    double stepDelta;
    
    protected SteppedProgress(double start, double end, int stepCount) {
	super(start, end);
	this.stepCount = stepCount;
	// With a stepCount of 0 the division gives an infinite or NaN delta under double arithmetic.
	stepDelta = (end-start)/stepCount;
    }
    
    /**
     * Creates a new steppedProgress instance and associates it with the parent 
     * Progress instance you provide.
     * 
     * @param parent the parent progress instance to associate this with
     * @param start
     * @param end
     * @param stepCount
     */
    public SteppedProgress(Progress parent, double start, double end, 
	    int stepCount) {
	this(start, end, stepCount);
	this.parent = parent;
    }
    
    /**
     * Returns a progress instance that represents the next step, or null if we
     * are beyond the set stepCount.
     * 
     * @return A progress instance that accounts for 1/stepCount of the amount
     * of progress managed by this instance, or null if you've over-stepped
     */
    public Progress nextStep() {
	// Incremented before the bounds check, so every call past the last step keeps returning null.
	currentStep++;
	if (currentStep > stepCount) {
	    //beyond the max step
	    return null;
	}
	// The first and last steps are pinned to start and end so rounding in stepDelta cannot leave a
	// gap at either edge.
	if (currentStep == 1) {
	    //start at the start, end at 1 step after
	    return subProgress(this.start, this.start+stepDelta);
	} else if (currentStep == stepCount) {
	    //the last step...
	    return subProgress(this.end-stepDelta, this.end);
	} else {
	    // For example, start 0, delta 25 and step 3 give 50 to 75.
	    double nextStart = this.start+(currentStep-1)*stepDelta;
	    double nextEnd = nextStart+stepDelta;
	    return subProgress(nextStart, nextEnd);
	}
    }
}
