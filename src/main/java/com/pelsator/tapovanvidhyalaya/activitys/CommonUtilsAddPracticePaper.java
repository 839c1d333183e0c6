package com.pelsator.tapovanvidhyalaya.activitys;

/** The practice-paper screen's name for the same picture preparation (getFilename, compressImage). */
public class CommonUtilsAddPracticePaper extends CommonUtilsAddImagesinGallry {
}
