package com.pelsator.tapovanvidhyalaya.activitys;

import com.pelsator.tapovanvidhyalaya.Glob;

/**
 * Question papers (GetQuestion_Pdf): the PDF list of PdfListActivity; a tap opens the paper from the
 * Question/ folder.
 */
public class QuestionPaperActivity extends PdfListActivity {
    {
        url = Glob.GetQuestion_Pdf;
        listKey = "Question_Pdf";
        type = Glob.FROM_QUESTIONPAPER;
    }
}
