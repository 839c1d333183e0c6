/*
 * Declares one argument-less callback, callLeaveUpdates, that implementers run when asked.
 */
package com.pelsator.tapovanvidhyalaya.Inerface;

public interface LeaveStatusApdater {
    public void  callLeaveUpdates();
}
