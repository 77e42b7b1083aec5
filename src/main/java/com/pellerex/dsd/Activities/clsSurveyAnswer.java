/*
 * Plain data holder for one survey answer entry. ActivitiesCustomer reads QuestionId, QuestionType
 * and Answer from it when it restores earlier responses for display.
 */
package com.pellerex.dsd.Activities;

public class clsSurveyAnswer {
    public long Id;
    public long SurveyId;
    public long QuestionId;
    public String QuestionType;
    public String AnswerType;
    public String Answer;
    public long SortBy;
    public long ProductId;
    public String EnterValue;
    public String ResponseText;
    public int ResponseNumeric;
    public String ResponseVarchar;
    public String ResponseDateTime;
    public boolean isChecked;
    public boolean isAnswered;
}
