/*
 * Plain data holder with public mutable fields that link a SurveyId to customer, banner, channel,
 * branch and route ids.
 */
package com.pellerex.objects;

public class objSurveysWhere {
	public long Id;
	public long SurveyId;
	public long IsActive;
	public String CreatedDate;
	public long CreatedBy;
	public String ModifiedDate;
	public long ModifiedBy;
	public long CustomerId;
	public long BannerId;
	public long ChannelId;
	public long CustomerTypeId;
	public long CustomerClassificationId;
	public long BranchId;
	public long RouteId;
}
